/*
 * Serializable record linking an outgoing and an incoming drum to a manifest and its manifest
 * line.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class DrumToManifestWO(val outgoingDrum: String, val incomingDrum: String, val manifest: String, val manifestLine: String, val fullId: String) : Serializable
