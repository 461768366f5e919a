package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Accum(
    @JsonProperty("C0") val id: String = "",
    @JsonProperty("C1") val satellite: String = "",
) : Searchable {
    /**
     * Search matches the id only; satellite is never matched.
     */
    override val searchable: List<String>
        get() = listOf(id)
}
