/*
 * Serializable link of a drum id to a bol id and full id.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class DrumToBol(
    val drumId: String,
    val bolId: String,
    val fullId: String
): Serializable
