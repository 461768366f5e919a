/*
 * Holds one client's account, building, facility and session fields as read-only constructor
 * properties, all of them required because no parameter has a default.
 */
package com.talnelin.waste.model.entity

/**
 * Unlike the column-keyed entities, none of its properties carries a JsonProperty annotation.
 */
class Client(
    val employeeEmail: String,
    val location: String,
    val locationId: String,
    val app: Int,
    val employeeId: String,
    val buildingId: String,
    val facility: String,
    val firstname: String,
    val clientType: Int,
    val recordId: String,
    val employeeNumber: Int,
    val building: String,
    val lastname: String,
    val server: String,
    val expires: String,
    val version: Int,
    val username: String,
    val facilityId: String,
    val id: String,
    val type: Int,
    val confidential: Int,
    val emsVersion: String
)
