/*
 * Runs a two-field form, drum and accum, that builds a SmartTransfer and hands it to
 * TransferViewModel to save, with the activity's floating action button as the save trigger.
 * Values reach the fields by typing, from a serialized item in the arguments, from scan results
 * published through the activity-shared FormFieldsViewModel, or from a dialog listing Accum
 * entries. onViewCreated runs loadPassedItem before observeViewModels, so the icon listeners exist
 * before the loading observer starts swapping them for no-op ones during a save and back
 * afterwards. Preference flags decide whether the accum field clears after a save, whether scans
 * append, and whether Enter or a scan submits on its own.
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
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.FormFieldsViewModel
import app.viewmodel3.TransferViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.SmartTransfer
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartTransferFragment : Fragment() {
    /**
     * Assigned in onAttach; any click handler that calls it relies on the fragment being attached
     * first.
     */
    private lateinit var listener: NavigationListener
    private val transferViewModel: TransferViewModel by viewModel()
    /**
     * Shared with the activity, so scan results set by other screens arrive here through the
     * description and address observers.
     */
    private val itemViewModel: FormFieldsViewModel by sharedViewModel()
    private lateinit var fab: FloatingActionButton
    /**
     * Lazy because requireActivity only works once attached; first use happens in view setup or
     * later.
     */
    private val deviceHelper by lazy { PreferencesStore(requireActivity()) }
    /**
     * True until the accum list button is pressed, then false for the cooldown; the current value
     * is passed to loadAccums on each press.
     */
    private var accumAllowed = true

    /**
     * Clears both fields unconditionally, unlike clearInputsAfterSave, which may keep the accum
     * value.
     */
    private fun clearInputs() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.drumInput).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.accumInput).setText("")
    }

    private fun startAccumCooldown(type: ItemType) {
        if (type != ItemType.Accum) return
        accumAllowed = false

        // 90 * 1000 = 90,000 ms, so a press opens a 90-second window in which later presses pass
        // false.
        val renewInterval = 90L * 1000L
        // Posted on the main looper, so the flag is reset on the same thread that reads it in the
        // click handler.
        Handler(Looper.getMainLooper()).postDelayed({
            endAccumCooldown()
        }, renewInterval)
    }

    private fun endAccumCooldown() {
        accumAllowed = true
    }

    /**
     * The drum field always empties; the accum field empties only when isTransferDeleteSecondField
     * is set, letting successive drums reuse one accum.
     */
    private fun clearInputsAfterSave() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.drumInput).setText("")
        val disableSecondInput = deviceHelper.isTransferDeleteSecondField
        if (disableSecondInput) {
            requireView().findViewById<TextInputEditText>(ViewIds.accumInput).setText("")
        }
        // With autoscan on, focus returns to the drum field so the next scan lands there.
        if (deviceHelper.isAutoscan) requireView().findViewById<TextInputEditText>(ViewIds.drumInput).requestFocus()
    }

    private fun submitIfComplete() {
        val drum = requireView().findViewById<TextInputEditText>(ViewIds.drumInput).text.toString().trim()
        val accum = requireView().findViewById<TextInputEditText>(ViewIds.accumInput).text.toString().trim()

        // Both fields must be non-empty after trimming; a drum of "  " trims to "" and the method
        // returns without posting any error.
        val waste = drum.isNotEmpty() && accum.isNotEmpty()
        if (!waste) return

        submitTransfer()
    }

    /**
     * force is true only from the confirm dialog's yes action and is passed straight to
     * saveTransfer.
     */
    private fun submitTransfer(force: Boolean = false) {
        val drum = requireView().findViewById<TextInputEditText>(ViewIds.drumInput).text.toString().trim()
        val accum = requireView().findViewById<TextInputEditText>(ViewIds.accumInput).text.toString().trim()
        if (drum.isNotEmpty() && accum.isNotEmpty()) {
            val transfer = SmartTransfer(
                itemDrum = drum,
                accum = accum
            )
            transferViewModel.saveTransfer(transfer, force)
        } else {
            val errorMessage = getString(R.string.transfer_empty_fields)
            // Posting to error triggers the error observer, which shows the dialog and then clears
            // the value.
            transferViewModel.error.setValue(errorMessage)
        }
    }

    private fun loadPassedItem() {
        // The value under "passedItem" is cast to SmartTransfer; newInstance is the path that
        // stores it under that key.
        arguments?.run {
            if (containsKey("passedItem")) {
                getSerializable("passedItem")?.let {
                    val passedItem = it as SmartTransfer
                    requireView().findViewById<TextInputEditText>(ViewIds.drumInput).setText(passedItem.itemDrum)
                    requireView().findViewById<TextInputEditText>(ViewIds.accumInput).setText(passedItem.accum)
                }
            }
        }
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        bindIconClickListeners()
        if (deviceHelper.isAutoscan) {
            // Returning false leaves the key event unconsumed, so the field still handles Enter
            // itself after the submit attempt.
            requireView().findViewById<TextInputEditText>(ViewIds.drumInput).setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfComplete()
                }
                false
            }
            requireView().findViewById<TextInputEditText>(ViewIds.accumInput).setOnKeyListener { v, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitIfComplete()
                }
                false
            }
        }
    }

    /**
     * Called at setup and again each time loading turns false, restoring the handlers the
     * placeholder binding replaced.
     */
    private fun bindIconClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.clearButton).setOnClickListener { clearInputs() }
        requireView().findViewById<ImageView>(ViewIds.drumSearchButton).setOnClickListener { listener.onScanNameSet(getString(R.string.drum_id)) }
        requireView().findViewById<ImageView>(ViewIds.accumSearchButton).setOnClickListener { listener.onScanNameSet(getString(R.string.accumulation_area)) }
        // Reads the flag before starting the cooldown, so the press that starts it passes true;
        // presses inside the window pass false and do not extend it.
        requireView().findViewById<ImageView>(ViewIds.accumListButton).setOnClickListener {
            transferViewModel.loadAccums(
                accumAllowed,
                requireView().findViewById<TextInputEditText>(ViewIds.accumInput).text.toString().trim()
            )
            if (accumAllowed) startAccumCooldown(ItemType.Accum)
        }
        // This view opens SavedSmartTransferFragment through the listener rather than scanning.
        requireView().findViewById<FrameLayout>(ViewIds.scannerButton).setOnClickListener { listener.onFragmentRequested(SavedSmartTransferFragment()) }
    }

    // Disables the icon actions while a save is in progress.
    private fun bindPlaceholderClickListeners() {
        requireView().findViewById<ImageView>(ViewIds.clearButton).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.drumSearchButton).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.accumSearchButton).setOnClickListener { }
        requireView().findViewById<ImageView>(ViewIds.accumListButton).setOnClickListener { }
        requireView().findViewById<FrameLayout>(ViewIds.scannerButton).setOnClickListener { }
    }

    private fun observeViewModels() {
        // While loading is true the icon handlers are replaced with empty ones and the keyboard
        // hidden; false restores them and hides the progress indicator.
        transferViewModel.loading.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    bindPlaceholderClickListeners()
                    KeyboardHelper.hideKeyboard(this@SmartTransferFragment)
                    (activity as MainActivity).showProgress()
                } else {
                    bindIconClickListeners()
                    (activity as MainActivity).hideProgress()
                }
            }
        }

        // Any non-empty message is shown, but the fields clear only when it contains the success
        // string, ignoring case; clearSuccess stops LiveData redelivering it to a recreated view.
        transferViewModel.success.observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
                    (activity as MainActivity).showSnackbar(it, success = true)
                    val successMessage = getString(R.string.success)
                    if (it.contains(successMessage, ignoreCase = true)) clearInputsAfterSave()
                    transferViewModel.clearSuccess()
                }
            }
        }

        // Shows the message in a dialog with only an OK button, then clears it so it is not shown
        // twice.
        transferViewModel.error.observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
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
                    transferViewModel.clearError()
                }
            }
        }

        // The yes action calls submitTransfer(true), which rereads both fields at that moment
        // rather than reusing the rejected values.
        transferViewModel.needsConfirm.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    DialogHelper.instance.showMessageDialog(
                        requireActivity(),
                        getString(R.string.item_exists_title),
                        getString(R.string.item_exists_text),
                        getString(R.string.yes),
                        getString(R.string.no),
                        { submitTransfer(true) },
                        {},
                        {}
                    )
                    transferViewModel.clearNeedsConfirm()
                }
            }
        }

        // Choosing an entry writes its id into the accum field; clearAccums keeps the dialog from
        // reopening on redelivery.
        transferViewModel.accums.observe(viewLifecycleOwner) {
            it?.let {
                val title = getString(R.string.accums)
                DialogHelper.instance.showSearchDialog(requireActivity(), title, it, { selectedItem: Accum ->
                    requireView().findViewById<TextInputEditText>(ViewIds.accumInput).setText(selectedItem.id)
                })
                transferViewModel.clearAccums()
            }
        }

        // Shows the list size as a badge, hiding the view when the list is empty.
        transferViewModel.transfers.observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(ViewIds.transferCount).apply {
                        visibility = View.VISIBLE
                        text = it.size.toString()
                    }
                } else {
                    requireView().findViewById<TextView>(ViewIds.transferCount).visibility = View.GONE
                }
            }
        }

        itemViewModel.getLoading().observe(viewLifecycleOwner) {
            it?.let {
                // A true value is reset to null; nothing else here reacts to it.
                if (it == true) itemViewModel.setLoading(null)
            }
        }

        // With multiple values on, a scan appends, e.g. existing "D1" plus scan "D2" gives "D1,
        // D2", and never auto-submits; otherwise it replaces the field and submits when autoscan
        // is on.
        itemViewModel.getDescription().observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
                    val multipleValues = deviceHelper.isTransferMultipleValues
                    if (multipleValues) {
                        val existingValue = requireView().findViewById<TextInputEditText>(ViewIds.drumInput).text.toString().trim()
                        if (existingValue.isNotEmpty()) {
                            val combinedValue = "$existingValue, $it"
                            requireView().findViewById<TextInputEditText>(ViewIds.drumInput).setText(combinedValue)
                        } else {
                            requireView().findViewById<TextInputEditText>(ViewIds.drumInput).setText(it)
                        }
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.drumInput).setText(it)
                        val autoScan = deviceHelper.isAutoscan
                        if (autoScan) submitIfComplete()
                    }
                    // Nulling the description consumes the scan so it is not applied again.
                    itemViewModel.setDescription(null)
                }
            }
        }

        // A scanned address fills the accum field, is consumed by setting null, and auto-submits
        // when autoscan is on.
        itemViewModel.getAddress().observe(viewLifecycleOwner) {
            it?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextInputEditText>(ViewIds.accumInput).setText(it)
                    itemViewModel.setAddress(null)
                    val autoScan = deviceHelper.isAutoscan
                    if (autoScan) submitIfComplete()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_smart_transfer, container, false)
    }

    /**
     * The host context must implement NavigationListener; a failed cast is rethrown with the
     * context's string as its message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPassedItem()
        observeViewModels()
    }

    /**
     * The button belongs to the activity, so its icon, visibility and click handler are set again
     * on every resume.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab.apply {
            setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
            show()
            setOnClickListener { submitTransfer() }
        }
    }

    /**
     * fab is assigned in onResume; here it and the progress indicator are hidden as the view goes
     * away.
     */
    override fun onDestroyView() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Stores the item under "passedItem", the key loadPassedItem reads to prefill both fields.
         */
        fun newInstance(passedItem: SmartTransfer): SmartTransferFragment {
            val fragment = SmartTransferFragment()
            val args = Bundle()
            args.putSerializable("passedItem", passedItem)
            fragment.setArguments(args)
            return fragment
        }
    }
}
