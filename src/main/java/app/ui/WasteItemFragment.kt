/*
 * Runs a form for recording one waste upload item. The user fills the fields by typing, by lookup
 * dialogs, by scanning, or from the device location, then saves with the activity's floating
 * button. A lookup tap asks WasteViewModel for a list; the matching LiveData observer opens a
 * picker dialog, writes the chosen entry into one or more fields and asks the view model to clear
 * that list. FormFieldsViewModel carries scanned ids back into the item, drum and accumulation
 * fields. Saving validates the fields, builds an UploadItem and passes it to the view model, whose
 * success, error and item-exists signals then reset the form or open a dialog.
 */
package app.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.talnelin.waste.MainActivity
import app.res.ViewIds
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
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
import com.talnelin.waste.model.entity.Operator
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.State
import com.talnelin.waste.model.entity.Type
import com.talnelin.waste.model.entity.UploadItem
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.FormFieldsViewModel
import app.viewmodel3.WasteViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The form screen itself. Its field values live only in the views, so every save or lookup reads
 * them again from the text inputs instead of from a model object.
 */
class WasteItemFragment : Fragment() {
    /**
     * Set in onAttach from the host context. It is used to push SavedUploadsFragment and to pass a
     * scan title to the host, so onAttach must run before any click handler.
     */
    private lateinit var listener: NavigationListener

    /**
     * Koin's viewModel() scopes this to the fragment, so its lists and messages belong to this
     * screen only.
     */
    private val viewModel: WasteViewModel by viewModel()
    /**
     * Koin's sharedViewModel() scopes this to the activity, so a value set on another screen (a
     * scanned item, drum or accumulation id) reaches the observers registered in observeViewModel.
     */
    private val selectionViewModel: FormFieldsViewModel by sharedViewModel()

    // The form's views, looked up by their layout ids.
    private val flWasteStats: FrameLayout get() = requireView().findViewById(ViewIds.flWasteStats)
    /**
     * Each field here is a getter, so every read runs requireView().findViewById again. A read
     * before onCreateView has returned a view, or after the view is destroyed, throws
     * IllegalStateException from requireView.
     */
    private val ivAddAccum: ImageView get() = requireView().findViewById(ViewIds.ivAddAccum)
    private val ivAddCas: ImageView get() = requireView().findViewById(ViewIds.ivAddCas)
    private val ivAddChemical: ImageView get() = requireView().findViewById(ViewIds.ivAddChemical)
    private val ivAddClassification: ImageView get() = requireView().findViewById(ViewIds.ivAddClassification)
    private val ivAddDeptAAcc: ImageView get() = requireView().findViewById(ViewIds.ivAddDeptAAcc)
    private val ivAddDistance: ImageView get() = requireView().findViewById(ViewIds.ivAddDistance)
    private val ivAddDrum: ImageView get() = requireView().findViewById(ViewIds.ivAddDrum)
    private val ivAddEmployee: ImageView get() = requireView().findViewById(ViewIds.ivAddEmployee)
    private val ivAddEpa: ImageView get() = requireView().findViewById(ViewIds.ivAddEpa)
    private val ivAddItem: ImageView get() = requireView().findViewById(ViewIds.ivAddItem)
    private val ivAddProfile: ImageView get() = requireView().findViewById(ViewIds.ivAddProfile)
    private val ivAddState: ImageView get() = requireView().findViewById(ViewIds.ivAddState)
    private val ivAddType: ImageView get() = requireView().findViewById(ViewIds.ivAddType)
    private val ivAddUnit: ImageView get() = requireView().findViewById(ViewIds.ivAddUnit)
    private val ivBackWaste: ImageView get() = requireView().findViewById(ViewIds.ivBackWaste)
    private val ivHelpAccum: ImageView get() = requireView().findViewById(ViewIds.ivHelpAccum)
    private val ivHelpDrumId: ImageView get() = requireView().findViewById(ViewIds.ivHelpDrumId)
    private val ivItemCodeHelp: ImageView get() = requireView().findViewById(ViewIds.ivItemCodeHelp)
    private val ivLocateLocation: ImageView get() = requireView().findViewById(ViewIds.ivLocateLocation)
    private val ivReloadWaste: ImageView get() = requireView().findViewById(ViewIds.ivReloadWaste)
    /**
     * This button calls loadNewDrumId. setupViews hides it when PreferencesStore reports offline
     * mode.
     */
    private val ivS: ImageView get() = requireView().findViewById(ViewIds.ivS)
    /**
     * When checked, validateAndSave also requires employee, date, location, type, unit and a
     * positive quantity. buildUploadItem stores the state as "1" or "0", and setupViews reads "1"
     * back as checked.
     */
    private val sRequestPickup: CompoundButton get() = requireView().findViewById(ViewIds.sRequestPickup)
    private val tieAccumArea: TextInputEditText get() = requireView().findViewById(ViewIds.tieAccumArea)
    /**
     * Holds building and facility joined as "building - facility". buildUploadItem splits the text
     * back at the first " - ".
     */
    private val tieBuilding: TextInputEditText get() = requireView().findViewById(ViewIds.tieBuilding)
    private val tieBuildingNumber: TextInputEditText get() = requireView().findViewById(ViewIds.tieBuildingNumber)
    private val tieCas: TextInputEditText get() = requireView().findViewById(ViewIds.tieCas)
    private val tieChemical: TextInputEditText get() = requireView().findViewById(ViewIds.tieChemical)
    private val tieClassification: TextInputEditText get() = requireView().findViewById(ViewIds.tieClassification)
    private val tieDrumId: TextInputEditText get() = requireView().findViewById(ViewIds.tieDrumId)
    private val tieEpas: TextInputEditText get() = requireView().findViewById(ViewIds.tieEpas)
    private val tieFirstName: TextInputEditText get() = requireView().findViewById(ViewIds.tieFirstName)
    private val tieItemId: TextInputEditText get() = requireView().findViewById(ViewIds.tieItemId)
    private val tieLastName: TextInputEditText get() = requireView().findViewById(ViewIds.tieLastName)
    private val tieNotes: TextInputEditText get() = requireView().findViewById(ViewIds.tieNotes)
    private val tieOperator: TextInputEditText get() = requireView().findViewById(ViewIds.tieOperator)
    private val tieProfile: TextInputEditText get() = requireView().findViewById(ViewIds.tieProfile)
    private val tieQuantity: TextInputEditText get() = requireView().findViewById(ViewIds.tieQuantity)
    /**
     * setupViews fills this with today's date in yyyy-MM-dd form. A tap opens showDatePicker,
     * which writes the same format.
     */
    private val tieRequestDate: TextInputEditText get() = requireView().findViewById(ViewIds.tieRequestDate)
    private val tieState: TextInputEditText get() = requireView().findViewById(ViewIds.tieState)
    private val tieType: TextInputEditText get() = requireView().findViewById(ViewIds.tieType)
    private val tieUnit: TextInputEditText get() = requireView().findViewById(ViewIds.tieUnit)
    private val tieWeight: TextInputEditText get() = requireView().findViewById(ViewIds.tieWeight)
    /**
     * Gets focus when both the drum and the accumulation destination are filled, since only one
     * may be set.
     */
    private val tilAccumArea: TextInputLayout get() = requireView().findViewById(ViewIds.tilAccumArea)
    /**
     * Shows the number of saved upload items. updateItemCount hides it when that list is empty.
     */
    private val tvItemCount: TextView get() = requireView().findViewById(ViewIds.tvItemCount)

    /**
     * This is the activity's shared floating button. It is assigned in onResume, and onPause uses
     * it, so onPause depends on onResume having run first, which the fragment lifecycle ensures.
     */
    private lateinit var fab: FloatingActionButton
    /**
     * Created at the end of setupViews. It is used only when the locate button is tapped while
     * location permission is granted.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var lastLocation: Location? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Built lazily on first use with the host activity, so it must not be read before the fragment
     * is attached.
     */
    private val helper: PreferencesStore by lazy { PreferencesStore(requireActivity()) }
    /**
     * The request code passed to ActivityCompat.requestPermissions when fine location is not yet
     * granted.
     */
    private val requestCode = 1

    /**
     * There is one flag per lookup kind. A tap passes the current flag to the matching load call;
     * if it was true, suspendEditing sets it to false and a timer sets it back to true 90 seconds
     * later. A tap during that window still calls load, but with false, and starts no new timer.
     */
    private var itemLookupEnabled = true
    private var profilesLookupEnabled = true
    private var unitLookupEnabled = true
    private var containerTypeLookupEnabled = true
    private var classificationLookupEnabled = true
    private var operatorLookupEnabled = true
    private var epaLookupEnabled = true
    private var chemicalLookupEnabled = true
    private var casLookupEnabled = true
    private var stateLookupEnabled = true
    private var locationLookupEnabled = true
    private var employeeLookupEnabled = true
    private var distanceLookupEnabled = true
    private var drumLookupEnabled = true
    private var accumLookupEnabled = true

    // ---------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_waste_item, container, false)

    /**
     * Casts the host to NavigationListener. A host that does not implement it fails here at attach
     * time instead of at the first click.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            // Rethrows the failed cast with the host's toString as the message, so the log names
            // the host that lacks the interface.
            throw ClassCastException(context.toString())
        }
    }

    override fun onDestroy() {
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
        }
        super.onDestroy()
    }

    /**
     * Stops and releases any player, hides the shared button and the activity's progress
     * indicator, so neither stays visible on the next screen.
     */
    override fun onPause() {
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
        }
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    /**
     * The floating button is owned by the activity and shared between screens. It is given the
     * save icon and this fragment's save handler on every resume, because another screen may have
     * changed both.
     */
    override fun onResume() {
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { view -> onSaveClick(view) }
        super.onResume()
    }

    /**
     * Views are wired before the observers are registered, so a value the view models already hold
     * is applied to fields that exist and have their listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * Prepares the form once per view: it hides scanning in offline mode, binds the clicks, stamps
     * today's date, then fills the fields from an UploadItem argument if one exists, or else asks
     * for client defaults.
     */
    @SuppressLint("SimpleDateFormat")
    private fun setupViews() {
        val isOnline = helper.isOperationModeOnline()
        // In offline mode the scan button is removed from layout; the other lookup buttons stay.
        if (!isOnline) this.ivS.visibility = View.GONE

        // The back button is bound separately below. bindNoOpListeners never replaces it, so back
        // stays usable while a load runs.
        bindClickListeners()

        this.ivBackWaste.setOnClickListener {
            onBackClick(it)
        }

        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd")
        val calendar = Date()
        // Today's date is set first. When an item argument is present, its requestDate overwrites
        // this value a few lines below.
        this.tieRequestDate.setText(dateFormat.format(calendar))

        val args = this.arguments
        // With no arguments this is a new entry. When default values are enabled, loadClient is
        // requested, and fillFromClient later fills location and employee fields from the result.
        if (args == null) {
            if (helper.isDefaultValues()) {
                this.viewModel.loadClient()
            }
        } else {
            // Arguments come from newInstance, which stores the item under "item". Other arguments
            // without that key leave the form with only the date filled.
            if (args.containsKey("item")) {
                val newItem = args.getSerializable("item") as UploadItem?
                newItem?.let {
                    this.tieItemId.setText(it.itemId)
                    this.tieProfile.setText(it.profileCode)
                    this.tieQuantity.setText(it.quantity)
                    this.tieUnit.setText(it.unit)
                    this.tieWeight.setText(it.weight)
                    this.tieType.setText(it.type)
                    this.tieClassification.setText(it.classification)
                    this.tieOperator.setText(it.operator)
                    this.tieEpas.setText(it.epa)
                    this.tieChemical.setText(it.chemical)
                    this.tieCas.setText(it.cas)
                    this.tieState.setText(it.state)
                    this.tieBuildingNumber.setText(it.location)
                    // Joins building and facility with " - ", the same separator buildUploadItem
                    // splits on. For example "B12" and "North" become "B12 - North".
                    val building =
                        it.building + " - " + it.facility
                    this.tieBuilding.setText(building)
                    this.tieLastName.setText(it.lastName)
                    this.tieFirstName.setText(it.firstName)
                    // Only the exact string "1" checks the switch; any other value, null included,
                    // leaves it unchecked.
                    if (it.isRequest == "1") {
                        this.sRequestPickup.isChecked = true
                    } else {
                        this.sRequestPickup.isChecked = false
                    }
                    this.tieRequestDate.setText(it.requestDate)
                    this.tieNotes.setText(it.notes)
                    this.tieDrumId.setText(it.destinationDrum)
                    this.tieAccumArea.setText(it.destinationAccum)
                }
            }
        }

        // Getting the client here, after the views are wired, makes it ready before any locate tap
        // can arrive.
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.requireActivity())
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed. When
     * the view is recreated, the current value of each LiveData is delivered again to the new
     * observers.
     */
    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.successMessage.observe(viewLifecycleOwner, ::onSaveMessage)
        viewModel.errorMessage.observe(viewLifecycleOwner, ::onErrorMessage)

        // Each list feeds a handler that opens a picker. The handler asks the view model to clear
        // the list right after, so a non-null list is shown once.
        viewModel.items.observe(viewLifecycleOwner, ::onItemsLoaded)
        viewModel.profiles.observe(viewLifecycleOwner, ::onProfilesLoaded)
        viewModel.units.observe(viewLifecycleOwner, ::onUnitsLoaded)
        viewModel.types.observe(viewLifecycleOwner, ::onTypesLoaded)
        viewModel.classifications.observe(viewLifecycleOwner, ::onClassificationsLoaded)
        viewModel.operators.observe(viewLifecycleOwner, ::onOperatorsLoaded)
        viewModel.epas.observe(viewLifecycleOwner, ::onEpasLoaded)
        viewModel.chemicals.observe(viewLifecycleOwner, ::onChemicalsLoaded)
        viewModel.cas.observe(viewLifecycleOwner, ::onCasLoaded)
        viewModel.states.observe(viewLifecycleOwner, ::onStatesLoaded)
        viewModel.locations.observe(viewLifecycleOwner, ::onLocationsLoaded)
        viewModel.employees.observe(viewLifecycleOwner, ::onEmployeesLoaded)
        viewModel.drums.observe(viewLifecycleOwner, ::onDrumsLoaded)
        viewModel.accums.observe(viewLifecycleOwner, ::onAccumsLoaded)
        viewModel.statusMessage.observe(viewLifecycleOwner, ::onItemIdFetched)
        viewModel.selectedItem.observe(viewLifecycleOwner, ::fillFromItem)
        viewModel.uploadItems.observe(viewLifecycleOwner, ::updateItemCount)
        viewModel.client.observe(viewLifecycleOwner, ::fillFromClient)
        viewModel.distances.observe(viewLifecycleOwner, ::onDistancesLoaded)
        // uploadSuccess is read as "the item already exists". true opens the overwrite prompt in
        // onItemExistsChanged.
        viewModel.uploadSuccess.observe(viewLifecycleOwner, ::onItemExistsChanged)

        // The four shared signals each carry a value from another screen. Each handler sets its
        // signal back to null after using it, and ignores null, so one scan is applied once.
        selectionViewModel.getLoading().observe(viewLifecycleOwner, ::onReloadRequested)
        selectionViewModel.getTitle().observe(viewLifecycleOwner, ::onItemIdChanged)
        selectionViewModel.getDescription().observe(viewLifecycleOwner, ::onDrumIdChanged)
        selectionViewModel.getAddress().observe(viewLifecycleOwner, ::onAccumIdChanged)
    }

    // ---------------------------------------------------------------------
    // Form actions
    // ---------------------------------------------------------------------

    private fun validateAndSave() {
        // Checks run in a fixed order and stop at the first failure: focus goes to the offending
        // field and errorMessage is set, which onErrorMessage shows as a dialog. The item id is
        // always required.
        val itemId = this.tieItemId.text.toString().trim()
        if (itemId.isEmpty()) {
            this.tieItemId.requestFocus()
            viewModel.errorMessage.setValue(this.getString(R.string.no_item_id))
            return
        }

        val drumId = this.tieDrumId.text.toString().trim()
        val accumId = this.tieAccumArea.text.toString().trim()
        // A drum id and an accumulation area are two destinations, and at most one may be given.
        // Both empty passes.
        if (drumId.isNotEmpty() && accumId.isNotEmpty()) {
            this.tilAccumArea.requestFocus()
            viewModel.errorMessage.setValue(this.getString(R.string.set_only_one_destination))
            return
        }

        // Only a pickup request needs the employee, date, location, type, unit and quantity.
        // Without a request the item is saved once the item id and destination checks pass.
        val isRequest = this.sRequestPickup.isChecked
        if (isRequest) {
            val lastName = this.tieLastName.text.toString().trim()
            if (lastName.isEmpty()) {
                this.tieLastName.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_employee))
                return
            }

            val firstName = this.tieFirstName.text.toString().trim()
            if (firstName.isEmpty()) {
                this.tieFirstName.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_employee))
                return
            }

            val requestDate = this.tieRequestDate.text.toString().trim()
            if (requestDate.isEmpty()) {
                this.tieRequestDate.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_date))
                return
            }

            val buildingNumber = this.tieBuildingNumber.text.toString().trim()
            if (buildingNumber.isEmpty()) {
                this.tieBuildingNumber.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_location))
                return
            }

            // The building text is the joined "building - facility" value, so a picker that wrote
            // " - " from two empty parts still passes this check after trimming, because "-" is
            // not empty.
            val building = this.tieBuilding.text.toString().trim()
            if (building.isEmpty()) {
                this.tieBuildingNumber.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_location))
                return
            }

            val type = this.tieType.text.toString().trim()
            if (type.isEmpty()) {
                this.tieType.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_type))
                return
            }

            val unit = this.tieUnit.text.toString().trim()
            if (unit.isEmpty()) {
                this.tieUnit.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_unit))
                return
            }

            val quantity = this.tieQuantity.text.toString().trim()
            if (quantity.isEmpty()) {
                this.tieQuantity.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_quantity))
                return
            }
            // A value that does not parse counts as 0.0. For example "abc" gives 0.0 and fails,
            // "0" fails, and "2.5" passes.
            val isQuantity = (quantity.toDoubleOrNull() ?: 0.0) > 0.0
            if (!isQuantity) {
                this.tieQuantity.requestFocus()
                viewModel.errorMessage.setValue(this.getString(R.string.no_quantity))
                return
            }
            // Both branches build the item from the current field text at this moment and hand it
            // to saveUploadItem.
            viewModel.saveUploadItem(buildUploadItem())
        } else {
            viewModel.saveUploadItem(buildUploadItem())
        }
    }

    /**
     * Empties the item fields and unchecks the pickup switch. Location and employee fields are
     * kept only when default values are enabled, because in that mode loadClient refills them from
     * the client record.
     */
    private fun clearFields() {
        KeyboardHelper.hideKeyboard(this)
        this.tieItemId.setText("")
        this.tieProfile.setText("")
        this.tieQuantity.setText("")
        this.tieUnit.setText("")
        this.tieWeight.setText("")
        this.tieType.setText("")
        this.tieClassification.setText("")
        this.tieOperator.setText("")
        this.tieEpas.setText("")
        this.tieChemical.setText("")
        this.tieCas.setText("")
        this.tieState.setText("")
        // The request date is emptied here as well; initializeForm stamps today's date again after
        // calling this.
        this.tieRequestDate.setText("")
        this.tieNotes.setText("")
        this.tieDrumId.setText("")
        this.tieAccumArea.setText("")

        if (!helper.isDefaultValues()) {
            this.tieBuildingNumber.setText("")
            this.tieBuilding.setText("")
            this.tieLastName.setText("")
            this.tieFirstName.setText("")
        }

        this.sRequestPickup.isChecked = false

        // With default values on, the client is requested again, so the kept location and employee
        // fields are brought back to the client's values through fillFromClient.
        if (helper.isDefaultValues()) {
            this.viewModel.loadClient()
        }
    }

    /**
     * Resets the form after a successful save: it clears the fields through clearFields, then puts
     * today's date back, because clearFields leaves the date empty.
     */
    @SuppressLint("SimpleDateFormat")
    private fun initializeForm() {
        KeyboardHelper.hideKeyboard(this)
        this.clearFields()

        if (helper.isDefaultValues()) {
            this.viewModel.loadClient()
        }

        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd")
        val calendar = Date()
        this.tieRequestDate.setText(dateFormat.format(calendar))
    }

    /**
     * Reads each field, trimmed, into UploadItem's constructor slots by position, so changing the
     * order here changes which value goes where. The building text is split at its first " - ":
     * "B12 - North" gives "B12" and "North", "B12" alone gives "B12" and "", and "A - B - C" gives
     * "A" and "B - C". The pickup switch becomes "1" or "0".
     */
    private fun buildUploadItem(): UploadItem = UploadItem(
        tieItemId.text.toString().trim(),
        tieProfile.text.toString().trim(),
        "",
        tieQuantity.text.toString().trim(),
        tieUnit.text.toString().trim(),
        tieWeight.text.toString().trim(),
        tieType.text.toString().trim(),
        tieClassification.text.toString().trim(),
        tieOperator.text.toString().trim(),
        tieEpas.text.toString().trim(),
        tieChemical.text.toString().trim(),
        tieCas.text.toString().trim(),
        tieState.text.toString().trim(),
        "",
        tieBuildingNumber.text.toString().trim(),
        "",
        tieBuilding.text.toString().substringBefore(" - ").trim(),
        tieBuilding.text.toString().substringAfter(" - ", "").trim(),
        "",
        tieLastName.text.toString().trim(),
        tieFirstName.text.toString().trim(),
        if (sRequestPickup.isChecked) "1" else "0",
        tieRequestDate.text.toString().trim(),
        tieNotes.text.toString().trim(),
        "",
        tieDrumId.text.toString().trim(),
        tieAccumArea.text.toString().trim()
    )

    /**
     * The item count area opens the saved uploads list through the host listener.
     */
    private fun onNewItemClick(view: View) {
        val screen = SavedUploadsFragment()
        this.listener.onFragmentRequested(screen)
    }

    /**
     * Pops the activity's fragment back stack. With no activity nothing happens.
     */
    private fun onBackClick(view: View) {
        this.activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * These re-enable methods run only from the 90-second timers posted by suspendEditing, each
     * setting one lookup flag back to true.
     */
    private fun reenableItem() {
        this.itemLookupEnabled = true
    }

    private fun reenableProfiles() {
        this.profilesLookupEnabled = true
    }

    private fun reenableUnit() {
        this.unitLookupEnabled = true
    }

    private fun reenableContainerType() {
        this.containerTypeLookupEnabled = true
    }

    private fun reenableClassification() {
        this.classificationLookupEnabled = true
    }

    private fun reenableOperator() {
        this.operatorLookupEnabled = true
    }

    private fun reenableEpa() {
        this.epaLookupEnabled = true
    }

    private fun reenableChemical() {
        this.chemicalLookupEnabled = true
    }

    private fun reenableCas() {
        this.casLookupEnabled = true
    }

    private fun reenableState() {
        this.stateLookupEnabled = true
    }

    private fun reenableLocation() {
        this.locationLookupEnabled = true
    }

    private fun reenableEmployee() {
        this.employeeLookupEnabled = true
    }

    private fun reenableDistance() {
        this.distanceLookupEnabled = true
    }

    private fun reenableDrum() {
        this.drumLookupEnabled = true
    }

    private fun reenableAccum() {
        this.accumLookupEnabled = true
    }

    /**
     * The view model gets the flag value from before this tap, then the flag is cleared. The next
     * tap within 90 seconds therefore sends false along with the typed item id.
     */
    private fun saveItemClick(view: View) {
        val itemId = this.tieItemId.text.toString().trim()
        this.viewModel.loadItems(this.itemLookupEnabled, itemId)
        if (this.itemLookupEnabled) {
            this.suspendEditing(ItemType.Item)
        }
    }

    private fun saveProfileClick(view: View) {
        val profile = this.tieProfile.text.toString().trim()
        this.viewModel.loadProfiles(this.profilesLookupEnabled, profile)
        if (this.profilesLookupEnabled) {
            this.suspendEditing(ItemType.Profiles)
        }
    }

    /**
     * Unit, type, classification, state and employee lookups send no field text, only the flag.
     */
    private fun saveUnitClick(view: View) {
        this.viewModel.loadUnits(this.unitLookupEnabled)
        if (this.unitLookupEnabled) {
            this.suspendEditing(ItemType.Unit)
        }
    }

    private fun saveContainerTypeClick(view: View) {
        this.viewModel.loadTypes(this.containerTypeLookupEnabled)
        if (this.containerTypeLookupEnabled) {
            this.suspendEditing(ItemType.ContainerType)
        }
    }

    private fun saveClassificationClick(view: View) {
        this.viewModel.loadClassifications(this.classificationLookupEnabled)
        if (this.classificationLookupEnabled) {
            this.suspendEditing(ItemType.Classification)
        }
    }

    private fun saveOperatorClick(view: View) {
        val operator = this.tieOperator.text.toString().trim()
        this.viewModel.loadOperators(this.operatorLookupEnabled, operator)
        if (this.operatorLookupEnabled) {
            this.suspendEditing(ItemType.Operator)
        }
    }

    private fun saveEpaClick(view: View) {
        val epa = this.tieEpas.text.toString().trim()
        this.viewModel.loadEpas(this.epaLookupEnabled, epa)
        if (this.epaLookupEnabled) {
            this.suspendEditing(ItemType.Epa)
        }
    }

    private fun saveChemicalClick(view: View) {
        val chemical = this.tieChemical.text.toString().trim()
        this.viewModel.loadChemicals(this.chemicalLookupEnabled, chemical)
        if (this.chemicalLookupEnabled) {
            this.suspendEditing(ItemType.Chemical)
        }
    }

    private fun saveCasClick(view: View) {
        val cas = this.tieCas.text.toString().trim()
        this.viewModel.loadCas(this.casLookupEnabled, cas)
        if (this.casLookupEnabled) {
            this.suspendEditing(ItemType.Cas)
        }
    }

    private fun saveStateClick(view: View) {
        this.viewModel.loadStates(this.stateLookupEnabled)
        if (this.stateLookupEnabled) {
            this.suspendEditing(ItemType.State)
        }
    }

    /**
     * Fine location must be granted first. When it is missing, this tap only requests it and does
     * not fetch a location in the same call.
     */
    private fun onLocationButtonClick(view: View) {
        val permission = ContextCompat.checkSelfPermission(
            this.requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this.requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                this.requestCode
            )
        } else {
            // The fused client returns its last known fix, which can be null, for example when no
            // fix is cached; onLastLocation handles that case.
            this.fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    this.onLastLocation(location)
                }
        }
    }

    /**
     * A fix is sent to loadDistances as latitude and longitude strings, together with the distance
     * flag. With no fix, the no-location error dialog is shown.
     */
    private fun onLastLocation(location: Location?) {
        if (location != null) {
            lastLocation = location
            val latitude = location.latitude.toString()
            val longitude = location.longitude.toString()
            // The flag comes after the coordinates here, unlike the other load calls. The distance
            // picker that follows writes the same location fields as the location picker.
            this.viewModel.loadDistances(latitude, longitude, this.distanceLookupEnabled)
            if (this.distanceLookupEnabled) {
                this.suspendEditing(ItemType.Distance)
            }
        } else {
            viewModel.errorMessage.setValue(this.getString(R.string.no_location))
        }
    }

    /**
     * Bound to ivAddDistance. It sends the typed building number to the location lookup, while
     * ivLocateLocation runs the GPS-based distance lookup.
     */
    private fun saveLocationClick(view: View) {
        val location = this.tieBuildingNumber.text.toString().trim()
        this.viewModel.loadLocations(this.locationLookupEnabled, location)
        if (this.locationLookupEnabled) {
            this.suspendEditing(ItemType.Location)
        }
    }

    private fun saveEmployeeClick(view: View) {
        this.viewModel.loadEmployees(this.employeeLookupEnabled)
        if (this.employeeLookupEnabled) {
            this.suspendEditing(ItemType.Employee)
        }
    }

    /**
     * Binds the working handlers. It runs once in setupViews, and again whenever loading ends, to
     * undo bindNoOpListeners. The two methods cover the same views, so a view added to one must be
     * added to the other.
     */
    private fun bindClickListeners() {
        this.ivReloadWaste.setOnClickListener {
            onResetClick(it)
        }

        this.ivItemCodeHelp.setOnClickListener {
            this.onItemIdHelpClick(it)
        }

        this.ivS.setOnClickListener {
            this.onScanClick(it)
        }

        this.ivAddItem.setOnClickListener {
            this.saveItemClick(it)
        }

        this.ivAddProfile.setOnClickListener {
            this.saveProfileClick(it)
        }

        this.ivAddUnit.setOnClickListener {
            this.saveUnitClick(it)
        }

        this.ivAddType.setOnClickListener {
            this.saveContainerTypeClick(it)
        }

        this.ivAddClassification.setOnClickListener {
            this.saveClassificationClick(it)
        }

        this.ivAddDeptAAcc.setOnClickListener {
            this.saveOperatorClick(it)
        }

        this.ivAddEpa.setOnClickListener {
            this.saveEpaClick(it)
        }

        this.ivAddChemical.setOnClickListener {
            this.saveChemicalClick(it)
        }

        this.ivAddCas.setOnClickListener {
            this.saveCasClick(it)
        }

        this.ivAddState.setOnClickListener {
            this.saveStateClick(it)
        }

        this.ivLocateLocation.setOnClickListener {
            this.onLocationButtonClick(it)
        }

        this.ivAddDistance.setOnClickListener {
            this.saveLocationClick(it)
        }

        this.ivAddEmployee.setOnClickListener {
            this.saveEmployeeClick(it)
        }

        this.tieRequestDate.setOnClickListener {
            this.showDatePicker()
        }

        // Tapping the item count area leaves this form for the saved uploads list.
        this.flWasteStats.setOnClickListener { this.onNewItemClick(it) }

        this.ivHelpDrumId.setOnClickListener {
            this.onDrumIdLookupClick(it)
        }

        this.ivAddDrum.setOnClickListener {
            this.saveDrumClick(it)
        }

        this.ivHelpAccum.setOnClickListener {
            onAccumAreaClick(it)
        }

        this.ivAddAccum.setOnClickListener {
            this.saveAccumClick(it)
        }
    }

    private fun onSaveClick(view: View) {
        this.validateAndSave()
    }

    private fun onResetClick(view: View) {
        this.clearFields()
    }

    /**
     * Asks the view model for a new id; onItemIdFetched receives it through statusMessage and
     * writes it into the item id field.
     */
    private fun onScanClick(view: View) {
        viewModel.loadNewDrumId()
    }

    /**
     * The three help buttons only pass a title string to the host through onScanNameSet; a result
     * comes back later through the shared view model.
     */
    private fun onItemIdHelpClick(view: View) {
        val title = this.getString(R.string.item_id)
        listener.onScanNameSet(title)
    }

    // ---------------------------------------------------------------------
    // Callbacks
    // ---------------------------------------------------------------------

    private fun onLoadingChanged(isLoading: Boolean?) {
        // While loading, every form button is swapped for a handler that does nothing, and the
        // keyboard and progress bar are handled. When loading ends the real handlers are bound
        // again. Null changes nothing.
        isLoading?.let {
            if (it) {
                this.bindNoOpListeners()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                this.bindClickListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * statusMessage carries the id from loadNewDrumId. It is cleared after use so the same id is
     * not written again when the view is recreated.
     */
    private fun onItemIdFetched(id: String?) {
        id?.let {
            this.tieItemId.setText(it)
            viewModel.clearStatusMessage()
        }
    }

    private fun onItemsLoaded(items: List<Item>?) {
        items?.let { showItemPicker(it) }
    }

    private fun onProfilesLoaded(profiles: List<Profile>?) {
        profiles?.let { showProfilePicker(it) }
    }

    private fun onUnitsLoaded(units: List<com.talnelin.waste.model.entity.Unit>?) {
        units?.let { showUnitPicker(it) }
    }

    private fun onTypesLoaded(types: List<Type>?) {
        types?.let { showTypePicker(it) }
    }

    private fun onClassificationsLoaded(classifications: List<Classification>?) {
        classifications?.let { showClassificationPicker(it) }
    }

    private fun onOperatorsLoaded(operators: List<Operator>?) {
        operators?.let { showOperatorPicker(it) }
    }

    private fun onEpasLoaded(epas: List<Epa>?) {
        epas?.let { showEpaPicker(it) }
    }

    private fun onChemicalsLoaded(chemicals: List<Chemical>?) {
        chemicals?.let { showChemicalPicker(it) }
    }

    private fun onCasLoaded(casList: List<Cas>?) {
        casList?.let { showCasPicker(it) }
    }

    private fun onStatesLoaded(states: List<State>?) {
        states?.let { showStatePicker(it) }
    }

    private fun onLocationsLoaded(locations: List<com.talnelin.waste.model.entity.Location>?) {
        locations?.let { showLocationPicker(it) }
    }

    private fun onEmployeesLoaded(employees: List<Employee>?) {
        employees?.let { showEmployeePicker(it) }
    }

    private fun onDrumsLoaded(drums: List<Drum>?) {
        drums?.let { showDrumPicker(it) }
    }

    private fun onAccumsLoaded(accums: List<Accum>?) {
        accums?.let { showAccumPicker(it) }
    }

    private fun onDistancesLoaded(distances: List<Distance>?) {
        distances?.let { showDistancePicker(it) }
    }

    /**
     * Every non-empty message shows a success snackbar. The form is reset only when the message
     * contains the success string, ignoring case; the message is then cleared so it is shown once.
     */
    private fun onSaveMessage(message: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                (activity as MainActivity).showSnackbar(it, success = true)
                val success = this.getString(R.string.success)
                if (it.contains(success, true)) {
                    this.initializeForm()
                }
                viewModel.clearSuccessMessage()
            }
        }
    }

    /**
     * Every non-empty error opens a single-button dialog and is then cleared in the view model, so
     * the dialog appears once per error.
     */
    private fun onErrorMessage(message: String?) {
        message?.let {
            if (it.isNotEmpty()) {
                DialogHelper.showMessageDialog(
                    activity = this.requireActivity(),
                    title = this.getString(R.string.error),
                    message = it,
                    positiveButton = this.getString(R.string.ok),
                    negativeButton = "",
                    onPositive = {},
                    onNegative = {},
                    onNeutral = {}
                )
                viewModel.clearErrorMessage()
            }
        }
    }

    /**
     * When the view model reports that the item already exists, the user is asked whether to
     * overwrite. Yes builds the item again from the current fields and saves it with the second
     * argument true.
     */
    private fun onItemExistsChanged(exists: Boolean?) {
        if (exists == true) {
            DialogHelper.showMessageDialog(
                activity = this.requireActivity(),
                title = this.getString(R.string.item_exists_title),
                message = this.getString(R.string.item_exists_text),
                positiveButton = this.getString(R.string.yes),
                negativeButton = this.getString(R.string.no),
                onPositive = { viewModel.saveUploadItem(buildUploadItem(), true) },
                onNegative = {},
                onNeutral = {}
            )
            // The flag is reset as soon as the dialog is shown, before the user answers, so a
            // recreated view does not open the prompt again.
            viewModel.resetUploadSuccess()
        }
    }

    private fun saveDrumClick(view: View) {
        val drumId = this.tieDrumId.text.toString().trim()
        this.viewModel.loadDrums(this.drumLookupEnabled, drumId)
        if (this.drumLookupEnabled) {
            this.suspendEditing(ItemType.Drum)
        }
    }

    private fun onDrumIdLookupClick(view: View) {
        val title = this.getString(R.string.drum_id)
        listener.onScanNameSet(title)
    }

    private fun onAccumAreaClick(view: View) {
        val title = this.getString(R.string.accumulation_area)
        listener.onScanNameSet(title)
    }

    /**
     * A scanned accumulation id fills its field. The shared address signal is then set to null,
     * and empty strings are ignored.
     */
    private fun onAccumIdChanged(id: String?) {
        id?.let {
            if (it.isNotEmpty()) {
                this.tieAccumArea.setText(it)
                selectionViewModel.setAddress(null)
            }
        }
    }

    private fun saveAccumClick(view: View) {
        val accumId = this.tieAccumArea.text.toString().trim()
        this.viewModel.loadAccums(this.accumLookupEnabled, accumId)
        if (this.accumLookupEnabled) {
            this.suspendEditing(ItemType.Accum)
        }
    }

    /**
     * A true reload request is only acknowledged by setting it back to null; no field changes
     * here.
     */
    private fun onReloadRequested(reload: Boolean?) {
        if (reload == true) {
            selectionViewModel.setLoading(null)
        }
    }

    private fun onDrumIdChanged(id: String?) {
        id?.let {
            if (it.isNotEmpty()) {
                this.tieDrumId.setText(it)
                selectionViewModel.setDescription(null)
            }
        }
    }

    /**
     * A scanned item id fills the id field and also starts loadSelectedItem, whose result reaches
     * fillFromItem through selectedItem.
     */
    private fun onItemIdChanged(id: String?) {
        id?.let {
            if (it.isNotEmpty()) {
                this.tieItemId.setText(it)
                viewModel.loadSelectedItem(it)
                selectionViewModel.setTitle(null)
            }
        }
    }

    // Blocks a repeated lookup of the given kind for 90 seconds.
    private fun suspendEditing(itemType: ItemType) {
        // Each case clears one flag and posts its re-enable method to the main looper after 1000L
        // * 90 = 90,000 ms. The flag is therefore read and written only on the UI thread. Item
        // types without a case here do nothing.
        when (itemType) {
            ItemType.Item -> {
                this.itemLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableItem() }, 1000L * 90)
            }

            ItemType.Profiles -> {
                this.profilesLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableProfiles() }, 1000L * 90)
            }

            ItemType.Unit -> {
                this.unitLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableUnit() }, 1000L * 90)
            }

            ItemType.ContainerType -> {
                this.containerTypeLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    { this.reenableContainerType() },
                    1000L * 90
                )
            }

            ItemType.Classification -> {
                this.classificationLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    { this.reenableClassification() },
                    1000L * 90
                )
            }

            ItemType.Operator -> {
                this.operatorLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableOperator() }, 1000L * 90)
            }

            ItemType.Epa -> {
                this.epaLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableEpa() }, 1000L * 90)
            }

            ItemType.Chemical -> {
                this.chemicalLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableChemical() }, 1000L * 90)
            }

            ItemType.Cas -> {
                this.casLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableCas() }, 1000L * 90)
            }

            ItemType.State -> {
                this.stateLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableState() }, 1000L * 90)
            }

            ItemType.Location -> {
                this.locationLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableLocation() }, 1000L * 90)
            }

            ItemType.Employee -> {
                this.employeeLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableEmployee() }, 1000L * 90)
            }

            ItemType.Distance -> {
                this.distanceLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableDistance() }, 1000L * 90)
            }

            ItemType.Drum -> {
                this.drumLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableDrum() }, 1000L * 90)
            }

            ItemType.Accum -> {
                this.accumLookupEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ this.reenableAccum() }, 1000L * 90)
            }

            else -> {}
        }
    }

    // ---------------------------------------------------------------------
    // Picker dialogs
    // ---------------------------------------------------------------------

    private fun showItemPicker(items: List<Item>) {
        // The item picker fills most of the form from one Item. Quantity keeps its old value when
        // the item has none, and an empty weight becomes "0". The view model's item list is
        // cleared as soon as the dialog is shown, before any choice.
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.items),
            items,
            { item ->
                this.tieItemId.setText(item.itemId)
                this.tieProfile.setText(item.code1)

                if (item.quantity.isNotEmpty()) {
                    this.tieQuantity.setText(item.quantity)
                }

                this.tieUnit.setText(item.unit)

                if (item.weight.isNotEmpty()) {
                    this.tieWeight.setText(item.weight)
                } else {
                    this.tieWeight.setText("0")
                }

                this.tieType.setText(item.type)
                this.tieClassification.setText(item.classification)
                this.tieOperator.setText(item.account)
                this.tieEpas.setText(item.epa)
                this.tieChemical.setText(item.chemical)
                this.tieCas.setText(item.cas)
                this.tieState.setText(item.lsg)
                this.tieNotes.setText(item.notes)

                // Location and employee come from the item only when default values are off;
                // otherwise the client values already in those fields are kept.
                if (!helper.isDefaultValues()) {
                    this.tieBuildingNumber.setText(item.lName)
                    val building =
                        item.building + " - " + item.facility
                    this.tieBuilding.setText(building)
                    this.tieLastName.setText(item.lastName)
                    this.tieFirstName.setText(item.firstName)
                }
            }
        )
        // Clearing right after showing keeps a recreated view from reopening the same dialog from
        // the list the LiveData still holds.
        this.viewModel.clearItems()
    }

    private fun showProfilePicker(profiles: List<Profile>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.profiles),
            profiles,
            { profile ->
                this.tieProfile.setText(profile.code)
            }
        )
        this.viewModel.clearProfiles()
    }

    private fun showUnitPicker(units: List<com.talnelin.waste.model.entity.Unit>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.units),
            units,
            { unit ->
                this.tieUnit.setText(unit.name)
            }
        )
        this.viewModel.clearUnits()
    }

    private fun showTypePicker(types: List<Type>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.types),
            types,
            { type ->
                this.tieType.setText(type.name)
            }
        )
        this.viewModel.clearTypes()
    }

    private fun showClassificationPicker(classifications: List<Classification>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.classifications),
            classifications,
            { classification ->
                this.tieClassification.setText(classification.name)
            }
        )
        this.viewModel.clearClassifications()
    }

    private fun showOperatorPicker(operators: List<Operator>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.accounts),
            operators,
            { operator ->
                this.tieOperator.setText(operator.accNumber)
            }
        )
        this.viewModel.clearOperators()
    }

    private fun showEpaPicker(epas: List<Epa>) {
        DialogHelper.showMultiSelectDialog(
            this.requireActivity(),
            this.getString(R.string.epas),
            epas,
            { selectedEpas ->
                val epaString = selectedEpas.fold("") { acc, epa -> acc + epa.item + ", " }
                // Each selected EPA is followed by ", ", and the trailing separator is then
                // trimmed. For example "A" and "B" become "A, B, ", then "A, B," after trim, then
                // "A, B". An empty selection gives "".
                this.tieEpas.setText(epaString.trim().removeSuffix(","))
            }
        )
        this.viewModel.clearEpas()
    }

    private fun showChemicalPicker(chemicals: List<Chemical>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.chemicals),
            chemicals,
            { chemical ->
                this.tieChemical.setText(chemical.name)
                // Choosing a chemical also sets the CAS field from that chemical, replacing any
                // CAS picked before.
                this.tieCas.setText(chemical.cas)
            }
        )
        this.viewModel.clearChemicals()
    }

    private fun showCasPicker(casList: List<Cas>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.cases),
            casList,
            { cas ->
                this.tieCas.setText(cas.cas)
            }
        )
        this.viewModel.clearCas()
    }

    private fun showStatePicker(states: List<State>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.states),
            states,
            { state ->
                this.tieState.setText(state.name)
            }
        )
        this.viewModel.clearStates()
    }

    private fun showLocationPicker(locations: List<com.talnelin.waste.model.entity.Location>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.locations),
            locations,
            { location ->
                this.tieBuildingNumber.setText(location.name)
                // Writes the location name and the joined "building - facility" text that
                // buildUploadItem splits later.
                val building =
                    location.building + " - " + location.facility
                this.tieBuilding.setText(building)
            }
        )
        this.viewModel.clearLocations()
    }

    private fun showEmployeePicker(employees: List<Employee>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.employees),
            employees,
            { employee ->
                this.tieLastName.setText(employee.lastName)
                this.tieFirstName.setText(employee.firstName)
            }
        )
        this.viewModel.clearEmployees()
    }

    private fun showDrumPicker(drums: List<Drum>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.drums),
            drums,
            { drum ->
                this.tieDrumId.setText(drum.drumId)
            }
        )
        this.viewModel.clearDrums()
    }

    private fun showAccumPicker(accums: List<Accum>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.accums),
            accums,
            { accum ->
                this.tieAccumArea.setText(accum.id)
            }
        )
        this.viewModel.clearAccums()
    }

    /**
     * Shows the list from the GPS-based lookup and writes the same two fields as the location
     * picker.
     */
    private fun showDistancePicker(locations: List<Distance>) {
        DialogHelper.showSearchDialog(
            this.requireActivity(),
            this.getString(R.string.locations),
            locations,
            { location ->
                this.tieBuildingNumber.setText(location.name)
                val building =
                    location.building + " - " + location.facility
                this.tieBuilding.setText(building)
            }
        )
        this.viewModel.clearDistances()
    }

    private fun showDatePicker() {
        // A new Calendar is taken each time, so the dialog opens on today's date rather than on
        // the date already in the field.
        val calendar = Calendar.getInstance()
        // The month in the callback starts at 0, so it is shifted by one and padded to two digits,
        // as is the day. For example, month 2 becomes "03".
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val displayMonth = month + 1
            val formattedMonth =
                if (displayMonth < 10) {
                    "0" + displayMonth.toString()
                } else {
                    displayMonth.toString()
                }
            // The day is padded the same way as the month; for example day 7 becomes "07", so the
            // text matches the yyyy-MM-dd form stamped by setupViews.
            this.tieRequestDate.setText("$year-$formattedMonth-${day.toString().padStart(2, '0')}")
        }
        DatePickerDialog(
            this.requireActivity(),
            dateSetListener,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    // ---------------------------------------------------------------------
    // No-op click listeners (disable interaction while loading)
    // ---------------------------------------------------------------------

    private fun bindNoOpListeners() {
        // Replaces each form button's handler with one that does nothing, so taps during a load
        // have no effect. The back button and the floating save button are not part of this set.
        this.ivReloadWaste.setOnClickListener { /* disabled */
            this.ignoreResetTap(
                it
            )
        }
        this.ivItemCodeHelp.setOnClickListener { /* disabled */
            this.ignoreItemHelpTap(
                it
            )
        }
        this.ivS.setOnClickListener { /* disabled */
            this.ignoreScanTap(
                it
            )
        }
        this.ivAddItem.setOnClickListener { /* disabled */
            this.ignoreItemTap(
                it
            )
        }
        this.ivAddProfile.setOnClickListener { /* disabled */
            this.ignoreProfileTap(
                it
            )
        }
        this.ivAddUnit.setOnClickListener { /* disabled */
            this.ignoreUnitTap(
                it
            )
        }
        this.ivAddType.setOnClickListener { /* disabled */
            this.ignoreTypeTap(
                it
            )
        }
        this.ivAddClassification.setOnClickListener { /* disabled */
            this.ignoreClassificationTap(
                it
            )
        }
        this.ivAddDeptAAcc.setOnClickListener { /* disabled */
            this.ignoreOperatorTap(
                it
            )
        }
        this.ivAddEpa.setOnClickListener { /* disabled */
            this.ignoreEpaTap(
                it
            )
        }
        this.ivAddChemical.setOnClickListener { /* disabled */
            this.ignoreChemicalTap(
                it
            )
        }
        this.ivAddCas.setOnClickListener { /* disabled */
            this.ignoreCasTap(
                it
            )
        }
        this.ivAddState.setOnClickListener { /* disabled */
            this.ignoreStateTap(
                it
            )
        }
        this.ivLocateLocation.setOnClickListener { /* disabled */
            this.ignoreLocateTap(
                it
            )
        }
        this.ivAddDistance.setOnClickListener { /* disabled */
            this.ignoreLocationTap(
                it
            )
        }
        this.ivAddEmployee.setOnClickListener { /* disabled */
            this.ignoreEmployeeTap(
                it
            )
        }
        this.tieRequestDate.setOnClickListener { /* disabled */
            this.ignoreDateTap(
                it
            )
        }
        this.flWasteStats.setOnClickListener { /* disabled */
            this.ignoreStatsTap(
                it
            )
        }
        this.ivHelpDrumId.setOnClickListener { /* disabled */
            this.ignoreDrumHelpTap(
                it
            )
        }
        this.ivAddDrum.setOnClickListener { /* disabled */
            this.ignoreDrumTap(
                it
            )
        }
        this.ivHelpAccum.setOnClickListener { /* disabled */
            this.ignoreAccumHelpTap(
                it
            )
        }
        this.ivAddAccum.setOnClickListener { /* disabled */
            this.ignoreAccumTap(
                it
            )
        }
    }

    /**
     * These empty handlers are what bindNoOpListeners installs; each ignores the tapped view.
     */
    private fun ignoreResetTap(it: View?) { /* disabled */
    }

    private fun ignoreItemHelpTap(it: View?) { /* disabled */
    }

    private fun ignoreScanTap(it: View?) { /* disabled */
    }

    private fun ignoreItemTap(it: View?) { /* disabled */
    }

    private fun ignoreProfileTap(it: View?) { /* disabled */
    }

    private fun ignoreUnitTap(it: View?) { /* disabled */
    }

    private fun ignoreTypeTap(it: View?) { /* disabled */
    }

    private fun ignoreClassificationTap(it: View?) { /* disabled */
    }

    private fun ignoreOperatorTap(it: View?) { /* disabled */
    }

    private fun ignoreEpaTap(it: View?) { /* disabled */
    }

    private fun ignoreChemicalTap(it: View?) { /* disabled */
    }

    private fun ignoreCasTap(it: View?) { /* disabled */
    }

    private fun ignoreStateTap(it: View?) { /* disabled */
    }

    private fun ignoreLocateTap(it: View?) { /* disabled */
    }

    private fun ignoreLocationTap(it: View?) { /* disabled */
    }

    private fun ignoreEmployeeTap(it: View?) { /* disabled */
    }

    private fun ignoreDateTap(it: View?) { /* disabled */
    }

    private fun ignoreStatsTap(it: View?) { /* disabled */
    }

    private fun ignoreDrumHelpTap(it: View?) { /* disabled */
    }

    private fun ignoreDrumTap(it: View?) { /* disabled */
    }

    private fun ignoreAccumHelpTap(it: View?) { /* disabled */
    }

    private fun ignoreAccumTap(it: View?) { /* disabled */
    }

    // ---------------------------------------------------------------------
    // Client fill
    // ---------------------------------------------------------------------

    private fun fillFromClient(client: Client?) {
        // Fills location and employee fields from the client record requested by loadClient,
        // writing building and facility in the joined form. The client is cleared afterwards so it
        // is applied once.
        client?.let {
            this.tieBuildingNumber.setText(it.location)
            val building =
                it.building + " - " + it.facility
            this.tieBuilding.setText(building)
            this.tieFirstName.setText(it.firstname)
            this.tieLastName.setText(it.lastname)

            viewModel.clearClient()
        }
    }

    /**
     * Fills the form from the item fetched after a scan. Unlike the item picker, an empty value
     * leaves the field as it is, except weight, which becomes "0".
     */
    private fun fillFromItem(item: Item?) {
        item?.let {
            if (it.code1.isNotEmpty()) {
                this.tieProfile.setText(it.code1)
            }
            if (it.quantity.isNotEmpty()) {
                this.tieQuantity.setText(it.quantity)
            }
            if (it.unit.isNotEmpty()) {
                this.tieUnit.setText(it.unit)
            }
            if (it.weight.isNotEmpty()) {
                this.tieWeight.setText(it.weight)
            } else {
                this.tieWeight.setText("0")
            }
            if (it.type.isNotEmpty()) {
                this.tieType.setText(it.type)
            }
            if (it.classification.isNotEmpty()) {
                this.tieClassification.setText(it.classification)
            }
            if (it.account.isNotEmpty()) {
                this.tieOperator.setText(it.account)
            }
            if (it.epa.isNotEmpty()) {
                this.tieEpas.setText(it.epa)
            }
            if (it.chemical.isNotEmpty()) {
                this.tieChemical.setText(it.chemical)
            }
            if (it.cas.isNotEmpty()) {
                this.tieCas.setText(it.cas)
            }
            if (it.lsg.isNotEmpty()) {
                this.tieState.setText(it.lsg)
            }
            if (it.notes.isNotEmpty()) {
                this.tieNotes.setText(it.notes)
            }
            if (!helper.isDefaultValues()) {
                if (it.lName.isNotEmpty()) {
                    this.tieBuildingNumber.setText(it.lName)
                }
                if (it.lastName.isNotEmpty()) {
                    this.tieLastName.setText(it.lastName)
                }
                if (it.firstName.isNotEmpty()) {
                    this.tieFirstName.setText(it.firstName)
                }

                // The building text is written even when both parts are empty, which gives " - ".
                val building = it.building +
                        " - " +
                        it.facility
                this.tieBuilding.setText(building)
            }

            // Cleared after use so a recreated view does not apply the same item again.
            viewModel.clearSelectedItem()
        }
    }

    /**
     * Shows the count of saved upload items, or hides the label when there are none. Null leaves
     * the label unchanged.
     */
    private fun updateItemCount(uploadItems: List<UploadItem>?) {
        uploadItems?.let {
            val hasItems = it.isNotEmpty()
            if (hasItems) {
                this.tvItemCount.visibility = View.VISIBLE
                this.tvItemCount.text = it.size.toString()
            } else {
                this.tvItemCount.visibility = View.GONE
            }
        }
    }

    /**
     * Creates the fragment in edit mode, with the item to show in its arguments.
     */
    companion object Factory {
        fun newInstance(item: UploadItem): WasteItemFragment {
            val fragment = WasteItemFragment()
            val bundle = Bundle()
            // The key "item" must match the key setupViews checks, or the form opens empty.
            bundle.putSerializable("item", item)
            fragment.arguments = bundle
            return fragment
        }
    }

}
