/*
 * Maps JSON key C0 onto id, which is also its only searchable string.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Bol(
    @JsonProperty("C0") val id: String = "",
) : Searchable {
    override fun getSearchable(): List<String> =
            listOf(id)
}
