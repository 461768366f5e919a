/*
 * Holds an item row tied to a drum and accumulation, with every field defaulting to an empty
 * string so it can be built from any subset of values.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable
import search.Searchable

class UploadItemSandia(
        val itemId: String = "",
        val drumId: String = "",
        val accum: String = "",
        val quantity: String = "",
        val unit: String = "",
        val wid: String = "",
        val ssc: String = "",
        val hmt: String = "",
        val packageStatus: String = "",
        val pickupEmployee: String = ""
) : Serializable, Searchable {

    /**
     * Returns only itemId as search text.
     */
    override fun getSearchable(): List<String> =
            listOf(itemId)
}
