/*
 * Koin definition for ClassificationDao: each invocation looks up AppRoomDatabase in the given
 * scope and returns its classificationDao(), ignoring any parameters.
 */
package app.di

import com.talnelin.waste.model.dao.ClassificationDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ClassificationDaoFactory : (Scope, DefinitionParameters) -> ClassificationDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ClassificationDao =
        scope.get<AppRoomDatabase>().classificationDao()
}
