package com.talnelin.waste.repository

import com.talnelin.waste.model.dao.SandiaProfileDao
import com.talnelin.waste.model.dao.SandiaSiteDao
import com.talnelin.waste.model.dao.ShipTagDao
import com.talnelin.waste.model.dao.SscDao
import com.talnelin.waste.model.dao.StateDao
import com.talnelin.waste.model.entity.SandiaProfile
import com.talnelin.waste.model.entity.SandiaSite
import com.talnelin.waste.model.entity.ShipTag
import com.talnelin.waste.model.entity.Ssc
import com.talnelin.waste.model.entity.State
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.json.JSONArray
import org.json.JSONObject

// Saves imported JSON records (profiles, ship tags, sites, SSC and states) into their DAOs.
class LocalRepository(
    private val stateDao : StateDao,
    private val shipTagDao : ShipTagDao,
    private val sandiaProfileDao: SandiaProfileDao,
    private val sandiaSiteDao: SandiaSiteDao,
    private val sscDao: SscDao,
) {

    /**
     * One mapper serves every save method; jacksonObjectMapper adds the Kotlin module so entity
     * constructors can be filled from JSON fields.
     */
    private val mapper: ObjectMapper = jacksonObjectMapper()

    /**
     * Expects the shape {"HWPROFIL": {"RECS": {"R": ...}}}. A missing key throws JSONException,
     * which the catch swallows, so nothing is saved.
     */
    suspend fun saveSandiaProfiles(jObj: JSONObject){
        try {
            // An empty RECS string marks a section with no records, so return before looking up R
            // inside it.
            if (jObj.getJSONObject("HWPROFIL").getString("RECS").isEmpty()) return
            val recsObj = jObj.getJSONObject("HWPROFIL").getJSONObject("RECS").get("R")
            // R is one object for a single record and an array for several; any other value type
            // saves nothing.
            if (recsObj is JSONObject){
                // The org.json value is turned back into text so Jackson can map it onto the
                // entity.
                val recstr = recsObj.toString()
                val rec = mapper.readValue<SandiaProfile>(recstr)
                sandiaProfileDao.insert(rec)
            }else if (recsObj is JSONArray) {
                val recstr = recsObj.toString()
                val lst = mapper.readValue<List<SandiaProfile>>(recstr)
                // Inserts run one at a time. If one fails, earlier rows stay saved and the rest
                // are skipped.
                lst.forEach { sandiaProfileDao.insert(it) }
            }
        }catch (e: Exception){
            // records that fail to parse or insert are skipped silently
        }
    }
    suspend fun saveShipTags(jObj : JSONObject) {
        try {
            // Same RECS/R layout as the profiles, under the SHIPTAG key.
            if (jObj.getJSONObject("SHIPTAG").getString("RECS").isEmpty()) return
            val recsObj = jObj.getJSONObject("SHIPTAG").getJSONObject("RECS").get("R")
            if (recsObj is JSONObject){
                val recstr = recsObj.toString()
                val rec = mapper.readValue<ShipTag>(recstr)
                shipTagDao.insert(rec)
            }else  if (recsObj is JSONArray) {
                val recstr = recsObj.toString()
                val lst = mapper.readValue<List<ShipTag>>(recstr)
                lst.forEach { shipTagDao.insert(it) }
            }
        } catch (e : Exception) {
            // records that fail to parse or insert are skipped silently
        }
    }
    suspend fun saveSiteSandia(jObj : JSONObject){
        try {
            // Same RECS/R layout, under the SITE key.
            if (jObj.getJSONObject("SITE").getString("RECS").isEmpty())return
            val recsObj = jObj.getJSONObject("SITE").getJSONObject("RECS").get("R")
            if (recsObj is JSONObject){
                val recStr = recsObj.toString()
                val rec = mapper.readValue<SandiaSite>(recStr)
                sandiaSiteDao.insert(rec)
            }else if (recsObj is JSONArray) {
                val recstr = recsObj.toString()
                val lst = mapper.readValue<List<SandiaSite>>(recstr)
                lst.forEach { sandiaSiteDao.insert(it) }
            }
        }catch (e : Exception) {
            // records that fail to parse or insert are skipped silently
        }
    }
    suspend fun saveSsc(jObj : JSONObject){
        try {
            // Same RECS/R layout, under the HWSSC key.
            if (jObj.getJSONObject("HWSSC").getString("RECS").isEmpty())return
            val recsObj = jObj.getJSONObject("HWSSC").getJSONObject("RECS").get("R")
            if (recsObj is JSONObject){
                val recstr = recsObj.toString()
                val rec = mapper.readValue<Ssc>(recstr)
                sscDao.insert(rec)
            }else if (recsObj is JSONArray) {
                val recstr = recsObj.toString()
                val lst = mapper.readValue<List<Ssc>>(recstr)
                lst.forEach { sscDao.insert(it) }
            }
        } catch (e : Exception) {
            // records that fail to parse or insert are skipped silently
        }
    }
    suspend fun saveStates(jObj: JSONObject) {
        try {
            // State records are read from the LGS key, not a key named after states.
            if (jObj.getJSONObject("LGS").getString("RECS").isEmpty())return
            val recsObj = jObj.getJSONObject("LGS").getJSONObject("RECS").get("R")
            if (recsObj is JSONObject){
                val recstr = recsObj.toString()
                val rec = mapper.readValue<State>(recstr)
                stateDao.insert(rec)
            }else if (recsObj is JSONArray) {
                val recstr = recsObj.toString()
                val lst = mapper.readValue<List<State>>(recstr)
                lst.forEach { stateDao.insert(it) }
            }
        }catch (e: Exception){
            // records that fail to parse or insert are skipped silently
        }
    }


}
