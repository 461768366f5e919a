/*
 * Empties whole tables, one suspend method per table, each with no WHERE clause, so every call
 * removes every row of its table. No method touches another table, and none is wrapped in a shared
 * transaction here, so a caller that clears related tables must call each method and order or
 * group the calls itself.
 */
package com.talnelin.waste.model.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface DeleteDao {

    /**
     * SQLite table names are case-insensitive, so DOTSPec reaches the same table that DotspecDao
     * reads as DOTSpec.
     */
    @Query("DELETE FROM DOTSPec")
    suspend fun deleteDotSpec()

    @Query("DELETE FROM HandlingCodes")
    suspend fun deleteHandlingCodes()

    /**
     * TYPe resolves the same way, to the table of that name in any letter case.
     */
    @Query("DELETE FROM TYPe")
    suspend fun deleteType()

    @Query("DELETE FROM State")
    suspend fun deleteState()

    @Query("DELETE FROM Location")
    suspend fun deleteLocation()

    @Query("DELETE FROM EPA")
    suspend fun deleteEpa()

    @Query("DELETE FROM HMT")
    suspend fun deleteHmt()

    @Query("DELETE FROM DefaultAccumWO")
    suspend fun deleteDefaultAccumWO()

    @Query("DELETE FROM CAS")
    suspend fun deleteCas()

    @Query("DELETE FROM Unit")
    suspend fun deleteUnit()

    @Query("DELETE FROM PackTypes")
    suspend fun deletePackTypes()

    @Query("DELETE FROM Profile")
    suspend fun deleteProfile()

    @Query("DELETE FROM DrumSize")
    suspend fun deleteDrumSize()

    @Query("DELETE FROM ContainerTypes")
    suspend fun deleteContainerTypes()

    @Query("DELETE FROM WasteTypes")
    suspend fun deleteWasteTypes()

    @Query("DELETE FROM SSC")
    suspend fun deleteSsc()

    @Query("DELETE FROM Item")
    suspend fun deleteItem()

    @Query("DELETE FROM Tank")
    suspend fun deleteTank()

    /**
     * Manifest and its link tables ManifestDrums, ManifestItems and ManifestToTank are each
     * cleared by a separate call.
     */
    @Query("DELETE FROM Manifest")
    suspend fun deleteManifest()

    @Query("DELETE FROM Transporters")
    suspend fun deleteTransporters()

    @Query("DELETE FROM ManifestDrums")
    suspend fun deleteManifestDrums()

    @Query("DELETE FROM ManifestItems")
    suspend fun deleteManifestItems()

    @Query("DELETE FROM ManifestToTank")
    suspend fun deleteManifestToTank()

    @Query("DELETE FROM Building")
    suspend fun deleteBuilding()

    @Query("DELETE FROM BuildingInfo")
    suspend fun deleteBuildingInfo()

    @Query("DELETE FROM CHEMICAL")
    suspend fun deleteChemical()

    @Query("DELETE FROM Classification")
    suspend fun deleteClassification()

    /**
     * DRUMToLocation is the table that DrumToLocationDao reads; only the letter case differs.
     */
    @Query("DELETE FROM DRUMToLocation")
    suspend fun deleteDrumToLocation()

    @Query("DELETE FROM AssignDrumToManifest")
    suspend fun deleteAssignDrumToManifest()

    @Query("DELETE FROM DrumToManifest")
    suspend fun deleteDrumToManifest()

    @Query("DELETE FROM Drum")
    suspend fun deleteDrum()

    @Query("DELETE FROM DrumDelivery")
    suspend fun deleteDrumDelivery()

    /**
     * Several method names differ from their table names, as deleteDrumToBol does for DrumToBOL,
     * so search by table name when tracing a clear.
     */
    @Query("DELETE FROM DrumToBOL")
    suspend fun deleteDrumToBol()

    @Query("DELETE FROM Accumulations")
    suspend fun deleteAccum()

    @Query("DELETE FROM DrumToAccum")
    suspend fun deleteDrumToAccum()

    @Query("DELETE FROM ItemToAccum")
    suspend fun deleteItemToAccum()

    @Query("DELETE FROM BelriDor")
    suspend fun deleteBelriDor()

    @Query("DELETE FROM DrumToDrum")
    suspend fun deleteDrumToDrum()

    @Query("DELETE FROM Employee")
    suspend fun deleteEmployee()

    @Query("DELETE FROM BOL")
    suspend fun deleteBol()

    @Query("DELETE FROM ItemToDrum")
    suspend fun deleteItemToDrum()

    @Query("DELETE FROM DrumToManifestWO")
    suspend fun deleteDrumToManifestWO()

    /**
     * deleteShipTags empties ShiptagPrinter.
     */
    @Query("DELETE FROM ShiptagPrinter")
    suspend fun deleteShipTags()

    @Query("DELETE FROM ReceivePdaToPdaToDrum")
    suspend fun deleteReceiveToDrum()

    /**
     * deleteSmartTransfers clears ReceivePdaToPDAToTank, and deleteReceiveToDrum above clears
     * ReceivePdaToPdaToDrum.
     */
    @Query("DELETE FROM ReceivePdaToPDAToTank")
    suspend fun deleteSmartTransfers()

    @Query("DELETE FROM User")
    suspend fun deleteUser()

    @Query("DELETE FROM Marker")
    suspend fun deleteMarker()

    @Query("DELETE FROM UploadDrum")
    suspend fun deleteUploadDrum()

    @Query("DELETE FROM UploadItems")
    suspend fun deleteUploadItem()

    @Query("DELETE FROM PreassignedDrum")
    suspend fun deletePreassignedDrum()

    /**
     * deleteManifestStaging clears SatManifest.
     */
    @Query("DELETE FROM SatManifest")
    suspend fun deleteManifestStaging()

    @Query("DELETE FROM Operators")
    suspend fun deleteOperator()

    @Query("DELETE FROM Streams")
    suspend fun deleteStream()

    /**
     * From here on, most methods clear Sat-prefixed tables under method names that do not contain
     * Sat, such as SatDrum here.
     */
    @Query("DELETE FROM SatDrum")
    suspend fun deleteSandiaDrums()

    @Query("DELETE FROM SatDrumToManifest")
    suspend fun deleteSandiaDrumToManifest()

    @Query("DELETE FROM SatItems")
    suspend fun deleteSandiaItems()

    @Query("DELETE FROM SatAudit")
    suspend fun deleteSandiaAudit()

    @Query("DELETE FROM SatAuditVersion")
    suspend fun deleteSandiaAuditVersion()

    @Query("DELETE FROM SatLastSavedDrum")
    suspend fun deleteSandiaLastSavedDrum()

    @Query("DELETE FROM SatProfile")
    suspend fun deleteSandiaProfiles()

    @Query("DELETE FROM SatSite")
    suspend fun deleteSandiaSite()

    @Query("DELETE FROM SatUploadDrum")
    suspend fun deleteSandiaUploadDrums()

    @Query("DELETE FROM SatUploadItems")
    suspend fun deleteSandiaUploadItems()

    /**
     * facility and distance are written in lower case but match the Facility and Distance tables
     * that FacilityDao and DistanceDao read.
     */
    @Query("DELETE FROM facility")
    suspend fun deleteFacility()

    @Query("DELETE FROM distance")
    suspend fun deleteDistance()
}
