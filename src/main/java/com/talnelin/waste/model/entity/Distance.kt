/*
 * Maps columns C0 through C9 of a row to a location with its building, facility, ids, coordinates
 * and distance, each kept as a string that defaults to empty.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Distance(
    @JsonProperty("C0") val name: String = "",
    @JsonProperty("C1") val building: String = "",
    @JsonProperty("C2") val facility: String = "",
    @JsonProperty("C3") val recordId: String = "",
    @JsonProperty("C4") val locationId: String = "",
    @JsonProperty("C5") val buildingId: String = "",
    @JsonProperty("C6") val facilityId: String = "",
    @JsonProperty("C7") val lon: String = "",
    @JsonProperty("C8") val lat: String = "",
    @JsonProperty("C9") val distance: String = ""
): Searchable {

    /**
     * Gives two entries: the name, then building and facility joined by a comma, so an empty
     * building and facility "Lab" give ", Lab".
     */
    override fun getSearchable(): List<String> {
        return listOf(
            name,
            "$building, $facility"
        )
    }
}
