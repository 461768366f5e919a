package app.di

import com.talnelin.waste.model.dao.MarkerDao
import com.talnelin.waste.model.db.AppRoomDatabase

object MarkerDaoDefinition : (u7.a_2, r7.a_2) -> MarkerDao {
    /**
     * Parameters are ignored; the DAO comes from the scope's AppRoomDatabase.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2) = DatabaseModule.provideMarkerDao(
        scope.g(AppRoomDatabase::class, null, null)
    )
}
