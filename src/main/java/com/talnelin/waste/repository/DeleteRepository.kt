package com.talnelin.waste.repository

import com.talnelin.waste.model.dao.DeleteDao

/**
 * Clears the local tables: deleteData for the settings' "delete data", logout for ending the session.
 */
class DeleteRepository(private val deleteDao: DeleteDao) {

    /**
     * Every stored table except the signed-in user, so the session stays open, and the history,
     * which resetting the log clears.
     */
    suspend fun deleteData() {
        with(deleteDao) {
            deleteDotSpec(); deleteHandlingCodes(); deleteType(); deleteState(); deleteLocation(); deleteEpa()
            deleteHmt(); deleteDefaultAccumWO(); deleteCas(); deleteUnit(); deletePackTypes(); deleteProfile()
            deleteDrumSize(); deleteContainerTypes(); deleteWasteTypes(); deleteSsc(); deleteItem(); deleteTank()
            deleteManifest(); deleteTransporters(); deleteManifestDrums(); deleteManifestItems(); deleteManifestToTank()
            deleteBuilding(); deleteBuildingInfo(); deleteChemical(); deleteClassification(); deleteDrumToLocation()
            deleteAssignDrumToManifest(); deleteDrumToManifest(); deleteDrum(); deleteDrumDelivery(); deleteDrumToBol()
            deleteAccum(); deleteDrumToAccum(); deleteItemToAccum(); deleteBelriDor(); deleteDrumToDrum()
            deleteEmployee(); deleteBol(); deleteItemToDrum(); deleteDrumToManifestWO(); deleteShipTags()
            deleteReceiveToDrum(); deleteSmartTransfers(); deleteMarker(); deleteUploadDrum(); deleteUploadItem()
            deletePreassignedDrum(); deleteManifestStaging(); deleteOperator(); deleteStream(); deleteSandiaDrums()
            deleteSandiaDrumToManifest(); deleteSandiaItems(); deleteSandiaAudit(); deleteSandiaAuditVersion()
            deleteSandiaLastSavedDrum(); deleteSandiaProfiles(); deleteSandiaSite(); deleteSandiaUploadDrums()
            deleteSandiaUploadItems(); deleteFacility(); deleteDistance()
        }
    }

    /**
     * The local data and then the stored user, so the next start opens the login screen.
     */
    suspend fun logout() {
        deleteData()
        deleteDao.deleteUser()
    }
}
