/*
 * Carries one uploaded item row; every field, including quantity, weight, isRequest and
 * requestDate, is a String, so any parsing or date handling falls to the code that reads these
 * values.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable
import search.Searchable

class UploadItem(
    val itemId: String,
    val profileCode: String,
    val profileId: String,
    val quantity: String,
    val unit: String,
    val weight: String,
    val type: String,
    val classification: String,
    val operator: String,
    val epa: String,
    val chemical: String,
    val cas: String,
    val state: String,
    val locationId: String,
    val location: String,
    val buildingId: String,
    val building: String,
    val facility: String,
    val employeeId: String,
    val lastName: String,
    val firstName: String,
    val isRequest: String,
    val requestDate: String,
    val notes: String,
    val requestId: String,
    val destinationDrum: String,
    val destinationAccum: String
) : Serializable, Searchable {

    /**
     * Only itemId is returned, so names, chemicals and locations are not matched by search.
     */
    override fun getSearchable(): List<String> =
            listOf(itemId)

}
