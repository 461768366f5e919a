package app.di

import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * A class rather than an object because it holds the database collaborators; parameters passed at
 * resolution are ignored.
 */
class AppRoomDatabaseFactory(
    private val config: AppDatabaseConfig,
    private val callback: AppDatabaseCallback,
    private val migrations: DatabaseMigrations,
    private val typeConverters: DatabaseTypeConverters,
    private val queryLogger: DatabaseQueryLogger,
    private val executor: DatabaseExecutor,
    private val seeder: DatabaseSeeder,
) : (Scope, DefinitionParameters) -> AppRoomDatabase {
    /**
     * androidApplication() requires Koin started with an Android context, otherwise this
     * resolution fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRoomDatabase =
        DatabaseModule.provideDatabase(
            config,
            callback,
            migrations,
            typeConverters,
            queryLogger,
            executor,
            seeder,
            scope.androidApplication(),
        )
}
