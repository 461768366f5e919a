/*
 * Holds the state for the waste-drum entry screens: reference lists (units, sizes, types,
 * manifests, profiles, streams, sites, codes and more) and the local drum upload queue, all
 * exposed as LiveData and filled from repository objects. Most load methods follow one path. When
 * the app is in online operation mode, the caller asked for a refresh and the device is connected,
 * the method downloads into the local store, compares the reply with the "downloaded successfully"
 * string, and only then reads the local copy; otherwise it reads the local copy at once. Failures
 * go to errorMessage, progress goes to loading, and each clear method resets its list to null.
 * Saving a drum either queues it locally or uploads it, depending on the mode flag and
 * connectivity, with a duplicate check by drum id before queueing unless the caller forces the
 * save.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.CodeConstants
import app.di.ConnectivityChecker
import app.di.PreferencesStore
import app.di.lifecycleScope
import app.waste.sync.AccumUseCase
import app.waste.sync.ContainerTypeSync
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
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.ContainerType
import com.talnelin.waste.model.entity.DotSpec
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumSize
import com.talnelin.waste.model.entity.HandlingCode
import com.talnelin.waste.model.entity.Hmt
import com.talnelin.waste.model.entity.Location
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.PackType
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaLastSavedDrum
import com.talnelin.waste.model.entity.SandiaProfile
import com.talnelin.waste.model.entity.SandiaSite
import com.talnelin.waste.model.entity.Ssc
import com.talnelin.waste.model.entity.Stream
import com.talnelin.waste.model.entity.Tank
import com.talnelin.waste.model.entity.Type
import com.talnelin.waste.model.entity.Unit
import com.talnelin.waste.model.entity.UploadDrum
import com.talnelin.waste.model.entity.UploadSandiaDrum
import com.talnelin.waste.model.entity.WasteType

/**
 * The annotation silences the lint warning about a ViewModel holding a Context. The context is
 * used only for string resources and for the connectivity checks that decide between network and
 * local paths.
 */
@SuppressLint("StaticFieldLeak")
class  DrumViewModel3(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val drumUseCase: DrumSyncManager,
    private val unitUseCase: UnitSyncService,
    private val drumSizeUseCase: DrumSizeSync,
    private val drumTypeUseCase: TypeRepository,
    private val manifestUseCase: ManifestSync,
    private val profileUseCase: ProfileUseCase,
    private val streamUseCase: StreamRepository,
    private val accumUseCase: AccumUseCase,
    private val tankUseCase: TankUseCase,
    private val uploadDrumUseCase: UploadDrumRepository,
    private val locationUseCase: LocationRepository,
    private val userUseCase: CurrentUserRepository,
    private val siteUseCase : SiteRepository,
    private val wasteTypeUseCase : WasteTypeSync,
    private val packTypeUseCase : PackTypeSync,
    private val sscUseCase : SscRepository,
    private val hmtUseCase : HmtSync,
    private val dotSpecUseCase : DotSpecSync,
    private val containerTypeUseCase : ContainerTypeSync,
    private val handlingCodesUseCase : HandlingCodeUseCase,
    private val sandiaLastSavedDrumUseCase : LastSavedDrumRepository
) : ViewModel() {



    /**
     * These three come straight from the sync objects and this class never writes them.
     * uploadDrums and uploadSandiaDrums mirror the local upload queue that the save and delete
     * methods change.
     */
    val uploadDrums : LiveData<List<UploadDrum>> = drumUseCase.getUploadDrums()
    val uploadSandiaDrums : LiveData<List<UploadSandiaDrum>> = drumUseCase.getUploadSandiaDrums()
    val lastSavedDrum: LiveData<SandiaLastSavedDrum?> = sandiaLastSavedDrumUseCase.liveLastSavedDrum


    /**
     * Set to true right before each network call and back to false right after it returns; paths
     * that only read the local store leave it untouched.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Carries either a localized message or the raw reply text from a download or upload.
     * clearErrorMessage resets it to an empty string, not null, so observers receive "" after a
     * clear.
     */
    val errorMessage = MutableLiveData<String>()
    /**
     * Set by the save paths, either to the localized saved text or to the raw upload reply;
     * clearSuccessMessage also resets it to an empty string.
     */
    val successMessage = MutableLiveData<String>()
    /**
     * Each list below is replaced as a whole on a successful load, left unchanged when a download
     * reports failure, and set to null by its clear method.
     */
    val drums = MutableLiveData<List<Drum >>()
    val units = MutableLiveData<List<Unit >>()
    val drumSizes = MutableLiveData<List<DrumSize >>()
    val types = MutableLiveData<List<Type >>()
    val manifests = MutableLiveData<List<Manifest >>()
    val profiles = MutableLiveData<List<Profile >>()
    val locations = MutableLiveData<List<Location >>()
    val streams = MutableLiveData<List<Stream>>()
    val accums = MutableLiveData<List<Accum>>()
    val tanks = MutableLiveData<List<Tank>>()
    /**
     * Only syncUser posts here, with the reply for a non-error result; clearDialogMessage resets
     * it to null.
     */
    val dialogMessage = MutableLiveData<String?>()
    /**
     * Written only when a lookup by id finds a row, so a failed lookup leaves the previous
     * selection in place.
     */
    val selectedDrum = MutableLiveData<Drum?>()
    /**
     * Turned on when a local save finds an existing queued drum with the same id and skips the
     * save; it stays on until resetDuplicateFlag is called.
     */
    val duplicateFlag = MutableLiveData<Boolean>()
    val selectedSandiaDrum = MutableLiveData<SandiaDrum?>()
    val sandiaDrums = MutableLiveData<List<SandiaDrum>?>()
    val sandiaSites =MutableLiveData<List<SandiaSite> >()
    val wasteTypes =MutableLiveData<List<WasteType> >()
    val packTypes =MutableLiveData<List<PackType>>()
    val sandiaProfiles =MutableLiveData<List<SandiaProfile> >()
    val sscs =MutableLiveData<List<Ssc> >()
    val hmts =MutableLiveData<List<Hmt> >()
    val dotSpecs =MutableLiveData<List<DotSpec> >()
    val containerTypes =MutableLiveData<List<ContainerType> >()
    val handlingCodes =MutableLiveData<List<HandlingCode> >()
    /**
     * Unlike lastSavedDrum above, which follows the repository, this holds a one-time snapshot
     * taken by loadLastSavedDrumState and kept until cleared.
     */
    val lastSavedDrumState = MutableLiveData<SandiaLastSavedDrum?>()



    /**
     * Unlike the when-based loaders, an online refresh with no connection is not reported: it
     * falls through silently to the local read. A download failure posts the reply and returns
     * early, so manifests keeps its previous value.
     */
    fun fetchManifests(refresh: Boolean, filter: String) {
        lifecycleScope {
            if (prefs.isOperationModeOnline && refresh){
                if (ConnectivityChecker.instance.isOnline(context)) {
                    loading.value = true
                    // Both the filter flag from preferences and the typed text go to the download,
                    // so the server-side request may be narrowed too.
                    val result = manifestUseCase.downloadManifests(prefs.isFilter,filter)
                    loading.value = false

                    // The check is exact equality with the localized text, so any other reply,
                    // including differently worded success text, counts as failure and ends the
                    // method.
                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                        return@lifecycleScope
                    }
                }

            }

            // Fetch from DB
            val client = userUseCase.getCurrentUser()
            // A null current user makes the safe call yield null, which does not equal the code,
            // so the general (non-deliverer) queries run.
            val isDeliverer = client?.clientType == CodeConstants.firstCode

            // The filtered query is chosen only when both hold. For example, isFilter true with
            // filter "abc" filters; isFilter true with an empty filter, or isFilter false with any
            // text, loads everything.
            manifests.value = when {
                prefs.isFilter && filter.isNotEmpty() -> {
                    // The literal "O" is passed through unchanged to the repository query.
                    if (isDeliverer) manifestUseCase.getManifestsFilteredWo(filter, "O")
                    else manifestUseCase.getFilteredManifests(filter)
                }

                else -> {
                    if (isDeliverer) manifestUseCase.getManifestsWo("O")
                    else manifestUseCase.getManifests()
                }
            }
        }
    }

    /**
     * The clear methods post null rather than an empty list, so observers must accept null as "no
     * data loaded".
     */
    fun clearAccums() {
        accums.value = null
    }

    fun clearContainerTypes() {
        containerTypes.value = null
    }

    fun clearDotSpecs() {
        dotSpecs.value = null
    }

    /**
     * Needs a connection regardless of the operation-mode preference; with no connection it posts
     * the no-internet message and makes no request.
     */
    fun syncUser(){
        lifecycleScope {
            if (!ConnectivityChecker.instance.isOnline(context)) {
                errorMessage.value = context.getString(R.string.error_no_internet)
                return@lifecycleScope
            }

            loading.value = true
            // The reply text alone decides the outcome; no other status is returned.
            val result = drumUseCase.getNewDrumId()
            loading.value = false

            // Only these two exact localized replies count as errors. Any other reply, whatever it
            // says, is shown through dialogMessage.
            if (result == context.getString(R.string.response_error) ||
                result == context.getString(R.string.no_user_found)) {
                errorMessage.value = result
            } else {
                dialogMessage.value = result
            }
        }
    }

    fun clearDrumSizes() {
        drumSizes.value = null
    }

    fun clearTypes() {
        types.value = null
    }

    /**
     * The guard is evaluated left to right, so connectivity is checked only when online mode and
     * refresh are both true. For example, online mode with refresh false reads the local pack
     * types without touching the network.
     */
    fun loadPackTypes(refresh: Boolean) {
        lifecycleScope {
            when {
                // Offline mode, no refresh or no connection — load from DB
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> {
                    packTypes.value = packTypeUseCase.getPackTypes()
                }

                // Online — download and then load from DB
                else -> {
                    loading.value = true
                    val result = packTypeUseCase.downloadPackTypes()
                    loading.value = false

                    // On a failed download packTypes is left as it was and only the reply text is
                    // posted.
                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        packTypes.value = packTypeUseCase.getPackTypes()
                    }
                }
            }
        }
    }

    fun clearDrums() {
        drums.value = null
    }

    /**
     * Empty string rather than null, matching clearSuccessMessage; dialogMessage is the one
     * message cleared to null.
     */
    fun clearErrorMessage() {
        errorMessage.value = ""
    }

    /**
     * Same shape as fetchManifests: a failed download ends early, while online mode with no
     * connection falls back to the local read without a message. The download call is the same one
     * loadSandiaProfiles uses.
     */
    fun loadProfiles(refresh: Boolean, filter: String) {
        lifecycleScope {

            if (prefs.isOperationModeOnline && refresh){
                if (ConnectivityChecker.instance.isOnline(context)) {
                    loading.value = true
                    val result = profileUseCase.downloadProfileFile(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                        return@lifecycleScope
                    }
                }

            }

            // Fetch from DB
            val client = userUseCase.getCurrentUser()
            // A missing user yields false here as well, selecting the unrestricted profile
            // queries.
            val isDeliverer = client?.clientType == CodeConstants.firstCode

            profiles.value = when {
                prefs.isFilter && filter.isNotEmpty() -> {
                    // The literal "I" is passed as is; the unfiltered deliverer query below uses
                    // the same value.
                    if (isDeliverer) profileUseCase.getProfilesFilteredNotInOutWO(filter, "I")
                    else profileUseCase.getProfilesFiltered(filter)
                }

                else -> {
                    if (isDeliverer) profileUseCase.getProfilesNotInOutWO("I")
                    else profileUseCase.getProfiles()
                }
            }
        }
    }

    fun clearHandlingCodes() {
        handlingCodes.value = null
    }

    fun clearHmts() {
        hmts.value = null
    }

    /**
     * When no drum matches, nothing is posted, so an earlier selection stays visible unless
     * clearSelectedSandiaDrum is called first.
     */
    fun loadSandiaDrum(drumId: String) {
        lifecycleScope {
            // Only publish the drum when it exists in the database
            val drum = drumUseCase.getSandiaDrumById(drumId)
            if (drum != null) {
                selectedSandiaDrum.value = drum
            }
        }
    }
    /**
     * Must be called after the duplicate prompt is handled; otherwise the flag stays true and
     * later observers still see it.
     */
    fun resetDuplicateFlag() { duplicateFlag.value = false }

    fun clearLocations() {
        locations.value = null
    }

    fun clearManifests() {
        manifests.value = null
    }

    /**
     * The filter flag and text go straight to the repository for both the download and the local
     * read, so this method does no filtering itself. It shares downloadDrumsForClient with
     * loadDrums.
     */
    fun loadSandiaDrums(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> sandiaDrums.value = drumUseCase.getSandiaDrums(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = drumUseCase.downloadDrumsForClient(prefs.isFilter,filter)
                    loading.value = false

                    // On failure sandiaDrums keeps its previous list and only the reply is posted.
                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        sandiaDrums.value = drumUseCase.getSandiaDrums(prefs.isFilter,filter)
                    }
                }
            }

        }
    }

    fun clearSuccessMessage() {
        successMessage.value = ""
    }

    fun clearDialogMessage() {
        dialogMessage.value = null
    }

    fun clearPackTypes() {
        packTypes.value = null
    }

    /**
     * Downloads through the same profile download as loadProfiles, then reads the user-scoped
     * profiles from the local store with the same flag and filter.
     */
    fun loadSandiaProfiles(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> sandiaProfiles.value = profileUseCase.getSandiaProfilesForUser(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = profileUseCase.downloadProfileFile(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        sandiaProfiles.value = profileUseCase.getSandiaProfilesForUser(prefs.isFilter,filter)
                    }
                }
            }

        }
    }

    fun clearProfiles() {
        profiles.value = null
    }

    fun clearLastSavedDrumState() {
        lastSavedDrumState.value = null
    }

    fun clearSelectedSandiaDrum() {
        selectedSandiaDrum.value = null
    }

    /**
     * Takes no filter: both the download and the local read cover all sites.
     */
    fun loadSandiaSites(refresh: Boolean) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> sandiaSites.value = siteUseCase.loadSites()
                else -> {
                    loading.value = true
                    val result = siteUseCase.downloadSites()
                    loading.value = false

                    // A failed site download leaves sandiaSites unchanged.
                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        sandiaSites.value = siteUseCase.loadSites()
                    }
                }
            }

        }
    }

    fun clearSandiaDrums() {
        sandiaDrums.value = null
    }

    fun clearSandiaProfiles() {
        sandiaProfiles.value = null
    }

    fun clearSandiaSites() {
        sandiaSites.value = null
    }

    fun clearSelectedDrum() {
        selectedDrum.value = null
    }

    /**
     * The local read is repeated after a successful download with the same flag and filter, so the
     * list shown matches the narrowed download.
     */
    fun loadSscs(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> sscs.value = sscUseCase.getFilteredSscs(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = sscUseCase.downloadSscs(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        sscs.value = sscUseCase.getFilteredSscs(prefs.isFilter,filter)
                    }
                }
            }

        }
    }

    fun clearSscs() {
        sscs.value = null
    }

    fun clearStreams() {
        streams.value = null
    }

    /**
     * Same decision path as loadSscs, over streams: local read unless online mode, refresh and a
     * connection all hold.
     */
    fun loadStreams(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> streams.value = streamUseCase.getFilteredStreams(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = streamUseCase.downloadStreams(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        streams.value = streamUseCase.getFilteredStreams(prefs.isFilter,filter)
                    }
                }
            }

        }
    }

    fun clearTanks() {
        tanks.value = null
    }

    fun clearUnits() {
        units.value = null
    }

    /**
     * Same decision path over tanks; a failed download posts the reply and keeps the previous
     * list.
     */
    fun loadTanks(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> tanks.value = tankUseCase.getFilteredTanks(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = tankUseCase.downloadTanks(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        tanks.value = tankUseCase.getFilteredTanks(prefs.isFilter,filter)
                    }
                }
            }

        }
    }

    fun clearWasteTypes() {
        wasteTypes.value = null
    }
    /**
     * Posts the stored record as-is, including null, so unlike the lookups by id it does clear the
     * state when nothing is stored.
     */
    fun loadLastSavedDrumState() {
        lifecycleScope {
            val drum = sandiaLastSavedDrumUseCase.loadLastSavedDrum()
            lastSavedDrumState.value = drum
        }
    }
    /**
     * Takes no filter; the download is fetchUnits, and its reply is checked against the same
     * success string as the other loaders.
     */
    fun loadUnits(refresh: Boolean) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> {
                    units.value = unitUseCase.getUnits()
                }
                else -> {
                    loading.value = true
                    val result = unitUseCase.fetchUnits()
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        units.value = unitUseCase.getUnits()
                    }
                }
            }

        }
    }
    /**
     * Hands the item to the sync manager and posts nothing, so neither loading nor any message
     * reflects the outcome; uploadSandiaDrums shows the change only if the queue query updates.
     */
    fun deleteUploadSandiaDrum(item: UploadSandiaDrum) {
        lifecycleScope {
            drumUseCase.deleteAndLogUploadSandiaDrum(drum = item)
        }
    }
    /**
     * Same as deleteUploadSandiaDrum, for the general upload queue, with no status posted.
     */
    fun deleteUploadDrum(item: UploadDrum) {
        lifecycleScope {
            drumUseCase.deleteAndLogUploadDrum(drum = item)
        }
    }

    /**
     * Takes no filter; waste types are downloaded and read in full.
     */
    fun loadWasteTypes(refresh: Boolean) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> wasteTypes.value = wasteTypeUseCase.getWasteTypes()
                else -> {
                    loading.value = true
                    val result = wasteTypeUseCase.downloadWasteTypes()
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        wasteTypes.value = wasteTypeUseCase.getWasteTypes()
                    }
                }
            }

        }
    }

    /**
     * Same path as the other filtered loaders; accums keeps its old value when the download reply
     * is not the success text.
     */
    fun loadAccums(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> accums.value = accumUseCase.getFilteredAccums(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = accumUseCase.downloadAccums(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        accums.value = accumUseCase.getFilteredAccums(prefs.isFilter,filter)
                    }
                }
            }

        }
    }

    /**
     * The last-saved record is written before any mode, connectivity or duplicate check, so it is
     * overwritten even when the drum turns out to be a duplicate or the upload fails. The fixed id
     * "last" keeps a single row that each save replaces; the fields keep their names.
     */
    fun saveSandiaDrum(item: UploadSandiaDrum, saveLocally: Boolean = false) {
        lifecycleScope {
            sandiaLastSavedDrumUseCase.saveLastSavedDrum(
                lastSavedDrum = SandiaLastSavedDrum(
                    id = "last",
                    drumId = item.drumId,
                    accum = item.accum,
                    storageDate = item.storageDate,
                    site = item.site,
                    status = item.status,
                    wasteType = item.wasteType,
                    drumSize = item.drumSize,
                    uom = item.uom,
                    drumType = item.drumType,
                    weightInKg = item.weightInKg,
                    packType = item.packType,
                    udm = item.udm,
                    profile = item.profile,
                    ssc = item.ssc,
                    hmt = item.hmt,
                    shipTag = item.shipTag,
                    msn = item.msn,
                    manifestLine = item.manifestLine,
                    shippingDescription = item.shippingDescription,
                    dotSpec = item.dotSpec,
                    preassignedManifest = item.preassignedManifest,
                    notes = item.notes
                )
            )

            // In local operation mode no network call is made at all; the drum goes only into the
            // upload queue.
            if (!prefs.isOperationModeOnline) {
                // A forced local save skips the duplicate check
                if (saveLocally) {
                    drumUseCase.saveUploadSandiaDrum(item)
                    successMessage.value = context.getString(R.string.success_save)
                } else {
                    // The duplicate lookup goes through uploadDrumUseCase while the save goes
                    // through drumUseCase. Calling again with saveLocally true skips this lookup
                    // and queues the drum anyway.
                    val isDuplicate = uploadDrumUseCase.getSandiaUploadDrumById(item.drumId) != null
                    if (isDuplicate) {
                        duplicateFlag.value = true
                    } else {
                        drumUseCase.saveUploadSandiaDrum(item)
                        successMessage.value = context.getString(R.string.success_save)
                    }
                }
                // Returning here keeps the local-mode path from reaching the connectivity check
                // and upload below.
                return@lifecycleScope
            }

            // In online mode without a connection the drum is still queued, but the outcome is
            // posted through errorMessage with the no-internet text rather than as a success.
            if (!ConnectivityChecker.instance.isOnline(context)) {
                // No Internet
                if (saveLocally) {
                    drumUseCase.saveUploadSandiaDrum(item)
                    errorMessage.value = context.getString(R.string.error_no_internet)
                } else {
                    // The same duplicate rule as in local mode applies here: an existing id sets
                    // duplicateFlag and saves nothing.
                    val isDuplicate = uploadDrumUseCase.getSandiaUploadDrumById(item.drumId) != null
                    if (isDuplicate) {
                        duplicateFlag.value = true
                    } else {
                        drumUseCase.saveUploadSandiaDrum(item)
                        errorMessage.value = context.getString(R.string.error_no_internet)
                    }
                }
                return@lifecycleScope
            }

            // Online
            loading.value = true
            // orEmpty turns a null reply into an empty string, so the check below and the posted
            // message never see null.
            val result = drumUseCase.uploadSandiaDrum(item).orEmpty()
            loading.value = false
            // Success is a case-insensitive substring match against the localized success text,
            // not an equality test like the download checks.
            val isSuccess = result.contains(context.getString(R.string.success), ignoreCase = true)
            // On failure the drum is not queued locally on this path; only the reply is posted. On
            // success the queued copy with this item's identity is removed before the reply is
            // posted.
            if (!isSuccess) {
                errorMessage.value = result
            } else {
                // If successfully uploaded, remove from local DB
                drumUseCase.deleteUploadSandiaDrum(item)
                successMessage.value = result
            }
        }
    }

    /**
     * Takes no filter; a failed download keeps the previous container types and posts the reply.
     */
    fun loadContainerTypes(refresh: Boolean) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> containerTypes.value = containerTypeUseCase.getContainerTypes()
                else -> {
                    loading.value = true
                    val result = containerTypeUseCase.downloadContainerTypes()
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        containerTypes.value = containerTypeUseCase.getContainerTypes()
                    }
                }
            }

        }
    }

    /**
     * The local read uses the search query with the same flag and filter as the download, both
     * before and after a refresh.
     */
    fun loadDotSpecs(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> dotSpecs.value = dotSpecUseCase.getDotSpecsForSearch(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = dotSpecUseCase.downloadDotSpecs(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        dotSpecs.value = dotSpecUseCase.getDotSpecsForSearch(prefs.isFilter,filter)
                    }
                }
            }

        }
    }
    /**
     * Makes the same decisions as saveSandiaDrum but branches on the mode first and writes no
     * last-saved record. In online mode with a connection it uploads whatever saveLocally says,
     * because that flag only matters when the drum is queued locally.
     */
    fun saveDrum(item: UploadDrum, saveLocally: Boolean = false) {
        lifecycleScope {
            when {
                prefs.isOperationModeOnline -> {
                    // No connection in online mode queues the drum and reports it through
                    // errorMessage, as in saveSandiaDrum.
                    if (!ConnectivityChecker.instance.isOnline(context)) {
                        if (saveLocally) {
                            drumUseCase.saveUploadDrum(item)
                            errorMessage.value = context.getString(R.string.error_no_internet)
                        } else {
                            // A drum id already present in the upload queue sets duplicateFlag and
                            // leaves the queue unchanged.
                            val isDuplicate = uploadDrumUseCase.getUploadDrumById(item.drumId) != null
                            if (isDuplicate) {
                                duplicateFlag.value = true
                            } else {
                                drumUseCase.saveUploadDrum(item)
                                errorMessage.value = context.getString(R.string.error_no_internet)
                            }
                        }

                    } else {
                        loading.value = true
                        // A null reply becomes an empty string, so the substring check and the
                        // posted error never handle null.
                        val result = drumUseCase.uploadDrum(item).orEmpty()
                        loading.value = false

                        // Any reply that contains the localized success text, in any letter case,
                        // counts as success.
                        val isSuccess = result.contains(context.getString(R.string.success), ignoreCase = true)
                        if (!isSuccess) {
                            errorMessage.value = result
                        } else {
                            // After a successful upload the queued copy is deleted so the queue
                            // does not send it again; on failure nothing is queued here.
                            drumUseCase.deleteUploadDrum(item)
                            successMessage.value = result
                        }

                    }
                }
                else -> {
                    // Save locally
                    if (saveLocally) {
                        drumUseCase.saveUploadDrum(item)
                        successMessage.value = context.getString(R.string.success_save)
                    } else {
                        // Local operation mode applies the same duplicate lookup unless
                        // saveLocally forces the save.
                        val isDuplicate = uploadDrumUseCase.getUploadDrumById(item.drumId) != null
                        if (isDuplicate) {
                            duplicateFlag.value = true
                        } else {
                            drumUseCase.saveUploadDrum(item)
                            successMessage.value = context.getString(R.string.success_save)
                        }
                    }

                }

            }
        }
    }


    /**
     * Leaves selectedDrum untouched when the id is not found, so stale selections persist until
     * clearSelectedDrum is called.
     */
    fun loadDrumById(drumId: String) {
        lifecycleScope {
            // Only publish the drum when it exists in the database
            val drum = drumUseCase.getDrumById(drumId)
            if (drum != null) {
                selectedDrum.value = drum
            }
        }
    }
    /**
     * Same decision path as the other filtered loaders, over drum sizes.
     */
    fun loadDrumSizes(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> drumSizes.value = drumSizeUseCase.getFilteredDrumSizes(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = drumSizeUseCase.downloadDrumSizes(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        drumSizes.value = drumSizeUseCase.getFilteredDrumSizes(prefs.isFilter,filter)
                    }
                }
            }

        }
    }

    /**
     * Takes no filter; types are downloaded and reloaded in full.
     */
    fun loadTypes(refresh: Boolean) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> {
                    types.value = drumTypeUseCase.loadTypes()
                }
                else -> {
                    loading.value = true
                    val result = drumTypeUseCase.downloadTypes()
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        types.value = drumTypeUseCase.loadTypes()
                    }
                }
            }

        }
    }
    /**
     * Same structure as fetchManifests. The download is the same client drum download as
     * loadSandiaDrums, and a failure returns before the local read.
     */
    fun loadDrums(refresh: Boolean, filter: String) {
        lifecycleScope {

            if (prefs.isOperationModeOnline && refresh){
                if (ConnectivityChecker.instance.isOnline(context)) {
                    loading.value = true
                    val result = drumUseCase.downloadDrumsForClient(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                        return@lifecycleScope
                    }
                }
            }

            // Fetch from DB
            val client = userUseCase.getCurrentUser()
            // Null users resolve to false, selecting getDrumsFiltered or getAllDrums.
            val isDeliverer = client?.clientType == CodeConstants.firstCode

            drums.value = when {
                prefs.isFilter && filter.isNotEmpty() -> {
                    if (isDeliverer) drumUseCase.getDrumsFilteredNotInOutWO(filter, "I")
                    else drumUseCase.getDrumsFiltered(filter)
                }

                else -> {
                    // The same literal "I" as in loadProfiles is passed to the drum query.
                    if (isDeliverer) drumUseCase.getDrumsNotInOutWO("I")
                    else drumUseCase.getAllDrums()
                }
            }
        }
    }

    /**
     * Same path over handling codes; the list is replaced only on a successful local read.
     */
    fun loadHandlingCodes(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> handlingCodes.value = handlingCodesUseCase.getFilteredHandlingCodes(prefs.isFilter,filter)
                else -> {
                    loading.value = true
                    val result = handlingCodesUseCase.downloadHandlingCodes(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        handlingCodes.value = handlingCodesUseCase.getFilteredHandlingCodes(prefs.isFilter,filter)
                    }
                }
            }

        }
    }
    /**
     * A non-empty sscCode switches the local read from the flag-and-filter query to a lookup by
     * that code. For example, sscCode "A1" ignores filter, while null or "" uses it.
     */
    fun loadHmts(refresh: Boolean, filter: String, sscCode: String?) {
        lifecycleScope {
            when {
                // filterNotNull drops null entries from the returned list; if the query itself
                // returns null, hmts receives null.
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> hmts.value =(if (!sscCode.isNullOrEmpty()) hmtUseCase.getHmtsBySscCode(sscCode) else  hmtUseCase.getFilteredHmts(prefs.isFilter,filter))?.filterNotNull()
                else -> {
                    loading.value = true
                    // The download uses only the flag and filter, not sscCode; the code matters
                    // only for the read that follows.
                    val result = hmtUseCase.fetchHmts(prefs.isFilter,filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        hmts.value =(if (!sscCode.isNullOrEmpty()) hmtUseCase.getHmtsBySscCode(sscCode) else  hmtUseCase.getFilteredHmts(prefs.isFilter,filter))?.filterNotNull()
                    }
                }
            }

        }
    }

    /**
     * The local read filters only when isFilter is on and the text is non-empty, so the same rule
     * applies before and after a refresh.
     */
    fun loadLocations(refresh: Boolean, filter: String) {
        lifecycleScope {
            when {
                !(prefs.isOperationModeOnline && refresh && ConnectivityChecker.instance.isOnline(context)) -> {
                    if (prefs.isFilter && filter.isNotEmpty()) {
                        // Search filter text in Locations
                        locations.value = locationUseCase.searchLocations(filter)
                    } else {
                        // No filter, load all locations
                        locations.value = locationUseCase.getAllLocations()
                    }
                }
                else -> {
                    loading.value = true
                    // The download takes the raw filter text without the isFilter flag, unlike the
                    // other filtered downloads.
                    val result = locationUseCase.downloadLocations(filter)
                    loading.value = false

                    if (result != context.getString(R.string.downloaded_successfully)) {
                        errorMessage.value = result
                    } else {
                        if (prefs.isFilter && filter.isNotEmpty()){
                            locations.value = locationUseCase.searchLocations(filter)
                        }else{
                            locations.value = locationUseCase.getAllLocations()
                        }
                    }
                }
            }
        }
    }

}
