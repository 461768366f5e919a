/*
 * Resolves AppRoomDatabase from the Koin scope and hands back its drumDao(); the
 * DefinitionParameters argument is never read.
 */
package app.di

import com.talnelin.waste.model.dao.DrumDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumDaoFactory : (Scope, DefinitionParameters) -> DrumDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DrumDao =
        scope.get<AppRoomDatabase>().drumDao()
}
