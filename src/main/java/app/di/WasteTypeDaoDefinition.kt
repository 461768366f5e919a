/*
 * Resolves AppRoomDatabase from the scope and returns its wasteTypeDao(); each call of invoke
 * repeats that database lookup.
 */
package app.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import com.talnelin.waste.model.dao.WasteTypeDao
import com.talnelin.waste.model.db.AppRoomDatabase

object WasteTypeDaoDefinition : (Scope, DefinitionParameters) -> WasteTypeDao {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = scope.get<AppRoomDatabase>().wasteTypeDao()
}
