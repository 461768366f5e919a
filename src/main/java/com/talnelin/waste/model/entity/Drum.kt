/*
 * Maps columns C0 through C12 of a row to a drum record, every field a string that defaults to
 * empty, and offers the id plus a quantity line to search.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Drum(
    @JsonProperty("C0") val drumId: String = "",
    @JsonProperty("C1") val profile: String = "",
    @JsonProperty("C2") val stream: String = "",
    @JsonProperty("C3") val quantity: String = "",
    @JsonProperty("C4") val unit: String = "",
    @JsonProperty("C5") val accum: String = "",
    @JsonProperty("C6") val manifest: String = "",
    @JsonProperty("C7") val incomingOutgoing: String = "",
    @JsonProperty("C8") val tank: String = "",
    @JsonProperty("C9") val size: String = "",
    @JsonProperty("C10") val type: String = "",
    @JsonProperty("C11") val destination: String = "",
    @JsonProperty("C12") val notes: String = ""
): Searchable {

    override fun getSearchable(): List<String> {
        // The manifest suffix is added only when a manifest is set, so quantity 55, unit gal and
        // manifest M1 give "55 gal - M1", and with no manifest the line is "55 gal".
        return if (manifest.isNotEmpty()) {
            listOf(
                drumId,
                "$quantity $unit - $manifest"
            )
        }
        else {
            listOf(
                drumId,
                "$quantity $unit"
            )
        }
    }

}
