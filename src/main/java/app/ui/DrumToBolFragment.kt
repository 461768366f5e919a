/*
 * Provides a form that links one or more drum ids to a bill of lading and saves the link through
 * DrumViewModel2, with ids typed in, scanned or picked from search dialogs. LiveData observers
 * drive the screen: loading swaps the field buttons for no-ops and back, list results open picker
 * dialogs, and success, error and duplicate flags show messages. Scanned values arrive through the
 * shared FormFieldsViewModel's description and phone fields, which are set back to null once
 * written into the form. Drum and bill-of-lading lookups each have their own 90-second cooldown
 * flag. With autoscan on, an Enter key or a scanned value saves as soon as both fields are filled.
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
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Bol
import com.talnelin.waste.model.entity.Drum
import com.talnelin.waste.model.entity.DrumToBol
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.DrumViewModel2
import app.viewmodel3.FormFieldsViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A fragment that lets the user link a drum to a bill of lading.
 */
class DrumToBolFragment : Fragment() {

    /**
     * Scoped to this fragment by Koin; it holds the load, save and message state that
     * observeViewModels listens to.
     */
    private val transferViewModel: DrumViewModel2 by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DrumViewModel2::class, null, null) as DrumViewModel2
    }
    /**
     * Obtained with getSharedViewModel, so it is scoped to the activity; scan results written
     * there by other screens reach this fragment's observers.
     */
    private val drumSearchViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(FormFieldsViewModel::class, null, null) as FormFieldsViewModel
    }

    /**
     * Holds the flags read here: autoscan, whether a reset also clears the bill-of-lading field,
     * and whether several drum ids may be collected.
     */
    private val accessHelper: PreferencesStore by lazy { PreferencesStore(requireActivity()) }

    private lateinit var listener: NavigationListener
    private lateinit var fab: FloatingActionButton

    /**
     * While false, the drum check button passes false to loadDrums and starts no new cooldown;
     * startCooldown sets it false and a delayed task sets it back to true.
     */
    private var drumCooldownReady = true
    private var bolCooldownReady = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_drum_to_bol, container, false)

    /**
     * Both steps find views through the fragment's view, which exists only from this callback
     * onward.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModels()
    }

    /**
     * The floating button belongs to the activity, so its icon and click action are set again on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()
        fab.setOnClickListener { onSaveClicked(it) }
    }

    /**
     * Hides the activity's button and progress so neither stays visible on the next screen.
     */
    override fun onPause() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    /**
     * The host activity must implement NavigationListener; any other host fails here with a
     * ClassCastException that carries the context's text.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * Fills the form from an item passed through newInstance, wires the back and field buttons,
     * and with autoscan on adds the Enter-key handlers.
     */
    private fun setupView() {
        fun onBackClicked(view: View) {
            activity?.supportFragmentManager?.popBackStack()
        }

        // The key must match the one written in newInstance; a missing or null item leaves both
        // fields empty.
        if (arguments != null && requireArguments().containsKey("passedItem")) {
            val passedItem = requireArguments().getSerializable("passedItem") as DrumToBol?
            passedItem?.let {
                view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText(it.drumId)
                view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.setText(it.bolId)
            }
        }

        view?.findViewById<ImageView>(R.id.back_image)!!.setOnClickListener { onBackClicked(it) }

        setupPickerButtons()

        // Each key listener returns false, so Enter still reaches the field's default handling
        // after submitIfFilled runs.
        if (accessHelper.isAutoscan()) {
            view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setOnKeyListener { _, i, keyEvent -> if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) submitIfFilled(); false }
            view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.setOnKeyListener { _, i, keyEvent -> if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) submitIfFilled(); false }
        }
    }

    /**
     * Called once from setupView and again each time loading ends, replacing the no-op listeners
     * that bindPickerButtons sets.
     */
    private fun setupPickerButtons() {
        fun onClearClicked(view: View) {
            clearInputs()
        }
        // Sends the drum label to the listener, which handles the scan; the result comes back
        // through the shared view model's description.
        fun onDrumPickerClicked(view: View) {
            listener.onScanNameSet(getString(R.string.drum_id))
        }
        // Whatever the flag holds, it is passed to loadDrums first; a cooldown starts only if the
        // flag was true, so one press opens a 90-second window.
        fun onDrumSubmitted(view: View) {
            val drumId = this@DrumToBolFragment.view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.text.toString().trim()
            transferViewModel.loadDrums(drumCooldownReady, drumId)
            if (drumCooldownReady)
                startCooldown(ItemType.Drum)
        }
        fun onBolPickerClicked(view: View) {
            listener.onScanNameSet(getString(R.string.bol))
        }
        // Same flow as the drum check, but for the bill-of-lading field with its own independent
        // cooldown flag.
        fun onBolSubmitted(view: View) {
            val bolId = this@DrumToBolFragment.view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.text.toString().trim()
            transferViewModel.loadBols(bolCooldownReady, bolId)
            if (bolCooldownReady)
                startCooldown(ItemType.Bol)
        }
        fun onNewItemClicked(view: View) {
            listener.onFragmentRequested(SavedDrumToBolFragment())
        }

        view?.findViewById<ImageView>(R.id.clear_button)!!.setOnClickListener { onClearClicked(it) }
        view?.findViewById<ImageView>(R.id.drum_picker_button)!!.setOnClickListener { onDrumPickerClicked(it) }
        view?.findViewById<ImageView>(R.id.drum_check_button)!!.setOnClickListener { onDrumSubmitted(it) }
        view?.findViewById<ImageView>(R.id.bol_picker_button)!!.setOnClickListener { onBolPickerClicked(it) }
        view?.findViewById<ImageView>(R.id.bol_check_button)!!.setOnClickListener { onBolSubmitted(it) }
        view?.findViewById<FrameLayout>(R.id.new_item_image)!!.setOnClickListener { onNewItemClicked(it) }
    }

    /**
     * Empties both fields whatever the settings are, unlike resetForm.
     */
    private fun clearInputs() {
        KeyboardHelper.hideKeyboard(this)
        view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText("")
        view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.setText("")
    }

    /**
     * Saves only when both trimmed fields hold text; otherwise nothing happens, and no empty-field
     * error is raised, unlike the save button.
     */
    private fun submitIfFilled() {
        if (view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.text.toString().trim().isNotEmpty())
            if (view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.text.toString().trim().isNotEmpty())
                saveTransfer()
    }

    /**
     * Runs after a successful save: the drum field is always cleared, the bill of lading only when
     * the setting asks, so one bill can take several drums in a row.
     */
    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)
        view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText("")
        if (accessHelper.isTransferDeleteSecondField())
            view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.setText("")
        // Returns focus to the drum field so the next scan goes there.
        if (accessHelper.isAutoscan()) {
            view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.requestFocus()
        }
    }

    // Replaces the picker button actions with no-ops while a request is running.
    private fun bindPickerButtons() {
        view?.findViewById<ImageView>(R.id.clear_button)!!.setOnClickListener { }
        view?.findViewById<ImageView>(R.id.drum_picker_button)!!.setOnClickListener { }
        view?.findViewById<ImageView>(R.id.drum_check_button)!!.setOnClickListener { }
        view?.findViewById<ImageView>(R.id.bol_picker_button)!!.setOnClickListener { }
        view?.findViewById<ImageView>(R.id.bol_check_button)!!.setOnClickListener { }
        view?.findViewById<FrameLayout>(R.id.new_item_image)!!.setOnClickListener { }
    }

    private fun resetDrumCooldown() {
        drumCooldownReady = true
    }

    private fun resetBolCooldown() {
        bolCooldownReady = true
    }

    /**
     * The delay is in milliseconds, so 90000 keeps the chosen lookup in cooldown for 90 seconds;
     * each type has its own flag and its own delayed reset.
     */
    private fun startCooldown(type: ItemType) {
        val delay: Long = 90000
        if (type == ItemType.Drum) {
            drumCooldownReady = false
            // The task is posted to the main looper, so the flag is written on the same thread
            // that reads it.
            Handler(Looper.getMainLooper()).postDelayed({ resetDrumCooldown() }, delay)
        } else if (type == ItemType.Bol) {
            bolCooldownReady = false
            Handler(Looper.getMainLooper()).postDelayed({ resetBolCooldown() }, delay)
        }
    }

    /**
     * Opens a search dialog over the loaded drums; a pick replaces the field, or with multiple
     * values on appends to it.
     */
    private fun showDrumPicker(drums: List<Drum>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.drums),
            drums,
            { selectedItem: Drum ->
                if (accessHelper.isTransferMultipleValues()) {
                    // Trimmed text already in the field; with "D1" there and "D2" picked, the
                    // field becomes "D1, D2".
                    val currentList = view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.text?.trim().toString()
                    if (currentList.isNotEmpty())
                        view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText("$currentList, ${selectedItem.drumId}")
                    else
                        view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText(selectedItem.drumId)
                } else {
                    view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText(selectedItem.drumId)
                }
            }
        )
        // Runs as soon as the dialog is shown, not after a pick; the pick callback writes to the
        // field later on its own.
        transferViewModel.clearDrums()
    }

    /**
     * A pick always replaces the field; a bill of lading is never appended.
     */
    private fun showBolPicker(bols: List<Bol>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.bols),
            bols,
            { selectedItem: Bol ->
                view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.setText(selectedItem.id)
            }
        )
        transferViewModel.clearBols()
    }

    /**
     * A null list changes nothing; an empty list hides the badge, and a list of three items shows
     * "3".
     */
    private fun updateItemCount(list: List<DrumToBol>?) {
        list?.let {
            val isNotEmpty = it.isNotEmpty()
            if (isNotEmpty) {
                view?.findViewById<TextView>(R.id.new_item_quantity)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.new_item_quantity)!!.text = it.size.toString()
            } else view?.findViewById<TextView>(R.id.new_item_quantity)!!.visibility = View.GONE
        }
    }

    private fun onBolListChanged(list: List<Bol>?) {
        list?.let {
            showBolPicker(it)
        }
    }

    private fun onDrumListChanged(list: List<Drum>?) {
        list?.let {
            showDrumPicker(it)
        }
    }

    /**
     * Only an explicit true opens the dialog; answering yes saves again with the duplicate flag
     * set, and no does nothing.
     */
    private fun showItemExistsDialog(isDuplicate: Boolean?) {
        if (isDuplicate == true) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.item_exists_title),
                getString(R.string.item_exists_text),
                getString(R.string.yes),
                getString(R.string.no),
                { saveTransfer(true) },
                {},
                {}
            )
            // Resets the flag as soon as the dialog opens, so the yes answer depends only on the
            // form fields at that time.
            transferViewModel.resetBolExists()
        }
    }

    /**
     * Null or empty text is ignored; any other text is shown once, then cleared in the view model.
     */
    private fun onErrorMessage(errorText: String?) {
        if (!errorText.isNullOrEmpty()) {
            DialogHelper.showMessageDialog(
                requireActivity(),
                getString(R.string.error),
                errorText,
                getString(R.string.ok),
                "",
                {},
                {},
                {}
            )
            transferViewModel.clearErrorMessage()
        }
    }

    /**
     * Every message is shown, but the form resets only when the text contains the success string,
     * compared without case.
     */
    private fun onSuccessMessage(successText: String?) {
        if (!successText.isNullOrEmpty()) {
            (activity as MainActivity).showSnackbar(successText, success = true)
            if (successText.contains(getString(R.string.success), true))
                resetForm()
            transferViewModel.clearSuccessMessage()
        }
    }

    /**
     * True makes the field buttons no-ops, hides the keyboard and shows progress; false wires the
     * buttons again and hides progress; null changes nothing.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        isLoading?.let {
            if (it) {
                bindPickerButtons()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                setupPickerButtons()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * Attached to the activity's floating button in onResume.
     */
    private fun onSaveClicked(view: View) {
        saveTransfer()
    }

    /**
     * Reads both trimmed fields; if either is empty an error is set on the view model, and its
     * observer shows it instead of saving.
     */
    private fun saveTransfer(isDuplicate: Boolean = false) {
        val drumId = view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.text?.trim().toString()
        val bolId = view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.text?.trim().toString()
        if (drumId.isEmpty() || bolId.isEmpty()) {
            transferViewModel.errorMessage.setValue(getString(R.string.transfer_empty_fields))
            return
        }

        // The drum text goes in whole, so with multiple values a list such as "D1, D2" is saved as
        // one string.
        val item = DrumToBol(drumId, bolId, drumId)
        transferViewModel.saveDrumToBol(item, isDuplicate)
    }

    /**
     * A scanned bill-of-lading id arrives here as the shared phone value; it fills the field and
     * is set back to null so it is written only once.
     */
    private fun onBolPlaceholderLoaded(bolId: String?) {
        bolId?.let {
            if (it.isNotEmpty()) {
                view?.findViewById<TextInputEditText>(R.id.drum_to_bol_bol)!!.setText(bolId)
                drumSearchViewModel.setPhone(null)
                if (accessHelper.isAutoscan())
                    submitIfFilled()
            }
        }
    }

    /**
     * A scanned drum id arrives as the shared description; an empty value is skipped, and a
     * consumed value is set back to null.
     */
    private fun onDrumPlaceholderLoaded(drumId: String?) {
        drumId?.let {
            if (it.length <= 0) {
                return@let
            }
            // In multiple-value mode scans only collect ids, with no autosave, so the user saves
            // the list once it is complete.
            if (accessHelper.isTransferMultipleValues()) {
                val currentList = view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.text?.trim().toString()
                if (currentList.length > 0)
                    view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText("$currentList, $drumId")
                else
                    view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText(drumId)
            } else {
                view?.findViewById<TextInputEditText>(R.id.drum_to_bol_drum_id)!!.setText(drumId)
                if (accessHelper.isAutoscan())
                    submitIfFilled()
            }
            drumSearchViewModel.setDescription(null)
        }
    }

    /**
     * When the shared loading value is true, it is set back to null; false or null is left as it
     * is.
     */
    private fun onDrumPlaceholderReset(shouldReset: Boolean?) {
        shouldReset?.let {
            if (it)
                drumSearchViewModel.setLoading(null)
        }
    }

    /**
     * Every observer uses the view lifecycle owner, so each stops when the view is destroyed, and
     * a new view gets the latest values again.
     */
    private fun observeViewModels() {
        transferViewModel.loading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        transferViewModel.successMessage.observe(viewLifecycleOwner) { onSuccessMessage(it) }
        transferViewModel.errorMessage.observe(viewLifecycleOwner) { onErrorMessage(it) }
        transferViewModel.bolExists.observe(viewLifecycleOwner) { showItemExistsDialog(it) }
        transferViewModel.drums.observe(viewLifecycleOwner) { onDrumListChanged(it) }
        transferViewModel.bols.observe(viewLifecycleOwner) { onBolListChanged(it) }
        transferViewModel.drumToBols.observe(viewLifecycleOwner) { updateItemCount(it) }
        drumSearchViewModel.getLoading().observe(viewLifecycleOwner) { onDrumPlaceholderReset(it) }
        drumSearchViewModel.getDescription().observe(viewLifecycleOwner) { onDrumPlaceholderLoaded(it) }
        drumSearchViewModel.getPhone().observe(viewLifecycleOwner) { onBolPlaceholderLoaded(it) }
    }

    companion object {
        /**
         * Creates a fragment with a drum-to-bill-of-lading link to edit.
         *
         * @param passedItem The drum-to-bill-of-lading relationship to pre-populate the form with.
         * @return A new instance of [DrumToBolFragment].
         */
        fun newInstance(passedItem: DrumToBol): DrumToBolFragment {
            // Stores the item under the same key that setupView reads, so the form opens already
            // filled.
            val thisFragment = DrumToBolFragment()
            val args = Bundle()
            args.putSerializable("passedItem", passedItem)
            thisFragment.arguments = args
            return thisFragment
        }
    }
}
