/*
 * Builds WasteViewModel for Koin by resolving twenty dependencies by type from the given scope and
 * passing them in constructor order. ItemSyncManager takes the third slot that most drum view
 * models here give to DrumSyncManager. The object holds no state between calls.
 */
package app.di

import android.content.Context
import app.viewmodel3.WasteViewModel
import app.waste.sync.AccumUseCase
import app.waste.sync.BuildingRepository
import app.waste.sync.CasRepository
import app.waste.sync.ChemicalRepository
import app.waste.sync.ClassificationSync
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DistanceSync
import app.waste.sync.DrumSyncManager
import app.waste.sync.EmployeeRepository
import app.waste.sync.EpaUseCase
import app.waste.sync.ItemSyncManager
import app.waste.sync.LocationRepository
import app.waste.sync.OperatorSync
import app.waste.sync.ProfileUseCase
import app.waste.sync.StateSync
import app.waste.sync.TypeRepository
import app.waste.sync.UnitSyncService
import app.waste.sync.UploadItemRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object WasteViewModelDefinition : (Scope, DefinitionParameters) -> WasteViewModel {
    /**
     * DrumSyncManager still appears, sixteenth in the list, so this view model needs both sync
     * managers defined. The 20 lookups run in argument order and the first unresolvable type
     * throws, so the constructor runs only when classification, chemical, CAS, state, distance,
     * employee, building and upload sources are all defined.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): WasteViewModel =
        WasteViewModel(
            scope.get<Context>(),
            scope.get<PreferencesStore>(),
            scope.get<ItemSyncManager>(),
            scope.get<ProfileUseCase>(),
            scope.get<UnitSyncService>(),
            scope.get<TypeRepository>(),
            scope.get<ClassificationSync>(),
            scope.get<OperatorSync>(),
            scope.get<EpaUseCase>(),
            scope.get<ChemicalRepository>(),
            scope.get<CasRepository>(),
            scope.get<StateSync>(),
            scope.get<LocationRepository>(),
            scope.get<DistanceSync>(),
            scope.get<EmployeeRepository>(),
            scope.get<DrumSyncManager>(),
            scope.get<AccumUseCase>(),
            scope.get<CurrentUserRepository>(),
            scope.get<BuildingRepository>(),
            scope.get<UploadItemRepository>(),
        )
}
