/*
 * Serializable link of a drum id, accum, full id and treat code.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class DrumToAccum(
    val drumId: String,
    val accum: String,
    val fullId: String,
    val treatCode: String
): Serializable
