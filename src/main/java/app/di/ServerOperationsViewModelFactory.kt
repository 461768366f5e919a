/*
 * Builds the server-operations view model for Koin from nineteen sync, repository and download
 * objects taken from the scope. It takes no context or preferences store. The definition
 * parameters are not read.
 */
package app.di

import app.viewmodel3.ServerOperationsViewModel
import app.waste.sync.AssignDrumSync
import app.waste.sync.AuthRepository
import app.waste.sync.BelriDorRepository
import app.waste.sync.DrumDeliverySync
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToAccumUseCase
import app.waste.sync.DrumToBolRepository
import app.waste.sync.DrumToDrumSync
import app.waste.sync.DrumToLocationSync
import app.waste.sync.DrumToManifestManager
import app.waste.sync.ItemSyncManager
import app.waste.sync.ItemToAccumService
import app.waste.sync.ItemToDrumManager
import app.waste.sync.ManifestStagingSync
import app.waste.sync.ManifestToTankSync
import app.waste.sync.ReceiveToDrumRepository
import app.waste.sync.RemoteBundle
import app.waste.sync.SandiaAuditSync
import app.waste.sync.SmartTransferUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Implementing the function type lets the object itself be passed wherever a function from a scope
 * and its parameters to this view model is expected.
 */
object ServerOperationsViewModelFactory : (Scope, DefinitionParameters) -> ServerOperationsViewModel {
    /**
     * Each get looks up its dependency by type, so every one of these types needs a definition in
     * the scope. A missing one makes Koin throw when this view model is created, not when the
     * module loads. The arguments must keep the constructor's order.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ServerOperationsViewModel =
        ServerOperationsViewModel(
            scope.get<ItemSyncManager>(),
            scope.get<DrumSyncManager>(),
            scope.get<ItemToDrumManager>(),
            scope.get<ItemToAccumService>(),
            scope.get<BelriDorRepository>(),
            scope.get<DrumToAccumUseCase>(),
            scope.get<DrumToManifestManager>(),
            scope.get<DrumToDrumSync>(),
            scope.get<DrumToBolRepository>(),
            scope.get<AssignDrumSync>(),
            scope.get<DrumDeliverySync>(),
            scope.get<DrumToLocationSync>(),
            scope.get<ManifestToTankSync>(),
            scope.get<ReceiveToDrumRepository>(),
            scope.get<SmartTransferUseCase>(),
            scope.get<SandiaAuditSync>(),
            scope.get<ManifestStagingSync>(),
            scope.get<RemoteBundle>(),
            scope.get<AuthRepository>(),
        )
}
