/*
 * Resolves AppRoomDatabase from the Koin scope and returns its typeDao() so TypeDao can be
 * injected; parameters are ignored.
 */
package app.di

import com.talnelin.waste.model.dao.TypeDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TypeDaoFactory : (Scope, DefinitionParameters) -> TypeDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TypeDao =
        scope.get<AppRoomDatabase>().typeDao()
}
