/*
 * Downloads HMT data through the remote repository and reads stored HMT rows from the DAO, either
 * all rows or those matching a search text.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.HmtDao
import com.talnelin.waste.model.entity.Hmt
import com.talnelin.waste.repository.RemoteRepository

class HmtSync(
    private val dao: HmtDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun fetchHmts(requireTestFlag: Boolean, testPath: String?): String? {
        // Without the test flag, an empty string is passed in place of testPath.
        return if (requireTestFlag) remoteRepository.downloadHmt(testPath) else remoteRepository.downloadHmt("")
    }

    suspend fun getAllHmts(): List<Hmt?>? {
        return dao.getList()
    }

    suspend fun searchHmts(query: String?): List<Hmt?>? {
        // The query is wrapped in percent signs, so "acid" becomes "%acid%".
        return dao.getListFiltered("%$query%")
    }

    suspend fun getFilteredHmts(filter: Boolean, query: String?): List<Hmt?>? {
        // A null query throws only when filter is true, and an empty query falls back to the full
        // list.
        return if (filter && query!!.length > 0) {
            searchHmts(query)
        } else {
            getAllHmts()
        }
    }

    suspend fun getHmtsBySscCode(sscCode: String?): List<Hmt?>? {
        return dao.getListBySscCode(sscCode!!)
    }
}
