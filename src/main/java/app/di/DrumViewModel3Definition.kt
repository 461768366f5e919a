/*
 * Assembles the largest drum view model here, DrumViewModel3, by resolving twenty-three
 * dependencies from the Koin scope and passing them positionally to its constructor. They range
 * from unit, size, type and profile lookups to upload, site, location and shipping-classification
 * sources. The object holds no state, so the function only maps a scope to a freshly constructed
 * view model.
 */
package app.di

import android.content.Context
import app.viewmodel3.DrumViewModel3
import app.waste.sync.AccumUseCase
import app.waste.sync.AssignDrumSync
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DotSpecSync
import app.waste.sync.DrumSizeSync
import app.waste.sync.DrumSyncManager
import app.waste.sync.HandlingCodeUseCase
import app.waste.sync.HmtSync
import app.waste.sync.LastSavedDrumRepository
import app.waste.sync.LocationRepository
import app.waste.sync.ManifestSync
import app.waste.sync.PackTypeSync
import app.waste.sync.ProfileUseCase
import app.waste.sync.SiteRepository
import app.waste.sync.SscRepository
import app.waste.sync.StreamRepository
import app.waste.sync.TankUseCase
import app.waste.sync.TypeRepository
import app.waste.sync.UnitSyncService
import app.waste.sync.UploadDrumRepository
import app.waste.sync.WasteTypeSync
import app.waste.sync.ContainerTypeSync
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DrumViewModel3Definition : (Scope, DefinitionParameters) -> DrumViewModel3 {
    /**
     * The view model is created only after all 23 lookups, from Context through
     * LastSavedDrumRepository, succeed; the first type with no Koin definition throws. The calls
     * mirror the constructor's parameters one to one, so adding a dependency means adding a
     * parameter and a get call at the same position.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DrumViewModel3 =
        DrumViewModel3(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<DrumSyncManager>(),
            scope.get<UnitSyncService>(),
            scope.get<DrumSizeSync>(),
            scope.get<TypeRepository>(),
            scope.get<ManifestSync>(),
            scope.get<ProfileUseCase>(),
            scope.get<StreamRepository>(),
            scope.get<AccumUseCase>(),
            scope.get<TankUseCase>(),
            scope.get<UploadDrumRepository>(),
            scope.get<LocationRepository>(),
            scope.get<CurrentUserRepository>(),
            scope.get<SiteRepository>(),
            scope.get<WasteTypeSync>(),
            scope.get<PackTypeSync>(),
            scope.get<SscRepository>(),
            scope.get<HmtSync>(),
            scope.get<DotSpecSync>(),
            scope.get<ContainerTypeSync>(),
            scope.get<HandlingCodeUseCase>(),
            scope.get<LastSavedDrumRepository>(),
        )
}
