package com.talnelin.waste.repository

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.p_2
import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.model.dao.MarkerDao
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.entity.BuildingInfo
import com.talnelin.waste.model.entity.Marker
import com.talnelin.waste.model.json.BUILDINGINFO
import com.talnelin.waste.model.json.MARKER
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import m6.b_2
import org.json.JSONObject
import r6.v_2
import r6.y_2
import app.di.CredentialCodec
import app.di.PreferencesStore

class MapRepository(
    private val context: Context,
    private val clientDao: ClientDao,
    private val markerDao: MarkerDao,
    private val infoDao: BuildingInfoDao,
    private val okHttpClient: v_2,
    private val mapper: ObjectMapper
) {
    /**
     * These follow the DAO tables, so rows inserted below reach observers without a separate push.
     */
    val markers: LiveData<List<Marker>> = markerDao.getLive()
    val info: LiveData<List<BuildingInfo>> = infoDao.getLive()
    val errorMessage: p_2<String> = p_2()
    /**
     * Created on first use, so building the repository does not touch preferences.
     */
    private val prefs: PreferencesStore by lazy { PreferencesStore(context) }

    fun clearErrorMessage() {
        errorMessage.j("")
    }

    @SuppressLint("HardwareIds")
    suspend fun downloadMarkers() {
        try {
            // Each specific filter only takes effect while data prefiltering is on. Otherwise the
            // id filters are sent empty and the open flags as "0".
            val ApplyDataPrefiltering = prefs.isApplyDataPrefiltering()
            val ApplyLocationPrefilter = prefs.isApplyLocationPrefilter()
            val ApplyBuildingPrefilter = prefs.isApplyBuildingPrefilter()
            val ApplyOpenItems = prefs.isApplyOpenItems()
            val ApplyOpenDrums = prefs.isApplyOpenDrums()

            val locations = prefs.getLocationIds()
            val buildings =prefs.getBuildingIds()

            // The literal "null" is sent if reading the secure settings throws.
            var DeviceId = "null"
            var DeviceName = "null"
            try {
                DeviceId = Settings.Secure.getString(
                    context.contentResolver, "android_id"
                );
                DeviceName = Settings.Secure.getString(
                    context.contentResolver, "bluetooth_name"
                );
            } catch (e: Exception) { }
            val client = clientDao.get()
            // A missing client or server still builds a URL, but the request never goes out
            // because client!! throws first.
            val url = client?.server?.trim() + "pda/waste/wastewl.ashx?action=GetBuildingMarkers"

            // Build request body
            val body = r6.p_2.a_2().b()
            // Build request
            val request = y_2.a_2()
                .h(url)
                .a("AppId", "3")
                .a("DeviceType", "1")
                .a("Auth", client!!.id)
                .a("AppVersion", CredentialCodec.encode(context.packageManager.getPackageInfo(context.packageName,0).versionName))
                .a("DeviceId", CredentialCodec.encode(DeviceId))
                .a("DeviceName", CredentialCodec.encode(DeviceName))
                .a("BuildFilter", if(ApplyDataPrefiltering && ApplyBuildingPrefilter) buildings else "")
                .a("LocFilter", if(ApplyDataPrefiltering && ApplyLocationPrefilter) locations else "")
                .a("OpenItemFilter", if(ApplyDataPrefiltering && ApplyOpenItems) "1" else "0")
                .a("OpenDrumFilter", if(ApplyDataPrefiltering && ApplyOpenDrums) "1" else "0")
                .f(body)
                .b()

            // Execute request and obtain response
            val response = okHttpClient.r(request).d()
            // Only a 200 response goes on, and anything else leaves the database as it was.
            if (!response.S() || response.t() != 200) return

            val res = response.b()?.P()
            if (res == null || res.length <= 0) return

            // convert response into JSON
            val json = b_2.b_3(res).j().i()

            // get builings and markers
            val records = json?.get("RECORDS") as JSONObject
            val markers = records.get("BUILDING") as JSONObject
            // An empty RECS means no buildings, so nothing is stored and no info downloads start.
            if (markers.get("RECS").toString().length <= 0) return

            // process markers
            val recs = markers.get("RECS") as JSONObject
            val json1 = recs.getString("R")
            // R holds either a JSON array of markers or one bare object, and the first character
            // chooses which type to parse.
            if (json1.startsWith("[")) {

                //Convert to list if data is list
                val mappingList = mapper.readValue(
                    json1.toString(), object : TypeReference<List<MARKER>>() {}
                )

                // Save Markers to local database correct
                for (i in mappingList) {
                    markerDao.insert(i.toEntity())
                    // Each stored marker's id starts its own info request, one after another.
                    // downloadInfo catches its own errors, so one failed building does not stop
                    // the loop.
                    downloadInfo(i.toEntity().id.toString())
                }
            } else {

                //Convert to single item if data is a single
                val data = mapper.readValue(json1.toString(), object : TypeReference<MARKER>() {})

                // Store the new Marker
                markerDao.insert(data.toEntity())
                downloadInfo(data.toEntity().id.toString())
            }


        } catch (ex: Exception) {}
    }

    /**
     * Sends the same identity and filter headers as downloadMarkers, with the building id as
     * param1.
     */
    @SuppressLint("HardwareIds")
    private suspend fun downloadInfo(buildingId: String){
        try{
            val ApplyDataPrefiltering = prefs.isApplyDataPrefiltering()
            val ApplyLocationPrefilter = prefs.isApplyLocationPrefilter()
            val ApplyBuildingPrefilter = prefs.isApplyBuildingPrefilter()
            val ApplyOpenItems = prefs.isApplyOpenItems()
            val ApplyOpenDrums = prefs.isApplyOpenDrums()

            val locations = prefs.getLocationIds()
            val buildings =prefs.getBuildingIds()

            var DeviceId = "null"
            var DeviceName = "null"
            try {
                DeviceId = Settings.Secure.getString(
                    context.contentResolver, "android_id"
                );
                DeviceName = Settings.Secure.getString(
                    context.contentResolver, "bluetooth_name"
                );
            } catch (e: Exception) { }
            val client = clientDao.get()
            val url = client?.server?.trim() + "pda/waste/wastewl.ashx?action=GetBuildingInfo"

            // Build request body
            val body = r6.p_2.a_2()
                .a("param1", buildingId)
                .b()
            // Build request
            val request = y_2.a_2()
                .h(url)
                .a("AppId", "3")
                .a("DeviceType", "1")
                .a("Auth", client!!.id)
                .a("AppVersion", CredentialCodec.encode(context.packageManager.getPackageInfo(context.packageName,0).versionName))
                .a("DeviceId", CredentialCodec.encode(DeviceId))
                .a("DeviceName", CredentialCodec.encode(DeviceName))
                .a("BuildFilter", if(ApplyDataPrefiltering && ApplyBuildingPrefilter) buildings else "")
                .a("LocFilter", if(ApplyDataPrefiltering && ApplyLocationPrefilter) locations else "")
                .a("OpenItemFilter", if(ApplyDataPrefiltering && ApplyOpenItems) "1" else "0")
                .a("OpenDrumFilter", if(ApplyDataPrefiltering && ApplyOpenDrums) "1" else "0")
                .f(body)
                .b()

            // Execute request and obtain response
            val response = okHttpClient.r(request).d()
            if (!response.S() || response.t() != 200) return

            val res = response.b()?.P()
            if (res == null || res.length<=0) return
            // convert response into JSON
            val json = b_2.b_3(res).j().i()
            // get waste records of the building
            val records = json?.get("RECORDS") as JSONObject
            val markers = records.get("WASTE") as JSONObject
            // An empty RECS arrives as an empty string, not an object, so this text check must
            // come before the JSONObject cast below, which would otherwise throw.
            if (markers.toString().contains("{\"RECS\":\"\",")) return

            // process building info records
            val recs = markers.get("RECS") as JSONObject
            val json1 = recs.getString("R")
            // Like the markers, R may be a list or a single object.
            if (json1.startsWith("[")) {
                //Convert to list if data is list
                val mappingList = mapper.readValue(
                    json1.toString(), object : TypeReference<List<BUILDINGINFO>>() {}
                )
                // Save building info to local database
                for (i in mappingList) {
                    // The id was sent as text and is parsed back here to link rows to the marker.
                    // A non-numeric id throws and the outer catch drops that building's info.
                    infoDao.insert(i.toEntity(buildingId.toInt()))
                }
            } else {
                //Convert to single item if data is a single
                val data = mapper.readValue(json1.toString(), object : TypeReference<BUILDINGINFO>() {})
                // Store the new building info
                infoDao.insert(data.toEntity(buildingId.toInt()))
            }
        } catch (ex: Exception) {}
    }

}
