/*
 * Assembles the Koin modules for the app's dependency graph. Three modules only wrap declaration
 * lambdas defined elsewhere in this package, one registers a long list of definitions as
 * singletons, and the last exposes each Room DAO by asking the shared AppRoomDatabase for it. Each
 * single runs its lambda the first time its type is requested and then reuses that instance for
 * the life of the container. The DAO singles need an AppRoomDatabase declared in some module
 * loaded into the same container, because they resolve it by type through get().
 */
package app.di

import com.talnelin.waste.model.dao.AccumDao
import com.talnelin.waste.model.dao.AssignDrumToManifestDao
import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.model.dao.CasDao
import com.talnelin.waste.model.dao.ContainerTypeDao
import com.talnelin.waste.model.dao.DeleteDao
import com.talnelin.waste.model.dao.DistanceDao
import com.talnelin.waste.model.dao.DotspecDao
import com.talnelin.waste.model.dao.EmployeeDao
import com.talnelin.waste.model.dao.EpaDao
import com.talnelin.waste.model.dao.FacilityDao
import com.talnelin.waste.model.dao.HandlingCodesDao
import com.talnelin.waste.model.dao.HmtDao
import com.talnelin.waste.model.dao.LocationDao
import com.talnelin.waste.model.dao.OperatorDao
import com.talnelin.waste.model.dao.PackTypeDao
import com.talnelin.waste.model.dao.PreassignedDrumDao
import com.talnelin.waste.model.dao.ReceiveToDrumDao
import com.talnelin.waste.model.dao.SscDao
import com.talnelin.waste.model.dao.StreamDao
import com.talnelin.waste.model.dao.TankDao
import com.talnelin.waste.model.db.AppRoomDatabase
import org.koin.dsl.module

/**
 * Passing the declaration by name applies that Module.() -> Unit lambda to the new module, so the
 * bindings live entirely in CoreModuleDefinition and this value only gives them a module to be
 * loaded with.
 */
val utilModule = module(moduleDeclaration = CoreModuleDefinition)

val networkModule = module(moduleDeclaration = NetworkModuleDefinition)

// The sync layer: one single for each definition in this package.
val referenceDataModule = module {
    // Each entry's bound type comes from the definition value's own type parameter, so the order
    // of these lines has no effect on resolution; a definition is invoked only when its type is
    // first requested, and any get() inside it must then find its dependency in a loaded module.
    single(definition = accumDefinition)
    single(definition = AssignDrumToManifestDefinition)
    single(definition = AuditDefinition)
    single(definition = BelriDorDefinition)
    single(definition = BolDefinition)
    single(definition = buildingDefinition)
    single(definition = casDefinition)
    single(definition = containerTypeDefinition)
    single(definition = DeleteDefinition)
    single(definition = distanceDefinition)
    single(definition = DrumDeliveryDefinition)
    single(definition = drumItemDefinition)
    single(definition = DrumServiceDefinition)
    single(definition = DrumSizeDefinition)
    single(definition = DrumToAccumDefinition)
    single(definition = DrumToBolDefinition)
    single(definition = DrumToDrumDefinition)
    single(definition = DrumToLocationDefinition)
    single(definition = DrumToManifestDefinition)
    single(definition = employeeDefinition)
    single(definition = FacilityDefinition)
    single(definition = handlingCodesDefinition)
    single(definition = HistoryDefinition)
    single(definition = itemDefinition)
    single(definition = itemToAccumDefinition)
    single(definition = ItemToDrumDefinition)
    single(definition = lastSavedDrumDefinition)
    single(definition = localRepositoryBindingDefinition)
    single(definition = locationDefinition)
    single(definition = LoginDefinition)
    single(definition = ManifestDefinition)
    single(definition = ManifestDrumDefinition)
    single(definition = ManifestItemDefinition)
    single(definition = ManifestStagingDefinition)
    single(definition = ManifestToTankDefinition)
    single(definition = ProfileDefinition)
    single(definition = ReceiveToDrumDefinition)
    single(definition = RemoteBundleDefinition)
    single(definition = RemoteLocalDefinition)
    single(definition = RemoteSyncDefinition)
    single(definition = SandiaSiteDefinition)
    single(definition = shipTagDefinition)
    single(definition = SmartTransferDefinition)
    single(definition = stateDefinition)
    single(definition = StreamDefinition)
    single(definition = tankDefinition)
    single(definition = TransporterDefinition)
    single(definition = TypeDefinition)
    single(definition = UnitDefinition)
    single(definition = UploadDrumDefinition)
    single(definition = UploadItemDefinition)
    single(definition = UserDefinition)
    single(definition = WODefaultAccumDefinition)
    // These factory values are still registered through single, so each yields one shared instance
    // per container rather than a new object per request.
    single(definition = chemicalFactory)
    single(definition = classificationFactory)
    single(definition = dotspecFactory)
    single(definition = epaFactory)
    single(definition = hmtFactory)
    single(definition = operatorFactory)
    single(definition = packTypeFactory)
    single(definition = sscFactory)
    single(definition = wasteTypeFactory)
}

/**
 * Same pattern as utilModule: the view-model bindings are whatever AppModule2 declares.
 */
val viewModelModule = module(moduleDeclaration = AppModule2)

val daoModule = module {
    // The single lambdas below return these functions' results, so each declared return type is
    // the type Koin binds. Callers must ask for that exact type, for example get<StreamDao>(). If
    // a provider returned a different type, lookups by the current one would no longer resolve.
    fun provideStreamDao(db: AppRoomDatabase): StreamDao = db.streamDao()

    fun provideBuildingInfoDao(db: AppRoomDatabase): BuildingInfoDao = db.buildingInfoDao()

    fun providePackTypeDao(db: AppRoomDatabase): PackTypeDao = db.packTypeDao()

    fun provideDotspecDao(db: AppRoomDatabase): DotspecDao = db.dotSpecDao()

    fun provideCasDao(db: AppRoomDatabase): CasDao = db.casDao()

    fun provideReceiveToDrumDao(db: AppRoomDatabase): ReceiveToDrumDao = db.receiveToDrumDao()

    fun provideTankDao(db: AppRoomDatabase): TankDao = db.tankDao()

    fun provideSscDao(db: AppRoomDatabase): SscDao = db.sscDao()

    fun provideAccumDao(db: AppRoomDatabase): AccumDao = db.accumDao()

    fun provideFacilityDao(db: AppRoomDatabase): FacilityDao = db.facilityDao()

    fun provideEmployeeDao(db: AppRoomDatabase): EmployeeDao = db.employeeDao()

    fun provideEpaDao(db: AppRoomDatabase): EpaDao = db.epaDao()

    fun provideHmtDao(db: AppRoomDatabase): HmtDao = db.hmtDao()

    fun provideDeleteDao(db: AppRoomDatabase): DeleteDao = db.deleteDao()

    fun provideLocationDao(db: AppRoomDatabase): LocationDao = db.locationDao()

    fun provideDistanceDao(db: AppRoomDatabase): DistanceDao = db.distanceDao()

    fun provideOperatorDao(db: AppRoomDatabase): OperatorDao = db.operatorDao()

    fun provideAssignDrumToManifestDao(db: AppRoomDatabase): AssignDrumToManifestDao =
        db.assignDrumToManifestDao()

    fun provideContainerTypeDao(db: AppRoomDatabase): ContainerTypeDao = db.containerTypeDao()

    fun provideHandlingCodesDao(db: AppRoomDatabase): HandlingCodesDao = db.handlingCodesDao()

    fun providePreassignedDrumDao(db: AppRoomDatabase): PreassignedDrumDao =
        db.preassignedDrumDao()

    // Here get() resolves AppRoomDatabase from the provider's parameter type. If no loaded module
    // declares it, the failure shows up only when one of these DAOs is first requested, not when
    // the module is loaded.
    single { provideStreamDao(get()) }
    single { provideBuildingInfoDao(get()) }
    single { providePackTypeDao(get()) }
    single { provideDotspecDao(get()) }
    single { provideCasDao(get()) }
    single { provideReceiveToDrumDao(get()) }
    single { provideTankDao(get()) }
    single { provideSscDao(get()) }
    single { provideAccumDao(get()) }
    single { provideFacilityDao(get()) }
    single { provideEmployeeDao(get()) }
    single { provideEpaDao(get()) }
    single { provideHmtDao(get()) }
    single { provideDeleteDao(get()) }
    single { provideLocationDao(get()) }
    single { provideDistanceDao(get()) }
    single { provideOperatorDao(get()) }
    single { provideAssignDrumToManifestDao(get()) }
    single { provideContainerTypeDao(get()) }
    single { provideHandlingCodesDao(get()) }
    // Adding a DAO takes both a provider function above and a single line here; a provider with no
    // single line is never reachable through Koin.
    single { providePreassignedDrumDao(get()) }
}
