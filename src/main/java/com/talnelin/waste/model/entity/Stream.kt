/*
 * Maps a stream record from JSON keys C0 to C3 and exposes one combined search label.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Stream(
    @JsonProperty("C0") val code: String = "",
    @JsonProperty("C1") val profileId: String = "",
    @JsonProperty("C2") val description: String = "",
    @JsonProperty("C3") val internal: String = ""
) : Searchable {

    /**
     * The label joins description and code, so description "Acids" and code "A1" give "Acids
     * (A1)".
     */
    override fun getSearchable(): List<String> =
            listOf("$description ($code)")

}
