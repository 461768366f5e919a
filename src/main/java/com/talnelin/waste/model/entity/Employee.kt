/*
 * Employee row read from JSON whose keys are positional, C0 to C4, each field a string that
 * defaults to empty.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Employee(
        @JsonProperty("C0") val number: String = "",
        @JsonProperty("C1") val lastName: String = "",
        @JsonProperty("C2") val firstName: String = "",
        @JsonProperty("C3") val recordId: String = "",
        @JsonProperty("C4") val employeeId: String = "") : Searchable {
    /**
     * The first search string is lastName, one space, then firstName; the second is the number.
     */
    override fun getSearchable() = listOf(lastName + " " + firstName, number)
}
