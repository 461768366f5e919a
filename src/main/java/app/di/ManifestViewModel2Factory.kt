/*
 * Builds the second manifest view model for Koin. It fetches the context, the preferences store
 * and six manifest, tank, unit and transporter services from the scope, in the order the
 * constructor takes them. The definition parameters are not read.
 */
package app.di

import android.content.Context
import app.manifest.ManifestViewModel2
import app.waste.sync.ManifestItemSync
import app.waste.sync.ManifestSync
import app.waste.sync.ManifestToTankSync
import app.waste.sync.TankUseCase
import app.waste.sync.TransporterSync
import app.waste.sync.UnitSyncService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManifestViewModel2Factory : (Scope, DefinitionParameters) -> ManifestViewModel2 {
    override fun invoke(scope: Scope, params: DefinitionParameters): ManifestViewModel2 =
        ManifestViewModel2(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<TankUseCase>(),
            scope.get<ManifestSync>(),
            scope.get<ManifestToTankSync>(),
            scope.get<ManifestItemSync>(),
            scope.get<UnitSyncService>(),
            scope.get<TransporterSync>(),
        )
}
