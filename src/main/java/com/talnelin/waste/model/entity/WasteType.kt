/*
 * Wraps one waste type name read from JSON key C0 and offers that name as its only search term.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class WasteType(
    @JsonProperty("C0")
    val wasteType: String = ""
) : Searchable {

    override fun getSearchable(): List<String> {
        val list = listOf(wasteType)
        return list
    }
}
