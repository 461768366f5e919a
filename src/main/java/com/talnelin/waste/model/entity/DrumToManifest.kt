/*
 * Serializable link of a drum id to a manifest and full id.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class DrumToManifest(
    val drumId: String,
    val manifest: String,
    val fullId: String
): Serializable
