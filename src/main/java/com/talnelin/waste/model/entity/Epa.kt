/*
 * EPA row mapped from positional JSON keys C0 to C5; search sees the item and a combined
 * subcategory and description.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Epa(
        @JsonProperty("C0") val item: String = "",
        @JsonProperty("C1") val subcat: String = "",
        @JsonProperty("C2") val facilityName: String = "",
        @JsonProperty("C3") val facilityId: String = "",
        @JsonProperty("C4") val description: String = "",
        @JsonProperty("C5") val epaId: String = "") : Searchable {
    /**
     * Subcat and description are joined with a spaced hyphen, so subcat "A" and description "B"
     * give "A - B".
     */
    override fun getSearchable() = listOf(item, "$subcat - $description")
}
