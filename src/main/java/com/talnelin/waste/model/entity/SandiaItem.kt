/*
 * Holds one item record whose JSON fields arrive under positional keys C0 through C24, each bound
 * to a named String property. The fields cover quantity, container, storage location and pickup
 * employee details. Quantities, weights and counts stay as text with no parsing. The record gives
 * search its item id and a short WID, SSC and HMT summary.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

/**
 * Every parameter defaults to an empty string, so an item can be built from any subset of its
 * fields. Its key numbering is separate from SandiaDrum's, so C4 maps to drum here but to
 * profileDescription there.
 */
class SandiaItem(
    @JsonProperty(value = "C0") val itemId: String = "",
    @JsonProperty(value = "C1") val quantity: String = "",
    @JsonProperty(value = "C2") val unit: String = "",
    @JsonProperty(value = "C3") val accum: String = "",
    @JsonProperty(value = "C4") val drum: String = "",
    @JsonProperty(value = "C5") val lsg: String = "",
    @JsonProperty(value = "C6") val drId: String = "",
    @JsonProperty(value = "C7") val drLineId: String = "",
    @JsonProperty(value = "C8") val containerCount: String = "",
    @JsonProperty(value = "C9") val drSize: String = "",
    @JsonProperty(value = "C10") val drWeight: String = "",
    @JsonProperty(value = "C11") val hmt: String = "",
    @JsonProperty(value = "C12") val ssc: String = "",
    @JsonProperty(value = "C13") val storageSite: String = "",
    @JsonProperty(value = "C14") val storageArea: String = "",
    @JsonProperty(value = "C15") val storageBuilding: String = "",
    @JsonProperty(value = "C16") val storageRoom: String = "",
    @JsonProperty(value = "C17") val pickupEmployeeId: String = "",
    @JsonProperty(value = "C18") val pickupEmployeeLastName: String = "",
    @JsonProperty(value = "C19") val pickupEmployeeFirstName: String = "",
    @JsonProperty(value = "C20") val wid: String = "",
    @JsonProperty(value = "C21") val widInternal: String = "",
    @JsonProperty(value = "C22") val widDescription: String = "",
    @JsonProperty(value = "C23") val location: String = "",
    @JsonProperty(value = "C24") val packageStatus: String = "",
) : Searchable {
    // Returns the item id followed by the summary. For example, wid W1, ssc S2 and hmt H3 give
    // "WID: W1 - SSC: S2 - HMT: H3".
    override fun getSearchable() = listOf(
        itemId,
        "WID: $wid - SSC: $ssc - HMT: $hmt")
}
