/*
 * Holds drum, item, line and sequence strings bound from JSON keys C0 to C3, each defaulting to
 * empty.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty

class ManifestDrum(
    @JsonProperty("C0") val drumId: String = "",
    @JsonProperty("C1") val itemId: String = "",
    @JsonProperty("C2") val line: String = "",
    @JsonProperty("C3") val sequence: String = ""
)
