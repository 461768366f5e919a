package app.di

import com.talnelin.waste.model.dao.SandiaSiteDao
import com.talnelin.waste.model.db.AppRoomDatabase

object SiteDaoDefinition : (u7.a_2, r7.a_2) -> SandiaSiteDao {
    /**
     * Parameters are ignored; provideSiteDao receives the scope's AppRoomDatabase.
     */
    override fun invoke(scope: u7.a_2, parameters: r7.a_2) = DatabaseModule.provideSiteDao(
        scope.g(AppRoomDatabase::class, null, null)
    )
}
