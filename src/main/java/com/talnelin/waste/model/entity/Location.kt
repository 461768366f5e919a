/*
 * Holds one location record bound from JSON keys C0 through C9, every field a string that defaults
 * to empty.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Location(
    @JsonProperty("C0") val name: String = "",
    @JsonProperty("C1") val building: String = "",
    @JsonProperty("C2") val facility: String = "",
    @JsonProperty("C3") val facilityId: String = "",
    @JsonProperty("C4") val locationId: String = "",
    @JsonProperty("C5") val id: String = "",
    @JsonProperty("C6") val lon: String = "",
    @JsonProperty("C7") val lat: String = "",
    @JsonProperty("C8") val buildingId:String = "",
    @JsonProperty("C9") val room: String = ""
) : Searchable {
    /**
     * Exposes two search terms: the name, and building plus facility joined by a comma and space,
     * as in "B2, North".
     */
    override fun getSearchable() = listOf(name, building+", "+facility)
}
