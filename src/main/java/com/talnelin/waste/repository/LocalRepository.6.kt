package com.talnelin.waste.repository

import com.talnelin.waste.model.dao.DotspecDao
import com.talnelin.waste.model.dao.DrumDao
import com.talnelin.waste.model.dao.DrumSizeDao
import com.talnelin.waste.model.dao.EmployeeDao
import com.talnelin.waste.model.dao.SandiaDrumDao
import com.talnelin.waste.model.entity.DotSpec
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumSize
import com.talnelin.waste.model.entity.Employee
import com.talnelin.waste.model.entity.SandiaDrum
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.json.JSONArray
import org.json.JSONObject

// Suspend functions that read the RECS records of an incoming JSON document and insert each
// one through its matching DAO. A single record arrives as an object, several as an array.
class LocalRepository(
    private val sandiaDrumDao: SandiaDrumDao,
    private val drumDao: DrumDao,
    private val dotSpecDao: DotspecDao,
    private val drumSizeDao: DrumSizeDao,
    private val employeeDao: EmployeeDao
) {
    /**
     * One Jackson mapper with the Kotlin module, so the reified readValue calls below can build
     * the entity classes.
     */
    private val mapper: ObjectMapper = jacksonObjectMapper()

    suspend fun saveDotSpec(json: JSONObject) {
        // Any failure here (missing key, wrong type, bad record, DAO error) is swallowed. Records
        // inserted before it stay saved, and the caller is not told.
        try {
            val keys = json.getJSONObject("HWCONTRACTDOTSPEC").getString("RECS")
            // An empty RECS string means no records. Returning here skips getJSONObject("RECS"),
            // which would throw on a string.
            if (keys.isEmpty()) return

            // R is an object when there is one record and an array when there are several. Any
            // other type inserts nothing.
            val source = json.getJSONObject("HWCONTRACTDOTSPEC").getJSONObject("RECS").get("R")

            if (source is JSONObject) {
                val dotSpec = mapper.readValue<DotSpec>(source.toString())
                dotSpecDao.insert(dotSpec)
            } else if (source is JSONArray) {
                // The whole array is parsed before the first insert, so one malformed element
                // means none of them are saved.
                val dotSpecs = mapper.readValue<List<DotSpec>>(source.toString())
                for (value in dotSpecs) dotSpecDao.insert(value)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same flow as saveDotSpec, for the HWDICONT section.
     */
    suspend fun saveDrumSizes(json: JSONObject) {
        try {
            val keys = json.getJSONObject("HWDICONT").getString("RECS")
            if (keys.isEmpty()) return

            val source = json.getJSONObject("HWDICONT").getJSONObject("RECS").get("R")

            if (source is JSONObject) {
                drumSizeDao.insert(mapper.readValue<DrumSize>(source.toString()))
            } else if (source is JSONArray) {
                val drumSizes = mapper.readValue<List<DrumSize>>(source.toString())
                for (sizeRaw in drumSizes) drumSizeDao.insert(sizeRaw)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same flow as saveDotSpec, for the HWDRUM section.
     */
    suspend fun saveDrums(json: JSONObject) {
        try {
            val keys = json.getJSONObject("HWDRUM").getString("RECS")
            if (keys.isEmpty()) return

            val source = json.getJSONObject("HWDRUM").getJSONObject("RECS").get("R")

            if (source is JSONObject) {
                val drum = mapper.readValue<Drum>(source.toString())
                drumDao.insert(drum)
            } else if (source is JSONArray) {
                val drums = mapper.readValue<List<Drum>>(source.toString())
                for (drum in drums) drumDao.insert(drum)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same flow as saveDotSpec, for the DRUMSND section.
     */
    suspend fun saveDrumsSandia(json: JSONObject) {
        try {
            val keys = json.getJSONObject("DRUMSND").getString("RECS")
            if (keys.isEmpty()) return

            val source = json.getJSONObject("DRUMSND").getJSONObject("RECS").get("R")

            if (source is JSONObject) {
                val drum = mapper.readValue<SandiaDrum>(source.toString())
                sandiaDrumDao.insert(drum)
            } else if (source is JSONArray) {
                val sandiaDrums = mapper.readValue<List<SandiaDrum>>(source.toString())
                for (drum in sandiaDrums) sandiaDrumDao.insert(drum)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Same flow as saveDotSpec, for the EMPLOYEE section.
     */
    suspend fun saveEmployees(json: JSONObject) {
        try {
            val keys = json.getJSONObject("EMPLOYEE").getString("RECS")
            if (keys.isEmpty()) return

            val source = json.getJSONObject("EMPLOYEE").getJSONObject("RECS").get("R")

            if (source is JSONObject) {
                employeeDao.insert(mapper.readValue<Employee>(source.toString()))
            } else if (source is JSONArray) {
                val employees = mapper.readValue<List<Employee>>(source.toString())
                for (employee in employees) employeeDao.insert(employee)
            }
        } catch (_: Exception) {
        }
    }
}
