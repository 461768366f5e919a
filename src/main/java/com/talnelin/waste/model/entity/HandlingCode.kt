/*
 * Handling code row from JSON keys C0 to C2; only the code string itself is returned for search.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class HandlingCode(
        @JsonProperty("C0") val handlingCodes: String = "",
        @JsonProperty("C1") val description: String = "",
        @JsonProperty("C2") val handlingCodesId: String = "") : Searchable {
    override fun getSearchable() = listOf(handlingCodes)
}
