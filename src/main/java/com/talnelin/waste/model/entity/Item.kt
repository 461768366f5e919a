/*
 * Item record read from JSON with twenty-seven positional keys, C0 to C26, each mapped to a string
 * field that defaults to empty. Nothing here parses or checks values, so weight, quantity and
 * requestDate stay raw strings. Only itemId is exposed through Searchable.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * for this class.
 */
class Item(
        @JsonProperty("C0") val weight: String = "",
        @JsonProperty("C1") val classification: String = "",
        @JsonProperty("C2") val itemId: String = "",
        @JsonProperty("C3") val chemical: String = "",
        @JsonProperty("C4") val cas: String = "",
        @JsonProperty("C5") val type: String = "",
        @JsonProperty("C6") val quantity: String = "",
        @JsonProperty("C7") val unit: String = "",
        @JsonProperty("C8") val account: String = "",
        @JsonProperty("C9") val requestDate: String = "",
        @JsonProperty("C10") val locationId: String = "",
        @JsonProperty("C11") val employeeId: String = "",
        @JsonProperty("C12") val hwRequest: String = "",
        @JsonProperty("C13") val lName: String = "",
        @JsonProperty("C14") val lastName: String = "",
        @JsonProperty("C15") val firstName: String = "",
        @JsonProperty("C16") val number1: String = "",
        @JsonProperty("C17") val profileId: String = "",
        @JsonProperty("C18") val epa: String = "",
        @JsonProperty("C19") val lsg: String = "",
        @JsonProperty("C20") val code1: String = "",
        @JsonProperty("C21") val building: String = "",
        @JsonProperty("C22") val facility: String = "",
        @JsonProperty("C23") val idItem: String = "",
        @JsonProperty("C24") val recordId: String = "",
        @JsonProperty("C25") val buildingId: String = "",
        @JsonProperty("C26") val notes: String = "") : Searchable {
    // The list holds a single entry, itemId, so fields such as chemical or notes are not among the
    // returned search strings.
    override fun getSearchable() = listOf(itemId)
}
