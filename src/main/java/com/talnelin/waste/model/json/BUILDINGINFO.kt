/*
 * Mirrors a JSON row of string columns C0 to C6 and converts it into a BuildingInfo. Text columns
 * pass through unchanged, C2 and C3 are parsed as integers, and the caller supplies the building
 * id.
 */
package com.talnelin.waste.model.json

import com.talnelin.waste.model.entity.BuildingInfo

data class BUILDINGINFO(
    val C0: String = "",
    val C1: String = "",
    val C2: String = "",
    val C3: String = "",
    val C4: String = "",
    val C5: String = "",
    val C6: String = ""
) {

    // Numeric columns may be empty (mapped to -1) or contain thousands separators
    fun toEntity(buildingId: Int) = BuildingInfo(
        C0,
        C1,
        when {
            C2.isEmpty() -> -1
            // For example, "1,250" becomes "1250" and then 1250. Any other non-digit text, such as
            // a decimal point, makes toInt throw NumberFormatException.
            C2.contains(",") -> C2.replace(",", "").toInt()
            else -> C2.toInt()
        },
        if (C3.isEmpty()) {
            -1
        } else {
            // C3 follows the same empty and comma rules as C2, written as nested ifs.
            if (C3.contains(",")) {
                C3.replace(",", "").toInt()
            } else {
                C3.toInt()
            }
        },
        C4,
        C5,
        C6,
        buildingId
    )
}
