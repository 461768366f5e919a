/*
 * Serves Manifest lists from the local DAO in several views: all rows, a text filter, a work
 * order, and incoming bulk versus non-bulk, each of the last two with and without a filter. Text
 * filters are wrapped in % on both sides before they reach the DAO, while the work order is passed
 * as is. A separate call requests manifests from the remote repository and returns its string
 * result.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.ManifestDao
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.repository.RemoteRepository

class ManifestSync(
    private val manifestDao: ManifestDao,
    private val remoteRepository: RemoteRepository
)
{

   suspend fun getManifests() : List<Manifest>
    {
       return manifestDao.getList()
    }

    suspend fun getFilteredManifests(search: String) : List<Manifest>
    {
        return manifestDao.getListFiltered("%$search%")
    }

    suspend fun getManifestsFilteredWo(search: String, workOrder: String) : List<Manifest>
    {
        // Only the search text is wrapped; workOrder goes to the DAO unchanged.
        return manifestDao.getListFilteredWO("%$search%", workOrder)
    }

    suspend fun getIncomingBulkManifests() : List<Manifest>
    {
        return manifestDao.getListIncomingBulkWO()
    }

    suspend fun getFilteredIncomingBulkManifests(search: String) : List<Manifest>
    {
        return manifestDao.getListFilteredIncomingBulkWO(filter = "%$search%")
    }

    suspend fun getFilteredIncomingNonBulkManifests(search: String) : List<Manifest>
    {
        return manifestDao.getListFilteredIncomingNotBulkWO(filter = "%$search%")
    }

    suspend fun getIncomingNonBulkManifests() : List<Manifest>
    {
        return manifestDao.getListIncomingNotBulkWO()
    }

    suspend fun getManifestsWo(workOrder: String) : List<Manifest>
    {
        return manifestDao.getListWO(workOrder)
    }

    /**
     * A true isSearch with an empty search falls back to the unfiltered list, the same result as
     * isSearch false.
     */
    suspend fun getManifestsForSearch(isSearch: Boolean, search: String) : List<Manifest>
    {
        return when (isSearch)
        {
            true -> {
                if (search.isNotEmpty())
                {
                    getFilteredManifests(search)
                }
                else
                {
                    getManifests()
                }
            }
            false -> getManifests()
        }
    }

    /**
     * Sends the search text only when isSearch is true; otherwise it sends an empty string.
     */
    suspend fun downloadManifests(isSearch: Boolean, search: String) : String
    {
        return when (isSearch)
        {
            true -> remoteRepository.downloadManifests(search)
            false -> remoteRepository.downloadManifests("")
        }
    }
}
