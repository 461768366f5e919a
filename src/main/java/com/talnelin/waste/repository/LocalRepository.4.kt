package com.talnelin.waste.repository

import android.content.Context
import app.di.StorageDirs
import json.JsonParser
import com.talnelin.waste.R
import java.io.File
import org.json.JSONObject

class LocalRepository(
    private val context: Context
) {

    // -----------------------------------------------------------------------
    // SANDIA
    // -----------------------------------------------------------------------

    // Reads the import file and saves each section of its "WASTE" object in turn.
    suspend fun importDataSandia(): String = try {
        val file = File(StorageDirs.getImportDir("Waste").absolutePath + File.separator + "import.xml")
        if (!file.exists())
            context.getString(R.string.no_import_file)
        else {
            val raw = file.readText(Charsets.UTF_16)
            // If "WASTE" is missing, the cast fails on null, and the catch returns that error as
            // text.
            val json = JsonParser.JsonSource(raw).build().toJson()?.get("WASTE") as JSONObject

            // If one section throws, the later ones are skipped, and sections already saved are
            // not undone here.
            saveUnits(json)
            saveBuildings(json)
            saveStates(json)
            saveTanks(json)
            saveDrumSizes(json)
            saveManifests(json)
            saveOperators(json)
            saveLocations(json)
            saveEmployees(json)
            saveTypes(json)
            saveAccums(json)
            saveClassifications(json)
            saveEpas(json)
            saveBols(json)
            saveFacilities(json)
            saveItemsSandia(json)
            saveDrumsSandia(json)
            saveSandiaProfiles(json)
            saveShipTags(json)
            saveSiteSandia(json)
            saveWasteType(json)
            savePackTypes(json)
            saveSsc(json)
            saveHmt(json)
            saveDotSpec(json)
            saveContainerType(json)
            saveHandlingCodes(json)
            context.getString(R.string.import_success)
        }
    } catch (e: Exception) {
        // Failures are returned as text, not thrown; an exception with a null or empty message is
        // reported by its toString.
        e.message?.ifEmpty { null } ?: e.toString()
    }
}
