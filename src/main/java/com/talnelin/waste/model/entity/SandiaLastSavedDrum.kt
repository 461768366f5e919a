/*
 * Holds one drum record as a flat set of read-only String properties, each defaulting to an empty
 * string so an instance can be built with no arguments.
 */
package com.talnelin.waste.model.entity

/**
 * As a plain class rather than a data class, it has no generated equals, hashCode, toString or
 * copy, so two instances compare by identity.
 */
class SandiaLastSavedDrum(
    val id: String = "",
    val drumId: String = "",
    val accum: String = "",
    val storageDate: String = "",
    val site: String = "",
    val status: String = "",
    val wasteType: String = "",
    val drumSize: String = "",
    val uom: String = "",
    val drumType: String = "",
    val weightInKg: String = "",
    val packType: String = "",
    val udm: String = "",
    val profile: String = "",
    val ssc: String = "",
    val hmt: String = "",
    val shipTag: String = "",
    val msn: String = "",
    val manifestLine: String = "",
    val shippingDescription: String = "",
    val dotSpec: String = "",
    val preassignedManifest: String = "",
    val notes: String = ""
)
