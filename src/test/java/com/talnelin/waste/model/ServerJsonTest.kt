/*
 * Reads single server records with a Jackson mapper and converts them with toEntity, pinning how
 * text fields become numbers. An empty numeric field gives 0 in a client record and -1 for a
 * marker coordinate or a building-info id. A comma is read as a decimal point in a marker
 * coordinate and as a thousands separator in a building-info id.
 */
package com.talnelin.waste.model

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.talnelin.waste.model.entity.Building
import com.talnelin.waste.model.json.BUILDINGINFO
import com.talnelin.waste.model.json.CLIENT
import com.talnelin.waste.model.json.MARKER
import org.junit.Assert.assertEquals
import org.junit.Test

/** How the server's JSON records become entities, read with the mapper the app configures. */
class ServerJsonTest {
    /**
     * With FAIL_ON_UNKNOWN_PROPERTIES switched off, the EXTRA field in the client record is
     * ignored; with Jackson's default, the first test would throw before toEntity ran.
     */
    private val mapper = jacksonObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    @Test
    fun clientNumbersParseAndEmptyOnesBecomeZero() {
        val client = mapper.readValue<CLIENT>(
            """{"USERNAME":"ann","CLIENTTYPE":"53","APP":"","VERSION":"7","SERVER":"http://127.0.0.1/","EXTRA":"x"}"""
        ).toEntity()
        assertEquals(53, client.clientType)
        assertEquals(0, client.app)
        assertEquals(7, client.version)
        assertEquals("ann", client.username)
    }

    @Test
    fun markerCoordinatesTakeDecimalCommasAndEmptyIsMinusOne() {
        val marker = mapper.readValue<MARKER>(
            """{"C0":"open","C1":"Lab","C6":"12","C7":"12,5","C8":""}"""
        ).toEntity()
        assertEquals(12, marker.id)
        assertEquals(12.5, marker.lon, 0.0)
        assertEquals(-1.0, marker.lat, 0.0)
    }

    @Test
    fun buildingInfoStripsThousandsSeparatorsAndKeepsTheBuilding() {
        // toEntity here takes the building id from the caller, since the record itself carries
        // none; 4 goes straight into buildingId.
        val info = mapper.readValue<BUILDINGINFO>("""{"C0":"E1","C1":"Acetone","C2":"1,250","C3":""}""").toEntity(4)
        assertEquals(1250, info.profileId)
        assertEquals(-1, info.accumId)
        assertEquals(4, info.buildingId)
    }

    @Test
    fun recordFieldsFollowTheirCodesAndSearchShowsTheName() {
        // Building is read straight from JSON with no toEntity step, so its JSON names must map C6
        // to id and C1 to the one searchable text.
        val building = mapper.readValue<Building>("""{"C1":"North","C6":"B7"}""")
        assertEquals("B7", building.id)
        assertEquals(listOf("North"), building.searchable)
    }
}
