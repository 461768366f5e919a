/*
 * Supplies a ChemicalDao to Koin by resolving AppRoomDatabase from the requesting scope and
 * calling chemicalDao(); definition parameters go unused.
 */
package app.di

import com.talnelin.waste.model.dao.ChemicalDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChemicalDaoFactory : (Scope, DefinitionParameters) -> ChemicalDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChemicalDao =
        scope.get<AppRoomDatabase>().chemicalDao()
}
