/*
 * Describes one report filter read from JSON: the table and field it targets, its operator, field
 * type, label and default value.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * Unknown keys are skipped; popup alone may be null, and selectedValue, with no annotation, is
 * mutable and starts empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ReportFilter(
    @JsonProperty("Identifier")
    val identifier: String = "",

    @JsonProperty("Label")
    val label: String = "",

    @JsonProperty("Oper")
    val operator: String = "",

    @JsonProperty("OperType")
    val operatorType: String = "",

    @JsonProperty("Popup")
    val popup: List<String>? = null,

    @JsonProperty("FieldType")
    val fieldType: String = "",

    @JsonProperty("Table")
    val table: String = "",

    @JsonProperty("Field")
    val field: String = "",

    @JsonProperty("DefaultValue")
    val defaultValue: String = "",
    var selectedValue: String = ""
): Serializable {}
