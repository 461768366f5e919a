/*
 * Holds one drum's upload record as plain strings that default to empty. It implements
 * Serializable, and it implements Searchable so that a search component can match it by its search
 * terms.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable
import search.Searchable

class UploadSandiaDrum(
    val drumId: String = "",
    val accum: String = "",
    val storageDate: String = "",
    val site: String = "",
    val status: String = "",
    val wasteType: String = "",
    val drumSize: String = "",
    val uom: String = "", val drumType: String = "", val weightInKg: String = "",
    val packType: String = "", val udm: String = "",
    val profile: String = "",
    val ssc: String = "",
    val hmt: String = "",
    val shipTag: String = "",
    val msn: String = "", val manifestLine: String = "",
    val shippingDescription: String = "",
    val dotSpec: String = "", val preassignedManifest: String = "", val notes: String = ""
) : Serializable, Searchable {

    /**
     * Only the drum id is offered as a search term, so a query can never match site, notes or any
     * other field.
     */
    override fun getSearchable(): List<String> {
        return listOf(drumId)
    }

}
