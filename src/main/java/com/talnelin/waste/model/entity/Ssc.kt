/*
 * Reads code, name and id from JSON columns C0, C1 and C2; search text covers code and name only,
 * so id never matches.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty

import search.Searchable

class Ssc(
	@JsonProperty("C0")
	val code: String = "",
	@JsonProperty("C1")
	val name: String = "",
	@JsonProperty("C2")
	val id: String = ""
) : Searchable {
	override fun getSearchable(): List<String> {
		return listOf(code, name)
	}
}
