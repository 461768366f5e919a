/*
 * Single-field pack type bound from JSON key C0, which is also its only search term.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class PackType(
    @JsonProperty("C0") val packType: String = ""
) : Searchable {
    override fun getSearchable() = listOf(packType)
}
