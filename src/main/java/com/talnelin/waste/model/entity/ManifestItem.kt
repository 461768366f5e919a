/*
 * Holds one manifest item from JSON keys C0 to C4; quantity and unit stay strings, not numbers.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class ManifestItem(
    @JsonProperty("C0") val manifestItemId: String = "",
    @JsonProperty("C1") val number: String = "",
    @JsonProperty("C2") val sequence: String = "",
    @JsonProperty("C3") val quantity: String = "",
    @JsonProperty("C4") val unit: String = ""
) : Searchable {
    /**
     * Search matches only on number.
     */
    override fun getSearchable() = listOf(number)
}
