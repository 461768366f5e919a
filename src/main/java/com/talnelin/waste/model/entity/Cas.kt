/*
 * Maps C0 to C2 onto name, cas and stream; search lists cas first, then name, never stream.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Cas(
    @JsonProperty("C0") val name: String = "",
    @JsonProperty("C1") val cas: String = "",
    @JsonProperty("C2") val stream: String = "",
) : Searchable {
    override fun getSearchable(): List<String> =
            listOf(cas, name)
}
