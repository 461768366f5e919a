package app.di

import com.talnelin.waste.model.dao.DrumToBolDao
import com.talnelin.waste.model.db.AppRoomDatabase

object DrumToBolDaoDefinition : (u7.a_2, r7.a_2) -> DrumToBolDao {
    /**
     * Parameters are ignored; the DAO comes from the scope's AppRoomDatabase.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2) = DatabaseModule.provideDrumToBolDao(
        scope.g(AppRoomDatabase::class, null, null)
    )
}
