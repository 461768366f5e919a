/*
 * Holds one drum record whose JSON fields arrive under positional keys C0 through C27, each bound
 * to a named String property. Every value stays as text with no parsing, including the weight and
 * the storage start date. The record gives search its drum id and a one-line summary of the drum
 * type, waste type and weight.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

/**
 * Every constructor parameter defaults to an empty string, so a drum can be built from any subset
 * of its fields.
 */
class SandiaDrum(
    @JsonProperty(value = "C0") val drumId: String = "",
    @JsonProperty(value = "C1") val profileId: String = "",
    @JsonProperty(value = "C2") val sscId: String = "",
    @JsonProperty(value = "C3") val ssc: String = "",
    @JsonProperty(value = "C4") val profileDescription: String = "",
    @JsonProperty(value = "C5") val hmtId: String = "",
    @JsonProperty(value = "C6") val hmt: String = "",
    @JsonProperty(value = "C7") val containerType: String = "",
    @JsonProperty(value = "C8") val drumStatus: String = "",
    @JsonProperty(value = "C9") val containerWeightKg: String = "",
    @JsonProperty(value = "C10") val containerUom: String = "",
    @JsonProperty(value = "C11") val storageStartDate: String = "",
    @JsonProperty(value = "C12") val udm: String = "",
    @JsonProperty(value = "C13") val dotSpec: String = "",
    @JsonProperty(value = "C14") val shipTag: String = "",
    @JsonProperty(value = "C15") val msn: String = "",
    @JsonProperty(value = "C16") val manifestDoc: String = "",
    @JsonProperty(value = "C17") val manifestLine: String = "",
    @JsonProperty(value = "C18") val packType: String = "",
    @JsonProperty(value = "C19") val preassignedManifest: String = "",
    @JsonProperty(value = "C20") val accum: String = "",
    @JsonProperty(value = "C21") val notes: String = "",
    @JsonProperty(value = "C22") val containerSize: String = "",
    @JsonProperty(value = "C23") val fullShippingDescription: String = "",
    @JsonProperty(value = "C24") val wasteType: String = "",
    @JsonProperty(value = "C25") val code1: String = "",
    @JsonProperty(value = "C26") val siteMasterCode: String = "",
    @JsonProperty(value = "C27") val siteId: String = "",
) : Searchable {
    // Returns two entries in fixed order, with the drum id first and then the summary. For
    // example, containerType 55G, wasteType Solid and containerWeightKg 12 give "Drum type: 55G -
    // Waste type: Solid - Weight: 12". A blank field leaves an empty gap after its label.
    override fun getSearchable() = listOf(
        drumId,
        "Drum type: $containerType - Waste type: $wasteType - Weight: $containerWeightKg")
}
