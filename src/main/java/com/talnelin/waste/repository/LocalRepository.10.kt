package com.talnelin.waste.repository

import android.content.Context
import com.talnelin.waste.model.dao.HistoryDao
import com.talnelin.waste.model.dao.StreamDao
import com.talnelin.waste.model.dao.TankDao
import com.talnelin.waste.model.dao.TypeDao
import com.talnelin.waste.model.dao.UnitDao
import com.talnelin.waste.model.dao.WasteTypeDao
import com.talnelin.waste.model.entity.Stream
import com.talnelin.waste.model.entity.Tank
import com.talnelin.waste.model.entity.Type
import com.talnelin.waste.model.entity.WasteType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.json.JSONArray
import org.json.JSONObject

class LocalRepository(context: Context) {
    private val db: DataLocalDatabase = DataLocalDatabase.getInstance(context)
    private val typeDao    : TypeDao    = db.typeDao()
    private val wasteTypeDao: WasteTypeDao = db.wasteTypeDao()
    private val tankDao : TankDao = db.tankDao()
    private val streamDao: StreamDao = db.streamDao()
    private val unitDao : UnitDao = db.unitDao()
    private val historyDao : HistoryDao = db.historyDao()
    /**
     * The Kotlin module lets Jackson build the Kotlin entity classes through their constructors.
     */
    private val mapper: ObjectMapper = jacksonObjectMapper()

    // "RECS" is an empty string when there are no records; "R" is either a single record or an array of them.
    suspend fun saveStreams(json : JSONObject) {
        try {
            // getString turns a nested RECS object into its JSON text, so this is empty only when
            // RECS is literally "", and that exits before getJSONObject would throw on a string.
            val recs = json.getJSONObject("STREAM").getString("RECS")
            if (recs.isEmpty())
                return
            val R = json.getJSONObject("STREAM").getJSONObject("RECS").get("R")
            // An R of any other type, such as a bare string, matches neither branch and nothing is
            // stored.
            if (R is JSONObject) {
                // R is re-serialised to text because Jackson reads strings, not org.json objects.
                val obj = mapper.readValue<Stream>(R.toString())
                streamDao.insert(obj)
            }
            else if (R is JSONArray) {
                val obj = mapper.readValue<List<Stream>>(R.toString())
                // Rows are inserted one at a time, so a failing insert leaves the earlier rows of
                // the same list in place.
                obj.forEach { streamDao.insert(it) }
            }
        }
        catch (e:Exception) {
        }
    }
    /**
     * Same shape as saveStreams, read from the "HWTANK" key.
     */
    suspend fun saveTanks(json : JSONObject) {
        try {
            val recs = json.getJSONObject("HWTANK").getString("RECS")
            if (recs.isEmpty())
                return
            val R = json.getJSONObject("HWTANK").getJSONObject("RECS").get("R")
            if (R is JSONObject) {
                val obj = mapper.readValue<Tank>(R.toString())
                tankDao.insert(obj)
            }
            else if (R is JSONArray) {
                val obj = mapper.readValue<List<Tank>>(R.toString())
                obj.forEach { tankDao.insert(it) }
            }
        }
        catch (e:Exception) {
        }
    }
    /**
     * Same shape as saveStreams, read from the "CONTAINERTYPES" key.
     */
    suspend fun saveTypes(json : JSONObject) {
        try {
            val recs = json.getJSONObject("CONTAINERTYPES").getString("RECS")
            if (recs.isEmpty())
                return

            val R = json.getJSONObject("CONTAINERTYPES").getJSONObject("RECS").get("R")
            if (R is JSONObject) {
                val obj = mapper.readValue<Type>(R.toString())
                typeDao.insert(obj)
            }
            else if (R is JSONArray) {
                val obj = mapper.readValue<List<Type>>(R.toString())
                obj.forEach { typeDao.insert(it) }
            }
        }
        catch (e:Exception) {
        }
    }
    /**
     * Same shape as saveStreams, read from the "UNITS" key.
     */
    suspend fun saveUnits(json : JSONObject) {
        try {
            val recs = json.getJSONObject("UNITS").getString("RECS")
            if (recs.isEmpty())
                return

            val R = json.getJSONObject("UNITS").getJSONObject("RECS").get("R")
            if (R is JSONObject) {
                // Fully qualified because the entity's simple name would otherwise resolve to
                // kotlin.Unit.
                val obj = mapper.readValue<com.talnelin.waste.model.entity.Unit>(R.toString())
                unitDao.insert(obj)
            }
            else if (R is JSONArray) {
                val obj = mapper.readValue<List<com.talnelin.waste.model.entity.Unit>>(R.toString())
                obj.forEach { unitDao.insert(it) }
            }
        }
        catch (e:Exception) {
        }
    }
    /**
     * Same shape as saveStreams, read from the "WASTETYPES" key.
     */
    suspend fun saveWasteType(json : JSONObject) {
        try {
            val recs = json.getJSONObject("WASTETYPES").getString("RECS")
            if (recs.isEmpty())
                return

            val R = json.getJSONObject("WASTETYPES").getJSONObject("RECS").get("R")
            if (R is JSONObject) {
                val obj = mapper.readValue<WasteType>(R.toString())
                wasteTypeDao.insert(obj)
            }
            else if (R is JSONArray) {
                val obj = mapper.readValue<List<WasteType>>(R.toString())
                obj.forEach { wasteTypeDao.insert(it) }
            }
        }
        catch (e:Exception) {
        }
    }

    suspend fun updateHistory(history: String) {
        historyDao.update(history)
    }

}
