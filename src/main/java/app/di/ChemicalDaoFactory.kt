package app.di

import com.talnelin.waste.model.dao.ChemicalDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for ChemicalDao, built from the AppRoomDatabase in the resolving scope.
 */
object ChemicalDaoFactory : (Scope, ParametersHolder) -> ChemicalDao {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChemicalDao =
        DatabaseModule.provideChemicalDao(scope.get<AppRoomDatabase>())
}
