package app.waste.sync

import app.di.CodeConstants
import com.talnelin.waste.repository.RemoteRepository

/**
 * "Download all": every reference-data download in turn, each unfiltered, then the drums, items,
 * profiles, sites or default area that the signed-in client type's screens read offline.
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
        ) + when (remoteRepository.clientType()) {
            CodeConstants.secondCode -> listOf(
                remoteRepository.downloadDrumItemSandia(""),
                remoteRepository.downloadSandiaProfiles(""),
                remoteRepository.downloadSandiaSites(),
            )
            CodeConstants.firstCode -> listOf(
                remoteRepository.downloadDrumsWO(""),
                remoteRepository.downloadProfiles(""),
                remoteRepository.downloadDefaultAccumWO(),
            )
            else -> listOf(
                remoteRepository.downloadDrums(""),
                remoteRepository.downloadItems(""),
                remoteRepository.downloadProfiles(""),
            )
        }
        return results.distinct().joinToString("\n")
    }
}
