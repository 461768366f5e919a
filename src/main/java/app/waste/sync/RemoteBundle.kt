package app.waste.sync

import com.talnelin.waste.repository.RemoteRepository

/**
 * "Download all": every reference-data download in turn, each unfiltered. The drums, items,
 * profiles and sites that depend on the client type are left to their own screens.
 */
class RemoteBundle(
    private val remoteRepository: RemoteRepository
) {
    /**
     * Runs every download even when one fails, and returns one status text: each distinct reply once,
     * so a full success reads as the single success text and a failure adds its own message.
     */
    suspend fun fetchAll(): String {
        val results = listOf(
            remoteRepository.downloadBuildings(),
            remoteRepository.downloadLocations(""),
            remoteRepository.downloadEmployees(""),
            remoteRepository.downloadAccums(""),
            remoteRepository.downloadTanks(""),
            remoteRepository.downloadFacilities(""),
            remoteRepository.downloadBol(""),
            remoteRepository.downloadCas(""),
            remoteRepository.downloadChemicals(""),
            remoteRepository.downloadClassifications(),
            remoteRepository.downloadContainerTypes(),
            remoteRepository.downloadTypes(),
            remoteRepository.downloadDotSpec(""),
            remoteRepository.downloadDrumSize(""),
            remoteRepository.downloadEpa(""),
            remoteRepository.downloadHmt(""),
            remoteRepository.downloadHandlingCodes(""),
            remoteRepository.downloadManifests(""),
            remoteRepository.downloadOperators(""),
            remoteRepository.downloadPackTypes(),
            remoteRepository.downloadPhysicalStates(),
            remoteRepository.downloadShipTags(""),
            remoteRepository.downloadSscs(""),
            remoteRepository.downloadStreams(""),
            remoteRepository.downloadTransporters(""),
            remoteRepository.downloadUnits(),
            remoteRepository.downloadWasteTypes(),
        )
        return results.distinct().joinToString("\n")
    }
}
