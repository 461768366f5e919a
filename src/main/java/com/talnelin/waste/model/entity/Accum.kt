/*
 * Maps JSON keys C0 and C1 onto id and satellite; only id is offered to search.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Accum(
    @JsonProperty("C0") val id: String = "",
    @JsonProperty("C1") val satellite: String = "",
) : Searchable {
    override fun getSearchable(): List<String> =
            listOf(id)
}
