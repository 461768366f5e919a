/*
 * Wraps the reports list and error message of a JSON response, defaulting to an empty list and
 * message.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class ReportBase(
    @JsonProperty("Reports")
    val reports: List<Report> = listOf(),

    @JsonProperty("ErrorMessage")
    val error: String = ""
): Serializable{}
