package app.waste.sync

import com.talnelin.waste.model.dao.TankDao
import com.talnelin.waste.model.entity.Tank
import com.talnelin.waste.repository.RemoteRepository

/**
 * Tanks: the reference-data pattern of its siblings. The screens call the download under three
 * names (downloadTanks, fetchTanks, downloadTanksForClient) and the local read under two
 * (getTanks, getFilteredTanks).
 */
class TankUseCase(
    private val dao: TankDao,
    private val remoteRepository: RemoteRepository
) {
    /**
     * When isFilter is false the filter is dropped and an empty string is sent.
     */
    suspend fun downloadTanks(isFilter: Boolean, filter: String): String =
        remoteRepository.downloadTanks(if (isFilter) filter else "")

    suspend fun fetchTanks(isFilter: Boolean, filter: String): String = downloadTanks(isFilter, filter)

    suspend fun downloadTanksForClient(isFilter: Boolean, filter: String): String = downloadTanks(isFilter, filter)

    /**
     * Searches only when isFilter is true and the filter is non-empty; otherwise returns every tank.
     */
    suspend fun getFilteredTanks(isFilter: Boolean, filter: String): List<Tank> =
        if (isFilter && filter.isNotEmpty()) dao.getListFiltered("%$filter%") else dao.getList()

    suspend fun getTanks(isFilter: Boolean, filter: String): List<Tank> = getFilteredTanks(isFilter, filter)
}
