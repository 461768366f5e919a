/*
 * Registers the app's Room database and all of its DAOs in a Koin module. DatabaseModule is itself
 * a function of Module, so applying it to a module runs registerModule. That builds the migration
 * objects at once and declares one single definition for AppRoomDatabase and one for each DAO.
 * Every DAO definition gets the database through get(), so the first DAO request makes Koin build
 * the database via provideDatabase, and later requests reuse that instance. Adding a DAO takes
 * both a private provider and a matching single line in registerModule.
 */
package di

import android.app.Application

import androidx.room.Room

import app.di.Migration1To2
import app.di.Migration2To3
import app.di.Migration3To4
import app.di.Migration4To5
import app.di.Migration5To6
import app.di.Migration6To7
import app.di.Migration7To8

import com.talnelin.waste.model.dao.AccumDao
import com.talnelin.waste.model.dao.AssignDrumToManifestDao
import com.talnelin.waste.model.dao.BolDao
import com.talnelin.waste.model.dao.BuildingDao
import com.talnelin.waste.model.dao.BuildingInfoDao
import com.talnelin.waste.model.dao.CasDao
import com.talnelin.waste.model.dao.ChemicalDao
import com.talnelin.waste.model.dao.ClassificationDao
import com.talnelin.waste.model.dao.ClientDao
import com.talnelin.waste.model.dao.ContainerTypeDao
import com.talnelin.waste.model.dao.DeleteDao
import com.talnelin.waste.model.dao.DistanceDao
import com.talnelin.waste.model.dao.DotspecDao
import com.talnelin.waste.model.dao.DrumDao
import com.talnelin.waste.model.dao.DrumDeliveryDao
import com.talnelin.waste.model.dao.DrumItemDao
import com.talnelin.waste.model.dao.DrumSizeDao
import com.talnelin.waste.model.dao.DrumToAccumDao
import com.talnelin.waste.model.dao.DrumToBolDao
import com.talnelin.waste.model.dao.DrumToDrumDao
import com.talnelin.waste.model.dao.DrumToLocationDao
import com.talnelin.waste.model.dao.DrumToManifestDao
import com.talnelin.waste.model.dao.BelriDorDao
import com.talnelin.waste.model.dao.EmployeeDao
import com.talnelin.waste.model.dao.EpaDao
import com.talnelin.waste.model.dao.FacilityDao
import com.talnelin.waste.model.dao.HandlingCodesDao
import com.talnelin.waste.model.dao.HistoryDao
import com.talnelin.waste.model.dao.HmtDao
import com.talnelin.waste.model.dao.ItemDao
import com.talnelin.waste.model.dao.ItemToAccumDao
import com.talnelin.waste.model.dao.ItemToDrumDao
import com.talnelin.waste.model.dao.LocationDao
import com.talnelin.waste.model.dao.ManifestDao
import com.talnelin.waste.model.dao.ManifestDrumDao
import com.talnelin.waste.model.dao.ManifestItemDao
import com.talnelin.waste.model.dao.ManifestStagingDao
import com.talnelin.waste.model.dao.ManifestToTankDao
import com.talnelin.waste.model.dao.MarkerDao
import com.talnelin.waste.model.dao.OperatorDao
import com.talnelin.waste.model.dao.PackTypeDao
import com.talnelin.waste.model.dao.PreassignedDrumDao
import com.talnelin.waste.model.dao.ProfileDao
import com.talnelin.waste.model.dao.ReceiveToDrumDao
import com.talnelin.waste.model.dao.SandiaAuditDao
import com.talnelin.waste.model.dao.SandiaAuditVersionDao
import com.talnelin.waste.model.dao.SandiaDrumDao
import com.talnelin.waste.model.dao.SandiaDrumToManifestDao
import com.talnelin.waste.model.dao.SandiaItemDao
import com.talnelin.waste.model.dao.SandiaLastSavedDrumDao
import com.talnelin.waste.model.dao.SandiaProfileDao
import com.talnelin.waste.model.dao.SandiaSiteDao
import com.talnelin.waste.model.dao.SandiaUploadDrumDao
import com.talnelin.waste.model.dao.SandiaUploadItemDao
import com.talnelin.waste.model.dao.ShipTagDao
import com.talnelin.waste.model.dao.SmartTransferDao
import com.talnelin.waste.model.dao.SscDao
import com.talnelin.waste.model.dao.StateDao
import com.talnelin.waste.model.dao.StreamDao
import com.talnelin.waste.model.dao.TankDao
import com.talnelin.waste.model.dao.TransporterDao
import com.talnelin.waste.model.dao.TypeDao
import com.talnelin.waste.model.dao.UnitDao
import com.talnelin.waste.model.dao.UploadDrumDao
import com.talnelin.waste.model.dao.UploadItemDao
import com.talnelin.waste.model.dao.WODefaultAccumDao
import com.talnelin.waste.model.dao.WODrumToManifestDao
import com.talnelin.waste.model.dao.WasteTypeDao
import com.talnelin.waste.model.db.AppRoomDatabase

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module

/**
 * As a (Module) -> Unit value, the object can be called directly as DatabaseModule(module), and
 * the call lands in invoke.
 */
internal object DatabaseModule : (Module) -> Unit {

    /**
     * invoke only delegates, so calling DatabaseModule(module) and calling registerModule(module)
     * register the same definitions. Doing both on one module declares every type twice.
     */
    override fun invoke(module: Module) = registerModule(module)

    // DAO graph for AppRoomDatabase: the singleton database, then each DAO it exposes.
    fun registerModule(module: Module) {
        // Singleton AppRoomDatabase, built once with all its migrations.
        val migration1To2 = Migration1To2()
        // The migration objects are created when registerModule runs, not when Koin first builds
        // the database. The single lambda below only captures them, and they are never registered
        // in Koin themselves, so nothing else can inject them.
        val migration2To3 = Migration2To3()
        // Steps 1→2 up to 7→8 must form an unbroken chain up to the schema version (8) of
        // AppRoomDatabase_Impl. The builder sets no destructive fallback, so if an installed
        // schema has no path through these steps, Room throws on first open instead of wiping the
        // data. A new schema version needs its own step added here and passed through
        // provideDatabase.
        val migration3To4 = Migration3To4()
        // Room chains steps by each migration's start and end version, not by argument order. If
        // each class's versions match its name, a database stored at version 5 runs Migration5To6,
        // Migration6To7 and Migration7To8 in turn on first open, while one stored at version 1
        // runs all seven.
        val migration4To5 = Migration4To5()
        val migration5To6 = Migration5To6()
        val migration6To7 = Migration6To7()
        val migration7To8 = Migration7To8()
        // module.single defers the work: this lambda runs on the first request for
        // AppRoomDatabase, whether that request is direct or comes through any DAO below. Koin
        // then keeps the result for the life of the container, so only one Room instance is built
        // from here.
        module.single {
            // androidApplication() reads the Application that Koin was started with. If none was
            // given, resolving the database fails, and so does every DAO that depends on it.
            // Room's build() does not open the file itself; the file is opened and any migration
            // runs on the first database access through a DAO.
            provideDatabase(
                migration1To2,
                migration2To3,
                migration3To4,
                migration4To5,
                migration5To6,
                migration6To7,
                migration7To8,
                androidApplication(),
            )
        }

        // Client / Building
        module.single { provideClientDao(get()) }

        // Each DAO definition is keyed by its return type and gets the database by type through
        // get(). There is therefore one instance per DAO type, and all of them share the single
        // AppRoomDatabase above.
        module.single { provideDeleteDao(get()) }

        module.single { provideBuildingDao(get()) }

        module.single { provideLocationDao(get()) }

        module.single { provideDrumDao(get()) }

        module.single { provideDrumSizeDao(get()) }

        module.single { provideManifestDao(get()) }

        module.single { provideProfileDao(get()) }

        module.single { provideStreamDao(get()) }

        module.single { provideAccumDao(get()) }

        module.single { provideTankDao(get()) }

        module.single { provideOperatorDao(get()) }

        module.single { provideEpaDao(get()) }

        module.single { provideCasDao(get()) }

        module.single { provideEmployeeDao(get()) }

        module.single { provideUnitDao(get()) }

        module.single { provideTypeDao(get()) }

        module.single { provideClassificationDao(get()) }

        module.single { provideStateDao(get()) }

        module.single { provideChemicalDao(get()) }

        module.single { provideItemDao(get()) }

        // UploadDrumDao and UploadItemDao are separate types from SandiaUploadDrumDao and
        // SandiaUploadItemDao further down. Each is bound on its own, so injecting one never
        // yields another.
        module.single { provideUploadDrumDao(get()) }

        module.single { provideUploadItemDao(get()) }

        module.single { provideItemToDrumDao(get()) }

        module.single { provideItemToAccumDao(get()) }

        module.single { provideBelriDorDao(get()) }

        module.single { provideDrumToAccumDao(get()) }

        // DrumToManifestDao, AssignDrumToManifestDao, WODrumToManifestDao and
        // SandiaDrumToManifestDao have similar names but are distinct types with their own
        // definitions. A constructor must ask for the exact type it needs.
        module.single { provideDrumToManifestDao(get()) }

        module.single { provideDrumToDrumDao(get()) }

        module.single { provideBolDao(get()) }

        module.single { provideDrumToBolDao(get()) }

        module.single { provideMarkerDao(get()) }

        module.single { provideBuildingInfoDao(get()) }

        module.single { providePreassignedDrumDao(get()) }

        module.single { provideDistanceDao(get()) }

        module.single { provideAssignDrumToManifestDao(get()) }

        module.single { provideFacilityDao(get()) }

        module.single { provideReceiveToDrumDao(get()) }

        // Simple singleton DAOs (created on demand)
        module.single { provideDrumDeliveryDao(get()) }

        module.single { provideDrumToLocationDao(get()) }

        module.single { provideManifestToTankDao(get()) }

        module.single { provideManifestItemDao(get()) }

        module.single { provideManifestDrumDao(get()) }

        module.single { provideTransporterDao(get()) }

        module.single { provideSmartTransferDao(get()) }

        // The provider behind this definition reaches AppRoomDatabase through
        // drumToManifestWODao(), a name that does not follow the provider's own.
        module.single { provideWoDrumToManifestDao(get()) }

        module.single { provideWoDefaultAccumDao(get()) }

        module.single { provideShipTagDao(get()) }

        module.single { provideSandiaDrumToManifestDao(get()) }

        module.single { provideSandiaItemDao(get()) }

        module.single { provideSandiaUploadItemDao(get()) }

        // SandiaDrumDao and SandiaItemDao are bound separately from DrumDao and ItemDao above,
        // each through its own accessor on the database.
        module.single { provideSandiaDrumDao(get()) }

        module.single { provideSandiaUploadDrumDao(get()) }

        module.single { provideSandiaProfileDao(get()) }

        module.single { provideSandiaSiteDao(get()) }

        module.single { provideWasteTypeDao(get()) }

        module.single { providePackTypeDao(get()) }

        module.single { provideSscDao(get()) }

        module.single { provideHmtDao(get()) }

        // The provider behind this definition calls dotSpecDao(), with a capital S, while the type
        // and provider spell it Dotspec.
        module.single { provideDotspecDao(get()) }

        module.single { provideContainerTypeDao(get()) }

        module.single { provideHandlingCodesDao(get()) }

        module.single { provideSandiaLastSavedDrumDao(get()) }

        module.single { provideSandiaAuditDao(get()) }

        module.single { provideDrumItemDao(get()) }

        module.single { provideSandiaAuditVersionDao(get()) }

        module.single { provideHistoryDao(get()) }

        // This is the last definition. A DAO type left out of this list fails at injection time
        // with Koin's missing-definition error, even when AppRoomDatabase has an accessor for it.
        module.single { provideManifestStagingDao(get()) }

    }

    // Builds the "App_DB" Room database with every migration registered.
    fun provideDatabase(
        migration1To2: Migration1To2,
        migration2To3: Migration2To3,
        migration3To4: Migration3To4,
        migration4To5: Migration4To5,
        migration5To6: Migration5To6,
        migration6To7: Migration6To7,
        migration7To8: Migration7To8,
        application: Application,
    ): AppRoomDatabase =
        Room.databaseBuilder(application, AppRoomDatabase::class.java, "App_DB")
            .addMigrations(
                migration1To2,
                migration2To3,
                migration3To4,
                migration4To5,
                migration5To6,
                migration6To7,
                migration7To8,
            )
            .build()

    /**
     * Each provider forwards to one AppRoomDatabase accessor and returns whatever that accessor
     * returns, with no caching of its own. The one-instance rule comes from the single definitions
     * in registerModule, not from these functions.
     */
    private fun provideClientDao(database: AppRoomDatabase): ClientDao = database.clientDao()

    private fun provideDeleteDao(database: AppRoomDatabase): DeleteDao = database.deleteDao()

    private fun provideBuildingDao(database: AppRoomDatabase): BuildingDao = database.buildingDao()

    private fun provideLocationDao(database: AppRoomDatabase): LocationDao = database.locationDao()

    private fun provideDrumDao(database: AppRoomDatabase): DrumDao = database.drumDao()

    private fun provideDrumSizeDao(database: AppRoomDatabase): DrumSizeDao = database.drumSizeDao()

    private fun provideManifestDao(database: AppRoomDatabase): ManifestDao = database.manifestDao()

    private fun provideProfileDao(database: AppRoomDatabase): ProfileDao = database.profileDao()

    private fun provideStreamDao(database: AppRoomDatabase): StreamDao = database.streamDao()

    private fun provideAccumDao(database: AppRoomDatabase): AccumDao = database.accumDao()

    private fun provideTankDao(database: AppRoomDatabase): TankDao = database.tankDao()

    private fun provideOperatorDao(database: AppRoomDatabase): OperatorDao = database.operatorDao()

    private fun provideEpaDao(database: AppRoomDatabase): EpaDao = database.epaDao()

    private fun provideCasDao(database: AppRoomDatabase): CasDao = database.casDao()

    private fun provideEmployeeDao(database: AppRoomDatabase): EmployeeDao = database.employeeDao()

    private fun provideUnitDao(database: AppRoomDatabase): UnitDao = database.unitDao()

    private fun provideTypeDao(database: AppRoomDatabase): TypeDao = database.typeDao()

    /**
     * The accessor name matches the DAO type here. The few that differ are noted where they occur,
     * since renaming either side means searching for both spellings.
     */
    private fun provideClassificationDao(database: AppRoomDatabase): ClassificationDao =
        database.classificationDao()

    private fun provideStateDao(database: AppRoomDatabase): StateDao = database.stateDao()

    private fun provideChemicalDao(database: AppRoomDatabase): ChemicalDao = database.chemicalDao()

    private fun provideItemDao(database: AppRoomDatabase): ItemDao = database.itemDao()

    private fun provideUploadDrumDao(database: AppRoomDatabase): UploadDrumDao = database.uploadDrumDao()

    private fun provideUploadItemDao(database: AppRoomDatabase): UploadItemDao = database.uploadItemDao()

    private fun provideItemToDrumDao(database: AppRoomDatabase): ItemToDrumDao = database.itemToDrumDao()

    private fun provideItemToAccumDao(database: AppRoomDatabase): ItemToAccumDao = database.itemToAccumDao()

    /**
     * The accessor name and the type differ only in case, belriDorDao() for BelriDorDao, so a
     * search for one spelling finds the other only when it ignores case.
     */
    private fun provideBelriDorDao(database: AppRoomDatabase): BelriDorDao = database.belriDorDao()

    private fun provideDrumToAccumDao(database: AppRoomDatabase): DrumToAccumDao = database.drumToAccumDao()

    private fun provideDrumToManifestDao(database: AppRoomDatabase): DrumToManifestDao =
        database.drumToManifestDao()

    private fun provideDrumToDrumDao(database: AppRoomDatabase): DrumToDrumDao = database.drumToDrumDao()

    private fun provideBolDao(database: AppRoomDatabase): BolDao = database.bolDao()

    private fun provideDrumToBolDao(database: AppRoomDatabase): DrumToBolDao = database.drumToBolDao()

    private fun provideMarkerDao(database: AppRoomDatabase): MarkerDao = database.markerDao()

    private fun provideBuildingInfoDao(database: AppRoomDatabase): BuildingInfoDao = database.buildingInfoDao()

    private fun providePreassignedDrumDao(database: AppRoomDatabase): PreassignedDrumDao =
        database.preassignedDrumDao()

    private fun provideDistanceDao(database: AppRoomDatabase): DistanceDao = database.distanceDao()

    private fun provideAssignDrumToManifestDao(database: AppRoomDatabase): AssignDrumToManifestDao =
        database.assignDrumToManifestDao()

    private fun provideFacilityDao(database: AppRoomDatabase): FacilityDao = database.facilityDao()

    private fun provideReceiveToDrumDao(database: AppRoomDatabase): ReceiveToDrumDao = database.receiveToDrumDao()

    private fun provideDrumDeliveryDao(database: AppRoomDatabase): DrumDeliveryDao = database.drumDeliveryDao()

    private fun provideDrumToLocationDao(database: AppRoomDatabase): DrumToLocationDao =
        database.drumToLocationDao()

    private fun provideManifestToTankDao(database: AppRoomDatabase): ManifestToTankDao =
        database.manifestToTankDao()

    private fun provideManifestItemDao(database: AppRoomDatabase): ManifestItemDao = database.manifestItemDao()

    private fun provideManifestDrumDao(database: AppRoomDatabase): ManifestDrumDao = database.manifestDrumDao()

    private fun provideTransporterDao(database: AppRoomDatabase): TransporterDao = database.transporterDao()

    private fun provideSmartTransferDao(database: AppRoomDatabase): SmartTransferDao = database.smartTransferDao()

    /**
     * The accessor is drumToManifestWODao(), not woDrumToManifestDao(). Its registration in
     * registerModule calls provideWoDrumToManifestDao.
     */
    private fun provideWoDrumToManifestDao(database: AppRoomDatabase): WODrumToManifestDao =
        database.drumToManifestWODao()

    private fun provideWoDefaultAccumDao(database: AppRoomDatabase): WODefaultAccumDao =
        database.woDefaultAccumDao()

    private fun provideShipTagDao(database: AppRoomDatabase): ShipTagDao = database.shipTagDao()

    private fun provideSandiaDrumToManifestDao(database: AppRoomDatabase): SandiaDrumToManifestDao =
        database.sandiaDrumToManifestDao()

    private fun provideSandiaItemDao(database: AppRoomDatabase): SandiaItemDao = database.sandiaItemDao()

    /**
     * The accessor puts Sandia after the verb (uploadItemSandiaDao), unlike the type
     * SandiaUploadItemDao and this provider's name.
     */
    private fun provideSandiaUploadItemDao(database: AppRoomDatabase): SandiaUploadItemDao =
        database.uploadItemSandiaDao()

    private fun provideSandiaDrumDao(database: AppRoomDatabase): SandiaDrumDao = database.sandiaDrumDao()

    /**
     * The accessor here is uploadSandiaDrumDao(), which differs in word order from both the type
     * and the provider, and also from the item variant above.
     */
    private fun provideSandiaUploadDrumDao(database: AppRoomDatabase): SandiaUploadDrumDao =
        database.uploadSandiaDrumDao()

    private fun provideSandiaProfileDao(database: AppRoomDatabase): SandiaProfileDao = database.sandiaProfileDao()

    private fun provideSandiaSiteDao(database: AppRoomDatabase): SandiaSiteDao = database.sandiaSiteDao()

    private fun provideWasteTypeDao(database: AppRoomDatabase): WasteTypeDao = database.wasteTypeDao()

    private fun providePackTypeDao(database: AppRoomDatabase): PackTypeDao = database.packTypeDao()

    private fun provideSscDao(database: AppRoomDatabase): SscDao = database.sscDao()

    private fun provideHmtDao(database: AppRoomDatabase): HmtDao = database.hmtDao()

    /**
     * The accessor is dotSpecDao(), with a capital S, while the type and provider use Dotspec. A
     * rename in AppRoomDatabase has to be mirrored here.
     */
    private fun provideDotspecDao(database: AppRoomDatabase): DotspecDao = database.dotSpecDao()

    private fun provideContainerTypeDao(database: AppRoomDatabase): ContainerTypeDao = database.containerTypeDao()

    private fun provideHandlingCodesDao(database: AppRoomDatabase): HandlingCodesDao = database.handlingCodesDao()

    private fun provideSandiaLastSavedDrumDao(database: AppRoomDatabase): SandiaLastSavedDrumDao =
        database.sandiaLastSavedDrumDao()

    private fun provideSandiaAuditDao(database: AppRoomDatabase): SandiaAuditDao = database.sandiaAuditDao()

    private fun provideDrumItemDao(database: AppRoomDatabase): DrumItemDao = database.drumItemDao()

    private fun provideSandiaAuditVersionDao(database: AppRoomDatabase): SandiaAuditVersionDao =
        database.sandiaAuditVersionDao()

    private fun provideHistoryDao(database: AppRoomDatabase): HistoryDao = database.historyDao()

    /**
     * This is the last provider. Each private provider here pairs with exactly one single line in
     * registerModule, and a provider without such a line is never called, because nothing outside
     * this object can reach it.
     */
    private fun provideManifestStagingDao(database: AppRoomDatabase): ManifestStagingDao =
        database.manifestStagingDao()

}
