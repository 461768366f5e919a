/*
 * Plain value with no JSON mapping; profileId, accumId and buildingId are Ints.
 */
package com.talnelin.waste.model.entity

class BuildingInfo(
    val extId: String,
    val name: String,
    val profileId: Int,
    val accumId: Int,
    val date: String,
    val recType: String,
    val wmdsDesc: String,
    val buildingId: Int,
)
