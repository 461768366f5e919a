/*
 * Maps a site record whose JSON keys are C0 to C5 onto named String properties, each defaulting to
 * an empty string when absent.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class SandiaSite constructor(
    @JsonProperty("C0")
    val siteId: String = "",
    // C1 - Site Name
    @JsonProperty("C1")
    val siteName: String = "",
    // C2 - Site Description
    @JsonProperty("C2")
    val siteDescription: String = "",
    @JsonProperty("C3")
    val facilityId: String = "",
    @JsonProperty("C4")
    val defaultSiteFlag: String = "",
    @JsonProperty("C5")
    val siteMasterCode: String = ""
) : Searchable {
    /**
     * Returns the master code before the site name; siteId, siteDescription, facilityId and
     * defaultSiteFlag are not in the list.
     */
    override fun getSearchable() = listOf(siteMasterCode, siteName)
}
