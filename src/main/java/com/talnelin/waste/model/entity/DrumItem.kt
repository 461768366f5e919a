/*
 * A searchable value and type pair, both defaulting to empty strings.
 */
package com.talnelin.waste.model.entity

import search.Searchable

class DrumItem(
    val value: String = "",
    val type: String = ""
): Searchable {

    override fun getSearchable(): List<String> {
        return listOf(value, type)
    }
}
