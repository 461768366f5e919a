package app.waste.sync

import com.talnelin.waste.model.dao.EpaDao
import com.talnelin.waste.model.entity.Epa
import com.talnelin.waste.repository.RemoteRepository

class EpaUseCase(
    private val epaDao: EpaDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun loadAllEpa(): List<Epa> = epaDao.getList()

    /** Searches by the filter when based on id and the filter is set, else loads all. */
    suspend fun queryEpa( basedOnId: Boolean, filterValue: String): List<Epa> =
        if (basedOnId && filterValue.isNotEmpty()) searchEpa(filterValue) else  loadAllEpa()

    /** Downloads EPA data; returns the server's response. */
    suspend fun fetchEpa(basedOnId: Boolean, filterValue: String): String {
        // When the search is not based on id, the filter is ignored and an empty string is sent.
        val url = if (basedOnId) {
            remoteRepository.downloadEpa(filterValue)
        } else {
            remoteRepository.downloadEpa("")
        }
        return url
    }

    suspend fun searchEpa(filterValue: String): List<Epa> {
        // Wrapped in % on both sides to match anywhere; "12" becomes "%12%".
        val q = "%$filterValue%"
        return epaDao.getListFiltered(q)
    }
}
