package com.talnelin.waste.repository

import android.content.Context
import app.di.WasteXmlBuilder
import com.talnelin.waste.R
import com.talnelin.waste.model.dao.DrumToBolDao
import com.talnelin.waste.model.dao.ItemToAccumDao
import com.talnelin.waste.model.dao.ItemToDrumDao
import com.talnelin.waste.model.dao.ManifestStagingDao
import com.talnelin.waste.model.dao.SandiaDrumToManifestDao
import com.talnelin.waste.model.dao.SandiaUploadItemDao

class LocalRepository(
    private val context: Context,
    private val itemToDrumDao: ItemToDrumDao,
    private val itemToAccumDao: ItemToAccumDao,
    private val drumToBolDao: DrumToBolDao,
    private val sandiaDrumToManifestDao: SandiaDrumToManifestDao,
    private val sandiaUploadItemDao: SandiaUploadItemDao,
    private val manifestStagingDao: ManifestStagingDao
) {

    /**
     * Joins each section's output in the order below, with no separator. A section with no rows
     * adds the "empty" string and a failing section adds the "error" string, so a DAO failure
     * shows up inside the result text instead of being thrown from here.
     */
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

    private suspend fun exportDrumToManifestSandia(): String =
        try {
            val list = sandiaDrumToManifestDao.getList()
            // A null list and an empty list are treated alike and yield the "empty" string instead
            // of nothing.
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
            // Any exception from the DAO or the builder replaces the whole section with the
            // "error" string, and records already appended for it are dropped.
            context.getString(R.string.error)
        }

    private suspend fun exportDrumToBolSandia(): String =
        try {
            val list = drumToBolDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildDrumRecord(
                            drum = item.drumId,
                            bol = item.bolId,
                            session = "6"
                        )
                    )
                }
            } else context.getString(R.string.empty)
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    private suspend fun exportItemSandia(): String =
        try {
            val list = sandiaUploadItemDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildHwItem(
                            item = item.itemId,
                            drum = item.drumId,
                            accum = item.accum,
                            qty = item.quantity,
                            uom = item.unit
                        )
                    )
                }
            } else context.getString(R.string.empty)
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    private suspend fun exportItemToAccumSandia(): String =
        try {
            val list = itemToAccumDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildItemRecord(
                            item = item.itemId,
                            accum = item.accum,
                            session = "1"
                        )
                    )
                }
            } else context.getString(R.string.empty)
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    private suspend fun exportItemToDrumSandia(): String =
        try {
            // Each row becomes one record, appended in the order getList returns them.
            val list = itemToDrumDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildItemRecord(
                            item = item.itemId,
                            drum = item.drumId,
                            session = "0"
                        )
                    )
                }
            } else {
                context.getString(R.string.empty)
            }
        } catch (e: Exception) {
            context.getString(R.string.error)
        }

    private suspend fun exportManifestStagingSandia(): String =
        try {
            // Unlike the other sections, the session passed to the builder comes from each row,
            // not a fixed code.
            val list = manifestStagingDao.getList()
            if (!list.isNullOrEmpty()) buildString {
                list.forEach { item ->
                    append(
                        WasteXmlBuilder.buildStagingRecord(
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

}
