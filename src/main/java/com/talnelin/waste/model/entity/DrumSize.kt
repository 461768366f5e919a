/*
 * Maps columns C0 through C5 of a row to a drum size whose fields default to empty strings.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class DrumSize(
    @JsonProperty("C0") val size: String = "",
    @JsonProperty("C1") val code: String = "",
    @JsonProperty("C2") val type: String = "",
    @JsonProperty("C3") val unit: String = "",
    @JsonProperty("C4") val dotSpec: String = "",
    @JsonProperty("C5") val idHwdicont: String = ""
): Searchable {
    /**
     * Search sees size with unit, such as "55 - gal", and the type with a "Type: " prefix.
     */
    override fun getSearchable(): List<String> {
        return listOf(
            "$size - $unit",
            "Type: $type"
        )
    }
}
