/*
 * Holds a profile read by Jackson from the short JSON keys C0 to C5, with every field defaulting
 * to an empty string.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Profile(
    @JsonProperty("C0")
    val code: String = "",

    @JsonProperty("C1")
    val id: String = "",

    @JsonProperty("C2")
    val description: String = "",

    @JsonProperty("C3")
    val internal: String = "",

    @JsonProperty("C4")
    val expires: String = "",

    @JsonProperty("C5")
    val incomingOutgoing: String = ""
) : Searchable{
    override fun getSearchable(): List<String> {
        // Yields a single entry, e.g. description Glass and code G1 give "Glass (G1)".
        return listOf("$description ($code)")
    }
}
