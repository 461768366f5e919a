/*
 * Fetches types through RemoteRepository and returns the locally stored list from TypeDao. Both
 * calls pass straight through unchanged.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.TypeDao
import com.talnelin.waste.model.entity.Type
import com.talnelin.waste.repository.RemoteRepository

class TypeRepository(private val typeDao: TypeDao, private val remoteRepository: RemoteRepository) {

    suspend fun downloadTypes(): String {
        return remoteRepository.downloadTypes()
    }

    suspend fun loadTypes(): List<Type> {
        return typeDao.getList()
    }
}
