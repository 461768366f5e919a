/*
 * Audit entry for a drum item; only uploadResult is mutable, starting empty.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable

class SandiaAudit(
    val drumItem: String,
    val accum: String,
    val session: String = "",
    val auditDate: String,
    var uploadResult: String = "",
    val fullId: String
): Serializable {}
