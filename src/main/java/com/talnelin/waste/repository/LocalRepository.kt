/*
 * Turns locally stored waste records into one tagged text export file, and loads an import file
 * back into local tables. exportDataSandia asks each private export helper for its section text,
 * wraps every section that has records in WasteXmlBuilder opening and closing tags, and writes the
 * whole document under the export directory. The helpers report "nothing stored" and "failed" by
 * returning the empty and error string resources, and the caller compares results against those
 * resources. importDataSandia parses the import file once and passes the same "WASTE" object to a
 * fixed sequence of save methods; each reads one section's RECS/R entries, maps them with the
 * Jackson mapper and inserts them through one DAO. Each save method catches its own exceptions, so
 * a failing section does not stop later ones.
 */
package com.talnelin.waste.repository

import android.content.Context
import app.di.WasteXmlBuilder
import com.talnelin.waste.R
import com.talnelin.waste.model.dao.AccumDao
import com.talnelin.waste.model.dao.BolDao
import com.talnelin.waste.model.dao.BuildingDao
import com.talnelin.waste.model.dao.ChemicalDao
import com.talnelin.waste.model.dao.ClassificationDao
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.dao.ContainerTypeDao
import com.talnelin.waste.model.dao.DotspecDao
import com.talnelin.waste.model.dao.DrumDao
import com.talnelin.waste.model.dao.DrumSizeDao
import com.talnelin.waste.model.dao.DrumToAccumDao
import com.talnelin.waste.model.dao.DrumToBolDao
import com.talnelin.waste.model.dao.EmployeeDao
import com.talnelin.waste.model.dao.EpaDao
import com.talnelin.waste.model.dao.FacilityDao
import com.talnelin.waste.model.dao.HandlingCodesDao
import com.talnelin.waste.model.dao.HistoryDao
import com.talnelin.waste.model.dao.HmtDao
import com.talnelin.waste.model.dao.ItemDao
import com.talnelin.waste.model.dao.ItemToAccumDao
import com.talnelin.waste.model.dao.ItemToDrumDao
import com.talnelin.waste.model.dao.LocationDao
import com.talnelin.waste.model.dao.ManifestDao
import com.talnelin.waste.model.dao.ManifestStagingDao
import com.talnelin.waste.model.dao.OperatorDao
import com.talnelin.waste.model.dao.PackTypeDao
import com.talnelin.waste.model.dao.ProfileDao
import com.talnelin.waste.model.dao.SandiaAuditDao
import com.talnelin.waste.model.dao.SandiaDrumDao
import com.talnelin.waste.model.dao.SandiaDrumToManifestDao
import com.talnelin.waste.model.dao.SandiaItemDao
import com.talnelin.waste.model.dao.SandiaProfileDao
import com.talnelin.waste.model.dao.SandiaSiteDao
import com.talnelin.waste.model.dao.SandiaUploadDrumDao
import com.talnelin.waste.model.dao.SandiaUploadItemDao
import com.talnelin.waste.model.dao.ShipTagDao
import com.talnelin.waste.model.dao.SscDao
import com.talnelin.waste.model.dao.StateDao
import com.talnelin.waste.model.dao.StreamDao
import com.talnelin.waste.model.dao.TankDao
import com.talnelin.waste.model.dao.TypeDao
import com.talnelin.waste.model.dao.UnitDao
import com.talnelin.waste.model.dao.WasteTypeDao
import com.talnelin.waste.model.entity.DrumToAccum
import com.talnelin.waste.model.entity.SandiaAudit
import com.talnelin.waste.model.entity.UploadSandiaDrum
import com.fasterxml.jackson.databind.ObjectMapper
import android.annotation.SuppressLint
import android.provider.Settings
import com.talnelin.waste.model.entity.Client
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Calendar
import app.di.StorageDirs
import json.JsonParser
import org.json.JSONObject
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Bol
import com.talnelin.waste.model.entity.Building
import com.talnelin.waste.model.entity.Chemical
import com.talnelin.waste.model.entity.Classification
import com.talnelin.waste.model.entity.ContainerType
import com.fasterxml.jackson.module.kotlin.readValue
import org.json.JSONArray
import com.talnelin.waste.model.entity.DotSpec
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumSize
import com.talnelin.waste.model.entity.Employee
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.Epa
import com.talnelin.waste.model.entity.Facility
import com.talnelin.waste.model.entity.HandlingCode
import com.talnelin.waste.model.entity.Hmt
import com.talnelin.waste.model.entity.Item
import com.talnelin.waste.model.entity.Location
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.Operator
import com.talnelin.waste.model.entity.PackType
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.SandiaItem
import com.fasterxml.jackson.core.type.TypeReference
import com.talnelin.waste.model.entity.SandiaProfile
import com.talnelin.waste.model.entity.SandiaSite
import com.talnelin.waste.model.entity.ShipTag
import com.talnelin.waste.model.entity.Ssc
import com.talnelin.waste.model.entity.State
import com.talnelin.waste.model.entity.Stream
import com.talnelin.waste.model.entity.Tank
import com.talnelin.waste.model.entity.Type
import com.talnelin.waste.model.entity.WasteType

/**
 * Holds every DAO the exports read from and the save* methods write to: the exports of the data file
 * (first the audit, drum upload and drum-to-accum sections), its import, the save* methods that the
 * import and RemoteRepository's downloads call, and the history log. Results are reported as text.
 */
class LocalRepository(
    private val context: Context,
    private val mapper: ObjectMapper,
    private val accumDao: AccumDao,
    private val bolDao: BolDao,
    private val buildingDao: BuildingDao,
    private val historyDao: HistoryDao,
    private val chemicalDao: ChemicalDao,
    private val classificationDao: ClassificationDao,
    private val drumDao: DrumDao,
    private val drumSizeDao: DrumSizeDao,
    private val employeeDao: EmployeeDao,
    private val epaDao: EpaDao,
    private val facilityDao: FacilityDao,
    private val itemDao: ItemDao,
    private val locationDao: LocationDao,
    private val manifestDao: ManifestDao,
    private val operatorDao: OperatorDao,
    private val profileDao: ProfileDao,
    private val stateDao: StateDao,
    private val sandiaAuditDao: SandiaAuditDao,
    private val streamDao: StreamDao,
    private val tankDao: TankDao,
    private val typeDao: TypeDao,
    private val unitDao: UnitDao,
    private val itemToDrumDao: ItemToDrumDao,
    private val itemToAccumDao: ItemToAccumDao,
    private val drumToBolDao: DrumToBolDao,
    private val drumToAccumDao: DrumToAccumDao,
    private val shipTagDao: ShipTagDao,
    private val sandiaDrumToManifestDao: SandiaDrumToManifestDao,
    private val sandiaItemDao: SandiaItemDao,
    private val handlingCodesDao: HandlingCodesDao,
    private val sandiaUploadItemDao: SandiaUploadItemDao,
    private val sandiaDrumDao: SandiaDrumDao,
    private val drumSandiaUploadDao: SandiaUploadDrumDao,
    private val sandiaProfileDao: SandiaProfileDao,
    private val sandiaSiteDao: SandiaSiteDao,
    private val wasteTypeDao: WasteTypeDao,
    private val packTypeDao: PackTypeDao,
    private val sscDao: SscDao,
    private val hmtDao: HmtDao,
    private val dotSpecDao: DotspecDao,
    private val containerTypeDao: ContainerTypeDao,
    private val userDao: ClientDao,
    private val manifestStagingDao: ManifestStagingDao) {


    /**
     * Export the stored audit records as text.
     */
    private suspend fun exportAuditSandia(): String {
        // Declared outside the first try so the second try can read it. A failed DAO read ends the
        // method with the error resource before any text is built.
        val values: List<SandiaAudit>?
        var results = ""
        try {
            values = sandiaAuditDao.getList()
        }
        catch(_: Exception) {
            return context.getString(R.string.error)
        }
        try {
            // A null list and an empty list both produce the empty string resource, which
            // exportDataSandia treats as a signal to leave this section out. With two audit rows,
            // the result is their two built lines joined in list order.
            if (!values.isNullOrEmpty()){
                for(year in values){
                    // Each row passes drumItem, accum, session and auditDate in that order. If the
                    // builder throws for any row, everything built so far is discarded and the
                    // catch returns the error text.
                    results += WasteXmlBuilder.buildAuditRecordLine(year.drumItem, year.accum, year.session, year.auditDate)
                }
            }
            else results = context.getString(R.string.empty)
        }
        catch(_: Exception) {
            return context.getString(R.string.error)
        }

        // The result is concatenated record text, the empty resource or the error resource.
        // Callers can tell these apart only by comparing the result with those two resources.
        return results
    }



    /**
     * Export the stored drum upload records as text.
     */
    private suspend fun exportDrumSandia(): String {
        // Uses the same two stages as the audit export: the DAO read and the text building each
        // have their own catch, and both catches map to the error resource.
        val values: List<UploadSandiaDrum>?
        var results = ""

        try {
            values = drumSandiaUploadDao.getList()
        }
        catch(_: Exception) {
            return context.getString(R.string.error)
        }

        try {
            if (!values.isNullOrEmpty()) {
                // Records are built in the order the DAO returns them. The row's udm field
                // supplies handlingCodes and its status field supplies treatCode, so those stored
                // columns appear under these names in the file.
                for (year in values) {
                    // profileId, sscId and hmtId are always empty, while the record's accum goes
                    // into storageArea.
                    results += WasteXmlBuilder.buildHwDrumRecord(
                        drumId = year.drumId,
                        profileId = "",
                        profileCode = year.profile,
                        sscId = "",
                        hmtId = "",
                        hmtCode = year.hmt,
                        sscCode = year.ssc,
                        drumType = year.drumType,
                        drumSize = year.drumSize,
                        weightKg = year.weightInKg,
                        containerSizeUnit = year.uom,
                        storageDate = year.storageDate,
                        storageArea = year.accum,
                        handlingCodes = year.udm,
                        dotSpec = year.dotSpec,
                        treatCode = year.status,
                        packType = year.packType,
                        wasteType = year.wasteType,
                        notes = year.notes,
                        siteId = year.site
                    )
                }
            } else results = context.getString(R.string.empty)
        }
        catch(_: Exception) {
            return context.getString(R.string.error)
        }

        return results
    }

    /**
     * Export the stored drum-to-accumulator links as text.
     */
    private suspend fun exportDrumToAccumSandia(): String {
        // Declared outside the first try for the same reason as in the other two-stage exports:
        // the building stage reads it after the DAO read.
        val values: List<DrumToAccum>?
        var results = ""

        try {
            values = drumToAccumDao.getList()
        }
        catch(_: Exception) {
            return context.getString(R.string.error)
        }

        try {
            if (!values.isNullOrEmpty()) {
                for (year in values) {
                    // Every link is written with the same mobileSource value of "3", whatever the stored
                    // row holds.
                    results += WasteXmlBuilder.buildHwDrum(drumId = year.drumId, accum = year.accum, mobileSource = "3")
                }
            } else results = context.getString(R.string.empty)
        }
        catch(_: Exception) {
            return context.getString(R.string.error)
        }

        return results
    }



    // Joins the raw results of several section helpers one after another. It adds none of the
    // wrapping tags and does none of the empty/error filtering that exportDataSandia applies, so
    // an empty or failed section contributes the resource text itself.
    private suspend fun exportCombinedSandia(): String {
        var result = ""

        //1 ItemToDrum Records
        result += exportItemToDrumSandia()

        //ItemToAccum Records
        result += exportItemToAccumSandia()

        //Item Records `
        result += exportItemSandia()

        //Accum Records
        result += exportItemSandia()

        //Drum-To-BOL
        result += exportDrumToBolSandia()

        //Manifest Update
        result += exportDrumToManifestSandia()

        //Drum Staging
        result += exportManifestStagingSandia()

        return result
    }

    // Here the try expression is the result. Any exception from the DAO or the builder yields the
    // error resource, and a null or empty list yields the empty resource. buildString appends one
    // record per drum-to-manifest link in list order, with session fixed at "4" instead of being
    // read from the row.
    private suspend fun exportDrumToManifestSandia(): String =
        try {
            val list = sandiaDrumToManifestDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildDrumRecord(
                            drum = item.drumId,
                            manifest = item.manifest,
                            shipTag = item.shipTag,
                            session = "4"
                        )
                    )
                }
            } else context.getString(R.string.empty)
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    // Drum-to-BOL links go through buildHwDrum with the bol argument instead of accum, and with
    // mobileSource "6". exportDrumToAccumSandia calls the same builder with accum and "3", so the
    // source value and the filled argument are what separate the two kinds of drum link in the
    // output.
    private suspend fun exportDrumToBolSandia(): String =
        try {
            val list = drumToBolDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildHwDrum(
                            drumId = item.drumId,
                            bol = item.bolId,
                            mobileSource = "6"
                        )
                    )
                }
            } else context.getString(R.string.empty)
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    // Reads the upload item rows, not the SandiaItem rows that the import saves. Each row becomes
    // one item record with its drum, accum, quantity and unit.
    private suspend fun exportItemSandia(): String =
        try {
            val list = sandiaUploadItemDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildHwItem(
                            itemId = item.itemId,
                            drumId = item.drumId,
                            accum = item.accum,
                            quantity = item.quantity,
                            unit = item.unit
                        )
                    )
                }
            } else context.getString(R.string.empty)
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    // Item-to-accum links use buildHwItemColumns with accum filled in and mobileSource "1".
    // exportItemToDrumSandia calls the same builder with drumId and "0". Each call here passes
    // only one of the two link targets.
    private suspend fun exportItemToAccumSandia(): String =
        try {
            val list = itemToAccumDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildHwItemColumns(
                            itemId = item.itemId,
                            accum = item.accum,
                            mobileSource = "1"
                        )
                    )
                }
            } else context.getString(R.string.empty)
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    // Item-to-drum links use mobileSource "0". The empty branch is written as a block, but it
    // yields the same empty resource as the other helpers.
    private suspend fun exportItemToDrumSandia(): String =
        try {
            val list = itemToDrumDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildHwItemColumns(
                            itemId = item.itemId,
                            drumId = item.drumId,
                            mobileSource = "0"
                        )
                    )
                }
            } else {
                context.getString(R.string.empty)
            }
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    // Staging records pass the session stored on each row and no manifest argument. The
    // drum-to-manifest export, by contrast, fixes the session at "4" and includes the manifest.
    private suspend fun exportManifestStagingSandia(): String =
        try {
            val list = manifestStagingDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildDrumRecord(
                            drum = item.drum,
                            shipTag = item.shipTag,
                            session = item.session
                        )
                    )
                }
            } else context.getString(R.string.empty)
        } catch (e: Exception) {
            context.getString(R.string.error)
        }



    // Builds the full Sandia waste export: gathers the device and client details, then each
    // section's text in order, and writes the combined result to a text file.
    @SuppressLint("HardwareIds")
    suspend fun exportDataSandia(): String {
        // Gets one "Error: ..." line for each failed section. It stays empty when every section
        // succeeds, and that choice decides the message returned at the end.
        var status = ""
        // Both values start as the literal text "null", so the device record still has a value
        // when a settings lookup fails.
        var bluetooth = "null"
        var androidId = "null"
        // Holds the whole document as a growing string. Parts are appended in a fixed order: info,
        // transfer items, transfer drums, items, drums, audits, manifest staging, then the closing
        // tag.
        var sb = ""
        try {
            // With no stored client, the device record gets an empty employee email.
            val user = userDao.get()
            val name = if (user != null) user.employeeEmail else ""
            // model and report are fixed values passed straight to buildAppDeviceRecord together
            // with the device and version details.
            val model = "3"
            val report = "1"
            sb = "<WASTEDATA>\n"
            // The inner try isolates the two settings reads. If the ANDROID_ID read throws, both
            // values stay "null". If only the bluetooth_name read throws, the id is kept. The
            // export continues in either case.
            try {
                androidId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                bluetooth = Settings.Secure.getString(
                    context.contentResolver,
                    "bluetooth_name"
                )
            } catch (e: Exception) {
            }

            sb += WasteXmlBuilder.openInfoTag()
            // The installed package's versionName goes into the device record. A failure to read
            // the package info is not caught here; it reaches the outer catch and ends the whole
            // export with that exception's message.
            val version: String = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName
            sb += WasteXmlBuilder.buildAppDeviceRecord(
                model, report, version, androidId, bluetooth, name
            )
            sb += WasteXmlBuilder.closeInfo()

            //data
            var tmpData: String
            // tmpData buffers one wrapped block at a time and is reset before each block, so text
            // from one block never reaches the next.
            tmpData = ""
            // Both item-link helpers run before any check, so each reads its DAO even when the
            // other fails.
            val itemDrum = exportItemToDrumSandia()
            val itemAccum = exportItemToAccumSandia()
            // The appended value is the error resource itself, so two failed sections produce two
            // identical "Error: " lines. The message does not say which section failed.
            if (itemDrum == context.getString(R.string.error)) {
                status += ("Error: " + itemDrum) + "\n"
            }
            if (itemAccum == context.getString(R.string.error)) {
                status += ("Error: " + itemAccum) + "\n"
            }
            // Only real record text reaches the block: a result equal to the error or the empty
            // resource is dropped here.
            if (itemDrum != context.getString(R.string.error) && itemDrum != context.getString(R.string.empty)) {
                tmpData += itemDrum
            }
            if (itemAccum != context.getString(R.string.error) && itemAccum != context.getString(R.string.empty)) {
                tmpData += itemAccum
            }
            // The tags are written only if at least one section had records. An export with no
            // item links therefore has no transfer-item block at all, not even an empty one.
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openTransferItemTag() + tmpData + WasteXmlBuilder.closeTransferItemTag()
            }

            tmpData = ""
            // Drum-to-accum, drum-to-manifest and drum-to-BOL text share one transfer-drum block
            // and are appended in that order. All three helpers run before their results are
            // checked.
            val drumAccum = exportDrumToAccumSandia()
            val drumManifest = exportDrumToManifestSandia()
            val drumBol = exportDrumToBolSandia()
            if (drumAccum == context.getString(R.string.error)) {
                status += ("Error: " + drumAccum) + "\n"
            }
            if (drumManifest == context.getString(R.string.error)) {
                status += ("Error: " + drumManifest) + "\n"
            }
            if (drumBol == context.getString(R.string.error)) {
                status += ("Error: " + drumBol) + "\n"
            }
            if (drumAccum != context.getString(R.string.error) && drumAccum != context.getString(R.string.empty)) {
                tmpData += drumAccum
            }
            if (drumManifest != context.getString(R.string.error) && drumManifest != context.getString(R.string.empty)) {
                tmpData += drumManifest
            }
            if (drumBol != context.getString(R.string.error) && drumBol != context.getString(R.string.empty)) {
                tmpData += drumBol
            }
            // Follows the same rule as the item block: the tags appear only around non-empty text.
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openTransferDrumTag() + tmpData + WasteXmlBuilder.closeTransferDrumTag()
            }

            tmpData = ""
            // Items, drums, audits and staging each get their own block, built with the same
            // check, filter and wrap steps as the blocks above.
            val item = exportItemSandia()
            if (item == context.getString(R.string.error)) {
                status += ("Error: " + item) + "\n"
            }
            if (item != context.getString(R.string.error) && item != context.getString(R.string.empty)) {
                tmpData += item
            }
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openItemTag() + tmpData + WasteXmlBuilder.closeItemTag()
            }

            tmpData = ""
            val drum = exportDrumSandia()
            if (drum == context.getString(R.string.error)) {
                status += ("Error: " + drum) + "\n"
            }
            if (drum != context.getString(R.string.error) && drum != context.getString(R.string.empty)) {
                tmpData += drum
            }
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openDrumTag() + tmpData + WasteXmlBuilder.closeDrumTag()
            }

            tmpData = ""
            val audit = exportAuditSandia()
            if (audit == context.getString(R.string.error)) {
                status += ("Error: " + audit) + "\n"
            }
            if (audit != context.getString(R.string.error) && audit != context.getString(R.string.empty)) {
                tmpData += audit
            }
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openAuditTag() + tmpData + WasteXmlBuilder.closeAuditTag()
            }

            tmpData = ""
            val staging = exportManifestStagingSandia()
            if (staging == context.getString(R.string.error)) {
                status += ("Error: " + staging) + "\n"
            }
            if (staging != context.getString(R.string.error) && staging != context.getString(R.string.empty)) {
                tmpData += staging
            }
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openManifestStagingBlock() +
                        tmpData +
                        WasteXmlBuilder.closeManifestAuditBlock()
            }

            // At this point sb already holds the opening WASTEDATA tag and the info block. This
            // branch therefore runs whenever no exception was thrown, even if every data section
            // was empty or failed.
            if (sb.isNotEmpty()) {
                val directory = StorageDirs.exportDir("Waste")
                // Make sure the path directory exists.
                directory.mkdirs()
                // The file name is the current Date's toString text followed by " export.txt".
                // That text has one-second resolution, so two exports within the same second use
                // the same path.
                val filePath = directory.absolutePath + File.separator + Calendar.getInstance().time + " export.txt"
                val file = File(filePath)
                // A file already at that path is deleted before writing, so a second export in the
                // same second replaces the earlier file.
                if (file.exists()) {
                    file.delete()
                }
                // The closing WASTEDATA tag is added only on this path, just before the single
                // write.
                sb += "</WASTEDATA>"
                val outputStream = FileOutputStream(file)
                // Writes UTF-8 through an 8 KB buffer. use closes the writer after the one
                // println, which also adds a line separator after the closing tag.
                val writer = PrintWriter(BufferedWriter(OutputStreamWriter(outputStream, Charsets.UTF_8), 8 * 1024))
                writer.use { it.println(sb) }
            }
        } catch (e: Exception) {
            // Any exception not handled inside a section helper ends the export here. Its message,
            // or its toString when the message is null or empty, is returned in place of any
            // completion text.
            val errorMessage = e.message
            return if (errorMessage.isNullOrEmpty()) e.toString() else errorMessage
        }
        // Example: if the drum and audit sections fail, status holds two lines, and the result is
        // "Export completed with errors", a blank line, then those two lines.
        return if (status.isEmpty()) context.getString(R.string.export_completed) else ("Export completed with errors\n\n$status")
    }



    // Returns the stored client row exactly as the DAO gives it. exportDataSandia reads the same
    // row to get the employee email.
    suspend fun getUser(): Client? {
        return userDao.get()
    }


    // -----------------------------------------------------------------------
    // SANDIA
    // -----------------------------------------------------------------------

    // Reads the import file and saves each section of its "WASTE" object in turn.
    suspend fun importDataSandia(): String = try {
        // The import file is always import.xml inside the Waste import directory. A missing file
        // returns the no_import_file text without touching any table.
        val file = File(StorageDirs.importDir("Waste").absolutePath + File.separator + "import.xml")
        if (!file.exists())
            context.getString(R.string.no_import_file)
        else {
            // The file is read as UTF-16. A file saved in any other encoding decodes to different
            // characters before parsing.
            val raw = file.readText(Charsets.UTF_16)
            // The parsed document's WASTE entry is cast to JSONObject. If toJson returns null, or
            // WASTE is absent or not an object, the cast throws and the catch below returns that
            // exception's text.
            val json = JsonParser.JsonSource(raw).build().toJson()?.get("WASTE") as JSONObject

            // The save calls run in this fixed order, all on the same WASTE object. Each one
            // swallows its own exceptions, so a missing or malformed section inserts nothing and
            // the next call still runs. import_success is returned whenever the file parsed,
            // whatever the individual sections did.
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
        // ifEmpty turns an empty message into null, so the elvis operator falls back to toString,
        // which at least names the exception class.
        e.message?.ifEmpty { null } ?: e.toString()
    }


    // Shows the pattern shared by the save methods: RECS is first read as a string, and an empty
    // string means the section has no records. A missing HWACCUM or RECS key throws JSONException,
    // which the empty catch swallows, so the method does nothing.
    suspend fun saveAccums(json: JSONObject) {
        try {
            // getString gives the text form of whatever RECS holds. A RECS object therefore yields
            // non-empty JSON text and passes the empty check.
            val recs = json.getJSONObject("HWACCUM").getString("RECS")

            // need check for empty accum list
            if (recs.isEmpty()) return

            // R holds one record as a JSON object, or several as an array. Either form is turned
            // back into text with toString and mapped by Jackson into the entity type.
            val accumObj = json.getJSONObject("HWACCUM").getJSONObject("RECS").get("R")
            if (accumObj is JSONObject) {
                // readValue<Accum> is the reified Kotlin-module extension. A field Jackson cannot
                // map makes it throw, which leaves this section with no inserts.
                val accum = mapper.readValue<Accum>(accumObj.toString())
                accumDao.insert(accum)
                return
            }
            // Any other R value, such as a plain string, ends the method without inserting
            // anything.
            if (accumObj !is JSONArray) return

            // The whole array is mapped before the first insert, so one element that fails to map
            // means none of this section's records is inserted.
            val accums = mapper.readValue<List<Accum>>(accumObj.toString())
            // Inserts run one by one in array order. If an insert throws, the loop stops at that
            // record, and nothing here undoes the inserts already made.
            for (accum in accums)
                accumDao.insert(accum)
        }
        catch (e: Exception) {
        }
    }

    // Same shape as saveAccums, for the CTBOL section mapped to Bol.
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

    // Same shape, for the BUILDING section mapped to Building. importDataSandia calls it second,
    // after units.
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

    // Same shape, for the HWCHEM section mapped to Chemical. importDataSandia does not call this
    // method.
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

    // Same shape, for the CLASSIFICATION section; the single and array forms go through
    // classificationDao.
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

    // Maps the CONTAINERTYPES section to ContainerType. saveTypes reads this same section into
    // Type, and the import calls both.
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

    // Suspend functions that read the RECS records of an incoming JSON document and insert each
    // one through its matching DAO. A single record arrives as an object, several as an array.

    suspend fun saveDotSpec(json: JSONObject) {
        // HWCONTRACTDOTSPEC records go to the dotspec DAO. The object and array cases sit in one
        // if/else-if, so any other R value falls through with nothing inserted.
        try {
            val keys = json.getJSONObject("HWCONTRACTDOTSPEC").getString("RECS")
            if (keys.isEmpty()) return

            val source = json.getJSONObject("HWCONTRACTDOTSPEC").getJSONObject("RECS").get("R")

            if (source is JSONObject) {
                val dotSpec = mapper.readValue<DotSpec>(source.toString())
                dotSpecDao.insert(dotSpec)
            } else if (source is JSONArray) {
                val dotSpecs = mapper.readValue<List<DotSpec>>(source.toString())
                for (value in dotSpecs) dotSpecDao.insert(value)
            }
        } catch (_: Exception) {
        }
    }

    // The section key HWDICONT maps to DrumSize. The key differs from the entity name, so renaming
    // either one has to be matched here.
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

    // HWDRUM records map to Drum. importDataSandia calls saveDrumsSandia instead, which reads
    // DRUMSND.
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

    // DRUMSND records map to SandiaDrum and go through sandiaDrumDao. The import calls this after
    // saveItemsSandia.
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

    // EMPLOYEE records: the single-object case inserts the mapped Employee inline, and the array
    // case inserts each one in order.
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

    // Reads records from a JSON response and saves them through the DAOs.
    // The records under "RECS"/"R" are either a single object or an array of objects.


    suspend fun saveEpas(json: JSONObject) {
        // HWEPA records map to Epa. The when has no else branch, so an R that is neither an object
        // nor an array is ignored.
        try {
            val recs = json
                .getJSONObject("HWEPA")
                .getString("RECS")
            if (recs.isEmpty()) return

            val r = json
                .getJSONObject("HWEPA")
                .getJSONObject("RECS")
                .get("R")
            when (r) {
                is JSONObject -> {
                    val epa = mapper.readValue<Epa>(r.toString())
                    epaDao.insert(epa)
                }
                is JSONArray -> {
                    val epas = mapper.readValue<List<Epa>>(r.toString())
                    epas.forEach { epaDao.insert(it) }
                }
            }
        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    // FACILITY records map to Facility. The structure, and the silent catch, match saveEpas.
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

    // HWHANDLINGCODES records map to HandlingCode. This is the last section the import saves.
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

    // HWHMT records map to Hmt. The local names code/codes are reused from the handling-code
    // method.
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

    // ITEMREQUEST records map to Item. importDataSandia saves the ITEMSND section through
    // saveItemsSandia instead.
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


    // Save functions that read JSON records and insert them through the DAOs.

    suspend fun saveItemsSandia(json: JSONObject) {

        // Reverses the early-return form: work happens only inside the non-empty check. The single
        // record uses the Class overload of readValue. The array uses an anonymous TypeReference
        // so Jackson keeps the List<SandiaItem> element type instead of producing maps.
        try {
            val hasRecs = json.getJSONObject("ITEMSND").getString("RECS")

            if (!hasRecs.isEmpty()) {

                val obj = json.getJSONObject("ITEMSND").getJSONObject("RECS").get("R")
                if (obj is JSONObject) {
                    val si = mapper.readValue(obj.toString(), SandiaItem::class.java)
                    sandiaItemDao.insert(si)

                } else if (obj is JSONArray) {
                    val items = mapper.readValue(obj.toString(), object : TypeReference<List<SandiaItem>>() {})

                    for (item in items) {
                        sandiaItemDao.insert(item)
                    }
                }
            }
        } catch (e: Exception) {
            // parse or insert errors are ignored
        }
    }

    suspend fun saveLocations(json: JSONObject) {

        // LOCATION records map to Location, using the same Class and TypeReference overloads as
        // saveItemsSandia.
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

    suspend fun saveManifests(json: JSONObject) {
        try {
            // MFMAIN records map to Manifest. The import calls this sixth, after drum sizes.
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

    suspend fun saveOperators(json: JSONObject) {

        try {
            // The ACCOUNT section maps to Operator and is inserted through operatorDao.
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

    suspend fun savePackTypes(json: JSONObject) {
        try {
            // PACKTYPES records map to PackType, using the same non-empty-check layout as the
            // methods above.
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

    suspend fun saveProfiles(json: JSONObject) {

        try {
            // HWPROFIL records map to Profile. saveSandiaProfiles reads this same section into
            // SandiaProfile, and importDataSandia calls only that one.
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


    // Saves imported JSON records (profiles, ship tags, sites, SSC and states) into their DAOs.


    suspend fun saveSandiaProfiles(jObj: JSONObject){
        try {
            // An empty RECS returns at once. Records come from the HWPROFIL section that
            // saveProfiles also reads.
            if (jObj.getJSONObject("HWPROFIL").getString("RECS").isEmpty()) return
            val recsObj = jObj.getJSONObject("HWPROFIL").getJSONObject("RECS").get("R")
            if (recsObj is JSONObject){
                val recstr = recsObj.toString()
                val rec = mapper.readValue<SandiaProfile>(recstr)
                sandiaProfileDao.insert(rec)
            }else if (recsObj is JSONArray) {
                val recstr = recsObj.toString()
                val lst = mapper.readValue<List<SandiaProfile>>(recstr)
                lst.forEach { sandiaProfileDao.insert(it) }
            }
        }catch (e: Exception){
            // records that fail to parse or insert are skipped silently
        }
    }
    suspend fun saveShipTags(jObj : JSONObject) {
        try {
            // SHIPTAG records map to ShipTag, using the same single-or-array handling as the
            // profile method.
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
            // SITE records map to SandiaSite and go through sandiaSiteDao.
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
            // HWSSC records map to Ssc. The import runs this after pack types and before HMT.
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
            // LGS records map to State. importDataSandia calls this third.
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




    // "RECS" is an empty string when there are no records; "R" is either a single record or an array of them.
    suspend fun saveStreams(json : JSONObject) {
        // STREAM records map to Stream. importDataSandia does not call this method.
        try {
            val recs = json.getJSONObject("STREAM").getString("RECS")
            if (recs.isEmpty())
                return
            val R = json.getJSONObject("STREAM").getJSONObject("RECS").get("R")
            if (R is JSONObject) {
                val obj = mapper.readValue<Stream>(R.toString())
                streamDao.insert(obj)
            }
            else if (R is JSONArray) {
                val obj = mapper.readValue<List<Stream>>(R.toString())
                obj.forEach { streamDao.insert(it) }
            }
        }
        catch (e:Exception) {
        }
    }
    suspend fun saveTanks(json : JSONObject) {
        try {
            // HWTANK records map to Tank. The import calls this fourth, after states.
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
    suspend fun saveTypes(json : JSONObject) {
        try {
            // Reads the same CONTAINERTYPES section as saveContainerType, but maps it to Type and
            // inserts through typeDao. The import calls saveTypes before saveContainerType.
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
    suspend fun saveUnits(json : JSONObject) {
        try {
            val recs = json.getJSONObject("UNITS").getString("RECS")
            if (recs.isEmpty())
                return

            val R = json.getJSONObject("UNITS").getJSONObject("RECS").get("R")
            if (R is JSONObject) {
                // Unit is written fully qualified because the bare name would resolve to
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
    suspend fun saveWasteType(json : JSONObject) {
        try {
            // WASTETYPES records map to WasteType. The import calls this after the site records.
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

    // Passes the given text straight to the history DAO's update, with no parsing or checks here.
    suspend fun updateHistory(history: String) {
        historyDao.update(history)
    }

}
