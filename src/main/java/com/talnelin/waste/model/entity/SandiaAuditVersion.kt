/*
 * Pairs a required version number with start time and server date strings.
 */
package com.talnelin.waste.model.entity

class SandiaAuditVersion(
    val version: Int,
    val startTime: String = "",
    val serverDate: String = ""
) {
}
