/*
 * Maps column C0 of a row to a container type name, which is its only search text.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class ContainerType(
    @JsonProperty("C0") val name: String = ""
): Searchable {

    override fun getSearchable(): List<String> {
        return listOf(name)
    }
}
