/*
 * Serializable bundle of drum, profile, quantity and manifest strings; drumManifestId falls back
 * to drumId when not passed.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class AssignDrumToManifest(
    val drumId: String,
    val profile: String,
    val quantity: String,
    val unit: String,
    val size: String,
    val sizeUnit: String,
    val facility: String,
    val manifestDoc: String,
    val manifestItem: String,
    val drumManifestId: String = drumId
) : Serializable
