/*
 * Describes one report read from JSON Name, Category and Filters, skipping unknown keys;
 * isSelected carries no annotation, is mutable and starts false.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class Report(
    @JsonProperty("Name")
    val name: String = "",

    @JsonProperty("Category")
    val category: String = "",

    @JsonProperty("Filters")
    val filters: List<ReportFilter> = listOf(),
    var isSelected: Boolean = false
): Serializable {}
