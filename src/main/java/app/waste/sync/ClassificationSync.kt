/*
 * Pairs a remote classification download, returning its String result unchanged, with a read of
 * the stored classification list. The two calls share no state here.
 */
package app.waste.sync

import com.talnelin.waste.model.dao.ClassificationDao
import com.talnelin.waste.model.entity.Classification
import com.talnelin.waste.repository.RemoteRepository

class ClassificationSync constructor(
    private val classificationDao: ClassificationDao,
    private val remoteRepository: RemoteRepository
) {

    suspend fun downloadClassifications(): String = remoteRepository.downloadClassifications()

    suspend fun getClassifications(): List<Classification> = classificationDao.getList()
}
