package app.di

import com.talnelin.waste.model.dao.WasteTypeDao
import com.talnelin.waste.model.db.AppRoomDatabase

object WasteTypeDaoDefinition : (u7.a_2, r7.a_2) -> WasteTypeDao {
    /**
     * Parameters are ignored; the DAO comes from the scope's AppRoomDatabase.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2) = DatabaseModule.provideWasteTypeDao(
        scope.g(AppRoomDatabase::class, null, null)
    )
}
