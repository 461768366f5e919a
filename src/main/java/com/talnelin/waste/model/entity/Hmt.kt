/*
 * Shipping-description row read from positional JSON keys C0 to C9, each field a string that
 * defaults to empty.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Hmt(@JsonProperty("C0") val code: String = "",
               @JsonProperty("C1") val shippingDescription: String = "",
               @JsonProperty("C2") val dot: String = "",
               @JsonProperty("C3") val packingGroup: String = "",
               @JsonProperty("C4") val cerg: String = "",
               @JsonProperty("C5") val psn: String = "",
               @JsonProperty("C6") val id: String = "",
               @JsonProperty("C7") val status: String = "",
               @JsonProperty("C8") val sscId: String = "",
               @JsonProperty("C9") val sscCode: String = "") : Searchable {
    /**
     * Code and shipping description are two separate search entries rather than one joined string.
     */
    override fun getSearchable() = listOf(code, shippingDescription)
}
