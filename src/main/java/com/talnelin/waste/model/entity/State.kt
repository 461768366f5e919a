/*
 * Reads one name from JSON column C0 and offers it as the only search text.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty

import search.Searchable

class State(
	@JsonProperty("C0")
	val name: String = ""
) : Searchable {
	override fun getSearchable(): List<String> {
		return listOf(name)
	}
}
