/*
 * Turns each sync operation into one form POST, resolved against the server stored with the
 * signed-in user, and reduces every result to something a screen can show. The shared `post`
 * returns null when no user is stored. The wrappers `value`, `lines`, `download` and `upload` turn
 * that null, a non-200 status or any thrown exception into a localized message, so no network or
 * parse error escapes to the caller. Downloads convert the XML answer to JSON and hand the RECORDS
 * object to a saver. Uploads build their payload with WasteXmlBuilder. A user must be stored
 * before any call can reach the network.
 */
package com.talnelin.waste.repository

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.di.CredentialCodec
import app.di.PreferencesStore
import app.di.StorageDirs
import app.di.WasteXmlBuilder
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.talnelin.waste.R
import com.talnelin.waste.model.dao.CasDao
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.dao.DistanceDao
import com.talnelin.waste.model.dao.ManifestDrumDao
import com.talnelin.waste.model.dao.ManifestItemDao
import com.talnelin.waste.model.dao.SandiaAuditVersionDao
import com.talnelin.waste.model.dao.TransporterDao
import com.talnelin.waste.model.dao.WODefaultAccumDao
import com.talnelin.waste.model.entity.*
import com.talnelin.waste.model.json.PREASSIGNEDDRUM
import json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The server calls of the sync layer. Every call is a POST to `<Client.server>pda/waste/wastewl.ashx?action=…`
 * with the same headers as MapRepository and form fields param1…; downloads answer
 * RECORDS → section → RECS → R → C0…Cn (XML), stored through LocalRepository.save* or the DAOs, and
 * give `downloaded_successfully`; uploads send the WasteXmlBuilder payload of their entity and give the
 * server's text, which contains "success" when accepted. List answers are one entry a line.
 */
class RemoteRepository(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val mapper: ObjectMapper,
    private val localRepository: LocalRepository,
    private val userDao: ClientDao,
    private val casDao: CasDao,
    private val woDefaultAccumDao: WODefaultAccumDao,
    private val distanceDao: DistanceDao,
    private val manifestDrumDao: ManifestDrumDao,
    private val manifestItemDao: ManifestItemDao,
    private val transporterDao: TransporterDao,
    private val sandiaAuditVersionDao: SandiaAuditVersionDao
) {
    /**
     * Built on first use; in this class only getSettings writes to it, so other calls never create
     * the store.
     */
    private val prefs: PreferencesStore by lazy { PreferencesStore(context) }

    /** What the server answered, or null when no user is stored (no server to ask). */
    private class Reply(val code: Int, val bytes: ByteArray) { val body = String(bytes) }

    /**
     * Reads the stored user on every call, so a logout takes effect on the next request. Reading
     * the device id or name can fail; that failure is swallowed and the header then carries the
     * literal text "null". Each param becomes param1, param2… in order, and a null param is sent
     * as an empty field. For example, post("Download", "CAS", null) sends param1=CAS and param2
     * empty. The trimmed server string is joined to the path with no separator, so it must already
     * end with a slash.
     */
    @SuppressLint("HardwareIds")
    private suspend fun post(action: String, vararg params: String?): Reply? {
        val client = userDao.get() ?: return null
        var deviceId = "null"
        var deviceName = "null"
        try {
            deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "null"
            deviceName = Settings.Secure.getString(context.contentResolver, "bluetooth_name") ?: "null"
        } catch (e: Exception) { }
        val form = FormBody.Builder()
        params.forEachIndexed { i, p -> form.add("param${i + 1}", p ?: "") }
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        val request = Request.Builder()
            .url(client.server.trim() + "pda/waste/wastewl.ashx?action=" + action)
            .addHeader("AppId", "3")
            .addHeader("DeviceType", "1")
            .addHeader("Auth", client.id)
            .addHeader("AppVersion", CredentialCodec.encode(version))
            .addHeader("DeviceId", CredentialCodec.encode(deviceId))
            .addHeader("DeviceName", CredentialCodec.encode(deviceName))
            .post(form.build())
            .build()
        // Runs the blocking OkHttp call on the IO dispatcher and reads the whole body before `use`
        // closes the response. A missing body becomes an empty array, so Reply.body is then an
        // empty string. The body text is decoded with the platform default charset.
        return withContext(Dispatchers.IO) {
            okHttpClient.newCall(request).execute().use { Reply(it.code(), it.body()?.bytes() ?: ByteArray(0)) }
        }
    }

    /**
     * Every failure result in this class is one of these localized strings, so callers tell
     * success from failure by comparing texts, as downloadDrumItemSandia does.
     */
    private fun text(id: Int) = context.getString(id)

    /** The stored user's client type, which decides the downloads of its screens; null without a user. */
    suspend fun clientType(): Int? = userDao.get()?.clientType

    /** A text answer: the value on 200 (or what [answer] makes of it), else response_error (no_user_found without a user). */
    private suspend fun value(action: String, vararg params: String?, answer: suspend (Reply) -> String = { it.body.trim() }): String = try {
        // The reply is checked in this order: no user, then status, then answer. Only a 200 reply
        // reaches [answer].
        val reply = post(action, *params)
        when {
            reply == null -> text(R.string.no_user_found)
            reply.code != 200 -> text(R.string.response_error)
            else -> answer(reply)
        }
    } catch (e: Exception) {
        // This also catches exceptions thrown inside [answer], such as a failed PDF write in
        // auditReport.
        text(R.string.response_error)
    }

    /** A list answer, one entry a line; failures give a one-entry list with the error text. */
    private suspend fun lines(action: String, vararg params: String?): List<String> = try {
        // The same three outcomes as `value`, but each one is wrapped in a list so callers always
        // get at least one entry.
        val reply = post(action, *params)
        when {
            // Only the error text is returned, so the list has a single entry.
            reply == null -> listOf(text(R.string.no_user_found))
            reply.code != 200 -> listOf(text(R.string.response_error))
            else -> reply.body.split("\n")
        }
    } catch (e: Exception) {
        listOf(text(R.string.response_error))
    }

    /** Downloads one section (filtered by [filter]) and hands the RECORDS object to [save]. */
    private suspend fun download(section: String, filter: String?, vararg extra: String, save: suspend (JSONObject) -> Unit): String = try {
        // The section goes as param1, the filter as param2 and any extras as param3 onward.
        // downloadDistance therefore sends DISTANCE, an empty filter, latitude and longitude.
        val reply = post("Download", section, filter, *extra)
        when {
            reply == null -> text(R.string.no_user_found)
            // Unlike `value`, a non-200 answer passes the server's own text through and falls back
            // to response_error only when that text is blank.
            reply.code != 200 -> reply.body.trim().ifEmpty { text(R.string.response_error) }
            else -> {
                // If the converted document has no RECORDS object, or the saver throws, the catch
                // below returns response_error. Nothing here rolls back rows the saver had already
                // inserted before it failed.
                save(JsonParser.JsonSource(reply.body).build().toJson()!!.getJSONObject("RECORDS"))
                text(R.string.downloaded_successfully)
            }
        }
    } catch (e: Exception) {
        text(R.string.response_error)
    }

    /** The rows of a section that has no LocalRepository.save*: RECS is "" when empty, R one object or an array. */
    private inline fun <reified T> rows(records: JSONObject, section: String): List<T> {
        // getJSONObject throws when the section is absent, and `download` turns that into
        // response_error. A RECS that is an empty string instead of an object yields no rows.
        val recs = records.getJSONObject(section).opt("RECS")
        if (recs !is JSONObject) return listOf()
        // An XML-to-JSON conversion gives a lone R element as an object and repeated R elements as
        // an array. Both shapes are mapped, so one row such as {"R":{…}} still becomes a
        // one-element list.
        return when (val r = recs.get("R")) {
            is JSONArray -> mapper.readValue(r.toString())
            is JSONObject -> listOf(mapper.readValue(r.toString()))
            else -> listOf()
        }
    }

    /** An upload: the payload goes as param2 under its kind; the answer is the server's text. */
    private suspend fun upload(kind: String, payload: String): String = try {
        // The kind goes as param1 and the payload as param2. The status code is not checked, so a
        // non-200 body is returned just like an accepted one, and callers must look for "success"
        // in the text.
        val reply = post("Upload", kind, payload)
        if (reply == null) text(R.string.no_user_found) else reply.body.trim().ifEmpty { text(R.string.response_error) }
    } catch (e: Exception) {
        text(R.string.response_error)
    }

    /** Rows for the builders that leave the header to the caller (buildWasteRecordRow, buildTransactionRecord). */
    private fun wasteRows(section: String, row: String) =
        WasteXmlBuilder.openWasteData() + "\n<$section>\n<RECS>\n" + row + "</RECS>\n</$section>\n" + WasteXmlBuilder.closeWasteData()

    /**
     * Wraps one buildHwDrum record in the waste-data envelope with its last argument fixed at "1".
     * Fields the caller does not name stay empty: DrumToAccum fills only accum, DrumToManifest
     * fills manifestDoc, and SandiaDrumToManifest fills manifestDoc and shipTag.
     */
    private fun drumRecord(drumId: String, accum: String = "", manifestDoc: String = "", shipTag: String = "", bol: String = "") =
        WasteXmlBuilder.openWasteData() + "\n" + WasteXmlBuilder.buildHwDrum(drumId, accum, manifestDoc, shipTag, bol, "1") + WasteXmlBuilder.closeWasteData()

    // ----- reference data -----
    suspend fun downloadAccums(q: String?) = download("HWACCUM", q) { localRepository.saveAccums(it) }
    suspend fun downloadBol(q: String?) = download("CTBOL", q) { localRepository.saveBols(it) }
    /**
     * Sections called with an empty filter ask for the whole section.
     */
    suspend fun downloadBuildings() = download("BUILDING", "") { localRepository.saveBuildings(it) }
    /**
     * CAS has no LocalRepository saver, so its rows are mapped to Cas and inserted one at a time.
     */
    suspend fun downloadCas(q: String?) = download("CAS", q) { r -> rows<Cas>(r, "CAS").forEach { casDao.insert(it) } }
    suspend fun downloadChemicals(q: String?) = download("HWCHEM", q) { localRepository.saveChemicals(it) }
    suspend fun downloadClassifications() = download("CLASSIFICATION", "") { localRepository.saveClassifications(it) }
    suspend fun downloadContainerTypes() = download("CONTAINERTYPES", "") { localRepository.saveContainerType(it) }
    /**
     * Fetches the same CONTAINERTYPES section as downloadContainerTypes but stores it through
     * saveTypes.
     */
    suspend fun downloadTypes() = download("CONTAINERTYPES", "") { localRepository.saveTypes(it) }
    suspend fun downloadDefaultAccumWO() = download("WODEFAULTACCUM", "") { r -> rows<WODefaultAccum>(r, "WODEFAULTACCUM").forEach { woDefaultAccumDao.insert(it) } }
    /**
     * Missing coordinates are sent as empty strings in param3 and param4.
     */
    suspend fun downloadDistance(lat: String?, lon: String?) = download("DISTANCE", "", lat ?: "", lon ?: "") { r -> rows<Distance>(r, "DISTANCE").forEach { distanceDao.insert(it) } }
    suspend fun downloadDotSpec(q: String?) = download("HWCONTRACTDOTSPEC", q) { localRepository.saveDotSpec(it) }
    suspend fun downloadDrumSize(q: String?) = download("HWDICONT", q) { localRepository.saveDrumSizes(it) }
    suspend fun downloadDrums(id: String?) = download("HWDRUM", id) { localRepository.saveDrums(it) }
    /**
     * Identical request and saver to downloadDrums.
     */
    suspend fun downloadDrumsWO(id: String?) = download("HWDRUM", id) { localRepository.saveDrums(it) }
    suspend fun downloadSandiaDrums(id: String?) = download("DRUMSND", id) { localRepository.saveDrumsSandia(it) }
    suspend fun downloadEmployees(q: String?) = download("EMPLOYEE", q) { localRepository.saveEmployees(it) }
    suspend fun downloadEpa(q: String?) = download("HWEPA", q) { localRepository.saveEpas(it) }
    suspend fun downloadFacilities(q: String?) = download("FACILITY", q) { localRepository.saveFacilities(it) }
    suspend fun downloadHandlingCodes(q: String?) = download("HWHANDLINGCODES", q) { localRepository.saveHandlingCodes(it) }
    suspend fun downloadHmt(q: String?) = download("HWHMT", q) { localRepository.saveHmt(it) }
    suspend fun downloadItems(q: String?) = download("ITEMREQUEST", q) { localRepository.saveItems(it) }
    suspend fun downloadItemsSandia(q: String?) = download("ITEMSND", q) { localRepository.saveItemsSandia(it) }
    suspend fun downloadLocations(name: String?) = download("LOCATION", name) { localRepository.saveLocations(it) }
    suspend fun downloadManifests(q: String?) = download("MFMAIN", q) { localRepository.saveManifests(it) }
    /**
     * The manifest number is the filter, and each returned row is inserted through the
     * manifest-drum DAO.
     */
    suspend fun downloadManifestDrums(manifestNo: String?) = download("MFDRUM", manifestNo) { r -> rows<ManifestDrum>(r, "MFDRUM").forEach { manifestDrumDao.insert(it) } }
    suspend fun downloadManifestItems(manifestNo: String?) = download("MFITEM", manifestNo) { r -> rows<ManifestItem>(r, "MFITEM").forEach { manifestItemDao.insert(it) } }
    suspend fun downloadOperators(q: String?) = download("ACCOUNT", q) { localRepository.saveOperators(it) }
    suspend fun downloadPackTypes() = download("PACKTYPES", "") { localRepository.savePackTypes(it) }
    suspend fun downloadPhysicalStates() = download("LGS", "") { localRepository.saveStates(it) }
    suspend fun downloadProfiles(q: String?) = download("HWPROFIL", q) { localRepository.saveProfiles(it) }
    /**
     * The same HWPROFIL section as downloadProfiles, stored through the Sandia saver.
     */
    suspend fun downloadSandiaProfiles(q: String?) = download("HWPROFIL", q) { localRepository.saveSandiaProfiles(it) }
    suspend fun downloadSandiaSites() = download("SITE", "") { localRepository.saveSiteSandia(it) }
    suspend fun downloadShipTags(q: String?) = download("SHIPTAG", q) { localRepository.saveShipTags(it) }
    suspend fun downloadSscs(q: String?) = download("HWSSC", q) { localRepository.saveSsc(it) }
    suspend fun downloadStreams(q: String?) = download("STREAM", q) { localRepository.saveStreams(it) }
    suspend fun downloadTanks(q: String?) = download("HWTANK", q) { localRepository.saveTanks(it) }
    /**
     * Rows are mapped to Transporter and inserted one by one, so a mapping failure stores none of
     * them.
     */
    suspend fun downloadTransporters(q: String?) = download("TRANSPORTER", q) { r -> rows<Transporter>(r, "TRANSPORTER").forEach { transporterDao.insert(it) } }
    suspend fun downloadUnits() = download("UNITS", "") { localRepository.saveUnits(it) }
    suspend fun downloadWasteTypes() = download("WASTETYPES", "") { localRepository.saveWasteType(it) }

    /** The drum-item view joins the Sandia drums and items, so both are fetched. */
    suspend fun downloadDrumItemSandia(q: String?): String {
        // Drums are fetched first. If that result is not the success text, it is returned and
        // items are not requested. Otherwise the items result decides the answer, even though the
        // drums are already stored.
        val drums = downloadSandiaDrums(q)
        return if (drums != text(R.string.downloaded_successfully)) drums else downloadItemsSandia(q)
    }

    // ----- values and lists -----
    suspend fun getNewDrumId(): String? = value("NewDrumId")
    suspend fun startAudit(): String = value("StartAudit")
    /**
     * The four arguments arrive as param1 to param4 in the order given.
     */
    suspend fun addAudit(auditNo: String?, type: String?, accum: String?, id: String?): List<String> = lines("AddAudit", auditNo, type, accum, id)
    suspend fun endAudit(auditNo: String?): List<String> = lines("EndAudit", auditNo)
    /** The audit's report: the server's PDF, stored in the PDF folder; its path, or the error text. */
    suspend fun auditReport(auditNo: String?): String = value("AuditReport", auditNo) { reply ->
        withContext(Dispatchers.IO) { File(StorageDirs.pdfDir(null), "Audit_$auditNo.pdf").apply { writeBytes(reply.bytes) }.path }
    }
    /**
     * A line list whose entries follow the server's line order; a failure gives a single error
     * entry.
     */
    suspend fun downloadManifestInfo(manifestNo: String?): List<String?> = lines("ManifestInfo", manifestNo)
    suspend fun downloadShipTagInfo(manifestNo: String?, shipTag: String?): List<String?> = lines("ShipTagInfo", manifestNo, shipTag)
    suspend fun getSandiaManifestStagingInfo(shipTag: String?): List<String> = lines("StagingInfo", shipTag)
    /** The drums that the server holds for a manifest, or for its ship tag when one is given (a JSON list); null when it can't say. */
    suspend fun downloadPreassignedDrums(manifestNo: String?, shipTag: String?): List<PREASSIGNEDDRUM>? = try {
        // No user, a non-200 status or an unparseable body all give null. Otherwise the body is
        // read as a JSON list of PREASSIGNEDDRUM.
        post("PreassignedDrums", manifestNo, shipTag)?.takeIf { it.code == 200 }?.let { mapper.readValue(it.body, PreassignedDrumListRef()) }
    } catch (e: Exception) {
        null
    }
    /** The history log text; the answer is the server's text. */
    suspend fun sendLog(log: String): String = value("SendLog", log)

    /** Starts a Sandia audit session: the server's version row replaces the stored one. */
    suspend fun startSandiaAudit(): String = download("AUDITVERSION", "") { r ->
        val row = r.getJSONObject("AUDITVERSION").getJSONObject("RECS").getJSONObject("R")
        // This runs only after R has been read as a single object, so a missing or array-shaped R
        // throws before the stored version is deleted.
        sandiaAuditVersionDao.deleteAll()
        // Delete and then insert keeps exactly one version row. C0 must be integer text; if toInt
        // throws here, the old row is already gone and the call reports response_error.
        sandiaAuditVersionDao.insert(SandiaAuditVersion(row.get("C0").toString().toInt(), row.optString("C1"), row.optString("C2")))
    }

    /** The audit line; the answer has seven entries, [5] a warning and [6] a notice ("" when none). */
    suspend fun addSandiaAudit(audit: SandiaAudit): List<String> = lines("AddSandiaAudit", sandiaAuditPayload(audit))
    /**
     * Sends the same payload as addSandiaAudit, but as an Upload of kind SandiaAudit that returns
     * the server's text instead of a line list.
     */
    suspend fun uploadSandiaAudit(audit: SandiaAudit): String = upload("SandiaAudit", sandiaAuditPayload(audit))
    /**
     * Wraps one audit record line in the audit tag and the waste-data envelope.
     */
    private fun sandiaAuditPayload(a: SandiaAudit) = WasteXmlBuilder.openWasteData() + "\n" + WasteXmlBuilder.openAuditTag() +
            WasteXmlBuilder.buildAuditRecordLine(a.drumItem, a.accum, a.session, a.auditDate) + WasteXmlBuilder.closeAuditTag() + WasteXmlBuilder.closeWasteData()

    /** The staging line; on success the server lists the ship tag's staged drums (more than two entries). */
    suspend fun uploadManifestStaging(s: ManifestStaging): List<String> = try {
        // Sends the staging record as an Upload of kind ManifestStaging, with the
        // buildManifestAudit payload as param2.
        val reply = post("Upload", "ManifestStaging", WasteXmlBuilder.buildManifestAudit(s.drum, s.manifest, s.shipTag, s.session))
        // Unlike `lines`, the body is trimmed before splitting, so a trailing newline adds no
        // empty entry.
        if (reply == null) listOf(text(R.string.no_user_found)) else if (reply.code != 200) listOf(text(R.string.response_error)) else reply.body.trim().split("\n")
    } catch (e: Exception) {
        listOf(text(R.string.response_error))
    }

    /** The client settings (SETTINGS element) go into the preferences the screens read. */
    suspend fun getSettings(): String = try {
        // Sends no params; the stored user's Auth header alone identifies the client.
        val reply = post("GetSettings")
        when {
            reply == null -> text(R.string.no_user_found)
            reply.code != 200 -> text(R.string.response_error)
            else -> {
                // If SETTINGS is missing, or the mapping on the next line fails, no preference is
                // written and the call reports response_error.
                val json = JsonParser.JsonSource(reply.body).build().toJson()!!.getJSONObject("SETTINGS")
                val s = mapper.readValue(json.toString(), SettingsRef())
                // Accepts "1" or "true" in any letter case, and treats everything else as off.
                // "TRUE" gives true, while "0" and "yes" give false.
                fun on(v: String) = v == "1" || v.equals("true", true)
                // Each server flag is written to its preference one after another, so every listed
                // setting is overwritten on each successful call.
                prefs.setShowShipTagInDrumToManifestTransfer(on(s.showShipTag))
                prefs.setFilter(on(s.searchFilter))
                prefs.setApplyDataPrefiltering(on(s.applyDataPrefilter))
                prefs.setAutoscan(on(s.autoSaveOnScan))
                prefs.setKeepStorageAreaValueWhenClearingItemScreen(on(s.itemScreenKeepAccumulationArea))
                prefs.setKeepDrumRecordDisplayed(on(s.keepDrumRecordDisplayed))
                prefs.setOperationModeOnline(on(s.onlineMode))
                prefs.setManifestInfo(on(s.showManifestInfo))
                prefs.setApplyOpenDrums(on(s.showOnlyOpenDrums))
                prefs.setApplyOpenItems(on(s.showOnlyOpenItems))
                prefs.setAccumAreaAudit(on(s.supportAccumulationAreaAudit))
                prefs.setTransferDeleteSecondField(on(s.transferDeleteTarget))
                prefs.setTransferMultipleValues(on(s.transferSupportMultiple))
                prefs.setDefaultValues(on(s.useDefaultValues))
                prefs.setReceiveDrumFastScan(on(s.fastScan))
                prefs.setReceiveLoadToTankByQuantity(on(s.receiveLoadToTankByQuantity))
                // The same success text as the downloads, so callers can treat a settings fetch
                // like a section download.
                text(R.string.downloaded_successfully)
            }
        }
    } catch (e: Exception) {
        text(R.string.response_error)
    }

    /** Sends the device record and the stored user, as the export's INFO block. */
    @SuppressLint("HardwareIds")
    suspend fun sendDebugInfo(): String = try {
        // With no stored user the payload is built with an empty email, but `post` then returns
        // null and the call reports no_user_found.
        val user = userDao.get()
        // The device id is read again here, outside post's guarded read, so a failure here is
        // caught by the outer catch and ends the call.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "null"
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        // The device name field of the record is the literal "null", and the other fixed arguments
        // match post's AppId and DeviceType headers.
        val payload = WasteXmlBuilder.openWasteData() + "\n" + WasteXmlBuilder.openInfoTag() +
                WasteXmlBuilder.buildAppDeviceRecord("3", "1", version, deviceId, "null", user?.employeeEmail ?: "") +
                WasteXmlBuilder.closeInfo() + WasteXmlBuilder.closeWasteData()
        // Any 200 reply counts as received; the body is not inspected.
        val reply = post("DebugInfo", payload)
        when {
            reply == null -> text(R.string.no_user_found)
            reply.code != 200 -> text(R.string.response_error)
            else -> text(R.string.debug_data_received)
        }
    } catch (e: Exception) {
        text(R.string.response_error)
    }

    /** The report list (JSON {"Reports":[…],"ErrorMessage":…}); a failure comes back as ErrorMessage. */
    suspend fun downloadSandiaReports(): ReportBase = try {
        // Every failure is folded into ReportBase.error, so callers always get a ReportBase and
        // check its error field.
        val reply = post("GetReports")
        when {
            reply == null -> ReportBase(error = text(R.string.no_user_found))
            reply.code != 200 -> ReportBase(error = text(R.string.response_error))
            else -> mapper.readValue(reply.body, ReportBase::class.java)
        }
    } catch (e: Exception) {
        // This also covers a 200 body that does not map to ReportBase.
        ReportBase(error = text(R.string.response_error))
    }

    // ----- uploads -----
    suspend fun uploadAssignDrumToManifest(x: AssignDrumToManifest) = upload("AssignDrumToManifest", WasteXmlBuilder.buildDrumAssignment(x))
    /**
     * Only the drum, tank, quantity and the fixed "1" are named, so all other row fields keep the
     * builder's defaults.
     */
    suspend fun uploadBelriDor(x: BelriDor) = upload("BelriDor", wasteRows("HWDRUM", WasteXmlBuilder.buildWasteRecordRow(drumId = x.drumId, tankId = x.tank, quantity = x.drumQuantity, mobileSource = "1")))
    /**
     * The same BelriDor data as uploadBelriDor, but sent as a transaction record under the
     * BelriDorWO kind.
     */
    suspend fun uploadBelriDorWO(x: BelriDor) = upload("BelriDorWO", wasteRows("HWDRUM", WasteXmlBuilder.buildTransactionRecord(drumId = x.drumId, tankId = x.tank, transactionQuantity = x.drumQuantity, mobileSource = "1")))
    /**
     * Arguments are passed by position, and the quantity is converted to text before it goes into
     * the row.
     */
    suspend fun uploadDrum(x: UploadDrum) = upload("Drum", wasteRows("HWDRUM", WasteXmlBuilder.buildWasteRecordRow(x.profile, x.stream, x.drumId, x.quantity.toString(), x.unit, x.accum,
        x.manifest, x.tank, x.size, x.type, x.destination, x.notes, x.requestType, x.location, x.treatCode, "1")))
    /**
     * Arguments are passed by position, and the second, fourth and fifth slots are sent as empty
     * strings.
     */
    suspend fun uploadSandiaDrum(x: UploadSandiaDrum) = upload("SandiaDrum", WasteXmlBuilder.buildWasteDrum(x.drumId, "", x.profile, "", "", x.hmt, x.ssc, x.drumType,
        x.drumSize, x.weightInKg, x.uom, x.storageDate, x.accum, x.udm, x.dotSpec, x.status, x.packType, x.wasteType, x.notes, x.site))
    suspend fun uploadDrumDelivery(x: DrumDelivery) = upload("DrumDelivery", wasteRows("HWDRUM", WasteXmlBuilder.buildWasteRecordRow(drumId = x.drumId, treatCode = x.treatCode, mobileSource = "1")))
    suspend fun uploadDrumToAccum(x: DrumToAccum) = upload("DrumToAccum", drumRecord(x.drumId, accum = x.accum))
    /**
     * The drum and BOL ids go to buildDrumBol with its last argument fixed at "1", and without the
     * envelope that drumRecord adds.
     */
    suspend fun uploadDrumToBol(x: DrumToBol) = upload("DrumToBol", WasteXmlBuilder.buildDrumBol(x.drumId, x.bolId, "1"))
    /**
     * The source drum, destination drum and quantity go as a waste row under the DrumToDrum kind.
     */
    suspend fun uploadDrumToDrum(x: DrumToDrum) = upload("DrumToDrum", wasteRows("HWDRUM", WasteXmlBuilder.buildWasteRecordRow(drumId = x.drumId, destinationDrum = x.destinationDrum, quantity = x.drumQuantity, mobileSource = "1")))
    /**
     * The same transfer as uploadDrumToDrum, sent as a transaction record under the DrumToDrumWO
     * kind.
     */
    suspend fun uploadDrumToDrumWO(x: DrumToDrum) = upload("DrumToDrumWO", wasteRows("HWDRUM", WasteXmlBuilder.buildTransactionRecord(drumId = x.drumId, destinationDrum = x.destinationDrum, transactionQuantity = x.drumQuantity, mobileSource = "1")))
    suspend fun uploadDrumToLocation(x: DrumToLocation) = upload("DrumToLocation", wasteRows("HWDRUM", WasteXmlBuilder.buildWasteRecordRow(drumId = x.drumId, accum = x.accum, location = x.location, mobileSource = "1")))
    suspend fun uploadDrumToManifest(x: DrumToManifest) = upload("DrumToManifest", drumRecord(x.drumId, manifestDoc = x.manifest))
    suspend fun uploadDrumToManifestWO(x: DrumToManifestWO) = upload("DrumToManifestWO", WasteXmlBuilder.buildDrumToManifest(x))
    suspend fun uploadSandiaDrumToManifest(x: SandiaDrumToManifest) = upload("SandiaDrumToManifest", drumRecord(x.drumId, manifestDoc = x.manifest, shipTag = x.shipTag))
    /**
     * All item fields are passed by position, so their order must match buildWasteProfile's
     * parameters.
     */
    suspend fun uploadItem(x: UploadItem) = upload("Item", WasteXmlBuilder.buildWasteProfile(x.chemical, x.cas, x.quantity, x.unit, x.type, x.state, x.employeeId, x.requestDate,
        x.locationId, x.operator, x.profileId, x.profileCode, x.epa, x.classification, x.itemId, x.requestId, x.weight, x.isRequest, x.notes, x.destinationDrum, x.destinationAccum))
    suspend fun uploadItemSandia(x: UploadItemSandia) = upload("ItemSandia", WasteXmlBuilder.buildWasteItem(x.itemId, x.drumId, x.accum, x.quantity, x.unit))
    /**
     * The item and its accumulation area are the only named fields; buildItemWaste supplies the
     * rest.
     */
    suspend fun uploadItemToAccum(x: ItemToAccum) = upload("ItemToAccum", WasteXmlBuilder.buildItemWaste(itemId = x.itemId, accum = x.accum, mobileSource = "1"))
    /**
     * The same builder as uploadItemToAccum, but it names the target drum instead of an area.
     */
    suspend fun uploadItemToDrum(x: ItemToDrum) = upload("ItemToDrum", WasteXmlBuilder.buildItemWaste(itemId = x.itemId, drumId = x.drumId, mobileSource = "1"))
    suspend fun uploadManifestToTank(x: ManifestToTank) = upload("ManifestToTank", WasteXmlBuilder.buildManifestToTank(x))
    suspend fun uploadReceiveToDrum(x: ReceiveToDrum) = upload("ReceiveToDrum", WasteXmlBuilder.buildReceiveToDrum(x))
    /**
     * The builder takes the whole entity, so this call decides only the SmartTransfer kind.
     */
    suspend fun uploadSmartTransfer(x: SmartTransfer) = upload("SmartTransfer", WasteXmlBuilder.buildSmartTransfer(x))
}
