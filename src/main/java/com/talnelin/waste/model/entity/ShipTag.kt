/*
 * Reads a ship tag and its manifest from JSON columns C0 and C1, and offers both as search text.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty

import search.Searchable

class ShipTag(
	@JsonProperty("C0")
	val shipTag: String = "",
	@JsonProperty("C1")
	val manifest: String = ""
) : Searchable {
	override fun getSearchable(): List<String> {
		return listOf(shipTag, manifest)
	}
}
