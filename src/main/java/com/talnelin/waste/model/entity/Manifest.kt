/*
 * Holds one manifest record bound from JSON keys C0 through C11, each of its twelve fields a
 * string that defaults to empty.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Manifest(
    @JsonProperty("C0") val mStDoc: String = "",
    @JsonProperty("C1") val mId: String = "",
    @JsonProperty("C2") val mDId: String = "",
    @JsonProperty("C3") val docId: String = "",
    @JsonProperty("C4") val mState: String = "",
    @JsonProperty("C5") val facility: String = "",
    @JsonProperty("C6") val status: String = "",
    @JsonProperty("C7") val manifestId: String = "",
    @JsonProperty("C8") val openClosed: String = "",
    @JsonProperty("C9") val incomingOutgoing: String = "",
    @JsonProperty("C10") val bulk: String = "",
    @JsonProperty("C11") val shipTag: String = ""
) : Searchable {
    /**
     * Only mStDoc becomes a search term, so the other eleven fields, such as facility and status,
     * are left out of the search terms.
     */
    override fun getSearchable() = listOf(mStDoc)
}
