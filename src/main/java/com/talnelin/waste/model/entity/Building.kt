/*
 * Maps JSON keys C0 to C8 onto status, address fields, id and coordinates, all kept as strings, so
 * lat and lon need parsing before any numeric use.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Building(
    @JsonProperty("C0") val status: String = "",
    @JsonProperty("C1") val name: String = "",
    @JsonProperty("C2") val address: String = "",
    @JsonProperty("C3") val city: String = "",
    @JsonProperty("C4") val zip: String = "",
    @JsonProperty("C5") val state: String = "",
    @JsonProperty("C6")
    val id: String = "",
    @JsonProperty("C7") val lon: String = "",
    @JsonProperty("C8") val lat: String = "",
) : Searchable {
    /**
     * Only name is searched.
     */
    override fun getSearchable(): List<String> =
            listOf(name)
}
