/*
 * Holds the state of the waste screens as LiveData and fills it from local storage or from
 * downloads through the injected sync and repository objects. Each load method follows one
 * pattern. It reads the online-mode preference, a caller flag and the current connectivity, and
 * reads local data unless all three allow a download. Otherwise it raises loading, downloads,
 * lowers loading, and then either publishes the returned error string or rereads local data. The
 * two upload methods try the server first, fall back to storing the item locally, and report
 * through errorMessage, successMessage or uploadSuccess.
 */
package app.viewmodel3

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.ConnectivityChecker
import app.di.PreferencesStore
import app.di.launchInLifecycle
import app.waste.sync.AccumUseCase
import app.waste.sync.BuildingRepository
import app.waste.sync.ChemicalRepository
import app.waste.sync.CasRepository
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
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Cas
import com.talnelin.waste.model.entity.Chemical
import com.talnelin.waste.model.entity.Classification
import com.talnelin.waste.model.entity.Client
import com.talnelin.waste.model.entity.Distance
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.Employee
import com.talnelin.waste.model.entity.Epa
import com.talnelin.waste.model.entity.Item
import com.talnelin.waste.model.entity.Location
import com.talnelin.waste.model.entity.Operator
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaItem
import com.talnelin.waste.model.entity.State
import com.talnelin.waste.model.entity.Type
import com.talnelin.waste.model.entity.Unit
import com.talnelin.waste.model.entity.UploadItem
import com.talnelin.waste.model.entity.UploadItemSandia

/**
 * The view model keeps the injected Context for connectivity checks and string resources. The
 * annotation only silences the lint warning about holding that reference and has no effect at run
 * time.
 */
@SuppressLint("StaticFieldLeak")
class WasteViewModel(
    private val context: Context,
    private val prefs: PreferencesStore,
    private val itemUseCase: ItemSyncManager,
    private val profileUseCase: ProfileUseCase,
    private val unitUseCase: UnitSyncService,
    private val typeUseCase: TypeRepository,
    private val classificationUseCase: ClassificationSync,
    private val operatorUseCase: OperatorSync,
    private val epaUseCase: EpaUseCase,
    private val chemicalUseCase: ChemicalRepository,
    private val casUseCase: CasRepository,
    private val physicalStateUseCase: StateSync,
    private val locationUseCase: LocationRepository,
    private val distanceUseCase: DistanceSync,
    private val employeeUseCase: EmployeeRepository,
    private val drumUseCase: DrumSyncManager,
    private val accumUseCase: AccumUseCase,
    private val userUseCase: CurrentUserRepository,
    private val buildingUseCase: BuildingRepository,
    private val uploadItemUseCase: UploadItemRepository
) : ViewModel() {
    /**
     * True only while a download, an upload or a drum id request is in flight. Each such method
     * sets it true right before the call and false after the call returns. Local reads never
     * change it.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> get() = _loading

    /**
     * Carries either the failure text returned by a download or upload call, or a resource string
     * such as no-internet or no-user-found. clearErrorMessage resets it to an empty string rather
     * than null, so observers receive an empty value after a clear.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: MutableLiveData<String> get() = _errorMessage

    /**
     * Set to the raw server response after a confirmed upload, or to the success_save text after a
     * local save in offline mode. Like errorMessage, it is cleared to an empty string.
     */
    private val _successMessage = MutableLiveData<String>()
    val successMessage: MutableLiveData<String> get() = _successMessage

    /**
     * Each list LiveData below is replaced whole by its load method, after a local read or after a
     * successful download. Where a clear method exists, it sets the list back to null. A failed
     * download leaves the previous list in place.
     */
    private val _items = MutableLiveData<List<Item>>()
    val items: MutableLiveData<List<Item>> get() = _items

    private val _profiles = MutableLiveData<List<Profile>>()
    val profiles: MutableLiveData<List<Profile>> get() = _profiles

    private val _units = MutableLiveData<List<Unit>>()
    val units: MutableLiveData<List<Unit>> get() = _units

    private val _types = MutableLiveData<List<Type>>()
    val types: MutableLiveData<List<Type>> get() = _types

    private val _classifications = MutableLiveData<List<Classification>>()
    val classifications: MutableLiveData<List<Classification>> get() = _classifications

    private val _operators = MutableLiveData<List<Operator>>()
    val operators: MutableLiveData<List<Operator>> get() = _operators

    /**
     * Backs epas. Only loadEpas fills it, either from a local query or after a fetch.
     */
    private val _epa = MutableLiveData<List<Epa>>()
    val epas: MutableLiveData<List<Epa>> get() = _epa

    private val _chemicals = MutableLiveData<List<Chemical>>()
    val chemicals: MutableLiveData<List<Chemical>> get() = _chemicals

    private val _cas = MutableLiveData<List<Cas>>()
    val cas: MutableLiveData<List<Cas>> get() = _cas

    private val _states = MutableLiveData<List<State>>()
    val states: MutableLiveData<List<State>> get() = _states

    private val _locations = MutableLiveData<List<Location>>()
    val locations: MutableLiveData<List<Location>> get() = _locations

    private val _distances = MutableLiveData<List<Distance>>()
    val distances: MutableLiveData<List<Distance>> get() = _distances

    private val _employees = MutableLiveData<List<Employee>>()
    val employees: MutableLiveData<List<Employee>> get() = _employees

    private val _drums = MutableLiveData<List<Drum>>()
    val drums: MutableLiveData<List<Drum>> get() = _drums

    private val _accums = MutableLiveData<List<Accum>>()
    val accums: MutableLiveData<List<Accum>> get() = _accums

    /**
     * Only loadNewDrumId writes this, to publish a newly issued drum id. It is not a general
     * status channel. clearStatusMessage sets it to null, unlike the two message clears that use
     * an empty string.
     */
    private val _statusMessage = MutableLiveData<String>()
    val statusMessage: MutableLiveData<String> get() = _statusMessage

    /**
     * Set by loadClient to the current user from the user repository. It is left unchanged when no
     * user is found.
     */
    private val _client = MutableLiveData<Client>()
    val client: MutableLiveData<Client> get() = _client

    /**
     * Updated by loadSelectedItem only when the lookup finds an item. A missing id keeps the
     * previous selection until clearSelectedItem runs.
     */
    private val _selectedItem = MutableLiveData<Item>()
    val selectedItem: MutableLiveData<Item> get() = _selectedItem

    /**
     * Becomes true only when an item is not sent to the server (offline mode or no connection),
     * localSave is false, and an item with the same id already exists locally. A confirmed server
     * upload never sets it. resetUploadSuccess puts it back to false.
     */
    private val _uploadSuccess = MutableLiveData<Boolean>()
    val uploadSuccess: MutableLiveData<Boolean> get() = _uploadSuccess

    /**
     * Obtained once from the item sync manager when the view model is built and never reassigned
     * here. Any change it delivers comes from that source, not from this class.
     */
    val uploadItems : LiveData<List<UploadItem>> = itemUseCase.getUploadItems()

    /**
     * Taken once from the item sync manager at construction, the same way as uploadItems, for
     * pending Sandia uploads.
     */
    val sandiaUploadItems : LiveData<List<UploadItemSandia>> = itemUseCase.getSandiaUploadItems()

    /**
     * Filled by loadSelectedSandiaItem only when the lookup returns an item. Cleared to null by
     * clearSelectedSandiaItem.
     */
    private val _selectedSandiaItem = MutableLiveData<SandiaItem>()
    val selectedSandiaItem: MutableLiveData<SandiaItem> get() = _selectedSandiaItem

    /**
     * Written by loadSandiaItems after a local search, or after a successful download followed by
     * a local search.
     */
    private val _sandiaItems = MutableLiveData<List<SandiaItem>>()
    val sandiaItems: MutableLiveData<List<SandiaItem>> get() = _sandiaItems

    /**
     * Written only by loadSandiaDrums. No clear method resets it.
     */
    private val _sandiaDrums = MutableLiveData<List<SandiaDrum>>()
    val sandiaDrums: MutableLiveData<List<SandiaDrum>> get() = _sandiaDrums

    // Clears and resets various LiveData values
    fun clearProfiles() { _profiles.value = null }

    /**
     * Sets the operators list to null, so observers can tell "nothing loaded" apart from an empty
     * result.
     */
    fun clearOperators() { _operators.value = null }

    fun clearChemicals() { _chemicals.value = null }

    fun clearCas() { _cas.value = null }

    fun clearClassifications() { _classifications.value = null }

    fun clearDistances() { _distances.value = null }

    fun clearDrums() { _drums.value = null }

    fun clearEmployees() { _employees.value = null }

    fun clearEpas() { _epa.value = null }

    /**
     * Uses an empty string instead of null. Observers therefore receive a value that means no
     * error.
     */
    fun clearErrorMessage() { _errorMessage.value = "" }

    /**
     * Sets the flag to false rather than null, so it can fire again when a later save finds an
     * existing local copy.
     */
    fun resetUploadSuccess() { _uploadSuccess.value = false }

    fun clearItems() { _items.value = null }

    fun clearLocations() { _locations.value = null }

    fun clearSuccessMessage() { _successMessage.value = "" }

    fun clearStatusMessage() { _statusMessage.value = null }

    /**
     * Resets the same _operators list that clearOperators resets.
     */
    fun clearSelectedOperators() { _operators.value = null }

    fun clearStates() { _states.value = null }

    fun clearUnits() { _units.value = null }

    fun clearSelectedSandiaItem() { _selectedSandiaItem.value = null }

    fun clearSandiaItems() { _sandiaItems.value = null }

    fun clearSelectedItem() { _selectedItem.value = null }

    fun clearTypes() { _types.value = null }

    fun clearBuildings() { _units.value = null }

    fun clearClient() { _client.value = null }

    fun clearAccums() { _accums.value = null }

    // Loads operator data, reading it locally or downloading it first based on connectivity
    fun loadOperators(locDownload: Boolean, filter: String) {
        // The download path runs only when all three checks pass: online operation mode in
        // preferences, the caller's locDownload flag, and a live connection. For example, with
        // online mode on and locDownload true but no network, isDownload is false and the local
        // list is shown with no error.
        launchInLifecycle {
            val isDownload =
                prefs.getIsOperationModeOnline() && locDownload && ConnectivityChecker.isOnline(context)
            if (!isDownload) {
                // The filter preference and the filter text both go to the local query, and the
                // preference is read fresh on every call.
                _operators.value =
                    operatorUseCase.getFilteredOperators(prefs.getIsFilter(), filter)
                return@launchInLifecycle
            }
            _loading.value = true
            val result = operatorUseCase.downloadOperators(prefs.getIsFilter(), filter)
            _loading.value = false
            // Success is recognised only by exact equality with the downloaded_successfully
            // resource string. Any other returned text is published unchanged as the error, and
            // the operators list is not updated.
            if (result != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = result
                return@launchInLifecycle
            }
            // After a good download the list is reread from local storage with the same filter.
            // What is shown therefore comes from storage, not directly from the download call.
            _operators.value =
                operatorUseCase.getFilteredOperators(prefs.getIsFilter(), filter)
        }
    }

    // Loads physical state data, downloading if online and necessary
    fun loadStates(forceUpdate: Boolean) {
        launchInLifecycle {
            // Same three-way gate as loadOperators, but no filter is passed to either the local
            // read or the download.
            val shouldFetch = prefs.getIsOperationModeOnline() &&
                    forceUpdate &&
                    ConnectivityChecker.isOnline(context)
            if (!shouldFetch) {
                _states.value = physicalStateUseCase.getStates()
                return@launchInLifecycle
            }
            _loading.value = true
            val downloadResult = physicalStateUseCase.downloadStates()
            _loading.value = false
            // An unsuccessful result is shown as the error, and _states keeps whatever list it
            // held before.
            if (downloadResult != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = downloadResult
                return@launchInLifecycle
            }
            _states.value = physicalStateUseCase.getStates()
        }
    }

    // Fetches profiles, reading them locally or downloading them online as required
    fun loadProfiles(updateRequired: Boolean, filter: String) {
        launchInLifecycle {
            // Gate: online mode, updateRequired and a live connection must all hold, or the
            // profiles are read locally for the current user query.
            val shouldDownload = prefs.getIsOperationModeOnline() && updateRequired && ConnectivityChecker.isOnline(
                context
            )
            if (!shouldDownload) {
                _profiles.value = profileUseCase.getProfilesForUser(prefs.getIsFilter(), filter)
                return@launchInLifecycle
            }
            _loading.value = true
            // The download takes the filter preference and the filter text too, so what is fetched
            // can depend on the same search as the local read.
            val downloadResult = profileUseCase.downloadProfileFile(prefs.getIsFilter(), filter)
            _loading.value = false
            if (downloadResult != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = downloadResult
                return@launchInLifecycle
            }
            _profiles.value = profileUseCase.getProfilesForUser(prefs.getIsFilter(), filter)
        }
    }

    // Retrieves Sandia drums, either from cache or by downloading based on connectivity
    fun loadSandiaDrums(refreshData: Boolean, filter: String) {
        launchInLifecycle {
            // This is the negated form of the gate: offline mode, refreshData false or no
            // connection each send the call to the local query.
            if (!prefs.getIsOperationModeOnline() || !refreshData || !ConnectivityChecker.isOnline(context)) {
                _sandiaDrums.value = drumUseCase.getSandiaDrums(prefs.getIsFilter(), filter)
                return@launchInLifecycle
            }
            _loading.value = true
            // The download step is the same drum manager call used by loadDrums. On success, the
            // local Sandia drum query is run with the same filter.
            val result = drumUseCase.downloadDrumsForClient(prefs.getIsFilter(), filter)
            _loading.value = false
            if (result != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = result
            } else {
                _sandiaDrums.value = drumUseCase.getSandiaDrums(prefs.getIsFilter(), filter)
            }
        }
    }

    // Loads types, downloading from the server or using cached data as needed
    fun loadTypes(refresh: Boolean) {
        launchInLifecycle {
            // No filter is involved. Types are either read locally or downloaded and then reread.
            val shouldDownload = prefs.getIsOperationModeOnline() && refresh && ConnectivityChecker.isOnline(context)
            if (!shouldDownload) {
                _types.value = typeUseCase.loadTypes()
                return@launchInLifecycle
            }
            _loading.value = true
            val downloadStatus = typeUseCase.downloadTypes()
            _loading.value = false
            if (downloadStatus != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = downloadStatus
                return@launchInLifecycle
            }
            _types.value = typeUseCase.loadTypes()
        }
    }

    // Fetches unit data from the repository or downloads fresh units online when necessary
    fun loadUnits(download: Boolean) {
        launchInLifecycle {
            // Any one of offline mode, download false or no connection skips the download and
            // reads local units.
            if (!prefs.getIsOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                _units.value = unitUseCase.getUnits()
                return@launchInLifecycle
            }
            _loading.value = true
            // fetchUnits is the download step here. Its result string is checked against
            // downloaded_successfully exactly like the other downloads.
            val result = unitUseCase.fetchUnits()
            _loading.value = false
            if (result != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = result
            } else {
                _units.value = unitUseCase.getUnits()
            }
        }
    }

    // Retrieves the current user data, handling cases where no user is found
    fun loadClient() {
        launchInLifecycle {
            // No loading flag is set around this lookup. A null user produces the no_user_found
            // error text and leaves client unchanged.
            val currentUser = userUseCase.getCurrentUser()
            if (currentUser != null) {
                _client.value = currentUser
            } else {
                _errorMessage.value = context.getString(R.string.no_user_found)
            }
        }
    }

    // Uploads a Sandia item if online; saves locally if specified, and handles connectivity errors
    fun uploadSandiaItem(item: UploadItemSandia, localSave: Boolean = false) {
        launchInLifecycle {
            // The outcome depends on the online-mode preference, the connection and localSave. It
            // is one of: a server upload, a local save reported as a no-internet error, a local
            // save reported as success_save, or (localSave false with the id already stored)
            // nothing written and uploadSuccess set to true.
            if (prefs.getIsOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    _loading.value = true
                    val response = itemUseCase.uploadAndLogItemSandia(item)
                    _loading.value = false
                    // A response counts as success when it contains the success resource text in
                    // any letter case, a looser test than the exact match used for downloads.
                    // Otherwise the raw response becomes the error and the local copy is kept.
                    if (!response.contains(context.getString(R.string.success), ignoreCase = true)) {
                        _errorMessage.value = response
                        return@launchInLifecycle
                    }
                    // The pending local copy is removed only after a confirmed upload, so a failed
                    // upload leaves it stored.
                    itemUseCase.deleteUploadItemSandia(item)
                    _successMessage.value = response
                } else {
                    // With localSave true, the item is always written locally, even if a copy with
                    // the same id exists, and the user is told there is no internet.
                    if (localSave) {
                        itemUseCase.saveAndLogUploadItemSandia(item)
                        _errorMessage.value = context.getString(R.string.error_no_internet)
                    } else {
                        // With localSave false, an existing local copy under the same itemId
                        // counts as already handled: nothing is written and uploadSuccess is set.
                        // Only an id not yet stored is saved.
                        val existingItem = uploadItemUseCase.getSandiaUploadItemById(item.itemId)
                        if (existingItem != null) {
                            _uploadSuccess.value = true
                        } else {
                            itemUseCase.saveAndLogUploadItemSandia(item)
                            _errorMessage.value = context.getString(R.string.error_no_internet)
                        }
                    }
                }
            } else {
                // In offline operation mode the connection is not checked. The same save-or-skip
                // rules apply, but the outcome is a success_save message instead of a no-internet
                // error.
                if (localSave) {
                    itemUseCase.saveAndLogUploadItemSandia(item)
                    _successMessage.value = context.getString(R.string.success_save)
                } else {
                    val existingItem = uploadItemUseCase.getSandiaUploadItemById(item.itemId)
                    if (existingItem != null) {
                        _uploadSuccess.value = true
                    } else {
                        itemUseCase.saveAndLogUploadItemSandia(item)
                        _successMessage.value = context.getString(R.string.success_save)
                    }
                }
            }
        }
    }

    // Deletes a Sandia upload item
    fun deleteSandiaItem(item: UploadItemSandia) {
        launchInLifecycle {
            // Uses the logging delete call, whereas a successful upload removes its copy with the
            // plain deleteUploadItemSandia.
            itemUseCase.deleteAndLogUploadItemSandia(item)
        }
    }

    // Deletes an upload item
    fun deleteUploadItem(item: UploadItem) {
        launchInLifecycle {
            // Removes a pending regular item through the logging delete call. It sets no message
            // and no loading flag.
            itemUseCase.deleteAndLogUploadItem(item)
        }
    }

    // Resolves the item's profile, employee, location and building ids, then uploads it when online or stores it locally
    fun saveUploadItem(item: UploadItem, localSave: Boolean = false) {
        launchInLifecycle {
            // The four lookups run before any connectivity check. The resolved ids are therefore
            // present both in the uploaded item and in the locally saved copy.
            val profileId = profileUseCase.getIdByCode(item.profileCode)
            val employeeId = employeeUseCase.findEmployeeId(item.firstName, item.lastName)
            val locationId = locationUseCase.getLocationIdByName(item.location)
            val buildingId = buildingUseCase.getBuildingIdByName(item.building)
            // The copy is built with positional arguments, so their order must track the
            // UploadItem constructor exactly. Only profileId, locationId, buildingId and
            // employeeId differ from the input, each placed beside the code or names it was
            // resolved from.
            val updatedItem = UploadItem(
                item.itemId,
                item.profileCode,
                profileId,
                item.quantity,
                item.unit,
                item.weight,
                item.type,
                item.classification,
                item.operator,
                item.epa,
                item.chemical,
                item.cas,
                item.state,
                locationId,
                item.location,
                buildingId,
                item.building,
                item.facility,
                employeeId,
                item.lastName,
                item.firstName,
                item.isRequest,
                item.requestDate,
                item.notes,
                item.requestId,
                item.destinationDrum,
                item.destinationAccum
            )
            // The branches from here mirror uploadSandiaItem. They use the regular item calls and
            // look up existing copies with getUploadItemById.
            if (prefs.getIsOperationModeOnline()) {
                if (ConnectivityChecker.isOnline(context)) {
                    _loading.value = true
                    val response = itemUseCase.uploadAndLogItem(updatedItem)
                    _loading.value = false
                    if (!response.contains(context.getString(R.string.success), ignoreCase = true)) {
                        _errorMessage.value = response
                        return@launchInLifecycle
                    }
                    // Deletes by the rebuilt item, which carries the same itemId as the input
                    // item.
                    itemUseCase.deleteUploadItem(updatedItem)
                    _successMessage.value = response
                } else {
                    if (localSave) {
                        itemUseCase.saveAndLogUploadItem(updatedItem)
                        _errorMessage.value = context.getString(R.string.error_no_internet)
                    } else {
                        // The duplicate check uses only itemId. A stored copy with different
                        // contents still blocks the save and sets uploadSuccess.
                        val existingItem : UploadItem? = uploadItemUseCase.getUploadItemById(updatedItem.itemId)
                        if (existingItem != null) {
                            _uploadSuccess.value = true
                        } else {
                            itemUseCase.saveAndLogUploadItem(updatedItem)
                            _errorMessage.value = context.getString(R.string.error_no_internet)
                        }
                    }
                }
            } else {
                if (localSave) {
                    itemUseCase.saveAndLogUploadItem(updatedItem)
                    _successMessage.value = context.getString(R.string.success_save)
                } else {
                    // Same id check as in the no-connection branch. Here a new item is reported
                    // with success_save because offline mode treats a local save as the normal
                    // result.
                    val existingItem : UploadItem? = uploadItemUseCase.getUploadItemById(updatedItem.itemId)
                    if (existingItem != null) {
                        _uploadSuccess.value = true
                    } else {
                        itemUseCase.saveAndLogUploadItem(updatedItem)
                        _successMessage.value = context.getString(R.string.success_save)
                    }
                }
            }
        }
    }

    // Fetches accumulators based on the download flag and search criteria
    fun loadAccums(shouldDownload: Boolean, filter : String) {
        launchInLifecycle {
            // Gate for accumulators: offline mode, shouldDownload false or no connection each lead
            // to the local query with the filter preference and text.
            if (!prefs.getIsOperationModeOnline() || !shouldDownload || !ConnectivityChecker.isOnline(context)) {
                _accums.value = accumUseCase.getAccums(prefs.getIsFilter(), filter)
            } else {
                _loading.value = true
                val result = accumUseCase.downloadAccums(prefs.getIsFilter(), filter)
                _loading.value = false
                // A failed download publishes its returned text and leaves _accums unchanged.
                if (result != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.value = result
                } else {
                    _accums.value = accumUseCase.getAccums(prefs.getIsFilter(), filter)
                }
            }
        }
    }

    // Fetches CAS data either from the repository or by downloading it from an external source
    fun loadCas(download: Boolean, filter: String) {
        launchInLifecycle {
            // CAS entries are read with getCasFiltered locally. The download takes the same filter
            // preference and text.
            if (!prefs.getIsOperationModeOnline() || !download || !ConnectivityChecker.isOnline(context)) {
                _cas.value = casUseCase.getCasFiltered(prefs.getIsFilter(), filter)
                return@launchInLifecycle
            }
            _loading.value = true
            val result = casUseCase.downloadCas(prefs.getIsFilter(), filter)
            _loading.value = false
            if (result != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = result
            } else {
                _cas.value = casUseCase.getCasFiltered(prefs.getIsFilter(), filter)
            }
        }
    }

    // Retrieves chemicals using a filter and download flag, modifying the LiveData accordingly
    fun loadChemicals(forceDownload: Boolean, filter: String) {
        launchInLifecycle {
            // Same gate as the other filtered loads. forceDownload only takes effect in online
            // mode with a live connection.
            if (!prefs.getIsOperationModeOnline() || !forceDownload || !ConnectivityChecker.isOnline(context)) {
                _chemicals.value = chemicalUseCase.getChemicals(prefs.getIsFilter(), filter)
            } else {
                _loading.value = true
                val status = chemicalUseCase.downloadChemicals(prefs.getIsFilter(), filter)
                _loading.value = false
                if (status != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.value = status
                } else {
                    _chemicals.value = chemicalUseCase.getChemicals(prefs.getIsFilter(), filter)
                }
            }
        }
    }

    // Loads classifications, downloading from the server if online and necessary
    fun loadClassifications(shouldRefresh: Boolean) {
        launchInLifecycle {
            // Classifications take no filter. Both the local read and the download work without
            // search criteria.
            val isDownloading =
                prefs.getIsOperationModeOnline() && shouldRefresh && ConnectivityChecker.isOnline(context)
            if (!isDownloading) {
                _classifications.value = classificationUseCase.getClassifications()
                return@launchInLifecycle
            }
            _loading.value = true
            val result = classificationUseCase.downloadClassifications()
            _loading.value = false
            if (result != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = result
                return@launchInLifecycle
            }
            _classifications.value = classificationUseCase.getClassifications()
        }
    }

    // Loads distances with optional download and sorts them
    fun loadDistances(lat: String, lon: String, shouldDownload: Boolean) {
        launchInLifecycle {
            // lat and lon go only to the download. The local path ignores them and shows whatever
            // distances were stored last.
            if (!prefs.getIsOperationModeOnline() || !shouldDownload || !ConnectivityChecker.isOnline(context)) {
                val cached = distanceUseCase.getDistances()
                // A null or empty local result leaves _distances as it was instead of publishing
                // an empty list, so a cleared list stays null.
                if (!cached.isNullOrEmpty()) {
                    // Sorted ascending by distance. For example, stored distances 5, 2 and 9 are
                    // shown in the order 2, 5, 9.
                    _distances.value = cached.sortedBy { it.distance }
                }
                return@launchInLifecycle
            }
            _loading.value = true
            val result = distanceUseCase.downloadDistance(lat, lon)
            _loading.value = false
            if (result != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = result
            } else {
                // After a successful download, the freshly read list is sorted the same way before
                // it is published.
                _distances.value = distanceUseCase.getDistances().sortedBy { it.distance }
            }
        }
    }

    // Loads drum data, downloading if online and required, then updates the LiveData
    fun loadDrums(isRefresh: Boolean, filter: String) {
        launchInLifecycle {
            // Regular drums are queried locally with getDrums. The download goes through
            // downloadDrumsForClient with the same filter.
            if (!prefs.getIsOperationModeOnline() || !isRefresh || !ConnectivityChecker.isOnline(context)) {
                _drums.value = drumUseCase.getDrums(prefs.getIsFilter(), filter)
            } else {
                _loading.value = true
                val result = drumUseCase.downloadDrumsForClient(prefs.getIsFilter(), filter)
                _loading.value = false
                if (result != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.value = result
                } else {
                    _drums.value = drumUseCase.getDrums(prefs.getIsFilter(), filter)
                }
            }
        }
    }

    // Loads employees matching a search query and optionally refreshes data from the server
    fun loadEmployees(forceRefresh: Boolean, filter: String = "") {
        launchInLifecycle {
            // filter defaults to an empty string when the caller omits it. It is passed unchanged
            // to both the local filter and the download.
            if (!prefs.getIsOperationModeOnline() || !forceRefresh || !ConnectivityChecker.isOnline(context)) {
                _employees.value = employeeUseCase.filterEmployees(prefs.getIsFilter(), filter)
            } else {
                _loading.value = true
                val result = employeeUseCase.downloadEmployees(prefs.getIsFilter(), filter)
                _loading.value = false
                if (result != context.getString(R.string.downloaded_successfully)) {
                    _errorMessage.value = result
                } else {
                    _employees.value = employeeUseCase.filterEmployees(prefs.getIsFilter(), filter)
                }
            }
        }
    }

    // Fetches EPA data using offline or online retrieval based on connectivity and filter parameters
    fun loadEpas(forceOnline: Boolean, filter: String) {
        launchInLifecycle {
            // queryEpa is the local read and fetchEpa the download. Both get the filter preference
            // and text.
            if (!prefs.getIsOperationModeOnline() || !forceOnline || !ConnectivityChecker.isOnline(context)) {
                _epa.value = epaUseCase.queryEpa(prefs.getIsFilter(), filter)
                return@launchInLifecycle
            }
            _loading.value = true
            val downloadStatus = epaUseCase.fetchEpa(prefs.getIsFilter(), filter)
            _loading.value = false
            if (downloadStatus != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = downloadStatus
            } else {
                _epa.value = epaUseCase.queryEpa(prefs.getIsFilter(), filter)
            }
        }
    }

    // Loads a selected item from the repository and updates the LiveData
    fun loadSelectedItem(itemId: String) {
        launchInLifecycle {
            // A null lookup result is ignored: no error is shown and the previous selection
            // remains.
            val item = itemUseCase.getItemById(itemId)
            if (item != null) {
                _selectedItem.value = item
            }
        }
    }

    // Fetches a Sandia item by its ID and updates the selectedSandiaItem LiveData if found
    fun loadSelectedSandiaItem(itemId: String) {
        launchInLifecycle {
            // As in loadSelectedItem, a missing id neither clears the selection nor reports an
            // error.
            val item = itemUseCase.getSandiaItemById(itemId)
            if (item != null) {
                _selectedSandiaItem.value = item
            }
        }
    }

    // Loads items using a download or local search based on connectivity and filters
    fun loadItems(shouldDownload: Boolean, filter: String) {
        launchInLifecycle {
            // Items are searched locally with the filter preference and text unless the download
            // gate passes.
            if (!prefs.getIsOperationModeOnline() || !shouldDownload || !ConnectivityChecker.isOnline(context)) {
                _items.value = itemUseCase.searchItems(prefs.getIsFilter(), filter)
                return@launchInLifecycle
            }
            _loading.value = true
            // On a download failure the method returns before the local search, so _items keeps
            // its previous list.
            val result = itemUseCase.downloadItems(prefs.getIsFilter(), filter)
            _loading.value = false
            if (result != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = result
                return@launchInLifecycle
            }
            _items.value = itemUseCase.searchItems(prefs.getIsFilter(), filter)
        }
    }

    // Loads Sandia items from a download or filtered source and updates the internal list
    fun loadSandiaItems(doDownload: Boolean, filter: String) {
        launchInLifecycle {
            if (!prefs.getIsOperationModeOnline() || !doDownload || !ConnectivityChecker.isOnline(context)) {
                _sandiaItems.value = itemUseCase.searchSandiaItems(prefs.getIsFilter(), filter)
                return@launchInLifecycle
            }
            _loading.value = true
            // The download step is the same downloadItems call that loadItems makes. The Sandia
            // search then reads the local result.
            val result = itemUseCase.downloadItems(prefs.getIsFilter(), filter)
            _loading.value = false
            if (result != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = result
            } else {
                _sandiaItems.value = itemUseCase.searchSandiaItems(prefs.getIsFilter(), filter)
            }
        }
    }

    // Fetches locations based on filters, downloading if online and required
    fun loadLocations(downloadIfNeeded: Boolean, filter: String) {
        launchInLifecycle {
            if (!prefs.getIsOperationModeOnline() || !downloadIfNeeded || !ConnectivityChecker.isOnline(context)) {
                _locations.value = locationUseCase.getLocations(prefs.getIsFilter(), filter)
                return@launchInLifecycle
            }
            _loading.value = true
            // The download receives only the filter text, while the local read also gets the
            // filter preference.
            val statusMessage = locationUseCase.downloadLocations(filter)
            _loading.value = false
            if (statusMessage != context.getString(R.string.downloaded_successfully)) {
                _errorMessage.value = statusMessage
            } else {
                _locations.value = locationUseCase.getLocations(prefs.getIsFilter(), filter)
            }
        }
    }

    // Requests a new drum ID if online, updating status or error messages accordingly
    fun loadNewDrumId() {
        launchInLifecycle {
            // Unlike the load methods, this ignores the online-mode preference and checks only the
            // connection. With no network it reports no-internet without calling the drum manager.
            if (!ConnectivityChecker.isOnline(context)) {
                _errorMessage.value = context.getString(R.string.error_no_internet)
                return@launchInLifecycle
            }
            _loading.value = true
            val newId = drumUseCase.getNewDrumId()
            _loading.value = false
            // The returned string is either a new id or an error text. It is treated as an id
            // unless it exactly equals the response_error or no_user_found resource string, in
            // which case it goes to errorMessage.
            if (newId != context.getString(R.string.response_error) &&
                newId != context.getString(R.string.no_user_found)
            ) {
                _statusMessage.value = newId
            } else {
                _errorMessage.value = newId
            }
        }
    }

}
