/*
 * Maps a tank from JSON key C0 and is searchable only by that id.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Tank(@JsonProperty("C0") val id: String = "") : Searchable {

    override fun getSearchable(): List<String> =
            listOf(id)

}
