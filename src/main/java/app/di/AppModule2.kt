/*
 * Registers the app's ViewModel classes with a Koin module, each tied to its own definition value
 * that builds the instance. Applying AppModule2 to a module adds every registration in one pass.
 * Koin keys each binding by the exact class, so same-named classes from different packages get
 * separate entries. When a screen asks for one of these types, Koin runs the matching definition,
 * and the instance lives as long as the requesting owner's ViewModel store.
 */
package app.di

import app.audit.SandiaAuditViewModel
import app.manifest.ManifestViewModel
import app.manifest.ManifestViewModel2
import app.viewmodel3.ClientViewModel
import app.viewmodel3.DataSyncViewModel
import app.viewmodel3.DeleteAccountViewModel
import app.viewmodel3.DrumDeliveryViewModel
import app.viewmodel3.DrumLocationViewModel
import app.viewmodel3.DrumManifestViewModel
import app.viewmodel3.DrumManifestViewModel2
import app.viewmodel3.DrumToDrumViewModel
import app.viewmodel3.BelriDorViewModel
import app.viewmodel3.DrumViewModel
import app.viewmodel3.DrumViewModel2
import app.viewmodel3.DrumViewModel3
import app.viewmodel3.FormFieldsViewModel
import app.viewmodel3.ItemAuditViewModel
import app.viewmodel3.ItemDrumViewModel
import app.viewmodel3.LoginViewModel
import app.viewmodel3.MapInfoViewModel
import app.viewmodel3.MapViewModel
import app.viewmodel3.ReportViewModel
import app.viewmodel3.ServerOperationsViewModel
import app.viewmodel3.TransferViewModel
import app.viewmodel3.WasteViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Being a (Module) -> Unit, the object can be called as AppModule2(module) or passed wherever a
 * module-configuring function is expected.
 */
internal object AppModule2 : (Module) -> Unit {

    /**
     * Order here does not affect lookup, since each call registers under its reified type argument
     * rather than by position.
     */
    override fun invoke(module: Module) {
        module.viewModel<LoginViewModel>(definition = LoginViewModelDefinition)
        module.viewModel<ServerOperationsViewModel>(definition = ServerOperationsViewModelFactory)
        // Written fully qualified because app.manifest also has a WasteManifestViewModel,
        // registered further down as a separate class.
        module.viewModel<app.audit.WasteManifestViewModel>(definition = AuditWasteManifestViewModelFactory)
        module.viewModel<MapInfoViewModel>(definition = mapViewModelFactory)
        module.viewModel<MapViewModel>(definition = mapRepositoryViewModelFactory)
        module.viewModel<FormFieldsViewModel>(definition = profileViewModelFactory)
        module.viewModel<DeleteAccountViewModel>(definition = settingsViewModelFactory)
        module.viewModel<ReportViewModel>(definition = resultViewModelFactory)
        module.viewModel<ClientViewModel>(definition = dashboardViewModelFactory)
        module.viewModel<ItemDrumViewModel>(definition = mapDetailViewModelFactory)
        module.viewModel<DataSyncViewModel>(definition = searchViewModelFactory)
        module.viewModel<ItemAuditViewModel>(definition = reportViewModelFactory)
        module.viewModel<BelriDorViewModel>(definition = scanViewModelFactory)
        module.viewModel<DrumToDrumViewModel>(definition = DrumToDrumViewModelDefinition)
        module.viewModel<DrumViewModel2>(definition = DrumViewModel2Definition)
        module.viewModel<DrumViewModel>(definition = DrumViewModelDefinition)
        module.viewModel<DrumManifestViewModel2>(definition = DrumManifestViewModel2Definition)
        module.viewModel<DrumDeliveryViewModel>(definition = DrumDeliveryViewModelDefinition)
        // This app.audit class shares its simple name with the imported
        // app.viewmodel3.DrumViewModel, but Koin stores them under different keys.
        module.viewModel<app.audit.DrumViewModel>(definition = AuditDrumViewModelDefinition)
        module.viewModel<DrumManifestViewModel>(definition = DrumManifestViewModelDefinition)
        module.viewModel<DrumViewModel3>(definition = DrumViewModel3Definition)
        module.viewModel<DrumLocationViewModel>(definition = DrumLocationViewModelDefinition)
        module.viewModel<WasteViewModel>(definition = WasteViewModelDefinition)
        // Separate from the app.audit WasteManifestViewModel above, so each resolves to its own
        // definition.
        module.viewModel<app.manifest.WasteManifestViewModel>(definition = WasteManifestViewModelDefinition)
        module.viewModel<ManifestViewModel2>(definition = ManifestViewModel2Factory)
        module.viewModel<TransferViewModel>(definition = TransferViewModelFactory)
        module.viewModel<ManifestViewModel>(definition = ManifestViewModelFactory)
        // A third DrumViewModel, from app.manifest, kept apart from the viewmodel3 and audit ones
        // by its package.
        module.viewModel<app.manifest.DrumViewModel>(definition = ManifestDrumViewModelFactory)
        // Qualified to keep it apart from the imported app.viewmodel3.BelriDorViewModel.
        module.viewModel<app.manifest.BelriDorViewModel>(definition = ManifestBelriDorViewModelFactory)
        module.viewModel<SandiaAuditViewModel>(definition = AuditViewModelFactory)
    }
}
