/*
 * Downloads transporter data through the remote repository and reads stored transporters from the
 * DAO, either all of them or those matching a search text.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.TransporterDao
import com.talnelin.waste.model.entity.Transporter
import com.talnelin.waste.repository.RemoteRepository

class TransporterSync(
    private val dao: TransporterDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun fetchTransporters(requireTestFlag: Boolean, testPath: String?): String? {
        // Without the test flag, an empty string is passed in place of testPath.
        return if (requireTestFlag) remoteRepository.downloadTransporters(testPath) else remoteRepository.downloadTransporters(
            ""
        )
    }

    suspend fun getAllTransporters(): List<Transporter?>? {
        return dao.getList()
    }

    suspend fun searchTransporters(query: String?): List<Transporter?>? {
        return dao.getListFiltered("%$query%")
    }

    suspend fun getFilteredTransporters(filter: Boolean, query: String?): List<Transporter?>? {
        // When filter is false, the query is not checked and every transporter is returned. When
        // filter is true, a null query throws.
        return if (filter && query!!.length > 0) {
            searchTransporters(query)
        } else {
            getAllTransporters()
        }
    }
}
