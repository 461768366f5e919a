/*
 * Builds a form that links a drum ID to an accumulation area and a location, then hands it to
 * DrumLocationViewModel to save. The three fields are filled from a passed DrumToLocation, from
 * scan results relayed through the activity-scoped FormFieldsViewModel, or from list dialogs the
 * view model loads. Saving starts from the activity's floating button, or in autoscan mode from
 * Enter or an incoming scan once all three fields hold text. LiveData observers drive the progress
 * indicator, error dialogs, a confirmation that re-sends with override set, and the reset after
 * success. While loading, the icon listeners become no-ops, and each list button has a 90-second
 * cooldown flag.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.di.DialogHelper
import app.di.PreferencesStore
import app.di.hideKeyboard
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.DrumLocationViewModel
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToLocation
import com.talnelin.waste.model.entity.Location
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrumToLocationFragment : Fragment() {

    /**
     * The Koin viewModel() delegate scopes this instance to the fragment; sharedViewModel() scopes
     * the form model to the activity, so scan values posted from elsewhere in the activity reach
     * the observers here.
     */
    private val viewModel: DrumLocationViewModel by viewModel()
    private val sharedViewModel: FormFieldsViewModel by sharedViewModel()

    /**
     * Lazy because requireActivity() only works once the fragment is attached, and the first read
     * happens in setupViews.
     */
    private val helper: PreferencesStore by lazy { PreferencesStore(requireActivity()) }

    /**
     * Assigned in onResume and used in onPause, which the lifecycle only calls after onResume, so
     * it is set by then.
     */
    private lateinit var fab: FloatingActionButton
    /**
     * These three flags are passed as the first argument to loadDrums, loadAccums and
     * loadLocations; each is false for 90 seconds after a load request made while it was true.
     */
    private var drumReady = true
    private var accumReady = true
    private var locationReady = true
    /**
     * Set in onAttach; the scan icons and the saved-items badge use it, so the host activity must
     * implement NavigationListener.
     */
    private lateinit var listener: NavigationListener

    companion object {
        /**
         * The item is stored under the "passedItem" key that setupViews reads, and putSerializable
         * needs DrumToLocation to be Serializable.
         */
        fun newInstance(passedItem: DrumToLocation): DrumToLocationFragment {
            return DrumToLocationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("passedItem", passedItem)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drum_to_location, container, false)
    }

    override fun onPause() {
        // The button belongs to the activity, so it is hidden on leaving and the progress
        // indicator is cleared in case a load was still running.
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The activity's button is fetched again and given a new icon and listener on every
        // resume, so that returning here restores the save action.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onSaveClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use requireView(), so they must run here and not in onCreateView, where the
        // view does not exist yet.
        setupViews()
        observeViewModel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast failure is thrown again with the context's text as the message, so a host that
        // lacks NavigationListener crashes at attach time.
        listener = try {
            context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    private fun setupViews() {
        // The cast is to a nullable type, so a key that holds null leaves the fields empty instead
        // of failing.
        if (arguments != null && requireArguments().containsKey("passedItem")) {
            val passedItem = requireArguments().getSerializable("passedItem") as DrumToLocation?

            passedItem?.let {
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).setText(it.drumId)
                requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum).setText(it.accum)
                requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location).setText(it.location)
            }
        }

        requireView().findViewById<ImageView>(ViewIds.drum_to_location_back).setOnClickListener { onBackClicked(it) }

        setupIconClicks()

        // In autoscan mode Enter in any field tries to save; each listener returns false, so the
        // key event still reaches the field's default handling.
        if (helper.autoscan) {
            requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id)
                .setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) trySave()
                    false
                }
            requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum)
                .setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) trySave()
                    false
                }
            requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location)
                .setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) trySave()
                    false
                }
        }
    }

    /**
     * Stricter than save(): all three trimmed fields must be non-empty. With drum "D1", accum "A"
     * and an empty location nothing happens, while the save button would still send it.
     */
    private fun trySave() {
        val drumLen = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).text.toString().trim().length
        val accumLen = requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum).text.toString().trim().length
        val locLen = requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location).text.toString().trim().length
        if (drumLen > 0 && accumLen > 0 && locLen > 0) save(false)
    }

    private fun onBackClicked(view: View) {
        // Pops the top entry off the activity's fragment back stack.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun clearFields() {
        hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location).setText("")
    }

    private fun observeViewModel() {
        // Null is ignored. True disables the icon actions and shows progress; false restores the
        // real handlers and hides it.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            loading ?: return@observe
            if (loading) {
                bindIconClicks()
                hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                setupIconClicks()
                (activity as MainActivity).hideProgress()
            }
        }

        viewModel.successMessage.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrEmpty()) {
                (activity as MainActivity).showSnackbar(msg, success = true)
                // Fields are reset only when the text contains the success string, matched
                // ignoring case; other messages are shown without a reset. Clearing the value
                // stops the snackbar from showing again when the view is recreated.
                if (msg.contains(getString(R.string.success), true)) resetAfterSave()
                viewModel.clearSuccessMessage()
            }
        }
        viewModel.message.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrEmpty()) {
                // Error dialog with just an OK button: the second label is empty and all three
                // callbacks do nothing.
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.error),
                    msg,
                    getString(R.string.ok),
                    "",
                    {},
                    {},
                    {}
                )
                viewModel.clearMessage()
            }
        }

        // True means the view model asks for confirmation; Yes calls save(true) to send the same
        // fields again with override set. Clearing the value keeps the dialog from reopening.
        viewModel.saved.observe(viewLifecycleOwner) { b ->
            if (b == true) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.item_exists_title),
                    getString(R.string.item_exists_text),
                    getString(R.string.yes),
                    getString(R.string.no),
                    { save(true) },
                    {},
                    {}
                )
                viewModel.clearSaved()
            }
        }

        // Each non-null list opens its selection dialog, and the extension then clears the list in
        // the view model so it is not shown twice.
        viewModel.drums.observe(viewLifecycleOwner) { it?.showDrumsDialog() }
        viewModel.accums.observe(viewLifecycleOwner) { it?.showAccumsDialog() }
        viewModel.locations.observe(viewLifecycleOwner) { it?.showLocationsDialog() }

        // The badge shows the list size when the list is non-empty and is hidden for an empty
        // list; null leaves it unchanged.
        viewModel.drumToLocations.observe(viewLifecycleOwner) { list ->
            list ?: return@observe
            val show = list.isNotEmpty()
            if (show) {
                requireView().findViewById<TextView>(ViewIds.drum_to_location_count).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.drum_to_location_count).text = list.size.toString()
            } else requireView().findViewById<TextView>(ViewIds.drum_to_location_count).visibility = View.GONE
        }

        // A true value is only consumed by resetting it to null; nothing else happens here.
        sharedViewModel.getLoading().observe(viewLifecycleOwner) {
            if (it == true) {
                sharedViewModel.setLoading(null)
            }
        }

        // The description value goes into the drum field. With transferMultipleValues on it is
        // appended with a comma: "D1" plus a scan of "D2" gives "D1, D2", and there is no
        // auto-save. Setting it to null consumes the value so it is applied once.
        sharedViewModel.getDescription().observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
                    if (helper.transferMultipleValues) {
                        val txt = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).text.toString().trim()
                        if (txt.isNotEmpty()) requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id)
                            .setText("$txt, $it")
                        else requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).setText(it)
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).setText(it)
                        if (helper.autoscan) trySave()
                    }
                    sharedViewModel.setDescription(null)
                }
            }
        }
        // The address value fills the accumulation field and is then consumed the same way.
        sharedViewModel.getAddress().observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum).setText(it)
                    if (helper.autoscan) trySave()
                    sharedViewModel.setAddress(null)
                }
            }
        }
        // The website value fills the location field and is then consumed the same way.
        sharedViewModel.getWebsite().observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location).setText(it)
                    if (helper.autoscan) trySave()
                    sharedViewModel.setWebsite(null)
                }
            }
        }
    }

    private fun onSaveClicked(view: View) = save(false)

    /**
     * Checks run in order: an empty drum field sends the transfer_no_drum message; if both accum
     * and location are empty, transfer_no_location; otherwise it saves. So drum "D1", accum "" and
     * location "L2" is sent. Messages go through viewModel.message, which the observer shows as a
     * dialog.
     */
    private fun save(override: Boolean) {
        hideKeyboard(this)

        val drumLen = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).text.toString().trim().length
        val accumLen = requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum).text.toString().trim().length
        val locLen = requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location).text.toString().trim().length

        if (drumLen == 0) {
            viewModel.message.value = getString(R.string.transfer_no_drum)
        } else if (accumLen == 0 && locLen == 0) {
            viewModel.message.value = getString(R.string.transfer_no_location)
        } else {
            // All values are trimmed, and the drum text is passed as both the first and the fourth
            // argument.
            val item = DrumToLocation(
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).text.toString().trim(),
                requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum).text.toString().trim(),
                requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location).text.toString().trim(),
                requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).text.toString().trim()
            )
            viewModel.saveItem(item, override)
        }
    }

    /**
     * Real icon handlers; bindIconClicks swaps them for no-ops during loading, and the loading
     * observer calls this again when loading ends. The back icon is not included, so it stays
     * active.
     */
    private fun setupIconClicks() {
        requireView().findViewById<ImageView>(ViewIds.drum_to_location_clear).setOnClickListener { clearForm(it) }
        requireView().findViewById<ImageView>(ViewIds.drum_to_location_drum_scan).setOnClickListener { requestDrumId(it) }
        requireView().findViewById<ImageView>(ViewIds.drum_to_location_drum_list).setOnClickListener { toggleDrum(it) }
        requireView().findViewById<ImageView>(ViewIds.drum_to_location_accum_scan).setOnClickListener { requestAccum(it) }
        requireView().findViewById<ImageView>(ViewIds.drum_to_location_accum_list).setOnClickListener { toggleAccum(it) }
        requireView().findViewById<ImageView>(ViewIds.drum_to_location_location_scan).setOnClickListener { requestLocation(it) }
        requireView().findViewById<ImageView>(ViewIds.drum_to_location_location_list).setOnClickListener { toggleLocation(it) }
        requireView().findViewById<FrameLayout>(ViewIds.drum_to_location_saved).setOnClickListener { requestNewItem(it) }
    }

    private fun clearForm(view: View) = clearFields()

    private fun requestDrumId(view: View) = listener.onScanNameSet(getString(R.string.drum_id))
    private fun toggleDrum(view: View) {
        // The current flag and the trimmed field text go to the view model. The cooldown starts
        // only if the flag was true, so presses during a cooldown do not extend it.
        viewModel.loadDrums(drumReady, requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).text.toString().trim())
        if (drumReady) scheduleCooldown(ItemType.Drum)
    }

    private fun requestAccum(view: View) = listener.onScanNameSet(getString(R.string.accumulation_area))
    private fun toggleAccum(view: View) {
        viewModel.loadAccums(
            accumReady,
            requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum).text.toString().trim()
        )
        if (accumReady) scheduleCooldown(ItemType.Accum)
    }

    private fun requestLocation(view: View) = listener.onScanNameSet(getString(R.string.location))
    private fun toggleLocation(view: View) {
        viewModel.loadLocations(
            locationReady,
            requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location).text.toString().trim()
        )
        if (locationReady) scheduleCooldown(ItemType.Location)
    }

    /**
     * Asks the host to show the saved-items screen through the navigation listener.
     */
    private fun requestNewItem(view: View) = listener.onFragmentRequested(SavedDrumToLocationFragment())

    /**
     * A picked drum replaces the field text, or in multiple-value mode is appended after a comma
     * when the field already has text.
     */
    private fun List<Drum>.showDrumsDialog() {
        DialogHelper.showListDialog(
            requireActivity(),
            getString(R.string.drums),
            this,
            { selected: Drum ->
                if (helper.transferMultipleValues) {
                    val txt = requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).text.toString().trim()
                    if (txt.isNotEmpty()) requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id)
                        .setText("$txt, ${selected.drumId}")
                    else requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).setText(selected.drumId)
                } else requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).setText(selected.drumId)
            }
        )
        viewModel.clearDrums()
    }

    /**
     * A picked area's id always replaces the accumulation field text.
     */
    private fun List<Accum>.showAccumsDialog() {
        DialogHelper.showListDialog(
            requireActivity(),
            getString(R.string.accums),
            this,
            { selected: Accum -> requireView().findViewById<TextInputEditText>(ViewIds.drum_location_accum).setText(selected.id) }
        )
        viewModel.clearAccums()
    }

    /**
     * A picked location's id always replaces the location field text.
     */
    private fun List<Location>.showLocationsDialog() {
        DialogHelper.showListDialog(
            requireActivity(),
            getString(R.string.locations),
            this,
            { selected: Location -> requireView().findViewById<TextInputEditText>(ViewIds.drum_location_location).setText(selected.id) }
        )
        viewModel.clearLocations()
    }

    // Blocks reloading the list for the given field for 90 seconds
    private fun scheduleCooldown(item: ItemType) {
        // Each callback is posted to the main looper, so the flag is reset on the UI thread that
        // reads it. Other ItemType values do nothing.
        when (item) {
            ItemType.Drum -> {
                drumReady = false
                Handler(Looper.getMainLooper()).postDelayed({ resetDrumReady() }, 90_000)
            }
            ItemType.Accum -> {
                accumReady = false
                Handler(Looper.getMainLooper()).postDelayed({ resetAccumReady() }, 90_000)
            }
            ItemType.Location -> {
                locationReady = false
                Handler(Looper.getMainLooper()).postDelayed({ resetLocationReady() }, 90_000)
            }
            else -> {}
        }
    }

    /**
     * Called by the delayed callbacks to allow a fresh list load again.
     */
    private fun resetDrumReady() { drumReady = true }
    private fun resetAccumReady() { accumReady = true }
    private fun resetLocationReady() { locationReady = true }

    // Replaces the icon actions with no-ops while loading
    private fun bindIconClicks() {
        with(requireView()) {
            findViewById<ImageView>(ViewIds.drum_to_location_clear).setOnClickListener { }
            findViewById<ImageView>(ViewIds.drum_to_location_drum_scan).setOnClickListener { }
            findViewById<ImageView>(ViewIds.drum_to_location_drum_list).setOnClickListener { }
            findViewById<ImageView>(ViewIds.drum_to_location_accum_scan).setOnClickListener { }
            findViewById<ImageView>(ViewIds.drum_to_location_accum_list).setOnClickListener { }
            findViewById<ImageView>(ViewIds.drum_to_location_location_scan).setOnClickListener { }
            findViewById<ImageView>(ViewIds.drum_to_location_location_list).setOnClickListener { }
            findViewById<FrameLayout>(ViewIds.drum_to_location_saved).setOnClickListener { }
        }
    }

    /**
     * With transferDeleteSecondField on, all three fields are cleared; otherwise only the drum
     * field is, so the area and location stay for the next drum. In autoscan mode focus returns to
     * the drum field, ready for the next scan.
     */
    private fun resetAfterSave() {
        hideKeyboard(this)
        if (helper.transferDeleteSecondField) clearFields() else requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).setText("")
        if (helper.autoscan) requireView().findViewById<TextInputEditText>(ViewIds.drum_to_location_drum_id).requestFocus()
    }
}
