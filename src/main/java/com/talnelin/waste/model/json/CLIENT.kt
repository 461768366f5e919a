/*
 * Holds one record as all-string fields, each defaulting to empty, and turns it into a Client
 * entity through toEntity. Six fields are parsed to integers on the way, and the others pass
 * through unchanged. All values go to the constructor by position, so their order must match the
 * Client constructor's parameters.
 */
package com.talnelin.waste.model.json

import com.talnelin.waste.model.entity.Client

data class CLIENT(
    val EMPLOYEEMAIL: String = "",
    val LOCATION: String = "",
    val LOCATIONID: String = "",
    val APP: String = "",
    val EMPLOYEEID: String = "",
    val BUILDINGID: String = "",
    val FACILITY: String = "",
    val FIRSTNAME: String = "",
    val CLIENTTYPE: String = "",
    val RECORDID: String = "",
    val EMPLOYEENUMBER: String = "",
    val BUILDING: String = "",
    val LASTNAME: String = "",
    val SERVER: String = "",
    val EXPIRES: String = "",
    val VERSION: String = "",
    val USERNAME: String = "",
    val FACILITYID: String = "",
    val ID: String = "",
    val TYPE: String = "",
    val CONFIDENTIAL: String = "",
    val EMSVERSION: String = "",
) {

    /**
     * An empty numeric field becomes 0. A non-empty value that is not a plain integer, such as
     * "1.5", makes toInt throw NumberFormatException, so one bad field fails the whole conversion.
     */
    fun toEntity(): Client {

        return Client(
            EMPLOYEEMAIL,
            LOCATION,
            LOCATIONID,
            if (APP.isEmpty()) 0 else APP.toInt(),
            EMPLOYEEID,
            BUILDINGID,
            FACILITY,
            FIRSTNAME,
            if (CLIENTTYPE.isEmpty()) 0 else CLIENTTYPE.toInt(),
            RECORDID,
            if (EMPLOYEENUMBER.isEmpty()) 0 else EMPLOYEENUMBER.toInt(),
            BUILDING,
            LASTNAME,
            SERVER,
            EXPIRES,
            if (VERSION.isEmpty()) 0 else VERSION.toInt(),
            USERNAME,
            FACILITYID,
            ID,
            if (TYPE.isEmpty()) 0 else TYPE.toInt(),
            if (CONFIDENTIAL.isEmpty()) 0 else CONFIDENTIAL.toInt(),
            EMSVERSION
        )
    }
}
