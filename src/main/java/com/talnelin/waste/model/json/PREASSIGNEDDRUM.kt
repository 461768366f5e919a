/*
 * Carries a drum ID and profile description, both defaulting to empty, and maps them to a
 * PreassignedDrum entity.
 */
package com.talnelin.waste.model.json

import com.talnelin.waste.model.entity.PreassignedDrum

data class PREASSIGNEDDRUM(
    val DRUMID: String = "",
    val PROFILEDESCRIPTION: String = ""
) {
    fun toEntity(): PreassignedDrum {
        // Arguments are positional, so their order must match PreassignedDrum's constructor
        // parameters.
        return PreassignedDrum(DRUMID, PROFILEDESCRIPTION)
    }

}
