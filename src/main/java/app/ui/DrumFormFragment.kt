/*
 * Shows a form for one waste drum, fills it from an optional starting UploadDrum, from searchable
 * pickers, from scan results and from a looked-up drum, then saves it through DrumViewModel3. Each
 * lookup button reads its field as a filter, asks the view model for a list, and the list comes
 * back through a LiveData observer that opens a search dialog whose choice writes into the form.
 * After a lookup starts, a per-list readiness flag stays false for 90 seconds, and that flag is
 * passed with each load call. Saving validates the drum id and quantity, builds an UploadDrum from
 * the fields, and reacts to the view model's success, error and duplicate signals. Click handlers
 * are swapped for no-ops while the view model reports loading, and the activity's shared floating
 * button acts as the save button while this fragment is resumed.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumSize
import com.talnelin.waste.model.entity.Location
import com.talnelin.waste.model.entity.Manifest
import com.talnelin.waste.model.entity.Profile
import com.talnelin.waste.model.entity.Stream
import com.talnelin.waste.model.entity.Tank
import com.talnelin.waste.model.entity.Type
import com.talnelin.waste.model.entity.Unit
import com.talnelin.waste.model.entity.UploadDrum
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.res.ViewIds
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.di.SpinnerHelper
import app.navigation.NavigationListener
import app.viewmodel3.DrumViewModel3
import app.viewmodel3.FormFieldsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrumFormFragment : Fragment()
{
    /**
     * Set in onAttach from the host context; the lookup and new-drum handlers use it to ask the
     * host for scans or another fragment.
     */
    private lateinit var listener: NavigationListener
    /**
     * Scoped to this fragment through Koin; it supplies the lists, messages and flags that
     * observeViewModels subscribes to, and it receives every load and save call.
     */
    private val drumViewModel: DrumViewModel3 by viewModel()
    /**
     * Scoped to the activity through Koin, so other screens share it; its description, website and
     * company values arrive as one-shot selections that this fragment consumes and resets to null.
     */
    private val sessionViewModel: FormFieldsViewModel by sharedViewModel()
    /**
     * Built on first use, so it needs an attached activity; setupViews reads it only to decide
     * whether the drum id refresh icon is shown.
     */
    private val activityViewModel by lazy { PreferencesStore(requireActivity()) }
    /**
     * Cooldown flags, one per lookup list. Each starts true, startCooldown sets it false after a
     * lookup, and a posted reset sets it true again 90 seconds later. The drum id and destination
     * lookups share drumReady.
     */
    private var drumReady = true
    private var unitReady = true
    private var drumSizeReady = true
    private var drumTypeReady = true
    private var manifestReady = true
    private var profileReady = true
    private var streamReady = true
    private var accumReady = true
    private var tankReady = true
    private var locationReady = true
    /**
     * Assigned in onResume from the activity, which always runs before onPause hides it.
     */
    private lateinit var fab: FloatingActionButton
    /**
     * Chooses where a picked drum goes: true sends only its id to the destination field, false
     * fills the whole form. It is set by the two drum lookup handlers just before they load.
     */
    private var isDestinationSelected = false

    /**
     * Builds the fragment with its starting drum stored under the "drum" key, which setupViews
     * reads back once the view exists.
     */
    companion object Factory
    {
        fun newInstance(drum: UploadDrum): DrumFormFragment
        {
            val frag = DrumFormFragment()
            val args = Bundle()
            args.putSerializable("drum", drum)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.fragment_waste_drum, container, false)
    }

    /**
     * Views are set up before the observers start, since several observers write into fields and
     * swap the click handlers that setupViews first binds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    /**
     * Hides the shared button and any progress shown by onLoadingChanged, so neither stays visible
     * for the next screen.
     */
    override fun onPause()
    {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    /**
     * The host must implement NavigationListener. If it does not, a ClassCastException with the
     * context's string form as its message is thrown, so the fragment never runs without a
     * listener.
     */
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        try
        {
            listener = context as NavigationListener
        } catch (e: ClassCastException)
        {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * The floating button belongs to the activity and is reconfigured on every resume with the
     * save icon and a click that runs validateAndSubmit, so this fragment owns it only while
     * resumed.
     */
    override fun onResume()
    {
        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save)
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(drawable)
        fab.show()
        fab.setOnClickListener { onFabClick(it) }
        super.onResume()
    }

    /**
     * Runs once per view. It binds handlers, fills both spinners from string arrays, then copies
     * any starting drum into the fields.
     */
    private fun setupViews()
    {
        // Offline mode hides the refresh icon; bindClickListeners below still sets its handler.
        if (!activityViewModel.getOperationModeOnline())
            requireView().findViewById<ImageView>(ViewIds.drumIdLookupRefresh).visibility = View.GONE

        bindClickListeners()

        // The adapters are attached before the starting drum is applied, because each spinner's
        // selection is looked up from the spinner that holds them.
        val reqTypes = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.request_array,
            android.R.layout.simple_spinner_item
        )
        reqTypes.setDropDownViewResource(android.R.layout.simple_list_item_1)
        requireView().findViewById<Spinner>(ViewIds.waste_drum_request_spinner).adapter = reqTypes

        val treatmentCodes = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.delivery_array,
            android.R.layout.simple_spinner_item
        )
        treatmentCodes.setDropDownViewResource(android.R.layout.simple_list_item_1)
        requireView().findViewById<Spinner>(ViewIds.waste_drum_delivery_spinner).adapter = treatmentCodes

        // listen to back click
        requireView().findViewById<ImageView>(ViewIds.fabBack).setOnClickListener { v: View -> onBackClick(v) }

        // Missing arguments, a missing "drum" key or a null value all leave the form empty.
        if ((arguments != null) && requireArguments().containsKey("drum"))
        {
            val uploadDrum = requireArguments().getSerializable("drum") as UploadDrum?
            if (uploadDrum != null)
            {
                requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(uploadDrum.drumId)
                // A negative quantity stands for none. buildDrumFromForm stores an empty quantity
                // field as -1.0, so a saved drum with no quantity comes back here as an empty
                // field rather than "-1.0".
                if (uploadDrum.quantity >= 0)
                    requireView().findViewById<TextInputEditText>(ViewIds.quantity).setText(uploadDrum.quantity.toString())
                requireView().findViewById<TextInputEditText>(ViewIds.drumUnit).setText(uploadDrum.unit)
                requireView().findViewById<TextInputEditText>(ViewIds.drumSize).setText(uploadDrum.size)
                requireView().findViewById<TextInputEditText>(ViewIds.drumType).setText(uploadDrum.type)
                requireView().findViewById<TextInputEditText>(ViewIds.manifest).setText(uploadDrum.manifest)
                requireView().findViewById<TextInputEditText>(ViewIds.drumProfile).setText(uploadDrum.profile)
                requireView().findViewById<TextInputEditText>(ViewIds.stream).setText(uploadDrum.stream)
                requireView().findViewById<TextInputEditText>(ViewIds.accum).setText(uploadDrum.accum)
                requireView().findViewById<TextInputEditText>(ViewIds.tank).setText(uploadDrum.tank)
                requireView().findViewById<TextInputEditText>(ViewIds.destination).setText(uploadDrum.destination)
                requireView().findViewById<TextInputEditText>(ViewIds.notes).setText(uploadDrum.notes)
                requireView().findViewById<TextInputEditText>(ViewIds.location).setText(uploadDrum.location)
                requireView().findViewById<Spinner>(ViewIds.waste_drum_request_spinner).setSelection(
                    SpinnerHelper.indexOfItem(requireView().findViewById(ViewIds.waste_drum_request_spinner), uploadDrum.requestType))
                requireView().findViewById<Spinner>(ViewIds.waste_drum_delivery_spinner).setSelection(
                    SpinnerHelper.indexOfItem(requireView().findViewById(ViewIds.waste_drum_delivery_spinner), uploadDrum.treatCode))
            }
        }
    }

    /**
     * Every subscription uses viewLifecycleOwner, so observers stop with the view and requireView
     * inside them refers to the current view. The list observers open pickers, the message
     * observers show feedback, and the session observers take in selections made on other screens.
     */
    private fun observeViewModels()
    {
        drumViewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        drumViewModel.successMessage.observe(viewLifecycleOwner) { onSuccessMessage(it) }
        drumViewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessage(it) }
        drumViewModel.drums.observe(viewLifecycleOwner) { observeDrums(it) }
        drumViewModel.units.observe(viewLifecycleOwner) { observeUnits(it) }
        drumViewModel.drumSizes.observe(viewLifecycleOwner) { observeDrumSizes(it) }
        drumViewModel.types.observe(viewLifecycleOwner) { observeDrumTypes(it) }
        drumViewModel.manifests.observe(viewLifecycleOwner) { observeManifests(it) }
        drumViewModel.profiles.observe(viewLifecycleOwner) { observeProfiles(it) }
        drumViewModel.streams.observe(viewLifecycleOwner) { observeStreams(it) }
        drumViewModel.accums.observe(viewLifecycleOwner) { observeAccums(it) }
        drumViewModel.locations.observe(viewLifecycleOwner) { observeLocations(it) }
        drumViewModel.tanks.observe(viewLifecycleOwner) { observeTanks(it) }
        drumViewModel.dialogMessage.observe(viewLifecycleOwner) { observeDrumId(it) }
        drumViewModel.uploadDrums.observe(viewLifecycleOwner) { updateItemBadge(it) }
        drumViewModel.selectedDrum.observe(viewLifecycleOwner) { fillFromDrum(it) }
        drumViewModel.duplicateFlag.observe(viewLifecycleOwner) { showItemExistsDialog(it) }
        sessionViewModel.getLoading().observe(viewLifecycleOwner) { onSessionCleared(it) }
        sessionViewModel.getDescription().observe(viewLifecycleOwner) { observeDrumIdSelection(it) }
        sessionViewModel.getWebsite().observe(viewLifecycleOwner) { observeLocationIdSelection(it) }
        sessionViewModel.getCompany().observe(viewLifecycleOwner) { observeDestinationSelection(it) }
    }

    private fun onFabClick(view: View)
    {
        validateAndSubmit()
    }

    /**
     * Null is ignored. True swaps every button handler for a no-op, hides the keyboard and shows
     * progress; false restores the real handlers and hides progress, so taps made during a load do
     * nothing.
     */
    private fun onLoadingChanged(isLoading: Boolean?)
    {
        if (isLoading != null)
        {
            if (isLoading)
            {
                bindEmptyClickListeners()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            }
            else
            {
                bindClickListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * Null and empty messages are skipped. A non-empty one is shown as a success snackbar and then
     * cleared in the view model, so it is not shown again.
     */
    private fun onSuccessMessage(message: String?)
    {
        if (message != null)
        {
            if (message.isNotEmpty())
            {
                (activity as MainActivity).showSnackbar(message, success = true)
                // The form is reset only when the message holds the success string, ignoring case.
                // Other non-empty messages still show the snackbar but keep the form.
                if (message.contains(getString(R.string.success), true))
                    resetForm()

                drumViewModel.clearSuccessMessage()
            }
        }
    }

    /**
     * Null and empty values are skipped. A non-empty one opens a dialog with a single OK button
     * and no-op callbacks, and is then cleared. validateAndSubmit writes its field errors into the
     * same LiveData, so they appear through this dialog as well.
     */
    private fun onErrorMessage(errorMessage: String?)
    {
        if (errorMessage != null)
        {
            if (errorMessage.isNotEmpty())
            {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.error),
                    errorMessage,
                    getString(R.string.ok),
                    "",
                    {},
                    {},
                    {})
                drumViewModel.clearErrorMessage()
            }
        }
    }

    /**
     * The list observers below follow one pattern: null means nothing to show, and a non-null
     * list, even an empty one, opens the matching picker.
     */
    private fun observeDrums(drums: List<Drum>?)
    {
        if (drums != null)
            showDrumPicker(drums)
    }

    private fun observeUnits(units: List<Unit>?)
    {
        if (units != null)
            showUnitPicker(units)
    }

    private fun observeDrumSizes(sizes: List<DrumSize>?)
    {
        if (sizes != null)
            showDrumSizePicker(sizes)
    }

    private fun observeManifests(manifests: List<Manifest>?)
    {
        if (manifests != null)
            showManifestPicker(manifests)
    }

    private fun observeProfiles(profiles: List<Profile>?)
    {
        if (profiles != null)
            showProfilePicker(profiles)
    }

    private fun observeStreams(streams: List<Stream>?)
    {
        if (streams != null)
            showStreamPicker(streams)
    }

    private fun observeAccums(accums: List<Accum>?)
    {
        if (accums != null)
            showAccumPicker(accums)
    }

    private fun observeLocations(locations: List<Location>?)
    {
        if (locations != null)
            showLocationPicker(locations)
    }

    private fun observeTanks(tanks: List<Tank>?)
    {
        if (tanks != null)
            showTankPicker(tanks)
    }

    private fun observeDrumTypes(drumTypes: List<Type>?)
    {
        if (drumTypes != null)
            showTypePicker(drumTypes)
    }

    /**
     * Only a true value is reset to null; null and false do nothing, and no other state changes
     * here.
     */
    private fun onSessionCleared(isLoading: Boolean?)
    {
        if (isLoading != null)
        {
            if (isLoading)
                sessionViewModel.setLoading(null)
        }
    }

    /**
     * A non-empty description is taken as a drum id. It fills the drum id field, starts a view
     * model lookup for that id, and is reset to null so that one selection is handled once.
     */
    private fun observeDrumIdSelection(description: String?)
    {
        if (description != null)
            if (description.isNotEmpty())
            {
                requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(description)
                drumViewModel.loadDrumById(description)
                sessionViewModel.setDescription(null)
            }
    }

    /**
     * The session's website value carries a location id. It is reset after use so it fills the
     * field only once.
     */
    private fun observeLocationIdSelection(website: String?)
    {
        if (website != null)
            if (website.isNotEmpty())
            {
                requireView().findViewById<TextInputEditText>(ViewIds.location).setText(website)
                sessionViewModel.setWebsite(null)
            }
    }

    /**
     * The session's company value carries a destination. It is reset after use so it fills the
     * field only once.
     */
    private fun observeDestinationSelection(company: String?)
    {
        if (company != null)
            if (company.isNotEmpty())
            {
                requireView().findViewById<TextInputEditText>(ViewIds.destination).setText(company)
                sessionViewModel.setCompany(null)
            }
    }

    /**
     * Any non-null value, even an empty one, replaces the drum id text and is then cleared in the
     * view model.
     */
    private fun observeDrumId(drumId: String?)
    {
        if (drumId != null)
        {
            requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(drumId)
            drumViewModel.clearDialogMessage()
        }
    }

    /**
     * Null leaves the badge as it is. For example, a list of 3 drums shows the badge with "3", and
     * an empty list hides it.
     */
    private fun updateItemBadge(uploadDrums: List<UploadDrum>?)
    {
        if (uploadDrums != null)
        {
            val hasItems = uploadDrums.isNotEmpty()
            if (hasItems)
            {
                requireView().findViewById<TextView>(ViewIds.itemCount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.itemCount).text = uploadDrums.size.toString()
            }
            else
                requireView().findViewById<TextView>(ViewIds.itemCount).visibility = View.GONE
        }
    }

    /**
     * Only non-empty values overwrite fields, so text already typed stays where the drum has no
     * value. Quantity and location are never touched here. The selection is cleared in the view
     * model afterwards so it is applied once.
     */
    private fun fillFromDrum(drum: Drum?)
    {
        if (drum != null)
        {
            if (drum.unit.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.drumUnit).setText(drum.unit)
            if (drum.size.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.drumSize).setText(drum.size)

            if (drum.type.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.drumType).setText(drum.type)

            if (drum.manifest.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.manifest).setText(drum.manifest)

            if (drum.profile.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.drumProfile).setText(drum.profile)

            if (drum.stream.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.stream).setText(drum.stream)

            if (drum.accum.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.accum).setText(drum.accum)

            if (drum.tank.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.tank).setText(drum.tank)

            if (drum.destination.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.destination).setText(drum.destination)

            if (drum.notes.isNotEmpty())
                requireView().findViewById<TextInputEditText>(ViewIds.notes).setText(drum.notes)

            drumViewModel.clearSelectedDrum()
        }
    }

    /**
     * Only a true flag opens the dialog. Choosing yes rebuilds the drum from the fields as they
     * are at that moment and saves it again with true as the second argument, while no and dismiss
     * do nothing. The flag is reset right after the dialog is shown.
     */
    private fun showItemExistsDialog(duplicateFlag: Boolean?)
    {
        if (duplicateFlag != null)
            if (duplicateFlag)
            {
                val dialogHelper = DialogHelper
                dialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.item_exists_title),
                    getString(R.string.item_exists_text),
                    getString(R.string.yes),
                    getString(R.string.no),
                    { drumViewModel.saveDrum(buildDrumFromForm(), true) },
                    {},
                    {})
                drumViewModel.resetDuplicateFlag()
            }
    }

    /**
     * For example, "12.5" passes, "abc" is rejected with the no_quantity message, and an empty
     * quantity passes and is stored later as -1.0.
     */
    private fun validateAndSubmit()
    {
        val dId = requireView().findViewById<TextInputEditText>(ViewIds.drumId).text.toString().trim()

        // The drum id is the only required field, and a quantity, when given, must be a number.
        // Their errors go through errorMessage and are shown by the same dialog as view model errors.
        val qty = requireView().findViewById<TextInputEditText>(ViewIds.quantity).text.toString().trim()
        if (dId.isEmpty())
            drumViewModel.errorMessage.value = getString(R.string.no_drum_id)
        else if (qty.isNotEmpty() && qty.toDoubleOrNull() == null)
            drumViewModel.errorMessage.value = getString(R.string.no_quantity)
        else
            drumViewModel.saveDrum(buildDrumFromForm())
    }

    private fun buildDrumFromForm(): UploadDrum
    {
        val dId = requireView().findViewById<TextInputEditText>(ViewIds.drumId).text.toString().trim()
        val profile = requireView().findViewById<TextInputEditText>(ViewIds.drumProfile).text.toString().trim()
        val streamCode = requireView().findViewById<TextInputEditText>(ViewIds.stream).text.toString().trim()
        val qty = requireView().findViewById<TextInputEditText>(ViewIds.quantity).text.toString().trim()

        // -1.0 marks a missing quantity, which setupViews treats as none when it shows a drum
        // again.
        val nQuantity = if (qty.isEmpty()) -1.0 else qty.toDouble()
        val unit = requireView().findViewById<TextInputEditText>(ViewIds.drumUnit).text.toString().trim()
        val accum = requireView().findViewById<TextInputEditText>(ViewIds.accum).text.toString().trim()
        val manifest = requireView().findViewById<TextInputEditText>(ViewIds.manifest).text.toString().trim()
        val tank = requireView().findViewById<TextInputEditText>(ViewIds.tank).text.toString().trim()
        val size = requireView().findViewById<TextInputEditText>(ViewIds.drumSize).text.toString().trim()
        val type = requireView().findViewById<TextInputEditText>(ViewIds.drumType).text.toString().trim()
        val destination = requireView().findViewById<TextInputEditText>(ViewIds.destination).text.toString().trim()
        val notes = requireView().findViewById<TextInputEditText>(ViewIds.notes).text.toString().trim()
        // The spinners give the selected item's string form, not a position, so the saved request
        // type and treatment code are the visible texts.
        val requestType = requireView().findViewById<Spinner>(ViewIds.waste_drum_request_spinner)?.selectedItem.toString()
        val location = requireView().findViewById<TextInputEditText>(ViewIds.location).text.toString().trim()
        val treatCode = requireView().findViewById<Spinner>(ViewIds.waste_drum_delivery_spinner)?.selectedItem.toString()

        return UploadDrum(
            dId, profile, streamCode, nQuantity, unit, accum, manifest, tank, size,
            type, destination, notes, requestType, location, treatCode
        )
    }

    /**
     * Called only after a save whose message holds the success string. It hides the keyboard and
     * empties every field.
     */
    private fun resetForm()
    {
        KeyboardHelper.hideKeyboard(this)
        clearForm()
    }

    /**
     * The fields are emptied and both spinners are reset to their "none" item. The clear button
     * calls this directly.
     */
    private fun clearForm()
    {
        KeyboardHelper.hideKeyboard(this)

        requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.quantity).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.drumUnit).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.drumSize).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.drumType).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.manifest).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.drumProfile).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.stream).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.accum).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.tank).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.destination).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.notes).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.location).setText("")
        requireView().findViewById<Spinner>(ViewIds.waste_drum_request_spinner).setSelection(
            SpinnerHelper.indexOfItem(requireView().findViewById(ViewIds.waste_drum_request_spinner), "none"))
        requireView().findViewById<Spinner>(ViewIds.waste_drum_delivery_spinner).setSelection(
            SpinnerHelper.indexOfItem(requireView().findViewById(ViewIds.waste_drum_delivery_spinner), "none"))
    }

    /**
     * Opens a searchable drum list; the final true is passed to the dialog helper for this picker
     * only. The list is cleared in the view model as soon as the dialog is shown, which every
     * picker below also does.
     */
    private fun showDrumPicker(drums: List<Drum>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.drums),
            drums,
            {
                // After a destination lookup only the picked drum's id is used. After a drum id
                // lookup every field the drum carries is copied.
                if (isDestinationSelected)
                {
                    requireView().findViewById<TextInputEditText>(ViewIds.destination).setText(it.drumId)
                }
                else
                {
                    requireView().findViewById<TextInputEditText>(ViewIds.drumId).setText(it.drumId)
                    // An empty quantity on the picked drum keeps whatever quantity is already in
                    // the field. The other fields are overwritten even with empty values.
                    if(it.quantity.isNotEmpty())
                        requireView().findViewById<TextInputEditText>(ViewIds.quantity).setText(it.quantity)

                    requireView().findViewById<TextInputEditText>(ViewIds.drumUnit).setText(it.unit)
                    requireView().findViewById<TextInputEditText>(ViewIds.drumSize).setText(it.size)
                    requireView().findViewById<TextInputEditText>(ViewIds.drumType).setText(it.type)
                    requireView().findViewById<TextInputEditText>(ViewIds.manifest).setText(it.manifest)
                    requireView().findViewById<TextInputEditText>(ViewIds.drumProfile).setText(it.profile)
                    requireView().findViewById<TextInputEditText>(ViewIds.stream).setText(it.stream)
                    requireView().findViewById<TextInputEditText>(ViewIds.accum).setText(it.accum)
                    requireView().findViewById<TextInputEditText>(ViewIds.tank).setText(it.tank)
                    requireView().findViewById<TextInputEditText>(ViewIds.destination).setText(it.destination)
                    requireView().findViewById<TextInputEditText>(ViewIds.notes).setText(it.notes)
                }
            },
            true)
        drumViewModel.clearDrums()
    }

    /**
     * The remaining pickers each write one property of the chosen item into one field: a name,
     * code, id or manifest number.
     */
    private fun showUnitPicker(units: List<Unit>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.units),
            units,
            { requireView().findViewById<TextInputEditText>(ViewIds.drumUnit).setText(it.name) })
        drumViewModel.clearUnits()
    }

    private fun showDrumSizePicker(sizes: List<DrumSize>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.size_codes),
            sizes,
            {
                // An empty size on the chosen item leaves the size field unchanged.
                if(it.size.isNotEmpty())
                    requireView().findViewById<TextInputEditText>(ViewIds.drumSize).setText(it.size)
            })
        drumViewModel.clearDrumSizes()
    }

    private fun showTypePicker(drumTypes: List<Type>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.types),
            drumTypes,
            { requireView().findViewById<TextInputEditText>(ViewIds.drumType).setText(it.name) })
        drumViewModel.clearTypes()
    }

    private fun showManifestPicker(manifests: List<Manifest>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.manifests),
            manifests,
            { requireView().findViewById<TextInputEditText>(ViewIds.manifest).setText(it.mStDoc) })
        drumViewModel.clearManifests()
    }

    private fun showProfilePicker(profiles: List<Profile>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.profiles),
            profiles,
            { requireView().findViewById<TextInputEditText>(ViewIds.drumProfile).setText(it.code) })
        drumViewModel.clearProfiles()
    }

    private fun showStreamPicker(streams: List<Stream>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.streams),
            streams,
            { requireView().findViewById<TextInputEditText>(ViewIds.stream).setText(it.code) })
        drumViewModel.clearStreams()
    }

    private fun showAccumPicker(accums: List<Accum>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.accums),
            accums,
            { requireView().findViewById<TextInputEditText>(ViewIds.accum).setText(it.id) })
        drumViewModel.clearAccums()
    }


    private fun showLocationPicker(locations: List<Location>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.locations),
            locations,
            { requireView().findViewById<TextInputEditText>(ViewIds.location).setText(it.id) })
        drumViewModel.clearLocations()
    }

    private fun showTankPicker(tanks: List<Tank>)
    {
        val dialogHelper = DialogHelper
        dialogHelper.showSearchDialog(requireActivity(),
            getString(R.string.tanks),
            tanks,
            { requireView().findViewById<TextInputEditText>(ViewIds.tank).setText(it.id) })
        drumViewModel.clearTanks()
    }

    /**
     * Pops the activity's fragment back stack; when the fragment is detached, activity is null and
     * nothing happens.
     */
    private fun onBackClick(view: View)
    {
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onClearClick(view: View)
    {
        clearForm()
    }

    /**
     * The three lookup handlers pass the host a label naming the field to fill by scan. Scanned
     * values come back through the shared session view model and the observers above.
     */
    private fun onDrumIdLookupClick(view: View)
    {
        listener.onScanNameSet(getString(R.string.drum_id))
    }

    /**
     * Runs the view model's syncUser. In offline mode this icon is hidden.
     */
    private fun onDrumIdRefreshClick(view: View)
    {
        drumViewModel.syncUser()
    }

    /**
     * Each submit handler reads its field as a filter, where it has one, and passes the list's
     * readiness flag with the load. A cooldown starts only when the flag was true, so taps during
     * the 90 seconds do not extend it.
     */
    private fun onDrumSubmitClick(view: View)
    {
        // Reset before loading so the drum picker fills the whole form instead of just the
        // destination field.
        isDestinationSelected = false
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.drumId).text.toString().trim()
        drumViewModel.loadDrums(drumReady, filter)
        if (drumReady)
            startCooldown(ItemType.Drum)
    }

    private fun onUnitSubmitClick(view: View)
    {
        drumViewModel.loadUnits(unitReady)
        if (unitReady)
            startCooldown(ItemType.Unit)
    }

    private fun onDrumSizeSubmitClick(view: View)
    {
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.drumSize).text.toString().trim()
        drumViewModel.loadDrumSizes(drumSizeReady, filter)
        if (drumSizeReady)
            startCooldown(ItemType.DrumSize)
    }

    private fun onDrumTypeSubmitClick(view: View)
    {
        drumViewModel.loadTypes(drumTypeReady)
        if (drumTypeReady)
            startCooldown(ItemType.DrumType)
    }

    private fun onManifestSubmitClick(view: View)
    {
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.manifest).text.toString().trim()
        drumViewModel.fetchManifests(manifestReady, filter)
        if (manifestReady)
            startCooldown(ItemType.Manifest)
    }

    private fun onProfileSubmitClick(view: View)
    {
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.drumProfile).text.toString().trim()
        drumViewModel.loadProfiles(profileReady, filter)
        if (profileReady)
            startCooldown(ItemType.Profiles)
    }

    private fun onStreamSubmitClick(view: View)
    {
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.stream).text.toString().trim()
        drumViewModel.loadStreams(streamReady, filter)
        if (streamReady)
            startCooldown(ItemType.Stream)
    }

    private fun onAccumSubmitClick(view: View)
    {
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.accum).text.toString().trim()
        drumViewModel.loadAccums(accumReady, filter)
        if (accumReady)
            startCooldown(ItemType.Accum)
    }

    private fun onTankSubmitClick(view: View)
    {
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.tank).text.toString().trim()
        drumViewModel.loadTanks(tankReady, filter)
        if (tankReady)
            startCooldown(ItemType.Tank)
    }

    private fun onDestinationLookupClick(view: View)
    {
        listener.onScanNameSet(getString(R.string.destination_drum))
    }

    /**
     * Loads the same drum list as the drum id lookup and shares drumReady, so a destination lookup
     * within 90 seconds of a drum id lookup passes false, and the reverse is also true.
     */
    private fun onDestinationSubmitClick(view: View)
    {
        // Makes the drum picker write only the chosen drum's id into the destination field.
        isDestinationSelected = true
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.destination).text.toString().trim()
        drumViewModel.loadDrums(drumReady, filter)
        if (drumReady)
            startCooldown(ItemType.Drum)
    }

    private fun onNewDrumClick(view: View)
    {
        openNewDrumDialog()
    }

    /**
     * Asks the host to show a SavedDrumsFragment.
     */
    private fun openNewDrumDialog()
    {
        this.listener.onFragmentRequested(SavedDrumsFragment())
    }

    private fun onLocationLookupClick(view: View)
    {
        listener.onScanNameSet(getString(R.string.location))
    }

    private fun onLocationSubmitClick(view: View)
    {
        val filter = requireView().findViewById<TextInputEditText>(ViewIds.location).text.toString().trim()
        drumViewModel.loadLocations(locationReady, filter)
        if (locationReady)
            startCooldown(ItemType.Location)
    }

    /**
     * Sets the matching flag false and posts its reset on the main looper after 90000 ms, which is
     * 90 seconds. Each list has its own branch and flag; an ItemType without a branch leaves every
     * flag unchanged.
     */
    private fun startCooldown(itemType: ItemType)
    {
        if (itemType == ItemType.Drum)
        {
            drumReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetDrumReady() },
                90000L)
        }
        else if (itemType == ItemType.Unit)
        {
            unitReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetUnitReady() },
                90000L)
        }
        else if (itemType == ItemType.DrumSize)
        {
            drumSizeReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetDrumSizeReady() },
                90000L)
        }
        else if (itemType == ItemType.DrumType)
        {
            drumTypeReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetDrumTypeReady() },
                90000L)
        }
        else if (itemType == ItemType.Manifest)
        {
            manifestReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetManifestReady() },
                90000L)
        }
        else if (itemType == ItemType.Profiles)
        {
            profileReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetProfileReady() },
                90000L)
        }
        else if (itemType == ItemType.Stream)
        {
            streamReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetStreamReady() },
                90000L)
        }
        else if (itemType == ItemType.Accum)
        {
            accumReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetAccumReady() },
                90000L)
        }
        else if (itemType == ItemType.Tank)
        {
            tankReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetTankReady() },
                90000L)
        }
        else if (itemType == ItemType.Location)
        {
            locationReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetLocationReady() },
                90000L)
        }
    }

    /**
     * The reset methods are the posted callbacks from startCooldown; each one makes its list ready
     * again.
     */
    private fun resetDrumReady()
    {
        drumReady = true
    }

    private fun resetUnitReady()
    {
        unitReady = true
    }

    private fun resetDrumSizeReady()
    {
        drumSizeReady = true
    }

    private fun resetDrumTypeReady()
    {
        drumTypeReady = true
    }

    private fun resetManifestReady()
    {
        manifestReady = true
    }

    private fun resetProfileReady()
    {
        profileReady = true
    }

    private fun resetStreamReady()
    {
        streamReady = true
    }

    private fun resetAccumReady()
    {
        accumReady = true
    }

    private fun resetTankReady()
    {
        tankReady = true
    }

    private fun resetLocationReady()
    {
        locationReady = true
    }

    /**
     * Binds the real handlers for every lookup, submit, clear, refresh and new-drum button. It is
     * called from setupViews and again when loading ends.
     */
    private fun bindClickListeners()
    {

        // clear button
        requireView().findViewById<ImageView>(ViewIds.btnClear).setOnClickListener { onClearClick(it) }
        //lookup button
        requireView().findViewById<ImageView>(ViewIds.drumIdLookup).setOnClickListener { onDrumIdLookupClick(it) }
        // refresh button
        requireView().findViewById<ImageView>(ViewIds.drumIdLookupRefresh).setOnClickListener { onDrumIdRefreshClick(it) }
        // The submit buttons start list lookups through the matching handlers above.
        requireView().findViewById<ImageView>(ViewIds.btnDrumSubmit).setOnClickListener { onDrumSubmitClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnUnitSubmit).setOnClickListener { onUnitSubmitClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnDrumSizeSubmit).setOnClickListener { onDrumSizeSubmitClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnDrumTypeSubmit).setOnClickListener { onDrumTypeSubmitClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnManifestSubmit).setOnClickListener { onManifestSubmitClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnProfileSubmit).setOnClickListener { onProfileSubmitClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnStreamSubmit).setOnClickListener { onStreamSubmitClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnAccumSubmit).setOnClickListener { onAccumSubmitClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnTankSubmit).setOnClickListener { onTankSubmitClick(it) }
        //lookup button
        requireView().findViewById<ImageView>(ViewIds.destinationLookup).setOnClickListener { onDestinationLookupClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnDestinationSubmit).setOnClickListener { onDestinationSubmitClick(it) }
        // add button
        requireView().findViewById<FrameLayout>(ViewIds.newDrum).setOnClickListener { onNewDrumClick(it) }
        //lookup button
        requireView().findViewById<ImageView>(ViewIds.btnLocationLookup).setOnClickListener { onLocationLookupClick(it) }
        requireView().findViewById<ImageView>(ViewIds.btnLocationSubmit).setOnClickListener { onLocationSubmitClick(it) }
    }

    /**
     * Mirrors bindClickListeners with no-op handlers and is used while loading. A view bound in
     * one method must be bound in the other, or it keeps working during loads. The back button and
     * the floating button are not swapped here.
     */
    private fun bindEmptyClickListeners()
    {
        // clear button
        requireView().findViewById<ImageView>(ViewIds.btnClear).setOnClickListener {}
        //lookup button
        requireView().findViewById<ImageView>(ViewIds.drumIdLookup).setOnClickListener {}
        // refresh button
        requireView().findViewById<ImageView>(ViewIds.drumIdLookupRefresh).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.btnDrumSubmit).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.btnUnitSubmit).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.btnDrumSizeSubmit).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.btnDrumTypeSubmit).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.btnManifestSubmit).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.btnProfileSubmit).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.btnStreamSubmit).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.btnAccumSubmit).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.btnTankSubmit).setOnClickListener { }
        //lookup button
        requireView().findViewById<ImageView>(ViewIds.destinationLookup).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.btnDestinationSubmit).setOnClickListener { }
        // add button
        requireView().findViewById<FrameLayout>(ViewIds.newDrum).setOnClickListener {}
        //lookup button
        requireView().findViewById<ImageView>(ViewIds.btnLocationLookup).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.btnLocationSubmit).setOnClickListener { }
    }
}
