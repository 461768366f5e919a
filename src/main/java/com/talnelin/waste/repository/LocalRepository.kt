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

/**
 * Holds every DAO the exports read from; the three exports here touch only the audit, drum upload
 * and drum-to-accum tables, and report results as text.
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
        // Declared outside the try so it can be read after the read step; it is assigned exactly
        // once because the catch returns.
        val values: List<SandiaAudit>?
        var results = ""
        try {
            values = sandiaAuditDao.getList()
        }
        catch(_: Exception) {
            // A failed read returns the localized error string instead of throwing, so callers get
            // text either way and must compare against R.string.error to tell failure apart.
            return context.getString(R.string.error)
        }
        try {
            // A null list and an empty list both yield the localized empty string rather than "",
            // so an empty export is never zero-length.
            if (!values.isNullOrEmpty()){
                for(year in values){
                    // Lines are concatenated in the order the DAO returns them; no separator is
                    // added here, so any line break must come from the builder.
                    results += WasteXmlBuilder.buildAuditRecordLine(year.drumItem, year.accum, year.session, year.auditDate)
                }
            }
            else results = context.getString(R.string.empty)
        }
        catch(_: Exception) {
            // A failure while building any record discards every line already built and returns
            // the error text, so the output is never partial.
            return context.getString(R.string.error)
        }

        return results
    }



    /**
     * Export the stored drum upload records as text.
     */
    private suspend fun exportDrumSandia(): String {
        val values: List<UploadSandiaDrum>?
        var results = ""

        try {
            values = drumSandiaUploadDao.getList()
        }
        catch(_: Exception) {
            return context.getString(R.string.error)
        }

        try {
            // Same null-or-empty rule as the audit export: both give the empty-text string.
            if (!values.isNullOrEmpty()) {
                for (year in values) {
                    // uploadNum takes drumId and drumId takes profile; removeDate, accum and id
                    // are always empty, while the record's accum goes into container.
                    results += WasteXmlBuilder.buildHwDrumRecord(
                        uploadNum = year.drumId,
                        removeDate = "",
                        drumId = year.profile,
                        accum = "",
                        id = "",
                        hmt = year.hmt,
                        ssc = year.ssc,
                        type = year.drumType,
                        size = year.drumSize,
                        wt = year.weightInKg,
                        uom = year.uom,
                        storageDate = year.storageDate,
                        container = year.accum,
                        udm = year.udm,
                        dotSpec = year.dotSpec,
                        state = year.status,
                        packType = year.packType,
                        wasteType = year.wasteType,
                        note = year.notes,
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
                    // Every link is written with the same drumEv value of "3", whatever the stored
                    // row holds.
                    results += WasteXmlBuilder.buildDrumToAccumRecord(drumId = year.drumId, accum = year.accum, drumEv = "3")
                }
            } else results = context.getString(R.string.empty)
        }
        catch(_: Exception) {
            return context.getString(R.string.error)
        }

        return results
    }

}
