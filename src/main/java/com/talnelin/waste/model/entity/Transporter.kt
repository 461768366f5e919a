/*
 * Maps a transporter from JSON keys C0 to C10, with an empty-string default for every field.
 */
package com.talnelin.waste.model.entity

import com.fasterxml.jackson.annotation.JsonProperty
import search.Searchable

class Transporter(
    @JsonProperty("C0") val transporterId: String = "",
    @JsonProperty("C1") val name: String = "",
    @JsonProperty("C2") val epaNo: String = "",
    @JsonProperty("C3") val contact: String = "",
    @JsonProperty("C4") val phone: String = "",
    @JsonProperty("C5") val fax: String = "",
    @JsonProperty("C6") val address: String = "",
    @JsonProperty("C7") val city: String = "",
    @JsonProperty("C8") val state: String = "",
    @JsonProperty("C9") val country: String = "",
    @JsonProperty("C10") val zip: String = ""
) : Searchable {

    /**
     * Only the name and a labelled EPA number are searchable, so epaNo "123" gives "EPA # 123";
     * contact, phone and address fields are not matched.
     */
    override fun getSearchable(): List<String> =
            listOf(name, "EPA # $epaNo")

}
