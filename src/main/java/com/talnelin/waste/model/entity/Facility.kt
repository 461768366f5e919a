package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

/**
 * A facility, read from the server's FACILITY section and stored in the facility table.
 */
class Facility(
    @JsonProperty("C0") val name: String = "",
    @JsonProperty("C1") val id: String = "",
) : Searchable {
    override fun getSearchable() = listOf(name)
}
