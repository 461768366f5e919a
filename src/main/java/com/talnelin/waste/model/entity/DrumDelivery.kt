/*
 * Serializable pairing of a drum id with a treat code.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class DrumDelivery(
    val drumId: String,
    val treatCode: String
): Serializable
