/*
 * Pairs a drum id with its manifest, ship tag and full id as serializable values.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class SandiaDrumToManifest(
    val drumId: String,
    val manifest: String,
    val shipTag: String,
    val fullId: String,
) : Serializable
