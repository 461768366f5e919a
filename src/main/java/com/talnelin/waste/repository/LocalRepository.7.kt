package com.talnelin.waste.repository

import com.talnelin.waste.model.dao.EpaDao
import com.talnelin.waste.model.dao.FacilityDao
import com.talnelin.waste.model.dao.HandlingCodesDao
import com.talnelin.waste.model.dao.HmtDao
import com.talnelin.waste.model.dao.ItemDao
import com.talnelin.waste.model.entity.Epa
import com.talnelin.waste.model.entity.Facility
import com.talnelin.waste.model.entity.HandlingCode
import com.talnelin.waste.model.entity.Hmt
import com.talnelin.waste.model.entity.Item
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.json.JSONArray
import org.json.JSONObject

// Reads records from a JSON response and saves them through the DAOs.
// The records under "RECS"/"R" are either a single object or an array of objects.
class LocalRepository(
    private val db: WrDatabase
) {
    private val epaDao: EpaDao = db.epaDao()
    private val facilityDao: FacilityDao = db.facilityDao()
    private val itemDao: ItemDao = db.itemDao()
    private val handlingCodesDao: HandlingCodesDao = db.handlingCodesDao()
    private val hmtDao: HmtDao = db.hmtDao()

    private val mapper = ObjectMapper()

    /**
     * Expects {"HWEPA": {"RECS": {"R": ...}}}. A missing key, a type mismatch or a Jackson binding
     * error is caught below, so the call returns normally and the caller never learns whether
     * anything was saved.
     */
    suspend fun saveEpas(json: JSONObject) {
        try {
            val recs = json
                .getJSONObject("HWEPA")
                .getString("RECS")
            // An empty RECS string means there are no records. Returning here means getJSONObject,
            // which throws on a string, is never reached.
            if (recs.isEmpty()) return

            val r = json
                .getJSONObject("HWEPA")
                .getJSONObject("RECS")
                .get("R")
            // Any other type of R, such as a plain string, matches neither branch, so nothing is
            // saved.
            when (r) {
                is JSONObject -> {
                    // The org.json value is written back out as JSON text so that Jackson can bind
                    // it to the entity.
                    val epa = mapper.readValue<Epa>(r.toString())
                    epaDao.insert(epa)
                }
                is JSONArray -> {
                    // The reified readValue keeps the element type, so the list holds Epa objects
                    // rather than maps.
                    val epas = mapper.readValue<List<Epa>>(r.toString())
                    // Rows are inserted one at a time. If an insert throws, the earlier rows stay
                    // saved and the rest are skipped.
                    epas.forEach { epaDao.insert(it) }
                }
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Same flow as saveEpas, read under the "FACILITY" key.
     */
    suspend fun saveFacilities(json: JSONObject) {
        try {
            val recs = json
                .getJSONObject("FACILITY")
                .getString("RECS")
            if (recs.isEmpty()) return
            val r = json
                .getJSONObject("FACILITY")
                .getJSONObject("RECS")
                .get("R")
            when (r) {
                is JSONObject -> {
                    val facility = mapper.readValue<Facility>(r.toString())
                    facilityDao.insert(facility)
                }
                is JSONArray -> {
                    val facilities = mapper.readValue<List<Facility>>(r.toString())
                    facilities.forEach { facilityDao.insert(it) }
                }
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Same flow, read under the "HWHANDLINGCODES" key.
     */
    suspend fun saveHandlingCodes(json: JSONObject) {
        try {
            val recs = json
                .getJSONObject("HWHANDLINGCODES")
                .getString("RECS")
            if (recs.isEmpty()) return

            val r = json
                .getJSONObject("HWHANDLINGCODES")
                .getJSONObject("RECS")
                .get("R")
            when (r) {
                is JSONObject -> {
                    val code = mapper.readValue<HandlingCode>(r.toString())
                    handlingCodesDao.insert(code)
                }
                is JSONArray -> {
                    val codes = mapper.readValue<List<HandlingCode>>(r.toString())
                    codes.forEach { handlingCodesDao.insert(it) }

                }
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Same flow, read under the "HWHMT" key.
     */
    suspend fun saveHmt(json: JSONObject) {
        try {
            val recs = json
                .getJSONObject("HWHMT")
                .getString("RECS")
            if (recs.isEmpty()) return

            val r = json
                .getJSONObject("HWHMT")
                .getJSONObject("RECS")
                .get("R")
            when (r) {
                is JSONObject -> {
                    val code = mapper.readValue<Hmt>(r.toString())
                    hmtDao.insert(code)
                }
                is JSONArray -> {
                    val codes = mapper.readValue<List<Hmt>>(r.toString())
                    codes.forEach { hmtDao.insert(it) }

                }
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Same flow, read under the "ITEMREQUEST" key.
     */
    suspend fun saveItems(json: JSONObject) {
        try {
            val recs = json
                .getJSONObject("ITEMREQUEST")
                .getString("RECS")
            if (recs.isEmpty()) return

            val r = json
                .getJSONObject("ITEMREQUEST")
                .getJSONObject("RECS")
                .get("R")
            when (r) {
                is JSONObject -> {
                    val code = mapper.readValue<Item>(r.toString())
                    itemDao.insert(code)
                }
                is JSONArray -> {
                    val codes = mapper.readValue<List<Item>>(r.toString())
                    codes.forEach { itemDao.insert(it) }

                }
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

}
