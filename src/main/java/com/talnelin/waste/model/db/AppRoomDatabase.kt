/*
 * Exposes the app's Room database as an abstract RoomDatabase subclass whose members are all
 * abstract DAO getters, implemented by the subclass Room generates. Callers hold one built
 * database instance and fetch whichever DAO they need from it, so every DAO shares that instance's
 * connections. Callers use the getter names, and several of them differ from their DAO type names,
 * so search by both when tracing where a DAO is used.
 */
package com.talnelin.waste.model.db

import androidx.room.RoomDatabase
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

/**
 * Every member follows one shape, an abstract getter with no parameters that returns a DAO type,
 * because Room rejects DAO getters that take arguments; any new DAO added here must keep that
 * shape.
 */
abstract class AppRoomDatabase : RoomDatabase() {
    abstract fun distanceDao(): DistanceDao
    abstract fun stateDao(): StateDao
    abstract fun clientDao(): ClientDao
    abstract fun epaDao(): EpaDao
    abstract fun streamDao(): StreamDao
    /**
     * The getter is spelled dotSpecDao while the type is DotspecDao, so renaming one side does not
     * rename the other.
     */
    abstract fun dotSpecDao(): DotspecDao
    abstract fun classificationDao(): ClassificationDao
    abstract fun buildingDao(): BuildingDao
    abstract fun casDao(): CasDao
    abstract fun accumDao(): AccumDao
    abstract fun bolDao(): BolDao
    abstract fun chemicalDao(): ChemicalDao
    abstract fun unitDao(): UnitDao
    abstract fun transporterDao(): TransporterDao
    abstract fun typeDao(): TypeDao
    abstract fun containerTypeDao(): ContainerTypeDao
    abstract fun employeeDao(): EmployeeDao
    abstract fun wasteTypeDao(): WasteTypeDao
    abstract fun facilityDao(): FacilityDao
    abstract fun handlingCodesDao(): HandlingCodesDao
    abstract fun hmtDao(): HmtDao
    abstract fun operatorDao(): OperatorDao
    abstract fun packTypeDao(): PackTypeDao
    /**
     * All of these getters hang off the same database instance. A caller that writes through
     * drumDao and drumToLocationDao together can wrap both calls in that instance's
     * runInTransaction, so the writes commit or roll back as one.
     */
    abstract fun drumDao(): DrumDao
    abstract fun locationDao(): LocationDao
    abstract fun drumToLocationDao(): DrumToLocationDao
    abstract fun receiveToDrumDao(): ReceiveToDrumDao
    abstract fun drumToAccumDao(): DrumToAccumDao
    abstract fun smartTransferDao(): SmartTransferDao
    abstract fun itemDao(): ItemDao
    abstract fun itemToAccumDao(): ItemToAccumDao
    abstract fun belriDorDao(): BelriDorDao
    abstract fun tankDao(): TankDao
    abstract fun drumToBolDao(): DrumToBolDao
    abstract fun shipTagDao(): ShipTagDao
    abstract fun drumToDrumDao(): DrumToDrumDao
    abstract fun drumItemDao(): DrumItemDao
    abstract fun drumSizeDao(): DrumSizeDao
    abstract fun deleteDao(): DeleteDao
    abstract fun preassignedDrumDao(): PreassignedDrumDao
    abstract fun manifestDao(): ManifestDao
    abstract fun manifestToTankDao(): ManifestToTankDao
    abstract fun itemToDrumDao(): ItemToDrumDao
    /**
     * Four getters, here and below, have DrumToManifest in their type names:
     * AssignDrumToManifestDao, DrumToManifestDao, WODrumToManifestDao and SandiaDrumToManifestDao.
     * Each is its own type, so changing one DAO's queries leaves the other three untouched.
     */
    abstract fun assignDrumToManifestDao(): AssignDrumToManifestDao
    abstract fun drumToManifestDao(): DrumToManifestDao
    abstract fun manifestItemDao(): ManifestItemDao
    abstract fun manifestDrumDao(): ManifestDrumDao
    abstract fun manifestStagingDao(): ManifestStagingDao
    abstract fun uploadItemDao(): UploadItemDao
    abstract fun uploadDrumDao(): UploadDrumDao
    abstract fun markerDao(): MarkerDao
    abstract fun historyDao(): HistoryDao
    abstract fun sscDao(): SscDao
    abstract fun buildingInfoDao(): BuildingInfoDao
    abstract fun profileDao(): ProfileDao
    /**
     * The name order is swapped relative to the type: the getter is drumToManifestWODao, but the
     * type is WODrumToManifestDao.
     */
    abstract fun drumToManifestWODao(): WODrumToManifestDao
    abstract fun woDefaultAccumDao(): WODefaultAccumDao
    abstract fun drumDeliveryDao(): DrumDeliveryDao
    /**
     * The Sandia-prefixed getters form a parallel set beside the unprefixed ones, such as
     * sandiaItemDao next to itemDao and sandiaDrumDao next to drumDao. They return distinct types,
     * so code using one set is not redirected to the other.
     */
    abstract fun sandiaAuditDao(): SandiaAuditDao
    abstract fun sandiaProfileDao(): SandiaProfileDao
    abstract fun sandiaSiteDao(): SandiaSiteDao
    abstract fun sandiaItemDao(): SandiaItemDao
    abstract fun sandiaDrumDao(): SandiaDrumDao
    abstract fun sandiaDrumToManifestDao(): SandiaDrumToManifestDao
    abstract fun sandiaLastSavedDrumDao(): SandiaLastSavedDrumDao
    abstract fun sandiaAuditVersionDao(): SandiaAuditVersionDao
    /**
     * These two put Sandia after the upload part in the getter name but before it in the type
     * name. This differs from uploadItemDao and uploadDrumDao above, which match their types.
     */
    abstract fun uploadItemSandiaDao(): SandiaUploadItemDao
    abstract fun uploadSandiaDrumDao(): SandiaUploadDrumDao
}
