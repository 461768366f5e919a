/*
 * Maps columns C0 through C4 of a row to a DOT spec record whose fields default to empty strings.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class DotSpec(
    @JsonProperty("C0") val dotSpec: String = "",
    @JsonProperty("C1") val dotBulk: String = "",
    @JsonProperty("C2") val dotType: String = "",
    @JsonProperty("C3") val description: String = "",
    @JsonProperty("C4") val dotSpecId: String = ""
): Searchable {

    /**
     * Only the spec and type are searched, not the bulk, description or id.
     */
    override fun getSearchable(): List<String> {
        return listOf(
            dotSpec,
            dotType
        )
    }
}
