/*
 * Builds the app's Room database for a Koin definition by passing the seven constructor-injected
 * migrations, which cover schema steps 1 through 8 in ascending order, together with the Android
 * application, to DatabaseModule.provideDatabase.
 */
package app.di

import com.talnelin.waste.model.db.AppRoomDatabase
import di.DatabaseModule
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class AppRoomDatabaseFactory(
    private val migration1To2: Migration1To2,
    private val migration2To3: Migration2To3,
    private val migration3To4: Migration3To4,
    private val migration4To5: Migration4To5,
    private val migration5To6: Migration5To6,
    private val migration6To7: Migration6To7,
    private val migration7To8: Migration7To8,
) : (Scope, DefinitionParameters) -> AppRoomDatabase {
    /**
     * The definition parameters are ignored and the application comes from the scope, so Koin must
     * have an Android context registered before this runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRoomDatabase =
        DatabaseModule.provideDatabase(
            migration1To2,
            migration2To3,
            migration3To4,
            migration4To5,
            migration5To6,
            migration6To7,
            migration7To8,
            scope.androidApplication(),
        )
}
