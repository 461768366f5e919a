/*
 * Serializable record tying a drum to a manifest, ship tag and session.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class ManifestStaging(val drum: String, val manifest: String, val shipTag: String, val session: String, val fullId: String) : Serializable
