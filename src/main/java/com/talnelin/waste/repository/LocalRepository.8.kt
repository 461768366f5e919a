package com.talnelin.waste.repository

import com.talnelin.waste.model.dao.LocationDao
import com.talnelin.waste.model.dao.ManifestDao
import com.talnelin.waste.model.dao.OperatorDao
import com.talnelin.waste.model.dao.PackTypeDao
import com.talnelin.waste.model.dao.ProfileDao
import com.talnelin.waste.model.dao.SandiaItemDao
import com.talnelin.waste.model.entity.Location
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.Operator
import com.talnelin.waste.model.entity.PackType
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.SandiaItem
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import org.json.JSONArray
import org.json.JSONObject

// Save functions that read JSON records and insert them through the DAOs.
class LocalRepository(
    private val mapper: ObjectMapper,
    private val locationDao: LocationDao,
    private val manifestDao: ManifestDao,
    private val operatorDao: OperatorDao,
    private val profileDao: ProfileDao,
    private val sandiaItemDao: SandiaItemDao,
    private val packTypeDao: PackTypeDao
) {

    /**
     * Expects json["ITEMSND"]["RECS"]["R"] to hold the records. A missing key or a record that
     * fails to parse ends in the catch below, so the caller never sees an error.
     */
    suspend fun saveItemsSandia(json: JSONObject) {

        try {
            // An empty RECS string means no records, and nothing is inserted.
            val hasRecs = json.getJSONObject("ITEMSND").getString("RECS")

            if (!hasRecs.isEmpty()) {

                // R is a single object when there is one record and an array when there are
                // several. Any other type is skipped without saving anything.
                val obj = json.getJSONObject("ITEMSND").getJSONObject("RECS").get("R")
                if (obj is JSONObject) {
                    // Jackson reads the object's JSON text, so the field names must match what
                    // SandiaItem maps.
                    val si = mapper.readValue(obj.toString(), SandiaItem::class.java)
                    sandiaItemDao.insert(si)

                } else if (obj is JSONArray) {
                    // The TypeReference keeps the element type, so each element is built as a
                    // SandiaItem.
                    val items = mapper.readValue(obj.toString(), object : TypeReference<List<SandiaItem>>() {})

                    // Records are inserted one at a time. If an insert throws, the earlier rows
                    // stay saved and the rest are dropped.
                    for (item in items) {
                        sandiaItemDao.insert(item)
                    }
                }
            }
        } catch (e: Exception) {
            // parse or insert errors are ignored
        }
    }

    /**
     * Same shape as saveItemsSandia, read from the LOCATION key.
     */
    suspend fun saveLocations(json: JSONObject) {

        try {
            val hasRecs = json.getJSONObject("LOCATION").getString("RECS")

            if (!hasRecs.isEmpty()) {

                val obj = json.getJSONObject("LOCATION").getJSONObject("RECS").get("R")
                if (obj is JSONObject) {
                    val loc = mapper.readValue(obj.toString(), Location::class.java)
                    locationDao.insert(loc)

                } else if (obj is JSONArray) {
                    val locs = mapper.readValue(obj.toString(), object : TypeReference<List<Location>>() {})

                    for (loc in locs) {
                        locationDao.insert(loc)
                    }
                }
            }
        } catch (e: Exception) {
            // parse or insert errors are ignored
        }
    }

    /**
     * Same shape as saveItemsSandia, read from the MFMAIN key.
     */
    suspend fun saveManifests(json: JSONObject) {
        try {
            val hasRecs = json.getJSONObject("MFMAIN").getString("RECS")

            if (!hasRecs.isEmpty()) {
                val obj = json.getJSONObject("MFMAIN").getJSONObject("RECS").get("R")

                if (obj is JSONObject) {
                    // parse a single object
                    val manifest = mapper.readValue(obj.toString(), Manifest::class.java)
                    manifestDao.insert(manifest)

                } else if (obj is JSONArray) {
                    // parse a list of objects

                    val manifests = mapper.readValue(
                        obj.toString(),
                        object : TypeReference<List<Manifest>>() {}
                    )
                    for (shipment in manifests) {
                        manifestDao.insert(shipment)
                    }
                }
            }
        } catch (e: Exception) {
            // parse or insert errors are ignored
        }
    }

    /**
     * Same shape as saveItemsSandia, read from the ACCOUNT key.
     */
    suspend fun saveOperators(json: JSONObject) {

        try {
            val hasRecs = json.getJSONObject("ACCOUNT").getString("RECS")

            if (!hasRecs.isEmpty()) {

                val obj = json.getJSONObject("ACCOUNT").getJSONObject("RECS").get("R")
                if (obj is JSONObject) {
                    val operator = mapper.readValue(obj.toString(), Operator::class.java)

                    operatorDao.insert(operator)
                } else if (obj is JSONArray) {
                    val ops = mapper.readValue(obj.toString(), object : TypeReference<List<Operator>>() {})

                    for (op in ops) {
                        operatorDao.insert(op)
                    }
                }
            }
        } catch (e: Exception) {
            // parse or insert errors are ignored
        }
    }

    /**
     * Same shape as saveItemsSandia, read from the PACKTYPES key.
     */
    suspend fun savePackTypes(json: JSONObject) {
        try {
            val hasRecs = json.getJSONObject("PACKTYPES").getString("RECS")

            if (!hasRecs.isEmpty()) {

                val obj = json.getJSONObject("PACKTYPES").getJSONObject("RECS").get("R")
                if (obj is JSONObject) {
                    val pt = mapper.readValue(obj.toString(), PackType::class.java)

                    packTypeDao.insert(pt)
                } else if (obj is JSONArray) {
                    val types = mapper.readValue(obj.toString(), object : TypeReference<List<PackType>>() {})

                    for (t in types) {
                        packTypeDao.insert(t)
                    }
                }
            }
        } catch (e: Exception) {
            // parse or insert errors are ignored
        }
    }

    /**
     * Same shape as saveItemsSandia, read from the HWPROFIL key.
     */
    suspend fun saveProfiles(json: JSONObject) {

        try {
            val hasRecs = json.getJSONObject("HWPROFIL").getString("RECS")

            if (!hasRecs.isEmpty()) {
                val obj = json.getJSONObject("HWPROFIL").getJSONObject("RECS").get("R")

                if (obj is JSONObject) {
                    // parse a single object
                    val profile = mapper.readValue(obj.toString(), Profile::class.java)
                    profileDao.insert(profile)

                } else if (obj is JSONArray) {
                    // parse a list of objects
                    val profiles = mapper.readValue(obj.toString(), object : TypeReference<List<Profile>>() {})

                    for (p in profiles) {
                        profileDao.insert(p)
                    }
                }
            }
        } catch (e: Exception) {
            // parse or insert errors are ignored
        }
    }

}
