package com.talnelin.waste.model.entity

/**
 * Model class for a mapping to a preassigned DrumID
 */
class PreassignedDrum (
    val drumId: String,
    val profile: String
    )
