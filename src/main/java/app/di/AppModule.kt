/*
 * Registers the app's sync services, repositories and use cases with Koin so that each can be
 * requested by type and built on demand. defineDefinitions returns one module in which every
 * constructor argument is filled by get(), which looks up a definition by the parameter's declared
 * type, and dispatcher arguments by the named IO qualifier. Single definitions are created lazily
 * on first request and then cached, so the order of entries inside the block does not matter.
 * Every type a constructor asks for must be defined in some loaded module before that first
 * request, or resolution throws at runtime instead of failing to compile.
 */
package app.di

import app.waste.sync.AssignDrumSyncService
import app.waste.sync.AuditSyncRepository
import app.waste.sync.AuthRepository
import app.waste.sync.BolSyncService
import app.waste.sync.BuildingRepositoryImpl
import app.waste.sync.CasRepositoryImpl
import app.waste.sync.ChemicalRepositoryImpl
import app.waste.sync.ClassificationSyncService
import app.waste.sync.ContainerTypeRepositoryImpl
import app.waste.sync.CurrentUserRepository
import app.waste.sync.DefaultAccumUseCase
import app.waste.sync.DefaultHandlingCodeUseCase
import app.waste.sync.DefaultSmartTransferUseCase
import app.waste.sync.DefaultTankUseCase
import app.waste.sync.DistanceRepositoryImpl
import app.waste.sync.DotspecService
import app.waste.sync.DrumDeliverySync
import app.waste.sync.DrumItemSyncRepository
import app.waste.sync.DrumSizeRepositoryImpl
import app.waste.sync.DrumSyncManager
import app.waste.sync.DrumToAccumService
import app.waste.sync.DrumToBolRepositoryImpl
import app.waste.sync.DrumToDrumRepositoryImpl
import app.waste.sync.DrumToLocationSyncService
import app.waste.sync.BelriDorRepositoryImpl
import app.waste.sync.EmployeeSyncService
import app.waste.sync.EpaUseCaseImpl
import app.waste.sync.FacilityRepositoryImpl
import app.waste.sync.HmtSyncService
import app.waste.sync.ItemSyncManager
import app.waste.sync.ItemToAccumService
import app.waste.sync.ItemToDrumManager
import app.waste.sync.LastSavedDrumRepositoryImpl
import app.waste.sync.LocationRepositoryImpl
import app.waste.sync.LoginService
import app.waste.sync.ManifestDrumSyncService
import app.waste.sync.ManifestItemSyncService
import app.waste.sync.ManifestStagingSync
import app.waste.sync.ManifestSyncService
import app.waste.sync.ManifestToDrumSyncManager
import app.waste.sync.ManifestToTankSyncService
import app.waste.sync.OperatorSyncService
import app.waste.sync.PackTypeServiceImpl
import app.waste.sync.ProfileRepository
import app.waste.sync.ReceiveToDrumService
import app.waste.sync.RemoteBundle
import app.waste.sync.RemoteLocalRepository
import app.waste.sync.ReportFetcher
import app.waste.sync.SessionCleaner
import app.waste.sync.ShipTagRepositoryImpl
import app.waste.sync.SiteAuditSyncService
import app.waste.sync.SiteRepositoryImpl
import app.waste.sync.SscSyncService
import app.waste.sync.StateSyncService
import app.waste.sync.StreamRepositoryImpl
import app.waste.sync.TransporterRepositoryImpl
import app.waste.sync.TypeRepositoryImpl
import app.waste.sync.UnitSyncServiceImpl
import app.waste.sync.UploadDrumRepository
import app.waste.sync.UploadItemRepository
import app.waste.sync.WODefaultAccumSyncService
import app.waste.sync.WasteTypeSyncService
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Holds no state of its own; each call to defineDefinitions builds a fresh Module value, and none
 * of these singletons exists until that module is loaded into a started Koin application and one
 * of them is requested.
 */
object AppModule {
    // Every definition is an unqualified, non-overriding singleton in the root scope.
    fun defineDefinitions(): Module = module {
        single {
            // Named arguments tie each get() to a constructor parameter by name, so reordering
            // LoginService's parameters is harmless but renaming one breaks this call at compile
            // time; the instance injected still follows the parameter's declared type, not its
            // name.
            LoginService(remote = get(), ioDispatcher = get(qualifier = named("IO")), tokenRepository = get(), refreshUsecase = get(), crashManager = get(), currentUser = get(), syncCleaner = get())
        }
        single {
            CurrentUserRepository(local = get(), remote = get())
        }
        single {
            // The qualifier string must match exactly the one used where the dispatcher is
            // defined; for example named("io") would not match "IO", and the mismatch would only
            // show up as an exception when RemoteBundle is first requested.
            RemoteBundle(local = get(), remote = get(), ioDispatcher = get(qualifier = named("IO")))
        }
        single {
            // Building the cleaner resolves all twenty-one arguments at once, so the first request
            // for it also creates every not-yet-built singleton behind them, and a single
            // unresolvable argument makes the whole construction throw.
            SessionCleaner(
                itemSync = get(),
                manifestStaging = get(),
                reportFetcher = get(),
                bolSyncService = get(),
                unitSyncService = get(),
                wasteTypeSync = get(),
                packTypeSync = get(),
                sscRepo = get(),
                hmtSync = get(),
                dotspec = get(),
                manifestItemSync = get(),
                transporterSync = get(),
                driverSync = get(),
                stateSync = get(),
                conditionSync = get(),
                systemOfMeasurementSync = get(),
                statusSync = get(),
                payloadSync = get(),
                generatorSync = get(),
                tankStatusSync = get(),
                normSync = get(),
            )
        }
        single {
            // Because this is a single, the one ItemSyncManager instance is shared by every
            // definition whose parameter type resolves to it, so any state it holds is seen by all
            // of them.
            ItemSyncManager(
                remote = get(),
                local = get(),
                upload = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            ManifestStagingSync(remote = get(), ioDispatcher = get(qualifier = named("IO")), bol = get())
        }
        single {
            // Eleven arguments, ten of them shared singletons; requesting ReportFetcher first will
            // also instantiate whichever of those have not been requested yet, in the order Kotlin
            // evaluates the arguments.
            ReportFetcher(
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
                itemToDrumManager = get(),
                locationRepository = get(),
                drumSizeRepository = get(),
                normRepo = get(),
                currentUserRepository = get(),
                startDrumRepository = get(),
                tankStatusLocalRepository = get(),
                containerTypeSync = get(),
                packTypeSync = get(),
            )
        }
        single {
            // The trailing commas in these multi-line calls let a parameter be added or removed on
            // its own line without touching its neighbours.
            DrumSyncManager(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
                itemToDrumManager = get(),
            )
        }
        single {
            ItemToDrumManager(
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // The definition's type is inferred from the lambda's return value, so it is
            // registered under the concrete class only; a constructor parameter declared as an
            // interface finds this instance only if some definition, via bind or otherwise,
            // provides that interface.
            LocationRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            BuildingRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // Takes only a repository; which definition it receives depends solely on the declared
            // type of repo, not on the argument name.
            DefaultAccumUseCase(repo = get())
        }
        single {
            // No dispatcher is passed here, unlike most repository-style entries; all six
            // arguments are other shared instances resolved by type.
            ItemToAccumService(
                local = get(),
                itemSync = get(),
                remote = get(),
                auditSync = get(),
                unitSyncService = get(),
                localRepository = get(),
            )
        }
        single {
            AuditSyncRepository(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            DefaultTankUseCase(repo = get())
        }
        single {
            BelriDorRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // auditSync resolves by its declared type, so if that type is AuditSyncRepository it
            // receives the same instance registered above rather than a new one.
            DrumToDrumRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
                auditSync = get(),
            )
        }
        single {
            DrumToBolRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            BolSyncService(
                unitSyncService = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // Seven arguments pulling in item, drum and manifest collaborators; the first request
            // for it fans out into those singletons and their own chains.
            DrumToAccumService(
                remote = get(),
                local = get(),
                itemSync = get(),
                drumSync = get(),
                manifestSync = get(),
                ioDispatcher = get(qualifier = named("IO")),
                unitSyncService = get(),
            )
        }
        single {
            // Two of these arguments also appear in ManifestToDrumSyncManager; when their declared
            // types match, both managers share the same instances.
            ManifestSyncService(
                remote = get(),
                local = get(),
                manifestItemSync = get(),
                manifestDrumSync = get(),
                itemToDrumManager = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            ManifestToDrumSyncManager(
                remote = get(),
                local = get(),
                manifestItemSync = get(),
                manifestDrumSync = get(),
                manifestToTankSync = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // Apart from the dispatcher it takes only the two providers, so building it does not
            // pull in any remote or local data source.
            ProfileRepository(
                macAddressProvider = get(),
                id4Provider = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            UnitSyncServiceImpl(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            DrumSizeRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            FacilityRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            AssignDrumSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            TypeRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            StreamRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            ClassificationSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            OperatorSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // All five arguments resolve purely by type; if any two share a declared type, both
            // receive the same single instance, because an unqualified get() cannot tell them
            // apart.
            EpaUseCaseImpl(
                getRemoteEpaCodes = get(),
                getLocalEpaCodes = get(),
                getLocalEpaCodeAll = get(),
                syncEpaCode = get(),
                updateEpaCode = get(),
            )
        }
        single {
            ChemicalRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            ShipTagRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            CasRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            StateSyncService(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            DistanceRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            EmployeeSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        // The single-line form registers exactly like the multi-line blocks; neither this
        // repository nor the two below receives the IO dispatcher.
        single { UploadItemRepository(credentialManager = get(), local = get()) }
        single { AuthRepository(signOut = get()) }
        single { UploadDrumRepository(local = get(), credentialManager = get(), tokenProvider = get()) }
        single {
            // With twenty-three arguments this is the widest constructor in the module, so its
            // first request can build a large part of the graph in one step, and a failure deep in
            // any dependency chain surfaces as an error while creating this service.
            ReceiveToDrumService(
                itemSync = get(),
                drumSync = get(),
                receiveSession = get(),
                manifestToTankSync = get(),
                manifestSync = get(),
                manifestScheduleSync = get(),
                taskLocalRepository = get(),
                startDrumRepository = get(),
                unitSyncService = get(),
                itemToDrumManager = get(),
                normRepo = get(),
                epaCodeSync = get(),
                locationRepository = get(),
                drumSizeRepo = get(),
                chemicalRepository = get(),
                receiveToDrumRepository = get(),
                ioDispatcher = get(qualifier = named("IO")),
                itemToAccumService = get(),
                accumUseCase = get(),
                emailResolver = get(),
                emailMovementUseCase = get(),
                labProvider = get(),
                receiveRepository = get(),
            )
        }
        single {
            // Location and drum-size repositories are injected here as well as into ReportFetcher;
            // as singles resolved by the same type they are one shared instance, not separate
            // copies.
            DrumDeliverySync(
                remote = get(),
                local = get(),
                drumSizeRepository = get(),
                locationRepository = get(),
                buildingRepository = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // drumMovementSync and auditSync are resolved by type like everything else; the names
            // alone do not choose which definition supplies them.
            DrumToLocationSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
                drumMovementSync = get(),
                auditSync = get(),
            )
        }
        single {
            // Nine arguments; itemToAccumService and packTypeSync here receive the same instances
            // that other services in this module obtain for parameters of the same declared type.
            ManifestToTankSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
                manifestItemSync = get(),
                itemToAccumService = get(),
                containerTypeSync = get(),
                packTypeSync = get(),
                auditRepository = get(),
                wasteTypeSync = get(),
            )
        }
        single {
            ManifestItemSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
                itemSync = get(),
            )
        }
        single {
            ManifestDrumSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            TransporterRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // Built from an interval use case, a transfer service and the IO dispatcher only, with
            // no remote or local data source of its own.
            DefaultSmartTransferUseCase(
                backgroundJobIntervalUseCase = get(),
                transferService = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // Like LastSavedDrumRepositoryImpl further down, this entry is built without the IO
            // dispatcher, so only remote and local are resolved.
            RemoteLocalRepository(
                remote = get(),
                local = get(),
            )
        }
        single {
            WODefaultAccumSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            SiteRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            WasteTypeSyncService(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            PackTypeServiceImpl(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            SscSyncService(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            HmtSyncService(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            DotspecService(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // Registered by concrete type, just as ContainerTypeRepositoryImpl is; a parameter
            // typed as an interface matches it only if some definition provides that interface.
            ContainerTypeRepositoryImpl(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            DefaultHandlingCodeUseCase(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            LastSavedDrumRepositoryImpl(
                local = get(),
                remote = get(),
            )
        }
        single {
            DrumItemSyncRepository(
                local = get(),
                remote = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
        single {
            // A new singleton is added with one more single block inside this lambda; its
            // arguments then resolve by type in the same way as every entry above.
            SiteAuditSyncService(
                remote = get(),
                local = get(),
                ioDispatcher = get(qualifier = named("IO")),
            )
        }
    }
}
