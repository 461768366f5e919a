package com.talnelin.waste.repository

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.di.WasteXmlBuilder
import app.di.StorageDirs.exportDir as getExportDir
import com.talnelin.waste.R
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.entity.Client
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Calendar

class LocalRepository(private val context: Context, private val userDao: ClientDao) {

    // Builds the full Sandia waste export: gathers the device and client details, then each
    // section's text in order, and writes the combined result to a text file.
    @SuppressLint("HardwareIds")
    suspend fun exportDataSandia(): String {
        var status = ""
        var bluetooth = "null"
        var androidId = "null"
        var sb = ""
        try {
            val user = userDao.get()
            // With no stored client, the record is built with an empty name rather than failing.
            val name = if (user != null) user.employeeEmail else ""
            val model = "3"
            val report = "1"
            sb = "<WASTEDATA>\n"
            try {
                // If either read throws, the remaining values keep the literal text "null" and the
                // export still goes ahead. A failure on the second read leaves the already-read
                // device ID in place.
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
            val version: String = context.packageManager.getPackageInfo(
                context.packageName, 0
            ).versionName
            sb += WasteXmlBuilder.buildAppDeviceRecord(
                model, report, version, androidId, bluetooth, name
            )
            sb += WasteXmlBuilder.closeInfo()

            //data
            var tmpData: String
            tmpData = ""
            val itemDrum = exportItemToDrumSandia()
            val itemAccum = exportItemToAccumSandia()
            // Any section may return the error or empty resource string. Errors are collected into
            // status and the export goes on with the other sections.
            if (itemDrum == context.getString(R.string.error)) {
                status += ("Error: " + itemDrum) + "\n"
            }
            if (itemAccum == context.getString(R.string.error)) {
                status += ("Error: " + itemAccum) + "\n"
            }
            // Error and empty results are left out, so only real section text reaches the data.
            if (itemDrum != context.getString(R.string.error) && itemDrum != context.getString(R.string.empty)) {
                tmpData += itemDrum
            }
            if (itemAccum != context.getString(R.string.error) && itemAccum != context.getString(R.string.empty)) {
                tmpData += itemAccum
            }
            // The wrapper tags are written only when at least one part has content, so the file
            // never holds an empty block.
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openSandiaTransferItemTag() + tmpData + WasteXmlBuilder.closeSandiaTransferItemTag()
            }

            tmpData = ""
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
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openSandiaTransferDrum() + tmpData + WasteXmlBuilder.closeSandiaTransferDrum()
            }

            tmpData = ""
            val item = exportItemSandia()
            if (item == context.getString(R.string.error)) {
                status += ("Error: " + item) + "\n"
            }
            if (item != context.getString(R.string.error) && item != context.getString(R.string.empty)) {
                tmpData += item
            }
            if (tmpData.length > 0) {
                sb += WasteXmlBuilder.openSandiaItemTag() + tmpData + WasteXmlBuilder.closeSandiaItemTag()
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
                sb += WasteXmlBuilder.openSandiaDrum() + tmpData + WasteXmlBuilder.closeSandiaDrum()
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
                sb += WasteXmlBuilder.openSandiaAudit() + tmpData + WasteXmlBuilder.closeSandiaAudit()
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

            // sb already starts with the root tag here, so this is true whenever it is reached.
            if (sb.isNotEmpty()) {
                val directory = getExportDir("Waste")
                // Make sure the path directory exists.
                directory.mkdirs()
                // The file name is the current time's Date text plus " export.txt". Two exports in
                // the same second get the same name, and the older file is deleted first.
                val filePath = directory.absolutePath + File.separator + Calendar.getInstance().time + " export.txt"
                val file = File(filePath)
                if (file.exists()) {
                    file.delete()
                }
                // The root tag is closed only here. Any earlier exception skips the write, so no
                // partial file is made.
                sb += "</WASTEDATA>"
                val outputStream = FileOutputStream(file)
                // The text is UTF-8 with an 8 KiB buffer. use closes the writer, which flushes
                // everything to disk.
                val writer = PrintWriter(BufferedWriter(OutputStreamWriter(outputStream, Charsets.UTF_8), 8 * 1024))
                writer.use { it.println(sb) }
            }
        } catch (e: Exception) {
            // Any thrown exception returns its message, or its toString when the message is empty,
            // instead of the status text. Errors collected in status are then not reported.
            val errorMessage = e.message
            return if (errorMessage.isNullOrEmpty()) e.toString() else errorMessage
        }
        return if (status.isEmpty()) context.getString(R.string.export_completed) else ("Export completed with errors\n\n$status")
    }



    suspend fun getUser(): Client? {
        return userDao.get()
    }
}
