/*
 * Same three JSON keys and fields as Cas, but search lists name before cas; stream is never
 * searched.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Chemical(
    @JsonProperty("C0") val name: String = "",
    @JsonProperty("C1")
    val cas: String = "",
    @JsonProperty("C2") val stream: String = "",
) : Searchable {
    override fun getSearchable(): List<String> =
            listOf(name, cas)
}
