/*
 * Holds nine positional string columns and converts them into a Marker via toEntity, passing the
 * first six unchanged.
 */
package com.talnelin.waste.model.json

import com.talnelin.waste.model.entity.Marker

data class MARKER(
    val C0: String = "",
    val C1: String = "",
    val C2: String = "",
    val C3: String = "",
    val C4: String = "",
    val C5: String = "",
    val C6: String = "",
    val C7: String = "",
    val C8: String = ""
) {
    fun toEntity(): Marker {
        // An empty C6 becomes -1, and an empty C7 or C8 becomes -1.0. A comma decimal such as
        // "12,5" is rewritten to "12.5" before parsing, so it yields 12.5.
        return Marker(
            C0,
            C1,
            C2,
            C3,
            C4,
            C5,
            if (C6.isEmpty()) -1 else C6.toInt(),
            if (C7.isEmpty()) -1.0 else if (C7.contains(",")) C7.replace(",", ".")
                .toDouble() else C7.toDouble(),
            if (C8.isEmpty()) -1.0 else if (C8.contains(",")) C8.replace(",", ".")
                .toDouble() else C8.toDouble()
        )
    }

}
