/*
 * Maps JSON key C0 onto name, the one string offered to search.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Classification(
    @JsonProperty("C0")
    val name: String = "",
) : Searchable {
    override fun getSearchable(): List<String> =
            listOf(name)
}
