/*
 * Data class holding source and description, bound from JSON keys Source and Description.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class ManifestStagingReport (
    @JsonProperty("Source") val source: String = "",
    @JsonProperty("Description") val description: String = ""
)
