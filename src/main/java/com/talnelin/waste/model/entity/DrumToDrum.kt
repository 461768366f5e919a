/*
 * Serializable link of a drum id, destination drum, full id and quantity.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class DrumToDrum(
    val drumId: String,
    val destinationDrum: String,
    val fullId: String,
    val drumQuantity: String
): Serializable
