/*
 * Reads DotSpec rows from the local DAO, optionally narrowed by a search term, and requests
 * DotSpec data from the remote repository as a string. The read path and the download path take
 * the same isSearch and search pair.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.DotspecDao
import com.talnelin.waste.model.entity.DotSpec
import com.talnelin.waste.repository.RemoteRepository

class DotSpecSync(
    private val dotSpecDao: DotspecDao,
    private val remoteRepository: RemoteRepository
)  {


    suspend fun getDotSpecs() : List<DotSpec>
    {
        return dotSpecDao.getList()
    }

    suspend fun getFilteredDotSpecs(search: String) : List<DotSpec>
    {
        // Wraps the term in % on both sides, so "ab" is sent to the DAO as "%ab%".
        return dotSpecDao.getListFiltered("%$search%")
    }

    /**
     * Filters only when isSearch is true and search is non-empty; both other cases return the full
     * list.
     */
    suspend fun getDotSpecsForSearch(isSearch: Boolean, search: String) : List<DotSpec>
    {
        return when (isSearch)
        {
            true -> {
                if (search.isNotEmpty())
                {
                    getFilteredDotSpecs(search)
                }
                else
                {
                    getDotSpecs()
                }
            }
            false -> getDotSpecs()
        }
    }

    /**
     * When isSearch is false, the search text is ignored and an empty string is sent.
     */
    suspend fun downloadDotSpecs(isSearch: Boolean, search: String) : String
    {
        return when (isSearch)
        {
            true -> remoteRepository.downloadDotSpec(search)
            false -> remoteRepository.downloadDotSpec("")
        }
    }


}
