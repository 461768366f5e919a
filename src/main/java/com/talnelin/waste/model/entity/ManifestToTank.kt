/*
 * Serializable record of a manifest line's share in a tank; percentage, quantities and both units
 * are plain strings.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class ManifestToTank(
    val tank: String,
    val percentage: String,
    val manifest: String,
    val manifestLine: String,
    val manifestQuantity: String,
    val manifestUnit: String,
    val tankQuantity: String,
    val tankUnit: String,
    val transporter: String,
    val fullId: String
) : Serializable
