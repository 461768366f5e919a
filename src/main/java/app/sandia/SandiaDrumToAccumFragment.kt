/*
 * Runs the screen that links a drum to an accum: two text fields are filled by typing, by scans
 * handed over through a shared form view model, or by picking from downloaded lists, and the
 * floating save button or autoscan submits them as a DrumToAccum to the drum view model. Results
 * come back as LiveData: loading toggles the progress bar and the icon click handlers, messages
 * show as snackbar or dialog, and an already-exists flag asks whether to overwrite and resave.
 * onViewCreated must fill the fields from arguments before observers start, and onResume takes
 * over the activity's shared button, which onDestroyView hides again.
 */
package app.sandia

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
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.DrumToAccum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaLastSavedDrum
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.res.ViewIds
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.viewmodel3.DrumViewModel
import app.viewmodel3.FormFieldsViewModel
import kotlin.LazyThreadSafetyMode
import lifecycle.viewmodel.getSharedViewModel
import lifecycle.viewmodel.getViewModel
import app.navigation.NavigationListener

class SandiaDrumToAccumFragment : Fragment() {

    private lateinit var fab: FloatingActionButton
    private lateinit var listener: NavigationListener

    /**
     * Lazy without locking, since it is only read from main-thread lifecycle callbacks and
     * observers.
     */
    private val drumToAccumViewModel: DrumViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(DrumViewModel::class, null, null)
    }
    /**
     * Obtained through the shared lookup, so scanned values set by other screens reach this one.
     */
    private val accumViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(FormFieldsViewModel::class, null, null)
    }

    /**
     * Holds the user settings read here: autoscan, multiple values, keeping the last drum, and
     * clearing the second field.
     */
    private val sessionState: PreferencesStore by lazy { PreferencesStore(requireActivity()) }

    // Cooldown flags, reset 90 seconds after the lookup was requested
    private var drumSaveAllowed = true // Save drum button flag
    private var accumSaveAllowed = true // Save accum button flag

    /**
     * Shows the count badge with the list size, e.g. 3 items gives "3", and hides it when the list
     * is empty.
     */
    private fun updateItemCount(list: List<*>){
        if (list.isNotEmpty()) {
            requireView().findViewById<TextView>(ViewIds.sandia_drum_to_accum_count).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.sandia_drum_to_accum_count).text = list.size.toString()
        } else{
            requireView().findViewById<TextView>(ViewIds.sandia_drum_to_accum_count).visibility = View.GONE
        }
    }

    /**
     * Puts the last saved drum id into the drum field, then clears it in the view model so it is
     * applied only once.
     */
    private fun updateLastSavedDrumId(item: SandiaLastSavedDrum){
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText(item.drumId)
        drumToAccumViewModel.clearLastSavedSandiaDrum()
    }

    /**
     * A true loading value from the shared form model is reset to null right away, so each signal
     * is handled once and later re-delivery is skipped by the null check in the observer.
     */
    private fun updateFormAfterClear(bool: Boolean) {
        if(bool){
            accumViewModel.setLoading(null)
        }
    }

    /**
     * Takes a scanned drum id. In multiple-value mode it is appended with a comma, e.g. "D1" plus
     * "D2" gives "D1, D2", and autoscan does not save in that mode. Otherwise the field is
     * replaced and autoscan tries to save. Empty text is ignored.
     */
    private fun updateDrumId(text: String) {
        if (text.isNotEmpty()){
            if (sessionState.isTransferMultipleValues()) {
                val existingText = requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).text?.trim().toString()
                if (existingText.isNotEmpty()) {
                    val updatedText = "$existingText, $text"
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText(updatedText)
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText(text)
                }
            } else {
                requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText(text)

                if (sessionState.isAutoscan()) {
                    saveIfComplete()
                }
            }
            // Passes null so the consumed scan is not applied again, since the observer skips
            // null.
            accumViewModel.setDescription(null)
        }
    }

    /**
     * Takes a scanned accum id, always replacing the field, then clears the shared value and, with
     * autoscan on, saves once both fields are filled.
     */
    private fun updateAccumId(text: String) {
        if (text.isNotEmpty()){
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).setText(text)
            accumViewModel.setAddress(null)

            if (sessionState.isAutoscan()) {
                saveIfComplete()
            }
        }
    }

    /**
     * Null leaves the screen unchanged. While loading, the icons get no-op handlers, the keyboard
     * closes and progress shows, so no second request can start. When loading ends, the real
     * handlers come back.
     */
    private fun setUiInteractivity(enabled: Boolean?) {
        enabled?.let {
            if (it) {
                bindEmptyIconListeners()
                KeyboardHelper.hideKeyboard(this)
                (activity as MainActivity).showProgress()
            } else {
                bindIconListeners()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /** Displays any global info or error messages */
    private fun observeMessages() {
        // A message that contains the success text, ignoring case, also clears the form. Each
        // message is cleared after it is shown so it does not repeat.
        drumToAccumViewModel.getInfoMessage().observe(viewLifecycleOwner) { msg ->
            msg?.let {
                if (it.isNotEmpty()) {
                    (activity as MainActivity).showSnackbar(it)
                    if (it.contains(getString(R.string.success), true)) {
                        // item was successfully saved -> clear fields
                        resetForm()
                    }
                    drumToAccumViewModel.clearInfoMessage()
                }
            }
        }

        drumToAccumViewModel.getErrorMessage().observe(viewLifecycleOwner) { msg ->
            msg?.let {
                if (it.isNotEmpty()) {
                    // The dialog has no second button, and all three callbacks do nothing.
                    DialogHelper.showMessageDialog(
                        requireActivity(),
                        getString(R.string.error),
                        it,
                        getString(R.string.ok),
                        "",
                        {},
                        {},
                        {})
                    drumToAccumViewModel.clearErrorMessage()
                }
            }
        }
    }

    /**
     * Saves the entered transfer.
     * [overwrite] is set once the user has confirmed replacing an existing item.
     */
    private fun saveTransfer(overwrite: Boolean) {
        // Check if inputs are not empty
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).text?.trim().toString()
        // Both trimmed fields must be non-empty, or the empty-fields error is posted instead; the
        // early return keeps that error from also following a real save.
        if (drumId.isNotEmpty()) {
            val accumId = requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).text?.trim().toString()
            if (accumId.isNotEmpty()) {
                // The drum field is read for both the first and third constructor arguments, and
                // the fourth is an empty string.
                val drumToAccum = DrumToAccum(
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).text?.trim().toString(),
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).text?.trim().toString(),
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).text?.trim().toString(),
                    ""
                )
                drumToAccumViewModel.saveDrumToAccum(drumToAccum, overwrite)
                return
            }
        }

        // Uses postValue, so the error reaches the error observer later on the main thread rather
        // than right away.
        drumToAccumViewModel.getErrorMessage().postValue(getString(R.string.transfer_empty_fields))
    }

    /** Observes livedata results and acts accordingly */
    private fun observeViewModels() {
        // Runs first so the loading state is bound before any message or picker observer.
        drumToAccumViewModel.getLoading().observe(viewLifecycleOwner) { setUiInteractivity(it) }

        observeMessages()

        // When the item already exists, Yes calls saveTransfer with overwrite set. The flag is
        // reset right after the dialog opens so it is not shown again.
        drumToAccumViewModel.getAlreadyExists().observe(viewLifecycleOwner) { exists ->
            exists?.let {
                if (it) {
                    DialogHelper.showMessageDialog(
                        requireActivity(),
                        getString(R.string.item_exists_title),
                        getString(R.string.item_exists_text),
                        getString(R.string.yes),
                        getString(R.string.no),
                        { saveTransfer(true) },
                        {},
                        {})
                    drumToAccumViewModel.resetAlreadyExists()
                }
            }
        }

        // The downloaded lists open a picker, which then clears the list so it does not reopen
        // when the view is observed again.
        drumToAccumViewModel.getSandiaDrums().observe(viewLifecycleOwner){
            it?.let{
                showDrumPicker(it)
            }
        }

        drumToAccumViewModel.getAccums().observe(viewLifecycleOwner){
            it?.let{
                showAccumPicker(it)
            }
        }

        drumToAccumViewModel.getDrumToAccums().observe(viewLifecycleOwner){
            it?.let{
                updateItemCount(it)
            }
        }

        drumToAccumViewModel.getLastSavedSandiaDrum().observe(viewLifecycleOwner){
            it?.let{
                updateLastSavedDrumId(it)
            }
        }

        // The shared form model's observers apply values scanned elsewhere to this form.
        accumViewModel.getLoading().observe(viewLifecycleOwner){
            it?.let{
                updateFormAfterClear(it)
            }
        }

        accumViewModel.getDescription().observe(viewLifecycleOwner){
            it?.let{
                updateDrumId(it)
            }
        }

        accumViewModel.getAddress().observe(viewLifecycleOwner){
            it?.let{
                updateAccumId(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_sandia_drum_to_accum, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are applied before observing, so a passed item is already in the fields when
        // scanned values arrive.
        initFromArguments()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // The activity's single button is set up again on each resume with this screen's icon and
        // action, so it overrides whatever another screen set.
        fab = (activity as MainActivity).fab.apply {
            this.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_save
                )
            )
            show()
            // A manual save always starts without overwrite; overwrite is only set after the user
            // confirms in the exists dialog.
            setOnClickListener { saveTransfer(false) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The host must implement NavigationListener; otherwise the exception is thrown again
            // with the context's text as its message.
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onDestroyView() {
        // Hides the shared button and progress bar, since the activity keeps them after this view
        // is gone.
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onDestroyView()
    }

    companion object {
        /**
         * Puts the item into the arguments under "passedItem", so a fragment built here always has
         * arguments.
         */
        fun create(passedItem: DrumToAccum): SandiaDrumToAccumFragment {
            val fragment = SandiaDrumToAccumFragment()
            val args = Bundle()

            args.putSerializable("passedItem", passedItem)

            fragment.arguments = args
            return fragment
        }
    }

    private fun initFromArguments() {
        val args = arguments
        // With arguments, only a passed item fills the fields. Without arguments, the last saved
        // drum is loaded when that setting is on and arrives through its observer.
        if (args != null) {
            if (requireArguments().containsKey("passedItem")) {
                val item = requireArguments().getSerializable("passedItem") as DrumToAccum?
                item?.let { dta ->
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText(dta.drumId)
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).setText(dta.accum)
                }
            }
        }
        else{
            if (sessionState.isKeepDrumRecordDisplayed()) {
                drumToAccumViewModel.loadLastSavedSandiaDrum()
            }
        }

        requireView().findViewById<ImageView>(ViewIds.sandia_drum_to_accum_back).setOnClickListener { onBackClick(it) }
        bindIconListeners()

        // With autoscan on, Enter in either field saves once both are filled. The listener returns
        // false so the key still gets its normal handling.
        if (sessionState.isAutoscan()) {
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    saveIfComplete()
                }
                false
            })
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
                if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    saveIfComplete()
                }
                false
            })
        }
    }

    /**
     * Puts back the real handlers. The same four views get no-op handlers while loading.
     */
    private fun bindIconListeners() {
        requireView().findViewById<ImageView>(ViewIds.sandia_drum_to_accum_clear).setOnClickListener { onClearClick(it) }
        requireView().findViewById<ImageView>(ViewIds.sandia_drum_to_accum_drum_list).setOnClickListener { onSaveDrumClick(it) }
        requireView().findViewById<ImageView>(ViewIds.sandia_drum_to_accum_accum_list).setOnClickListener { onSaveAccumClick(it) }
        requireView().findViewById<FrameLayout>(ViewIds.sandia_drum_to_accum_saved).setOnClickListener { onSearchClick(it) }
    }

    private fun onBackClick(view: View) {
        // Goes back one step on the activity's fragment back stack.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onClearClick(view: View) {
        clearFields()
    }

    /**
     * Requests the drum list, filtered by the typed id, and passes the current cooldown flag. When
     * the flag is set, the cooldown starts, so a second click within 90 seconds sends false.
     */
    private fun onSaveDrumClick(view: View) {
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).text.toString().trim()
        drumToAccumViewModel.downloadSandiaDrums(drumSaveAllowed, drumId)

        if (drumSaveAllowed) {
            scheduleSaveCooldown(ItemType.Drum)
        }
    }

    /**
     * Works like the drum lookup, but with the accum field and its own flag, so one cooldown does
     * not block the other.
     */
    private fun onSaveAccumClick(view: View) {
        val accumId = requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).text.toString().trim()
        drumToAccumViewModel.downloadAccums(accumSaveAllowed, accumId)
        if (accumSaveAllowed) {
            scheduleSaveCooldown(ItemType.Accum)
        }
    }

    private fun onSearchClick(view: View) {
        // Asks the host activity to show a new saved-list fragment.
        listener.onFragmentRequested(SavedDrumToAccumFragment())
    }

    /**
     * A picked accum always replaces the accum field. The list is cleared right after the picker
     * opens, not after a choice.
     */
    private fun showAccumPicker(locations: List<Accum>) {
        DialogHelper.showItemPicker(
            requireActivity(),
            getString(R.string.storage_locations),
            locations,
            { selectedItem: Accum ->
                requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).setText(selectedItem.id)
            }
        )

        drumToAccumViewModel.clearAccums()
    }

    /**
     * A picked drum is appended with a comma in multiple-value mode, unless the field is empty,
     * and replaces the field otherwise.
     */
    private fun showDrumPicker(drums: List<SandiaDrum>) {
        DialogHelper.showItemPicker(
            requireActivity(),
            getString(R.string.drums),
            drums,
            { sandiaDrum: SandiaDrum ->
                if (sessionState.isTransferMultipleValues()) {
                    val existingText = requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).text?.trim().toString()
                    if (existingText.isNotEmpty()) {
                        val updatedText = "$existingText, ${sandiaDrum.drumId}"
                        requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText(updatedText)
                    } else {
                        requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText(sandiaDrum.drumId)
                    }
                } else {
                    requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText(sandiaDrum.drumId)
                }
            }
        )
        drumToAccumViewModel.clearSandiaDrums()
    }

    /**
     * Sets the matching flag false and posts a 90000 ms task on the main looper to set it true
     * again. Other item types do nothing.
     */
    private fun scheduleSaveCooldown(type: ItemType) {
        if (type == ItemType.Drum) {
            drumSaveAllowed = false
            Handler(Looper.getMainLooper()).postDelayed({
                drumSaveAllowed = true
            }, 90000L) // 90 seconds
        } else if (type == ItemType.Accum) {
            accumSaveAllowed = false
            Handler(Looper.getMainLooper()).postDelayed({
                accumSaveAllowed = true
            }, 90000L) // 90 seconds
        }
    }

    private fun bindEmptyIconListeners() {
        // Replace the icon and search click handlers with no-ops
        requireView().findViewById<ImageView>(ViewIds.sandia_drum_to_accum_clear).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.sandia_drum_to_accum_drum_list).setOnClickListener {}
        requireView().findViewById<ImageView>(ViewIds.sandia_drum_to_accum_accum_list).setOnClickListener {}
        requireView().findViewById<FrameLayout>(ViewIds.sandia_drum_to_accum_saved).setOnClickListener {}
    }

    /**
     * Run after a successful save. It always clears the drum field, but the accum field only when
     * the setting asks for it, so the same accum can take several drums in a row.
     */
    private fun resetForm() {
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText("")
        if (sessionState.isTransferDeleteSecondField()){
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).setText("")
        }

        // Focus goes back to the drum field, ready for the next scan.
        if (sessionState.isAutoscan()){
            requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).requestFocus()
        }
    }

    /**
     * Saves without overwrite only when both trimmed fields are non-empty; otherwise it does
     * nothing and posts no error, unlike saveTransfer.
     */
    private fun saveIfComplete() {
        val drumId = requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).text.toString().trim()
        val accumId = requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).text.toString().trim()
        if (drumId.isNotEmpty() && accumId.isNotEmpty()) {
            saveTransfer(false)
        }
    }

    /**
     * Closes the keyboard and always empties both fields, unlike resetForm, which checks the
     * settings.
     */
    private fun clearFields() {
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_drum_id).setText("")
        requireView().findViewById<TextInputEditText>(ViewIds.sandia_drum_to_accum_accum).setText("")
    }

}
