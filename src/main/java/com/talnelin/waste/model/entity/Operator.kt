/*
 * Account record bound from JSON keys C0 to C5, every field a string defaulting to empty.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Operator(
    @JsonProperty("C0") val accNumber: String = "",
    @JsonProperty("C1") val accDescription : String = "",
    @JsonProperty("C2") val responsible: String = "",
    @JsonProperty("C3") val respFirst : String = "",
    @JsonProperty("C4") val respNumber1: String = "",
    @JsonProperty("C5") val costcenter: String = ""
    ) : Searchable {
    /**
     * Search terms are accNumber and accDescription joined to responsible with a spaced dash, as
     * in "Lab - R12".
     */
    override fun getSearchable() = listOf(accNumber, accDescription +" - "+responsible)
}
