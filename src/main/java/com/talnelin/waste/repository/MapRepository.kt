/*
 * Downloads building markers from the server stored in the client record, saves them through the
 * DAOs, and then fetches and saves each building's info records. The two download methods build
 * their requests the same way: a POST with headers for the client id, the encoded app version and
 * device identity, and filter values read from preferences. Each response is parsed to JSON and
 * followed down RECORDS, then a section, then RECS and R, where R is read either as a list or as a
 * single record. The UI sees results through LiveData taken straight from the DAOs, while errors
 * from downloadMarkers go to errorMessage.
 */
package com.talnelin.waste.repository

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.model.dao.MarkerDao
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.entity.BuildingInfo
import com.talnelin.waste.model.entity.Marker
import com.talnelin.waste.model.json.BUILDINGINFO
import com.talnelin.waste.model.json.MARKER
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import json.JsonParser
import org.json.JSONObject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import app.di.CredentialCodec
import app.di.PreferencesStore

class MapRepository(
    private val context: Context,
    private val clientDao: ClientDao,
    private val markerDao: MarkerDao,
    private val infoDao: BuildingInfoDao,
    private val okHttpClient: OkHttpClient,
    private val mapper: ObjectMapper
) {
    /**
     * Both lists come from the DAOs, so rows saved by the download methods reach observers without
     * this class posting anything.
     */
    val markers: LiveData<List<Marker>> = markerDao.getLive()
    val info: LiveData<List<BuildingInfo>> = infoDao.getLive()
    /**
     * Holds the message of the last exception caught in downloadMarkers; exceptions inside
     * downloadInfo never reach it.
     */
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Lazy, so the store is first built when a download reads a setting, not when the repository
     * is built.
     */
    private val prefs: PreferencesStore by lazy { PreferencesStore(context) }

    /**
     * Posts an empty string, not null, so observers must treat "" as no error; postValue allows
     * calls from any thread.
     */
    fun clearErrorMessage() {
        errorMessage.postValue("")
    }

    /**
     * The lint check is suppressed because the method reads the device's android_id from secure
     * settings.
     */
    @SuppressLint("HardwareIds")
    suspend fun downloadMarkers() {
        try {
            // Each filter header needs both the master flag and its own flag; for example, with
            // data prefiltering off, BuildFilter and LocFilter are sent as "" and both open
            // filters as "0", whatever the other flags say.
            val ApplyDataPrefiltering = prefs.isApplyDataPrefiltering()
            val ApplyLocationPrefilter = prefs.isApplyLocationPrefilter()
            val ApplyBuildingPrefilter = prefs.isApplyBuildingPrefilter()
            val ApplyOpenItems = prefs.isApplyOpenItems()
            val ApplyOpenDrums = prefs.isApplyOpenDrums()

            val locations = prefs.getLocationIds()
            val buildings =prefs.getBuildingIds()

            // The text "null" is kept if reading either setting throws, so the DeviceId and
            // DeviceName headers always have a value to encode.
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
            // The path is appended straight onto the trimmed server value, so the stored server
            // must end with "/"; a missing client makes the later client!! throw, and that error
            // is posted to errorMessage.
            val url = client?.server?.trim() + "pda/waste/wastewl.ashx?action=GetBuildingMarkers"

            // Build request body
            val body = FormBody.Builder().build()
            // Build request
            val request = Request.Builder()
                .url(url)
                .addHeader("AppId", "3")
                .addHeader("DeviceType", "1")
                .addHeader("Auth", client!!.id)
                .addHeader("AppVersion", CredentialCodec.encode(context.packageManager.getPackageInfo(context.packageName,0).versionName))
                .addHeader("DeviceId", CredentialCodec.encode(DeviceId))
                .addHeader("DeviceName", CredentialCodec.encode(DeviceName))
                .addHeader("BuildFilter", if(ApplyDataPrefiltering && ApplyBuildingPrefilter) buildings else "")
                .addHeader("LocFilter", if(ApplyDataPrefiltering && ApplyLocationPrefilter) locations else "")
                .addHeader("OpenItemFilter", if(ApplyDataPrefiltering && ApplyOpenItems) "1" else "0")
                .addHeader("OpenDrumFilter", if(ApplyDataPrefiltering && ApplyOpenDrums) "1" else "0")
                .post(body)
                .build()

            // Execute request and obtain response
            val response = okHttpClient.newCall(request).execute()
            // A non-200 reply closes the response and returns quietly, without posting an error.
            if (!response.isSuccessful || response.code() != 200) { response.close(); return }

            val res = response.body()?.string()
            // An empty body also ends the download with no error and no database change.
            if (res == null || res.length <= 0) return

            // convert response into JSON
            val json = JsonParser.JsonSource(res).build().toJson()

            // get builings and markers
            val records = json?.get("RECORDS") as JSONObject
            val markers = records.get("BUILDING") as JSONObject
            // An empty RECS means no buildings, so the method returns before the JSONObject cast
            // below, which would throw on it.
            if (markers.get("RECS").toString().length <= 0) return

            // process markers
            val recs = markers.get("RECS") as JSONObject
            // R holds a JSON array when there are several records and a single object otherwise,
            // so its first character picks the parse path.
            val json1 = recs.getString("R")
            if (json1.startsWith("[")) {

                //Convert to list if data is list
                val mappingList = mapper.readValue(
                    json1.toString(), object : TypeReference<List<MARKER>>() {}
                )

                // Save Markers to local database correct
                for (i in mappingList) {
                    // Markers are saved one at a time and each is followed by its info request, so
                    // N markers make N+1 requests in a row.
                    markerDao.insert(i.toEntity())
                    downloadInfo(i.toEntity().id.toString())
                }
            } else {

                //Convert to single item if data is a single
                val data = mapper.readValue(json1.toString(), object : TypeReference<MARKER>() {})

                // Store the new Marker
                markerDao.insert(data.toEntity())
                // A single marker takes the same path: save it, then fetch the info for its id.
                downloadInfo(data.toEntity().id.toString())
            }


        } catch (ex: Exception) { errorMessage.postValue(ex.message ?: ex.toString()) }
    }

    /**
     * Called only from downloadMarkers, once per saved marker; it catches every exception itself
     * and drops it, so a failure for one building does not stop the loop over the rest.
     */
    @SuppressLint("HardwareIds")
    private suspend fun downloadInfo(buildingId: String){
        try{
            // The filters and device values are read again for each building with the same rules
            // as in downloadMarkers, so the headers match the marker request.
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
            // Same server and headers as the marker download, but with the GetBuildingInfo action
            // and the building id sent as form field param1.
            val url = client?.server?.trim() + "pda/waste/wastewl.ashx?action=GetBuildingInfo"

            // Build request body
            val body = FormBody.Builder()
                .add("param1", buildingId)
                .build()
            // Build request
            val request = Request.Builder()
                .url(url)
                .addHeader("AppId", "3")
                .addHeader("DeviceType", "1")
                .addHeader("Auth", client!!.id)
                .addHeader("AppVersion", CredentialCodec.encode(context.packageManager.getPackageInfo(context.packageName,0).versionName))
                .addHeader("DeviceId", CredentialCodec.encode(DeviceId))
                .addHeader("DeviceName", CredentialCodec.encode(DeviceName))
                .addHeader("BuildFilter", if(ApplyDataPrefiltering && ApplyBuildingPrefilter) buildings else "")
                .addHeader("LocFilter", if(ApplyDataPrefiltering && ApplyLocationPrefilter) locations else "")
                .addHeader("OpenItemFilter", if(ApplyDataPrefiltering && ApplyOpenItems) "1" else "0")
                .addHeader("OpenDrumFilter", if(ApplyDataPrefiltering && ApplyOpenDrums) "1" else "0")
                .post(body)
                .build()

            // Execute request and obtain response
            val response = okHttpClient.newCall(request).execute()
            // A failed reply for one building just skips that building's info.
            if (!response.isSuccessful || response.code() != 200) { response.close(); return }

            val res = response.body()?.string()
            if (res == null || res.length<=0) return
            // convert response into JSON
            val json = JsonParser.JsonSource(res).build().toJson()
            // get waste records of the building
            val records = json?.get("RECORDS") as JSONObject
            val markers = records.get("WASTE") as JSONObject
            // The WASTE section counts as empty when its serialized text has RECS as an empty
            // string followed by another key; in that case nothing is saved.
            if (markers.toString().contains("{\"RECS\":\"\",")) return

            // process building info records
            val recs = markers.get("RECS") as JSONObject
            // R is shaped as in the marker response, either an array or a single object.
            val json1 = recs.getString("R")
            if (json1.startsWith("[")) {
                //Convert to list if data is list
                val mappingList = mapper.readValue(
                    json1.toString(), object : TypeReference<List<BUILDINGINFO>>() {}
                )
                // Save building info to local database
                for (i in mappingList) {
                    // Each info row is tied to the building through buildingId.toInt(); an id that
                    // is not a number throws, and the catch below drops it.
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
