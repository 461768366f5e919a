/*
 * Serializable link of a drum id to an accum, location and full id.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class DrumToLocation(
    val drumId: String,
    val accum: String,
    val location: String,
    val fullId: String
): Serializable
