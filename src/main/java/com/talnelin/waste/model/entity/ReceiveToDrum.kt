/*
 * Groups a drum id with accum and manifest fields, all required strings; Serializable.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class ReceiveToDrum(
    val drumId: String,
    val accum: String,
    val manifestUniform: String,
    val manifestLine: String
): Serializable {}
