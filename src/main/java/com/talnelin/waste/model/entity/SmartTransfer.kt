/*
 * Holds itemDrum and accum strings; Serializable lets Java serialization write and read instances.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class SmartTransfer(
	val itemDrum: String,
	val accum: String
) : Serializable
