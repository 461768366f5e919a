/*
 * Drives a form for recording a drum delivery, made of a drum id and a treatment code, and hands
 * it to DrumDeliveryViewModel for saving. The drum id can be typed, scanned or picked from a list,
 * and the treatment code comes from a spinner. onViewCreated fills the spinner, prefills the form
 * from an optional serialized DrumDelivery argument and wires the listeners, and observeViewModels
 * then routes loading, message, duplicate, drum-list and delivery-count LiveData back into the
 * views. While loading is true every button gets a no-op listener, and the real listeners are
 * rebound when loading turns false. Scanned text arrives through a FormFieldsViewModel shared with
 * the activity, and the host must be a MainActivity that implements NavigationListener.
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
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.di.SpinnerHelper
import app.res.ViewIds
import app.navigation.NavigationListener
import app.viewmodel3.DrumDeliveryViewModel
import app.viewmodel3.FormFieldsViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumDelivery
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Provides access to drum delivery form.
 */
class DrumDeliveryFragment : Fragment() {

    companion object {
        /**
         * Returns new instance of the view with the passed drum delivery.
         */
        fun newInstance(passedItem: DrumDelivery): DrumDeliveryFragment {
            // Stores the delivery under the "passedItem" key, which setupViews reads back to
            // prefill the drum id and the spinner.
            val fragment = DrumDeliveryFragment()
            val args = Bundle()
            args.putSerializable("passedItem", passedItem)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Koin scopes this view model to the fragment, while scanViewModel is activity-scoped, so
     * values set on it elsewhere in the same activity reach this fragment.
     */
    private val drumViewModel: DrumDeliveryViewModel by viewModel()

    private val scanViewModel: FormFieldsViewModel by sharedViewModel()

    /**
     * Supplies the autoscan and multi-value transfer flags. It is lazy because requireActivity()
     * throws before the fragment is attached.
     */
    private val activityViewModel by lazy { PreferencesStore(requireActivity()) }

    /**
     * Passed to downloadDrums on each save-button press, then set to false for 90 seconds by
     * enableScanAfterDelay.
     */
    private var scanEnabled: Boolean = true

    private lateinit var navigationListener: NavigationListener

    private lateinit var fab: FloatingActionButton

    /**
     * Any non-empty message is shown as a success snackbar, but the form resets only when the text
     * contains the localized success string, compared ignoring case. Clearing the message stops it
     * from showing again when the observer re-fires on view recreation.
     */
    private fun handleSuccessMessage(result: String?) {
        result?.let {
            if (it.isNotEmpty()) {
                (activity as MainActivity).showSnackbar(it, success = true)
                if (it.contains(getString(R.string.success), true)) {
                    resetAfterSuccess()
                }
                drumViewModel.clearSuccessMessage()
            }
        }
    }

    private fun handleErrorMessage(result: String?) {
        result?.let {
            if (it.isNotEmpty()) {
                // Shows a dialog with only an OK button: the negative label is empty and all three
                // callbacks do nothing.
                DialogHelper.instance.showMessageDialog(
                    requireActivity(),
                    getString(R.string.error),
                    it,
                    getString(R.string.ok),
                    "",
                    {},
                    {},
                    {}
                )
                drumViewModel.clearErrorMessage()
            }
        }
    }

    private fun onFabClicked(view: View) {
        saveDrum()
    }

    /**
     * alreadyExists is false on a normal save and true only from the duplicate dialog's Yes
     * button. It is passed unchanged to saveDelivery.
     */
    private fun saveDrum(alreadyExists: Boolean = false) {
        val drum = requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).text?.trim().toString()
        // A blank or whitespace-only id is rejected by posting an error to the view model, and the
        // errorMessage observer then shows it in a dialog.
        if (drum.isEmpty()) {
            drumViewModel.errorMessage.value = getString(R.string.empty_drum)
            return
        }

        // The treatment code is the spinner's displayed text, taken from R.array.delivery_array.
        val code =
            requireView().findViewById<Spinner>(ViewIds.drum_delivery_treat_code_spinner)?.selectedItem.toString()
        val delivery = DrumDelivery(drum, code)
        drumViewModel.saveDelivery(delivery, alreadyExists)
    }

    /**
     * Restores the real handlers. onLoadingChanged calls this when loading ends, after
     * bindLoadingClickListeners had swapped in empty ones.
     */
    private fun bindClickListeners() {
        requireView().let { view ->
            view.findViewById<ImageView>(ViewIds.drum_delivery_clear_button).setOnClickListener { onClearClicked(it) }
            view.findViewById<ImageView>(ViewIds.drum_delivery_scan_button)
                .setOnClickListener { onScanDrumIdClicked(it) }
            view.findViewById<ImageView>(ViewIds.drum_delivery_save_button)
                .setOnClickListener { onSaveDrumClicked(it) }
            view.findViewById<FrameLayout>(ViewIds.drum_delivery_picker).setOnClickListener { onDrumPickerClicked(it) }
        }
    }

    private fun onClearClicked(view: View) {
        resetForm()
    }

    /**
     * Gives the host the localized drum id label through onScanNameSet. Scanned text is received
     * in onScannedValueReceived through scanViewModel's description.
     */
    private fun onScanDrumIdClicked(view: View) {
        val drumStr = getString(R.string.drum_id)
        navigationListener.onScanNameSet(drumStr)
    }

    /**
     * scanEnabled is read before it is cleared, so a press within 90 seconds of the previous one
     * sends false. A drum list delivered through drums opens the picker dialog.
     */
    private fun onSaveDrumClicked(view: View) {
        drumViewModel.downloadDrums(
            scanEnabled,
            requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).text.toString().trim()
        )
        if (scanEnabled) {
            enableScanAfterDelay(ItemType.Drum)
        }
    }

    private fun onDrumPickerClicked(view: View) {
        // The picker frame opens SavedDrumDeliveryFragment through the host, not the drum search
        // dialog.
        navigationListener.onFragmentRequested(SavedDrumDeliveryFragment())
    }

    /**
     * With multi-value transfer on, the chosen id is appended after a comma and a space; for
     * example, a field holding "D1" and a pick of "D2" gives "D1, D2". Otherwise the chosen id
     * replaces the field. clearDrums runs as soon as the dialog opens, not after a choice.
     */
    private fun showDrumPicker(it: List<Drum>) {
        DialogHelper.instance.showSearchDialog(
            requireActivity(),
            getString(R.string.drums),
            it,
            {
                if (activityViewModel.isTransferMultipleValues) {
                    val str =
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).text?.trim()
                            .toString()
                    if (str.isNotEmpty()) {
                        val newStr = "$str, ${it.drumId}"
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).setText(newStr)
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id)
                            .setText(it.drumId)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).setText(it.drumId)
                }
            })
        drumViewModel.clearDrums()
    }

    private fun enableScanAfterDelay(itemType: ItemType) {
        if (itemType == ItemType.Drum) {
            scanEnabled = false

            // 60 * 1500 ms is 90000 ms, so scanEnabled becomes true again 90 seconds later on the
            // main thread.
            Handler(Looper.getMainLooper()).postDelayed((object : Runnable {
                override fun run() {
                    reenableScan()
                }
            }), (60 * 1500).toLong())
        }
    }

    private fun reenableScan() {
        scanEnabled = true
    }

    /**
     * Replaces each handler with an empty one, so clicks while loading do nothing even though the
     * views stay enabled.
     */
    private fun bindLoadingClickListeners() {
        requireView().let { view ->
            view.findViewById<ImageView>(ViewIds.drum_delivery_clear_button).setOnClickListener { }
            view.findViewById<ImageView>(ViewIds.drum_delivery_scan_button).setOnClickListener { }
            view.findViewById<ImageView>(ViewIds.drum_delivery_save_button).setOnClickListener { }
            view.findViewById<FrameLayout>(ViewIds.drum_delivery_picker).setOnClickListener { }
        }
    }

    /**
     * In autoscan mode the emptied id field takes focus, ready for the next entry.
     */
    private fun resetAfterSuccess() {
        KeyboardHelper.hideKeyboard(this)
        resetForm()

        if (activityViewModel.isAutoscan) {
            requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).requestFocus()
        }
    }

    /**
     * Skips saving when the trimmed id is empty, whereas saveDrum reports an error in that case.
     */
    private fun saveIfIdEntered() {
        val drumId =
            requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).text.toString().trim()
        if (drumId.isNotEmpty()) {
            saveDrum()
        }
    }

    /**
     * Clears the id and selects the spinner entry whose text is "none", using SpinnerHelper's
     * lookup.
     */
    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).setText("")
        val spinner = requireView().findViewById<Spinner>(ViewIds.drum_delivery_treat_code_spinner)
        spinner.setSelection(SpinnerHelper.instance.indexOfItem(spinner, "none"))
    }

    private fun setupViews() {
        // The adapter must be set before the prefill below, because setSelection needs the
        // spinner's items.
        val deliveriesAdapter = ArrayAdapter.createFromResource(
            requireActivity(),
            R.array.delivery_array, android.R.layout.simple_spinner_item
        )
        deliveriesAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
        requireView().findViewById<Spinner>(ViewIds.drum_delivery_treat_code_spinner).adapter = deliveriesAdapter

        //  handle passed item if there is any
        if (arguments == null) {
        } else {
            if (!requireArguments().containsKey("passedItem")) {
                //   new insert mode
            } else {
                // The value is cast to DrumDelivery, so a different Serializable stored under this
                // key throws ClassCastException.
                val passedDrumDelivery =
                    requireArguments().getSerializable("passedItem")
                if (passedDrumDelivery != null) {
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id)
                        .setText((passedDrumDelivery as DrumDelivery).drumId)

                    val spinner = requireView().findViewById<Spinner>(ViewIds.drum_delivery_treat_code_spinner)
                    spinner.setSelection(SpinnerHelper.instance.indexOfItem(spinner, passedDrumDelivery.treatCode))
                }
            }
        }

        //  back
        requireView()
            .findViewById<ImageView>(ViewIds.drum_delivery_back_button)
            .setOnClickListener { navigateBack(it) }

        bindClickListeners()

        // Only in autoscan mode does Enter save. Matching ACTION_DOWN alone triggers one save per
        // key press, and returning false lets the field still handle the key itself.
        if (activityViewModel.isAutoscan) {
            requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_ENTER -> saveIfIdEntered()
                    }
                }
                false
            }
        }
    }

    private fun navigateBack(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
     * registered again when the view is recreated.
     */
    private fun observeViewModels() {
        drumViewModel.loading.observe(viewLifecycleOwner, { onLoadingChanged(it) })

        drumViewModel.successMessage.observe(viewLifecycleOwner, { result -> handleSuccessMessage(result) })

        drumViewModel.errorMessage.observe(viewLifecycleOwner, { result -> handleErrorMessage(result) })

        drumViewModel.duplicateFound.observe(viewLifecycleOwner, { showItemExistsDialog(it) })

        drumViewModel.drums.observe(viewLifecycleOwner, { onDrumsLoaded(it) })

        drumViewModel.deliveries.observe(viewLifecycleOwner, { updateDrumCount(it) })

        scanViewModel.getLoading().observe(viewLifecycleOwner, { onResetScanRequested(it) })

        scanViewModel.getDescription().observe(viewLifecycleOwner, { onScannedValueReceived(it) })
    }

    /**
     * Yes re-runs saveDrum with alreadyExists true and re-reads the field at that moment.
     * clearDuplicateFound resets the flag so the dialog does not reopen.
     */
    private fun showItemExistsDialog(it: Boolean?) {
        if (it == true) {
            DialogHelper.instance.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                {
                    saveDrum(true)
                },
                {},
                {}
            )
            drumViewModel.clearDuplicateFound()
        }
    }

    private fun onDrumsLoaded(it: List<Drum>?) {
        it?.let {
            showDrumPicker(it)
        }
    }

    /**
     * Shows the number of deliveries in a badge and hides the badge when the list is empty. A null
     * list leaves the badge unchanged.
     */
    private fun updateDrumCount(it: List<DrumDelivery>?) {
        it?.let {
            val hasDeliveries = it.isNotEmpty()
            if (hasDeliveries) {
                requireView().findViewById<TextView>(ViewIds.drum_delivery_count).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.drum_delivery_count).text = it.size.toString()
            } else {
                requireView().findViewById<TextView>(ViewIds.drum_delivery_count).visibility = View.GONE
            }
        }
    }

    /**
     * A true value on the shared loading flag is consumed by setting it to null. Null and false
     * are ignored.
     */
    private fun onResetScanRequested(it: Boolean?) {
        if (it == true) {
            scanViewModel.setLoading(null)
        }
    }

    /**
     * In single-value mode the scan replaces the field and autosaves when autoscan is on. In
     * multi-value mode it is only appended, with no save. Setting the description to null
     * afterwards keeps the same scan from being applied twice.
     */
    private fun onScannedValueReceived(it: String?) {
        it?.let {
            if (it.isNotEmpty()) {
                if (activityViewModel.isTransferMultipleValues) {
                    val str =
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).text?.trim()
                            .toString()
                    if (str.isNotEmpty()) {
                        val newStr = "$str, $it"
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).setText(newStr)
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).setText(it)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.drum_delivery_drum_id).setText(it)
                    if (activityViewModel.isAutoscan) {
                        saveIfIdEntered()
                    }
                }
                scanViewModel.setDescription(null)
            }
        }
    }

    /**
     * A null value changes neither the listeners nor the progress indicator.
     */
    private fun onLoadingChanged(it: Boolean?) {
        it?.let { loading ->
            if (loading) {
                bindLoadingClickListeners()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                bindClickListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * The button and the progress indicator belong to MainActivity, so they are hidden here or
     * they would outlive this view.
     */
    override fun onDestroyView() {
        fab.hide()
        (activity as MainActivity).hideProgress()

        super.onDestroyView()
    }

    /**
     * Because the button belongs to MainActivity, its icon, visibility and listener are set again
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onFabClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails when the host does not implement NavigationListener. It is rethrown with
        // the context's description as the message.
        try {
            navigationListener = context as NavigationListener
        } catch (castException: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_drum_delivery, container, false)
    }
}
