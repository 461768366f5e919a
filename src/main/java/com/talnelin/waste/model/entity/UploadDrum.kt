/*
 * Carries one drum row through required constructor values, with no defaults and no JSON key
 * mapping; quantity is its only numeric field.
 */
package com.talnelin.waste.model.entity

import java.io.Serializable
import search.Searchable

class UploadDrum(
    val drumId: String,
    val profile: String,
    val stream: String,
    val quantity: Double,
    val unit: String,
    val accum: String,
    val manifest: String,
    val tank: String,
    val size: String,
    val type: String,
    val destination: String,
    val notes: String,
    val requestType: String,
    val location: String,
    val treatCode: String
) : Serializable, Searchable {

    /**
     * Yields the drum id plus a labelled profile, so profile "P7" adds "Profile: P7".
     */
    override fun getSearchable(): List<String> =
            listOf(drumId, "Profile: $profile")

}
