/*
 * Maps a type from JSON key C0 and is searchable only by its name.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Type(@JsonProperty("C0") val name: String = "") : Searchable {

    override fun getSearchable(): List<String> =
            listOf(name)

}
