/*
 * Holds a default accumulation setting that Jackson reads from JSON. The positional keys C0 to C5
 * map to named fields, and a missing key leaves an empty string; the on/off flag stays text.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty

class WODefaultAccum(
    @JsonProperty("C0")
    val isSettingOn: String = "",
    @JsonProperty("C1")
    val accumId: String = "",
    @JsonProperty("C2")
    val accumName: String = "",
    @JsonProperty("C3")
    val facilityName: String = "",
    @JsonProperty("C4")
    val facilityId: String = "",
    @JsonProperty("C5")
    val employeeId: String = ""
)
