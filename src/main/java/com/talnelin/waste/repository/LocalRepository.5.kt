package com.talnelin.waste.repository

import com.talnelin.waste.model.dao.AccumDao
import com.talnelin.waste.model.dao.BolDao
import com.talnelin.waste.model.dao.BuildingDao
import com.talnelin.waste.model.dao.ChemicalDao
import com.talnelin.waste.model.dao.ClassificationDao
import com.talnelin.waste.model.dao.ContainerTypeDao
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Bol
import com.talnelin.waste.model.entity.Building
import com.talnelin.waste.model.entity.Chemical
import com.talnelin.waste.model.entity.Classification
import com.talnelin.waste.model.entity.ContainerType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.json.JSONArray
import org.json.JSONObject

/**
 * Copies records from a JSON payload into the local DAOs, with one method per top-level section.
 * No method here ever throws, because every failure ends the method silently.
 */
class LocalRepository(private val mapper: ObjectMapper,
                      private val accumDao: AccumDao,
                      private val bolDao: BolDao,
                      private val buildingDao: BuildingDao,
                      private val chemicalDao: ChemicalDao,
                      private val classificationDao: ClassificationDao,
                      private val containerTypeDao: ContainerTypeDao) {

    /**
     * Reads HWACCUM.RECS.R. A missing key, a RECS that is not an object, or a record Jackson
     * cannot map makes it return without saving or reporting anything.
     */
    suspend fun saveAccums(json: JSONObject) {
        try {
            val recs = json.getJSONObject("HWACCUM").getString("RECS")

            // need check for empty accum list
            if (recs.isEmpty()) return

            // R holds a lone object when there is one record and an array when there are several,
            // so both shapes are handled.
            val accumObj = json.getJSONObject("HWACCUM").getJSONObject("RECS").get("R")
            if (accumObj is JSONObject) {
                val accum = mapper.readValue<Accum>(accumObj.toString())
                accumDao.insert(accum)
                return
            }
            // Any other R value, such as a string or JSON null, saves nothing.
            if (accumObj !is JSONArray) return

            // The whole array is mapped before any insert, so one bad element stores none of the
            // list. An insert failure partway through keeps the rows already inserted.
            val accums = mapper.readValue<List<Accum>>(accumObj.toString())
            for (accum in accums)
                accumDao.insert(accum)
        }
        catch (e: Exception) {
        }
    }

    /**
     * Same rules as saveAccums, under the CTBOL section.
     */
    suspend fun saveBols(json: JSONObject) {
        try {
            val recs = json.getJSONObject("CTBOL").getString("RECS")

            // need check for empty bol list
            if (recs.isEmpty()) return

            val bolObj = json.getJSONObject("CTBOL").getJSONObject("RECS").get("R")
            if (bolObj is JSONObject) {
                val bol = mapper.readValue<Bol>(bolObj.toString())
                bolDao.insert(bol)
                return
            }
            if (bolObj !is JSONArray) return

            val bols = mapper.readValue<List<Bol>>(bolObj.toString())
            for (bol in bols) {
                bolDao.insert(bol)
            }
        }
        catch (e: Exception) {
        }
    }

    /**
     * Same rules as saveAccums, under the BUILDING section.
     */
    suspend fun saveBuildings(json: JSONObject) {
        try {
            val recs = json.getJSONObject("BUILDING").getString("RECS")

            // need check for empty building list
            if (recs.isEmpty()) return

            val buildingObj = json.getJSONObject("BUILDING").getJSONObject("RECS").get("R")
            if (buildingObj is JSONObject) {
                val building = mapper.readValue<Building>(buildingObj.toString())
                buildingDao.insert(building)
                return
            }
            if (buildingObj !is JSONArray) return

            val buildings = mapper.readValue<List<Building>>(buildingObj.toString())
            for (building in buildings) {
                buildingDao.insert(building)
            }
        }
        catch (e: Exception) {
        }
    }

    /**
     * Same rules as saveAccums, under the HWCHEM section.
     */
    suspend fun saveChemicals(json: JSONObject) {
        try {
            val recs = json.getJSONObject("HWCHEM").getString("RECS")

            // need check for empty chemical list
            if (recs.isEmpty()) return

            val chemObj = json.getJSONObject("HWCHEM").getJSONObject("RECS").get("R")
            if (chemObj is JSONObject) {
                val chemical = mapper.readValue<Chemical>(chemObj.toString())
                chemicalDao.insert(chemical)
                return
            }
            if (chemObj !is JSONArray) return

            val chemicals = mapper.readValue<List<Chemical>>(chemObj.toString())
            for (chemical in chemicals) {
                chemicalDao.insert(chemical)
            }
        }
        catch (e: Exception) {
        }
    }

    /**
     * Same rules as saveAccums, under the CLASSIFICATION section.
     */
    suspend fun saveClassifications(json: JSONObject) {
        try {
            val recs = json.getJSONObject("CLASSIFICATION").getString("RECS")

            // need check for empty classification list
            if (recs.isEmpty()) return

            val classObj = json.getJSONObject("CLASSIFICATION").getJSONObject("RECS").get("R")
            if (classObj is JSONObject) {
                val class1 = mapper.readValue<Classification>(classObj.toString())
                classificationDao.insert(class1)
                return
            }
            if (classObj !is JSONArray) return

            val classes = mapper.readValue<List<Classification>>(classObj.toString())
            for (class1 in classes) {
                classificationDao.insert(class1)
            }
        }
        catch (e: Exception) {
        }
    }

    /**
     * Same rules as saveAccums, under the CONTAINERTYPES section.
     */
    suspend fun saveContainerType(json: JSONObject) {
        try {
            val recs = json.getJSONObject("CONTAINERTYPES").getString("RECS")

            // need check for empty container types list
            if (recs.isEmpty()) return

            val typeObj = json.getJSONObject("CONTAINERTYPES").getJSONObject("RECS").get("R")
            if (typeObj is JSONObject) {
                val type = mapper.readValue<ContainerType>(typeObj.toString())
                containerTypeDao.insert(type)
                return
            }
            if (typeObj !is JSONArray) return

            val types = mapper.readValue<List<ContainerType>>(typeObj.toString())
            for (type in types) {
                containerTypeDao.insert(type)
            }
        }
        catch (e: Exception) {
        }
    }
}
