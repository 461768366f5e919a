/*
 * Lets the user enter or edit one drum record and save it through DrumViewModel3. Fields are
 * filled from three sources: an UploadSandiaDrum passed in the arguments, lookups started by
 * typing a drum id, and picker dialogs opened by each field's submit button. Values set on the
 * shared FormFieldsViewModel also fill the drum id, accumulation area and profile fields. Every
 * view model result reaches the screen only through the LiveData observers registered in
 * observeViewModel, which open pickers, fill the form, swap click handlers while loading and show
 * messages. Saving starts from the activity's floating button. It checks a few required fields and
 * builds an UploadSandiaDrum from the current text of the fields and labels.
 */
package app.sandia

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.ContainerType
import com.talnelin.waste.model.entity.DotSpec
import com.talnelin.waste.model.entity.DrumSize
import com.talnelin.waste.model.entity.HandlingCode
import com.talnelin.waste.model.entity.Hmt
import com.talnelin.waste.model.entity.PackType
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaLastSavedDrum
import com.talnelin.waste.model.entity.SandiaProfile
import com.talnelin.waste.model.entity.SandiaSite
import com.talnelin.waste.model.entity.Ssc
import com.talnelin.waste.model.entity.UploadSandiaDrum
import com.talnelin.waste.model.entity.WasteType
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.di.PreferencesStore
import app.di.DateTimePickers
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.viewmodel3.DrumViewModel3
import app.viewmodel3.FormFieldsViewModel
import app.res.ViewIds
import app.navigation.NavigationListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import lifecycle.viewmodel.getSharedViewModel
import lifecycle.viewmodel.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The host activity must implement NavigationListener, which onAttach checks. It must also be a
 * MainActivity, which is cast in onResume, onDestroyView and the loading and message code. The
 * listener exists from onAttach, the form and its observers from onViewCreated, and fab only from
 * onResume.
 */
class SandiaDrumFragment : Fragment() {

    /**
     * Koin's viewModel() scopes this to the fragment. Every lookup, save and message goes through
     * it, and each result comes back only through the observers in observeViewModel.
     */
    private val viewModel3: DrumViewModel3 by viewModel()
    /**
     * sharedViewModel() returns the activity-scoped instance, so values set on it elsewhere reach
     * the getLoading, getDescription, getAddress and getEmail observers here. Each handler resets
     * its value to null after use.
     */
    private val formFieldsViewModel: FormFieldsViewModel by sharedViewModel()
    /**
     * Built lazily because requireActivity() only works once the fragment is attached. initFields
     * reads canSync from it during onViewCreated.
     */
    private val contextWrapper by lazy { PreferencesStore(requireActivity()) }
    /**
     * Assigned in onAttach. It is used to open other fragments and to report which field label was
     * tapped.
     */
    private lateinit var listener: NavigationListener
    /**
     * Assigned in onResume from MainActivity, which owns the button. onDestroyView hides it again.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * One lookup gate per submit button. A handler passes its flag to the matching view model load
     * call. Only if the flag was true does it call disableTemporarily, which sets the flag false
     * and schedules the matching enable function to set it back. The button views themselves are
     * never disabled; only the value sent to the view model changes.
     */
    private var drumEnabled = true
    private var accumEnabled = true
    private var siteEnabled = true
    private var wasteTypeEnabled = true
    private var drumSizeEnabled = true
    private var uomEnabled = true
    private var drumTypeEnabled = true
    private var packTypeEnabled = true
    private var udmEnabled = true
    private var profilesEnabled = true
    private var sscEnabled = true
    private var hmtEnabled = true
    private var dotSpecEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_sandia_drum, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement NavigationListener fails here at attach time. The
        // rethrown exception carries only the context's toString as its message, and the original
        // exception is not attached as its cause.
        listener = try {
            context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initFields binds listeners, restores the arguments and attaches the drum id watcher
        // before any observer is registered, so values from the observers land on a fully wired
        // form.
        initFields()

        observeViewModel()
    }

    override fun onResume() {
        // Re-applied on every resume because the floating button belongs to MainActivity, not to
        // this view. The icon becomes the save drawable and a click runs validateAndSave.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onSaveClick(it) }
        super.onResume()
    }

    override fun onDestroyView() {
        // Hides the shared button and any progress the loading observer left showing, since
        // observers tied to the view lifecycle receive nothing after the view is destroyed.
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    private fun onSaveClick(v: View) {
        // The clicked view is ignored; saving always reads the whole form.
        validateAndSave()
    }

    private fun initFields() {
        // When canSync returns false, ibRefresh (whose click calls syncUser) is removed from the
        // layout. Otherwise its visibility stays as the layout defines it.
        val user = contextWrapper.canSync()
        if (!user) {
            view!!.findViewById<ImageView>(ViewIds.ibRefresh).visibility = View.GONE
        }

        // Default waste type for a new drum. clearForm sets the same default, and a drum restored
        // from the arguments below overwrites it.
        view!!.findViewById<TextInputEditText>(ViewIds.etWasteTypeDrum).setText(getString(R.string.hazardous))

        bindClickListeners()
        // ibClose is bound here rather than in bindClickListeners. The loading observer's disable
        // and rebind cycle therefore never replaces this listener, and closing stays possible
        // while loading.
        view!!.findViewById<ImageView>(ViewIds.ibClose).setOnClickListener { onCloseClick(it) }
        // A drum passed through newInstance is restored here. The fields are set before the
        // TextWatcher below is attached, so setting etDrumId does not start a loadSandiaDrum
        // lookup for the restored id. A missing or null drum entry leaves the defaults in place.
        if (arguments != null && requireArguments().containsKey("drum")) {
            val drum = requireArguments().getSerializable("drum") as UploadSandiaDrum?
            if (drum != null) {
                view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).setText(drum.drumId)
                view!!.findViewById<TextInputEditText>(ViewIds.etAccum).setText(drum.accum)
                view!!.findViewById<TextInputEditText>(ViewIds.sandia_drum_storage_date).setText(drum.storageDate)
                view!!.findViewById<TextInputEditText>(ViewIds.etSite).setText(drum.site)
                view!!.findViewById<TextView>(ViewIds.sandia_drum_status).text = drum.status
                view!!.findViewById<TextInputEditText>(ViewIds.etWasteTypeDrum).setText(drum.wasteType)
                view!!.findViewById<TextInputEditText>(ViewIds.etDrumSizeDrum).setText(drum.drumSize)
                view!!.findViewById<TextInputEditText>(ViewIds.etUomDrum).setText(drum.uom)
                view!!.findViewById<TextInputEditText>(ViewIds.etDrumTypeDrum).setText(drum.drumType)
                view!!.findViewById<TextInputEditText>(ViewIds.etDrumWeight).setText(drum.weightInKg)
                view!!.findViewById<TextInputEditText>(ViewIds.etPackTypeDrum).setText(drum.packType)
                view!!.findViewById<TextInputEditText>(ViewIds.etUdm).setText(drum.udm)
                view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).setText(drum.profile)
                view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).setText(drum.ssc)
                view!!.findViewById<TextInputEditText>(ViewIds.etHMTDrum).setText(drum.hmt)
                view!!.findViewById<TextInputEditText>(ViewIds.etDotSpec).setText(drum.dotSpec)
                view!!.findViewById<TextInputEditText>(ViewIds.etDrumNotesDrum).setText(drum.notes)

                // No hideShippingInfo call comes first here. Only non-empty values reveal rows;
                // everything else keeps the visibility the layout gives it.
                showUploadShippingInfo(drum)
            }
        }

        // Every change to the drum id runs afterTextChanged, whether typed, picked, cleared,
        // restored later or set from the shared view model. An empty trimmed value hides the
        // shipping sections; anything else starts a loadSandiaDrum lookup. Typing "ab" one key at
        // a time issues lookups for "a" and then "ab".
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The text is read again from the view rather than from s, then trimmed, so
                // surrounding spaces never reach the view model. "  ab " is looked up as "ab", and
                // "   " counts as empty.
                if (view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).text.toString().trim().isEmpty()) {
                    onDrumIdEmpty()
                } else {
                    viewModel3.loadSandiaDrum(view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).text.toString().trim())
                }
            }
        })
    }

    /**
     * Installs the real click handlers. It runs once from initFields and again each time loading
     * turns false, replacing the no-op listeners set by disableClickListeners. Any listener added
     * here needs a matching no-op there to be blocked while loading.
     */
    private fun bindClickListeners() {
        view!!.findViewById<FrameLayout>(ViewIds.flScan).setOnClickListener { onAddClick(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearDrumId).setOnClickListener { onClearAllClick(it) }
        // ibReset runs onRefreshClick, which reloads the last saved drum. ibRefresh below runs
        // onResetClick, which calls syncUser.
        view!!.findViewById<ImageView>(ViewIds.ibReset).setOnClickListener { onRefreshClick(it) }
        view!!.findViewById<TextView>(ViewIds.tvDetails1).setOnClickListener { toggleDetailsOne(it) }
        view!!.findViewById<ImageView>(ViewIds.ibRefresh).setOnClickListener { onResetClick(it) }
        view!!.findViewById<ImageView>(ViewIds.ibLabelDrumId).setOnClickListener { onDrumIdLabelClick(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitDrumId).setOnClickListener { onDrumIdSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearAccum).setOnClickListener { clearAccum(it) }
        view!!.findViewById<ImageView>(ViewIds.ibLabelAccum).setOnClickListener { onAccumLabelClick(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitAccum).setOnClickListener { onAccumSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearSite).setOnClickListener { clearSiteField(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitSite).setOnClickListener { onSiteSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearWasteType).setOnClickListener { clearWasteType(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitWasteType).setOnClickListener { onWasteTypeSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearDrumSizeDrum).setOnClickListener { clearDrumSize(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitDrumSizeDrum).setOnClickListener { onDrumSizeSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearUomDrum).setOnClickListener { clearUom(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitUomDrum).setOnClickListener { onUomSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearDrumTypeDrum).setOnClickListener { clearDrumType(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitDrumTypeDrum).setOnClickListener { onDrumTypeSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearPackTypeDrum).setOnClickListener { clearPackType(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitPackTypeDrum).setOnClickListener { onPackTypeSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearUdm).setOnClickListener { clearUdm(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitUdm).setOnClickListener { onUdmSubmit(it) }
        view!!.findViewById<TextView>(ViewIds.tvDetails2Drum).setOnClickListener { toggleDetailsTwo(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearProfileDrum).setOnClickListener { clearProfile(it) }
        view!!.findViewById<ImageView>(ViewIds.ibLabelProfileDrum).setOnClickListener { onProfileLabelClick(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitProfileDrum).setOnClickListener { onProfilesSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearSSCDrum).setOnClickListener { clearSsc(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitSSCDrum).setOnClickListener { onSscSubmit(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearHMTDrum).setOnClickListener { clearHmt(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitHMTDrum).setOnClickListener { onHmtSubmit(it) }
        view!!.findViewById<TextView>(ViewIds.tvDetails3Drum).setOnClickListener { toggleDetailsThree(it) }
        view!!.findViewById<ImageView>(ViewIds.ibClearDotSpec).setOnClickListener { clearDotSpec(it) }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitDotSpec).setOnClickListener { onDotSpecSubmit(it) }
        view!!.findViewById<TextInputEditText>(ViewIds.sandia_drum_storage_date).setOnClickListener { onStorageDateClick(it) }
        // ibClearStatus clears the drum id, not the status label. The empty id then reaches the
        // watcher, which hides the shipping sections.
        view!!.findViewById<ImageView>(ViewIds.ibClearStatus).setOnClickListener { clearDrumId(it) }
    }

    // While loading, every button is given a listener that does nothing
    private fun disableClickListeners() {
        view!!.findViewById<ImageView>(ViewIds.ibReset).setOnClickListener { }
        view!!.findViewById<FrameLayout>(ViewIds.flScan).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearDrumId).setOnClickListener { }
        view!!.findViewById<TextView>(ViewIds.tvDetails1).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibRefresh).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibLabelDrumId).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitDrumId).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearAccum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibLabelAccum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitAccum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearSite).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitSite).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearWasteType).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitWasteType).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearDrumSizeDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitDrumSizeDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearUomDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitUomDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearDrumTypeDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitDrumTypeDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearPackTypeDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitPackTypeDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearUdm).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitUdm).setOnClickListener { }
        view!!.findViewById<TextView>(ViewIds.tvDetails2Drum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearProfileDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibLabelProfileDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitProfileDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearSSCDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitSSCDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearHMTDrum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitHMTDrum).setOnClickListener { }
        view!!.findViewById<TextView>(ViewIds.tvDetails3Drum).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearDotSpec).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibSubmitDotSpec).setOnClickListener { }
        // The storage date field's click also becomes a no-op, so the date picker cannot open
        // while loading.
        view!!.findViewById<TextInputEditText>(ViewIds.sandia_drum_storage_date).setOnClickListener { }
        view!!.findViewById<ImageView>(ViewIds.ibClearStatus).setOnClickListener { }
    }

    private fun onAddClick(v: View) {
        // Opens the list of drums saved for upload. Tapping one there reopens this fragment
        // through newInstance with that drum.
        listener.onFragmentRequested(SavedDrumsFragment())
    }

    private fun onStorageDateClick(v: View) {
        // The picker writes the chosen date straight into the storage date field.
        // collectUploadDrum later saves that text unchanged, trimmed only.
        DateTimePickers.showDatePicker(view!!.findViewById<TextInputEditText>(ViewIds.sandia_drum_storage_date), requireActivity())
    }

    private fun clearDrumId(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).setText("")
    }

    private fun onCloseClick(v: View) {
        // Leaves the screen by popping the back stack. If the fragment is no longer in an
        // activity, the safe call yields null and nothing happens.
        val fm = activity?.supportFragmentManager
        fm?.popBackStack()
    }

    private fun onDrumIdLabelClick(v: View) {
        // The label tap only reports the field's display name to the host through onScanNameSet.
        // Label buttons exist for drum id, accumulation area and profile, the same three fields
        // that the FormFieldsViewModel observers fill.
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    private fun onProfileLabelClick(v: View) {
        listener.onScanNameSet(getString(R.string.profile))
    }

    private fun onResetClick(v: View) {
        // Bound to ibRefresh, which initFields hides when canSync is false.
        viewModel3.syncUser()
    }

    private fun onRefreshClick(v: View) {
        // Bound to ibReset, which is visible only while lastSavedDrum is non-null. The loaded
        // state comes back through lastSavedDrumState and is copied into the form by
        // fillFormFromSavedDrum.
        viewModel3.loadLastSavedDrumState()
    }

    /**
     * The trimmed drum id is sent with the current gate. The flag is read before
     * disableTemporarily clears it. The first press sends true and starts a 90 second block. A
     * press 30 seconds later sends false and schedules nothing new.
     */
    private fun onDrumIdSubmit(v: View) {
        val base = view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).text.toString().trim()
        viewModel3.loadSandiaDrums(drumEnabled, base)

        if (drumEnabled) disableTemporarily(ItemType.Drum)
    }

    private fun onAccumLabelClick(v: View) {
        listener.onScanNameSet(getString(R.string.accumulation_area))
    }

    private fun onAccumSubmit(v: View) {
        val base = view!!.findViewById<TextInputEditText>(ViewIds.etAccum).text.toString().trim()
        // Same gate pattern, with the trimmed accumulation area as the search text.
        viewModel3.loadAccums(accumEnabled, base)

        if (accumEnabled) disableTemporarily(ItemType.Accum)
    }

    private fun onSiteSubmit(v: View) {
        // Site, waste type, unit, drum type and pack type lookups send no search text, only the
        // gate flag.
        viewModel3.loadSandiaSites(siteEnabled)
        if (siteEnabled) disableTemporarily(ItemType.Site)
    }

    private fun onWasteTypeSubmit(v: View) {
        viewModel3.loadWasteTypes(wasteTypeEnabled)
        if (wasteTypeEnabled) disableTemporarily(ItemType.WasteType)
    }

    private fun onDrumSizeSubmit(v: View) {
        val base = view!!.findViewById<TextInputEditText>(ViewIds.etDrumSizeDrum).text.toString().trim()
        // Only the typed drum size is sent. The picker that answers fills unit and drum type as
        // well.
        viewModel3.loadDrumSizes(drumSizeEnabled, base)
        if (drumSizeEnabled) disableTemporarily(ItemType.DrumSize)
    }

    private fun onUomSubmit(v: View) {
        viewModel3.loadUnits(uomEnabled)
        if (uomEnabled) disableTemporarily(ItemType.Uom)
    }

    private fun onDrumTypeSubmit(v: View) {
        viewModel3.loadContainerTypes(drumTypeEnabled)
        if (drumTypeEnabled) disableTemporarily(ItemType.DrumType)
    }

    private fun onPackTypeSubmit(v: View) {
        viewModel3.loadPackTypes(packTypeEnabled)
        if (packTypeEnabled) disableTemporarily(ItemType.PackType)
    }

    private fun onUdmSubmit(v: View) {
        val base = view!!.findViewById<TextInputEditText>(ViewIds.etUdm).text.toString().trim()
        // Handling codes are searched with the UDM field's text, and the picker writes the chosen
        // code back into that same field.
        viewModel3.loadHandlingCodes(udmEnabled, base)
        if (udmEnabled) disableTemporarily(ItemType.Udm)
    }

    private fun onProfilesSubmit(v: View) {
        val base = view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).text.toString().trim()
        viewModel3.loadSandiaProfiles(profilesEnabled, base)
        if (profilesEnabled) disableTemporarily(ItemType.Profiles)
    }

    private fun onSscSubmit(v: View) {
        val base = view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).text.toString().trim()
        viewModel3.loadSscs(sscEnabled, base)
        if (sscEnabled) disableTemporarily(ItemType.Ssc)
    }

    private fun onHmtSubmit(v: View) {
        val base1 = view!!.findViewById<TextInputEditText>(ViewIds.etHMTDrum).text.toString().trim()
        val base2 = view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).text.toString().trim()
        // The HMT lookup sends the HMT text and then the SSC text, so a value already in SSC goes
        // along with it. Choosing an HMT afterwards overwrites SSC with that HMT's sscCode.
        viewModel3.loadHmts(hmtEnabled, base1, base2)
        if (hmtEnabled) disableTemporarily(ItemType.Hmt)
    }

    private fun onDotSpecSubmit(v: View) {
        val base = view!!.findViewById<TextInputEditText>(ViewIds.etDotSpec).text.toString().trim()
        viewModel3.loadDotSpecs(dotSpecEnabled, base)
        if (dotSpecEnabled) disableTemporarily(ItemType.DotSpec)
    }

    // Blocks another lookup of the same kind for 90 seconds
    private fun disableTemporarily(what: ItemType) {
        // Each branch clears one flag and posts the matching enable function to the main looper
        // after 90000 ms, using a new Handler per call. The callback only sets the flag back and
        // touches no views. An ItemType without a branch falls to else, and nothing changes for
        // it.
        when (what) {
            ItemType.Drum -> {
                drumEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableDrumButton() }, 90000)
            }

            ItemType.Accum -> {
                accumEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableAccumButton() }, 90000)
            }

            ItemType.Site -> {
                siteEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableSiteButton() }, 90000)
            }

            ItemType.WasteType -> {
                wasteTypeEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableWasteTypeButton() }, 90000)
            }

            ItemType.DrumSize -> {
                drumSizeEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableDrumSizeButton() }, 90000)
            }

            ItemType.Uom -> {
                uomEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableUomButton() }, 90000)
            }

            ItemType.DrumType -> {
                drumTypeEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableDrumTypeButton() }, 90000)
            }

            ItemType.PackType -> {
                packTypeEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enablePackTypeButton() }, 90000)
            }

            ItemType.Udm -> {
                udmEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableUdmButton() }, 90000)
            }

            ItemType.Profiles -> {
                profilesEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableProfilesButton() }, 90000)
            }

            ItemType.Ssc -> {
                sscEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableSscButton() }, 90000)
            }

            ItemType.Hmt -> {
                hmtEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableHmtButton() }, 90000)
            }

            ItemType.DotSpec -> {
                dotSpecEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ enableDotSpecButton() }, 90000)
            }

            else -> {
            }
        }
    }

    /**
     * The enable functions only reset their flag. The next submit then sends true again and starts
     * a fresh 90 second block.
     */
    private fun enableDrumButton() {
        drumEnabled = true
    }

    private fun enableAccumButton() {
        accumEnabled = true
    }

    private fun enableSiteButton() {
        siteEnabled = true
    }

    private fun enableWasteTypeButton() {
        wasteTypeEnabled = true
    }

    private fun enableDrumSizeButton() {
        drumSizeEnabled = true
    }

    private fun enableUomButton() {
        uomEnabled = true
    }

    private fun enableDrumTypeButton() {
        drumTypeEnabled = true
    }

    private fun enablePackTypeButton() {
        packTypeEnabled = true
    }

    private fun enableUdmButton() {
        udmEnabled = true
    }

    private fun enableProfilesButton() {
        profilesEnabled = true
    }

    private fun enableSscButton() {
        sscEnabled = true
    }

    private fun enableHmtButton() {
        hmtEnabled = true
    }

    private fun enableDotSpecButton() {
        dotSpecEnabled = true
    }

    private fun toggleDetailsOne(v: View) {
        // The tag records the section's current state. "show" means the section is visible, so a
        // click hides it, sets the tag to "hide" and draws the up arrow. "hide" does the reverse
        // with the down arrow. Any other tag, including none, makes the click do nothing.
        if (view!!.findViewById<TextView>(ViewIds.tvDetails1).tag == "show") {
            view!!.findViewById<TextView>(ViewIds.tvDetails1).tag = "hide"
            var img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_up)
            img?.let { view!!.findViewById<TextView>(ViewIds.tvDetails1).setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
            view!!.findViewById<ConstraintLayout>(ViewIds.clDetails1).visibility = View.GONE
        } else if (view!!.findViewById<TextView>(ViewIds.tvDetails1).tag == "hide") {
            view!!.findViewById<TextView>(ViewIds.tvDetails1).tag = "show"
            var img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_down)
            img?.let { view!!.findViewById<TextView>(ViewIds.tvDetails1).setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
            view!!.findViewById<ConstraintLayout>(ViewIds.clDetails1).visibility = View.VISIBLE
        }
    }

    private fun toggleDetailsTwo(v: View) {
        // Same tag-driven toggle as toggleDetailsOne, for the second details section.
        if (view!!.findViewById<TextView>(ViewIds.tvDetails2Drum).tag == "show") {
            view!!.findViewById<TextView>(ViewIds.tvDetails2Drum).tag = "hide"
            var img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_up)
            img?.let { view!!.findViewById<TextView>(ViewIds.tvDetails2Drum).setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
            view!!.findViewById<ConstraintLayout>(ViewIds.clDetails2Drum).visibility = View.GONE
        } else if (view!!.findViewById<TextView>(ViewIds.tvDetails2Drum).tag == "hide") {
            view!!.findViewById<TextView>(ViewIds.tvDetails2Drum).tag = "show"
            var img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_down)
            img?.let { view!!.findViewById<TextView>(ViewIds.tvDetails2Drum).setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
            view!!.findViewById<ConstraintLayout>(ViewIds.clDetails2Drum).visibility = View.VISIBLE
        }
    }

    private fun toggleDetailsThree(v: View) {
        // Same tag-driven toggle, for the third details section.
        if (view!!.findViewById<TextView>(ViewIds.tvDetails3Drum).tag == "show") {
            view!!.findViewById<TextView>(ViewIds.tvDetails3Drum).tag = "hide"
            var img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_up)
            img?.let { view!!.findViewById<TextView>(ViewIds.tvDetails3Drum).setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
            view!!.findViewById<ConstraintLayout>(ViewIds.clDetails3Drum).visibility = View.GONE
        } else if (view!!.findViewById<TextView>(ViewIds.tvDetails3Drum).tag == "hide") {
            view!!.findViewById<TextView>(ViewIds.tvDetails3Drum).tag = "show"
            var img = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_arrow_down)
            img?.let { view!!.findViewById<TextView>(ViewIds.tvDetails3Drum).setCompoundDrawablesWithIntrinsicBounds(it, null, null, null) }
            view!!.findViewById<ConstraintLayout>(ViewIds.clDetails3Drum).visibility = View.VISIBLE
        }
    }

    private fun onClearAllClick(v: View) {
        // Runs the full reset, the same one that follows a successful save.
        clearForm()
    }

    private fun clearAccum(v: View) {
        // Each clear button empties only its own field. Fields filled together by a picker keep
        // their values, such as unit and drum type from the drum size picker or SSC from the HMT
        // picker.
        view!!.findViewById<TextInputEditText>(ViewIds.etAccum).setText("")
    }

    private fun clearSiteField(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etSite).setText("")
    }

    private fun clearWasteType(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etWasteTypeDrum).setText("")
    }

    private fun clearDrumSize(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumSizeDrum).setText("")
    }

    private fun clearUom(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etUomDrum).setText("")
    }

    private fun clearDrumType(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumTypeDrum).setText("")
    }

    private fun clearPackType(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etPackTypeDrum).setText("")
    }

    private fun clearUdm(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etUdm).setText("")
    }

    private fun clearProfile(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).setText("")
    }

    private fun clearSsc(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).setText("")
    }

    private fun clearHmt(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etHMTDrum).setText("")
    }

    private fun clearDotSpec(v: View) {
        view!!.findViewById<TextInputEditText>(ViewIds.etDotSpec).setText("")
    }

    private fun showDrumPicker(drums: List<SandiaDrum>) {
        val title = getString(R.string.drums)
        // The list comes from the sandiaDrums observer. Choosing a drum sets only etDrumId, and
        // the watcher then starts loadSandiaDrum for that id.
        DialogHelper.showItemPicker(requireActivity(), title, drums, { drum: SandiaDrum ->
            view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).setText(drum.drumId)
        })
        // The list is cleared as soon as the dialog is shown, before any choice is made; every
        // picker below follows the same order.
        viewModel3.clearSandiaDrums()
    }

    private fun showAccumPicker(accums: List<Accum>) {
        val title = getString(R.string.storage_locations)
        // The storage location field receives the chosen accum's id.
        DialogHelper.showItemPicker(requireActivity(), title, accums, { accum: Accum ->
            view!!.findViewById<TextInputEditText>(ViewIds.etAccum).setText(accum.id)
        })
        viewModel3.clearAccums()
    }

    private fun showSitePicker(sites: List<SandiaSite>) {
        val title = getString(R.string.sites)
        // Stores siteMasterCode, the same value fillFormFromDrum writes into etSite.
        DialogHelper.showItemPicker(requireActivity(), title, sites, { site: SandiaSite ->
            view!!.findViewById<TextInputEditText>(ViewIds.etSite).setText(site.siteMasterCode)
        })
        viewModel3.clearSandiaSites()
    }

    private fun showWasteTypePicker(result: List<WasteType>) {
        val title = getString(R.string.waste_types)
        // The chosen entity's wasteType text replaces whatever is in the field, including the
        // hazardous default.
        DialogHelper.showItemPicker(requireActivity(), title, result, { has: WasteType ->
            view!!.findViewById<TextInputEditText>(ViewIds.etWasteTypeDrum).setText(has.wasteType)
        })
        viewModel3.clearWasteTypes()
    }

    private fun showDrumSizePicker(result: List<DrumSize>) {
        val title = getString(R.string.drum_sizes)
        // One choice fills three fields (size, unit and drum type), so picking a size overwrites
        // any unit or drum type picked separately before.
        DialogHelper.showItemPicker(requireActivity(), title, result, { drumSize: DrumSize ->
            view!!.findViewById<TextInputEditText>(ViewIds.etDrumSizeDrum).setText(drumSize.size)
            view!!.findViewById<TextInputEditText>(ViewIds.etUomDrum).setText(drumSize.unit)
            view!!.findViewById<TextInputEditText>(ViewIds.etDrumTypeDrum).setText(drumSize.type)
        })
        viewModel3.clearDrumSizes()
    }

    /**
     * Unit is the model entity of that name, written fully qualified to keep it apart from
     * Kotlin's Unit type.
     */
    private fun showUnitPicker(result: List<com.talnelin.waste.model.entity.Unit>) {
        val title = getString(R.string.units)
        DialogHelper.showItemPicker(requireActivity(), title, result, { unit: com.talnelin.waste.model.entity.Unit ->
            view!!.findViewById<TextInputEditText>(ViewIds.etUomDrum).setText(unit.name)
        })
        viewModel3.clearUnits()
    }

    private fun showContainerTypePicker(result: List<ContainerType>) {
        val title = getString(R.string.drum_types)
        DialogHelper.showItemPicker(requireActivity(), title, result, { containerType: ContainerType ->
            view!!.findViewById<TextInputEditText>(ViewIds.etDrumTypeDrum).setText(containerType.name)
        })
        viewModel3.clearContainerTypes()
    }

    private fun showPackTypePicker(result: List<PackType>) {
        val title = getString(R.string.pack_types)
        DialogHelper.showItemPicker(requireActivity(), title, result, { packType: PackType ->
            view!!.findViewById<TextInputEditText>(ViewIds.etPackTypeDrum).setText(packType.packType)
        })
        viewModel3.clearPackTypes()
    }

    private fun showHandlingCodePicker(result: List<HandlingCode>) {
        val title = getString(R.string.udms)
        DialogHelper.showItemPicker(requireActivity(), title, result, { handlingCode: HandlingCode ->
            view!!.findViewById<TextInputEditText>(ViewIds.etUdm).setText(handlingCode.handlingCodes)
        })
        viewModel3.clearHandlingCodes()
    }

    private fun showProfilePicker(result: List<SandiaProfile>) {
        val title = getString(R.string.profiles)
        // The profile field gets the chosen profile's code; fillFormFromDrum fills the same field
        // from code1.
        DialogHelper.showItemPicker(requireActivity(), title, result, { sandiaProfile: SandiaProfile ->
            view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).setText(sandiaProfile.code)
        })
        viewModel3.clearSandiaProfiles()
    }

    private fun showSscPicker(result: List<Ssc>) {
        val title = getString(R.string.sscs)
        DialogHelper.showItemPicker(requireActivity(), title, result, { ssc: Ssc ->
            view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).setText(ssc.code)
        })
        viewModel3.clearSscs()
    }

    private fun showHmtPicker(result: List<Hmt>) {
        val title = getString(R.string.hmts)
        // Sets HMT and also replaces SSC with the HMT's sscCode, keeping the two fields in step.
        DialogHelper.showItemPicker(requireActivity(), title, result, { hmt: Hmt ->
            view!!.findViewById<TextInputEditText>(ViewIds.etHMTDrum).setText(hmt.code)
            view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).setText(hmt.sscCode)
        })
        viewModel3.clearHmts()
    }

    private fun showDotSpecPicker(result: List<DotSpec>) {
        val title = getString(R.string.dot_specs)
        DialogHelper.showItemPicker(requireActivity(), title, result, { dotSpec: DotSpec ->
            view!!.findViewById<TextInputEditText>(ViewIds.etDotSpec).setText(dotSpec.dotSpec)
        })
        viewModel3.clearDotSpecs()
    }

    private fun onDrumIdEmpty() {
        // Called by the watcher whenever the trimmed drum id is empty. Only the shipping sections
        // are hidden; every other field keeps its value.
        hideShippingInfo()
    }

    private fun clearForm() {
        // Hides the keyboard, then resets every field. The status label becomes the needs-review
        // string, waste type becomes hazardous, and all other fields are emptied. Emptying
        // etDrumId already runs hideShippingInfo through the watcher, and the last line runs it
        // again. Lookup gates and details sections are left as they are.
        KeyboardHelper.hideKeyboard(this)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etAccum).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.sandia_drum_storage_date).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etSite).setText("")
        view!!.findViewById<TextView>(ViewIds.sandia_drum_status).text = getString(R.string.needs_review)
        view!!.findViewById<TextInputEditText>(ViewIds.etWasteTypeDrum).setText(getString(R.string.hazardous))
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumSizeDrum).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etUomDrum).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumTypeDrum).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumWeight).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etPackTypeDrum).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etUdm).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etHMTDrum).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etDotSpec).setText("")
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumNotesDrum).setText("")
        hideShippingInfo()
    }

    /**
     * The two sections are hidden and the value labels that collectUploadDrum reads are emptied.
     */
    private fun hideShippingInfo() {
        view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.GONE
        view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.GONE
        view!!.findViewById<TextView>(ViewIds.tvShipTagValue).text = ""
        view!!.findViewById<TextView>(ViewIds.tvMSNValue).text = ""
        view!!.findViewById<TextView>(ViewIds.tvManifestLineValue).text = ""
        view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionValue).text = ""
        view!!.findViewById<TextView>(ViewIds.tvManifestNoValuePre).text = ""
    }

    private fun showUploadShippingInfo(result: UploadSandiaDrum) {
        // Reveals the shipping data of an upload record. Each non-empty value shows both
        // containers and its own rows; empty values change nothing. Ship tag, MSN and manifest
        // line go to both sections. The shipping description goes only to the shipping section,
        // and the preassigned manifest only to the pre-assigned one. With only msn set, both
        // containers appear and only the MSN rows are revealed.
        if (result.shipTag.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValue).text = result.shipTag
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValuePre).text = result.shipTag
        }

        if (result.msn.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValue).text = result.msn
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValuePre).text = result.msn
        }

        if (result.manifestLine.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineValue).text = result.manifestLine
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestValuePre).text = result.manifestLine
        }

        if (result.shippingDescription.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionValue).text = result.shippingDescription
        }

        if (result.preassignedManifest.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoValuePre).text = result.preassignedManifest
        }
    }

    private fun fillFormFromDrum(drum: SandiaDrum?) {
        // Fills the form from a drum returned by a lookup. A null drum changes nothing. The drum
        // id is not written, so the watcher does not start another lookup. Several names differ
        // from the upload record: containerSize goes to drum size, containerUom to unit,
        // containerType to drum type, containerWeightKg to weight, code1 to profile and
        // siteMasterCode to site.
        if (drum == null) return
        view!!.findViewById<TextInputEditText>(ViewIds.etAccum).setText(drum.accum)
        view!!.findViewById<TextInputEditText>(ViewIds.sandia_drum_storage_date).setText(drum.storageStartDate)
        view!!.findViewById<TextInputEditText>(ViewIds.etSite).setText(drum.siteMasterCode)
        view!!.findViewById<TextView>(ViewIds.sandia_drum_status).text = drum.drumStatus
        view!!.findViewById<TextInputEditText>(ViewIds.etWasteTypeDrum).setText(drum.wasteType)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumSizeDrum).setText(drum.containerSize)
        view!!.findViewById<TextInputEditText>(ViewIds.etUomDrum).setText(drum.containerUom)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumTypeDrum).setText(drum.containerType)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumWeight).setText(drum.containerWeightKg)
        view!!.findViewById<TextInputEditText>(ViewIds.etPackTypeDrum).setText(drum.packType)
        view!!.findViewById<TextInputEditText>(ViewIds.etUdm).setText(drum.udm)
        view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).setText(drum.code1)
        view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).setText(drum.ssc)
        view!!.findViewById<TextInputEditText>(ViewIds.etHMTDrum).setText(drum.hmt)
        view!!.findViewById<TextInputEditText>(ViewIds.etDotSpec).setText(drum.dotSpec)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumNotesDrum).setText(drum.notes)

        // The shipping value labels are wiped before this drum's values are shown, so
        // collectUploadDrum never reads values left over from a previous drum.
        hideShippingInfo()
        showShippingInfo(drum)
        viewModel3.clearSelectedSandiaDrum()
        // A drum whose status is exactly "MANIFESTED" is still shown, but an error goes out
        // through errorMessage, whose observer opens showErrorDialog. Saving is refused separately
        // in validateAndSave, which compares against the manifested string resource.
        if (drum.drumStatus == "MANIFESTED") {
            viewModel3.errorMessage.value = getString(R.string.manifested_drum_no_edit)
        }
    }

    private fun showShippingInfo(result: SandiaDrum) {
        // Same reveal rules as showUploadShippingInfo, except the description comes from
        // fullShippingDescription. Because collectUploadDrum reads these labels, that full
        // description is saved as the upload record's shippingDescription.
        if (result.shipTag.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValue).text = result.shipTag
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValuePre).text = result.shipTag
        }

        if (result.msn.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValue).text = result.msn
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValuePre).text = result.msn
        }

        if (result.manifestLine.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineValue).text = result.manifestLine
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestValuePre).text = result.manifestLine
        }

        if (result.fullShippingDescription.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionValue).text = result.fullShippingDescription
        }

        if (result.preassignedManifest.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoValuePre).text = result.preassignedManifest
        }
    }

    private fun showLastSavedShippingInfo(result: SandiaLastSavedDrum) {
        // Same reveal rules again, for a last saved drum, using its shippingDescription.
        if (result.shipTag.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValue).text = result.shipTag
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShipTagValuePre).text = result.shipTag
        }

        if (result.msn.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValue).text = result.msn
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvMSNValuePre).text = result.msn
        }

        if (result.manifestLine.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLineValue).text = result.manifestLine
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestValuePre).text = result.manifestLine
        }

        if (result.shippingDescription.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llShippingInformation).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionLabel).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionValue).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionValue).text = result.shippingDescription
        }

        if (result.preassignedManifest.isNotEmpty()) {
            view!!.findViewById<LinearLayout>(ViewIds.llPreAssignedInfo).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoLabelPre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoValuePre).visibility = View.VISIBLE
            view!!.findViewById<TextView>(ViewIds.tvManifestNoValuePre).text = result.preassignedManifest
        }
    }

    private fun fillFormFromSavedDrum(drum: SandiaLastSavedDrum?) {
        // Copies a last saved drum into every field except the drum id, so no lookup starts. A
        // null drum changes nothing. Unlike fillFormFromDrum, no status check runs here, and the
        // state is cleared in the view model afterwards.
        if (drum == null) return
        view!!.findViewById<TextInputEditText>(ViewIds.etAccum).setText(drum.accum)
        view!!.findViewById<TextInputEditText>(ViewIds.sandia_drum_storage_date).setText(drum.storageDate)
        view!!.findViewById<TextInputEditText>(ViewIds.etSite).setText(drum.site)
        view!!.findViewById<TextView>(ViewIds.sandia_drum_status).text = drum.status
        view!!.findViewById<TextInputEditText>(ViewIds.etWasteTypeDrum).setText(drum.wasteType)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumSizeDrum).setText(drum.drumSize)
        view!!.findViewById<TextInputEditText>(ViewIds.etUomDrum).setText(drum.uom)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumTypeDrum).setText(drum.drumType)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumWeight).setText(drum.weightInKg)
        view!!.findViewById<TextInputEditText>(ViewIds.etPackTypeDrum).setText(drum.packType)
        view!!.findViewById<TextInputEditText>(ViewIds.etUdm).setText(drum.udm)
        view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).setText(drum.profile)
        view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).setText(drum.ssc)
        view!!.findViewById<TextInputEditText>(ViewIds.etHMTDrum).setText(drum.hmt)
        view!!.findViewById<TextInputEditText>(ViewIds.etDotSpec).setText(drum.dotSpec)
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumNotesDrum).setText(drum.notes)

        hideShippingInfo()
        showLastSavedShippingInfo(drum)
        viewModel3.clearLastSavedDrumState()
    }

    private fun onDrumIdScanned(drumId: String) {
        // Handles a value from dialogMessage. It becomes the drum id, which starts a lookup
        // through the watcher, and the duplicate flag is reset.
        view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).setText(drumId)
        viewModel3.resetDuplicateFlag()
    }

    private fun applyScannedDrumId(drumId: String) {
        // The shared description value is used as a drum id here. After use it is reset with
        // setDescription(null), and the observer ignores null values. An empty value is neither
        // applied nor reset.
        if (drumId.isNotEmpty()) {
            view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).setText(drumId)
            formFieldsViewModel.setDescription(null)
        }
    }

    private fun applyScannedAccum(accumId: String) {
        // Same pattern for the shared address value, which fills the accumulation area field.
        if (accumId.isNotEmpty()) {
            view!!.findViewById<TextInputEditText>(ViewIds.etAccum).setText(accumId)
            formFieldsViewModel.setAddress(null)
        }
    }

    private fun applyScannedProfile(name: String) {
        // Same pattern for the shared email value, which fills the profile field.
        if (name.isNotEmpty()) {
            view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).setText(name)
            formFieldsViewModel.setEmail(null)
        }
    }

    private fun showErrorDialog(error: String) {
        // Shows a one-button error dialog with an empty second label and no-op callbacks, then
        // clears the message in the view model. Empty text shows nothing and is not cleared.
        if (error.isNotEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                error,
                getString(R.string.ok),
                "",
                {},
                {},
                {}
            )
            viewModel3.clearErrorMessage()
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on the next onViewCreated. While loading, click handlers become
        // no-ops, the keyboard is hidden and progress is shown. When loading ends, the real
        // handlers return through bindClickListeners. Null is ignored.
        viewModel3.loading.observe(viewLifecycleOwner) { show ->
            if (show != null) {
                if (show) {
                    disableClickListeners()
                    KeyboardHelper.hideKeyboard(this)
                    (activity as MainActivity).showProgress()
                } else {
                    bindClickListeners()
                    (activity as MainActivity).hideProgress()
                }
            }
        }

        viewModel3.successMessage.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                // Success messages go to showMessage, which may also reset the form.
                showMessage(msg)
            }
        }

        viewModel3.errorMessage.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                showErrorDialog(error)
            }
        }

        // Each non-null lookup list opens its picker dialog, and the picker clears the list in the
        // view model right after opening; the observers below follow the same pattern.
        viewModel3.sandiaDrums.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showDrumPicker(result)
            }
        }

        viewModel3.selectedSandiaDrum.observe(viewLifecycleOwner) { result ->
            result?.let { fillFormFromDrum(it) }
        }

        viewModel3.dialogMessage.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                // A non-null dialog message is treated as a drum id.
                onDrumIdScanned(msg)
            }
        }

        viewModel3.accums.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showAccumPicker(result)
            }
        }

        viewModel3.sandiaSites.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showSitePicker(result)
            }
        }

        viewModel3.wasteTypes.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showWasteTypePicker(result)
            }
        }

        viewModel3.drumSizes.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showDrumSizePicker(result)
            }
        }

        viewModel3.units.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showUnitPicker(result)
            }
        }

        viewModel3.packTypes.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showPackTypePicker(result)
            }
        }

        viewModel3.sandiaProfiles.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showProfilePicker(result)
            }
        }

        viewModel3.sscs.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showSscPicker(result)
            }
        }

        viewModel3.hmts.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showHmtPicker(result)
            }
        }

        viewModel3.dotSpecs.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showDotSpecPicker(result)
            }
        }

        viewModel3.containerTypes.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showContainerTypePicker(result)
            }
        }

        viewModel3.handlingCodes.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                showHandlingCodePicker(result)
            }
        }

        viewModel3.lastSavedDrum.observe(viewLifecycleOwner) { result ->
            setDrumIconVisible(result)
        }

        viewModel3.lastSavedDrumState.observe(viewLifecycleOwner) { result ->
            result?.let { fillFormFromSavedDrum(result) }
        }

        viewModel3.duplicateFlag.observe(viewLifecycleOwner) { result ->
            result?.let { handleItemExists(result) }
        }

        viewModel3.uploadSandiaDrums.observe(viewLifecycleOwner) { result ->
            result?.let { onDrumCountChanged(result) }
        }

        formFieldsViewModel.getLoading().observe(viewLifecycleOwner) { result ->
            if (result == true) onResetRequested(result)
        }

        formFieldsViewModel.getDescription().observe(viewLifecycleOwner) { result ->
            if (result != null) {
                applyScannedDrumId(result)
            }
        }

        formFieldsViewModel.getAddress().observe(viewLifecycleOwner) { result ->
            if (result != null) {
                applyScannedAccum(result)
            }
        }

        formFieldsViewModel.getEmail().observe(viewLifecycleOwner) { result ->
            if (result != null) {
                applyScannedProfile(result)
            }
        }
    }

    private fun showMessage(msg: String) {
        // Non-empty messages are shown as a snackbar. If the message contains the success string
        // anywhere, in any letter case, the form is reset as after a save. The message is then
        // cleared in the view model. Empty text shows nothing and is not cleared.
        if (msg.isNotEmpty()) {
            (activity as MainActivity).showSnackbar(msg)
            if (msg.contains(getString(R.string.success), ignoreCase = true)) {
                resetFormAfterSave()
            }
            viewModel3.clearSuccessMessage()
        }
    }

    private fun resetFormAfterSave() {
        clearForm()
    }

    private fun onResetRequested(result: Boolean?) {
        // Clears the shared loading value. The check repeats the observer's own test for true.
        if (result == true) {
            formFieldsViewModel.setLoading(null)
        }
    }

    private fun handleItemExists(drum: Boolean?) {
        // Shown when the duplicate flag is true. Yes saves again with the second argument true,
        // reading the form at that moment; No and dismissal do nothing. The flag is reset right
        // after the dialog opens, before the user answers.
        if (drum == true) {
            DialogHelper.showMessageDialog(requireActivity(), getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                { onItemExistsConfirmed() },
                {},
                {}
            )
            viewModel3.resetDuplicateFlag()
        }
    }

    private fun setDrumIconVisible(show: SandiaLastSavedDrum?) {
        // ibReset is visible exactly while a last saved drum exists, which is what onRefreshClick
        // loads.
        if (show != null) {
            view!!.findViewById<ImageView>(ViewIds.ibReset).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ImageView>(ViewIds.ibReset).visibility = View.GONE
        }
    }

    private fun validateAndSave() {
        // Checks run in order, and only the first failure is reported. A status equal to the
        // manifested string blocks the save. After that, drum id, accumulation area and site must
        // be non-empty after trimming. With a drum id and a site both empty, only the no-drum-id
        // message appears. All other fields may be empty.
        if (view!!.findViewById<TextView>(ViewIds.sandia_drum_status).text.toString().trim() == getString(R.string.manifested)) {
            viewModel3.errorMessage.value = getString(R.string.manifested_drum_no_edit)
        } else if (view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).text?.trim().toString().isEmpty()) {
            viewModel3.errorMessage.value = getString(R.string.no_drum_id)
        } else if (view!!.findViewById<TextInputEditText>(ViewIds.etAccum).text?.trim().toString().isEmpty()) {
            viewModel3.errorMessage.value = getString(R.string.no_storage_location)
        } else if (view!!.findViewById<TextInputEditText>(ViewIds.etSite).text?.trim().toString().isEmpty()) {
            viewModel3.errorMessage.value = getString(R.string.no_site)
        } else {
            // A passing form is sent without the second argument that onItemExistsConfirmed sets
            // to true.
            viewModel3.saveSandiaDrum(collectUploadDrum())
        }
    }

    private fun collectUploadDrum(): UploadSandiaDrum {
        // Builds the upload record from what is on screen. Every value is trimmed, and status
        // comes from the status label. Shipping values come from the value labels filled by the
        // three show*ShippingInfo methods. Of the pre-assigned section, only tvManifestNoValuePre
        // is read.
        return UploadSandiaDrum(
            drumId = view!!.findViewById<TextInputEditText>(ViewIds.etDrumId).text.toString().trim(),
            accum = view!!.findViewById<TextInputEditText>(ViewIds.etAccum).text.toString().trim(),
            storageDate = view!!.findViewById<TextInputEditText>(ViewIds.sandia_drum_storage_date).text.toString().trim(),
            site = view!!.findViewById<TextInputEditText>(ViewIds.etSite).text.toString().trim(),
            status = view!!.findViewById<TextView>(ViewIds.sandia_drum_status).text.toString().trim(),
            wasteType = view!!.findViewById<TextInputEditText>(ViewIds.etWasteTypeDrum).text.toString().trim(),
            drumSize = view!!.findViewById<TextInputEditText>(ViewIds.etDrumSizeDrum).text.toString().trim(),
            uom = view!!.findViewById<TextInputEditText>(ViewIds.etUomDrum).text.toString().trim(),
            drumType = view!!.findViewById<TextInputEditText>(ViewIds.etDrumTypeDrum).text.toString().trim(),
            weightInKg = view!!.findViewById<TextInputEditText>(ViewIds.etDrumWeight).text.toString().trim(),
            packType = view!!.findViewById<TextInputEditText>(ViewIds.etPackTypeDrum).text.toString().trim(),
            udm = view!!.findViewById<TextInputEditText>(ViewIds.etUdm).text.toString().trim(),
            profile = view!!.findViewById<TextInputEditText>(ViewIds.etProfileDrum).text.toString().trim(),
            ssc = view!!.findViewById<TextInputEditText>(ViewIds.etSSCDrum).text.toString().trim(),
            hmt = view!!.findViewById<TextInputEditText>(ViewIds.etHMTDrum).text.toString().trim(),
            shipTag = view!!.findViewById<TextView>(ViewIds.tvShipTagValue).text.toString().trim(),
            msn = view!!.findViewById<TextView>(ViewIds.tvMSNValue).text.toString().trim(),
            manifestLine = view!!.findViewById<TextView>(ViewIds.tvManifestLineValue).text.toString().trim(),
            shippingDescription = view!!.findViewById<TextView>(ViewIds.tvShippingDescriptionValue).text.toString().trim(),
            dotSpec = view!!.findViewById<TextInputEditText>(ViewIds.etDotSpec).text.toString().trim(),
            preassignedManifest = view!!.findViewById<TextView>(ViewIds.tvManifestNoValuePre).text.toString().trim(),
            notes = view!!.findViewById<TextInputEditText>(ViewIds.etDrumNotesDrum).text.toString().trim()
        )
    }

    private fun onDrumCountChanged(drums: List<*>?) {
        // Shows the number of upload records, so three records show "3". An empty list hides the
        // counter and null changes nothing.
        if (drums != null) {
            if (drums.isNotEmpty()) {
                view!!.findViewById<TextView>(ViewIds.tvDrumCount).visibility = View.VISIBLE
                view!!.findViewById<TextView>(ViewIds.tvDrumCount).text = drums.size.toString()
            } else {
                view!!.findViewById<TextView>(ViewIds.tvDrumCount).visibility = View.GONE
            }
        }
    }

    private fun onItemExistsConfirmed() {
        // The second save after the user confirms the overwrite: the form is collected again and
        // the extra argument is true.
        viewModel3.saveSandiaDrum(collectUploadDrum(), true)
    }

    companion object {
        /**
         * Stores the drum under the key "drum", which initFields reads back to prefill the form.
         * The record travels in the arguments bundle as a Serializable.
         */
        fun newInstance(drum: UploadSandiaDrum): SandiaDrumFragment {
            val fragment = SandiaDrumFragment()
            val args = Bundle()
            args.putSerializable("drum", drum)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * When invoked, returns the FormFieldsViewModel that getSharedViewModel gives for the stored
     * fragment, qualifier and parameters.
     */
    class FragmentViewModelInit(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val function: ParametersDefinition?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return fragment.getSharedViewModel(FormFieldsViewModel::class, qualifier, function)
        }
    }

    /**
     * When invoked, returns the DrumViewModel3 that getViewModel gives for the stored store owner,
     * qualifier and parameters.
     */
    class StoreOwnerViewModelInit(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val function: ParametersDefinition?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel {
            return owner.getViewModel(DrumViewModel3::class, qualifier, function)
        }
    }

    internal object NoOpActionD : () -> Unit {
        override fun invoke() {
        }
    }

    internal object NoOpActionE : () -> Unit {
        override fun invoke() {
        }
    }

    internal object NoOpActionF : () -> Unit {
        override fun invoke() {
        }
    }

    internal object NoOpActionG : () -> Unit {
        override fun invoke() {
        }
    }

    internal object NoOpActionH : () -> Unit {
        override fun invoke() {
        }
    }
}
