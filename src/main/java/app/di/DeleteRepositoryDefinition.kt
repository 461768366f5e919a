package app.di

import com.talnelin.waste.model.dao.DeleteDao
import com.talnelin.waste.repository.DeleteRepository

object DeleteRepositoryDefinition : (u7.a_2, r7.a_2) -> DeleteRepository {
    /**
     * Parameters are ignored; built only from the scope's DeleteDao.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2): DeleteRepository = DeleteRepository(
        scope.g(DeleteDao::class, null, null)
    )
}
