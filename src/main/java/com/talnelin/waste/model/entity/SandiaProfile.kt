/*
 * Maps a profile record whose JSON keys are C0 to C3 onto named String properties and hands code
 * and description to search.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class SandiaProfile constructor(
    // C0 - Profile code
    @JsonProperty("C0")
    val code: String = "",
    // C1 - Profile description
    @JsonProperty("C1")
    val description: String = "",
    @JsonProperty("C2")
    val internal: String = "",
    @JsonProperty("C3")
    val profileId: String = ""
) : Searchable {
    /**
     * Returns code then description; internal and profileId are never part of the list.
     */
    override fun getSearchable() = listOf(code, description)
}
