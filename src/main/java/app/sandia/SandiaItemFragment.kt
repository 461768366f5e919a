/*
 * Shows a form for recording a weighed item (storage location, item id, weight, unit and drum id),
 * fills it from an UploadItemSandia passed as an argument or from lookups, and submits it through
 * WasteViewModel. onViewCreated first calls setupInputs, which binds the actions, restores the
 * argument and watches the item id field, and then observeViewModel, which reacts to LiveData from
 * WasteViewModel and the shared FormFieldsViewModel by opening pickers, filling fields and showing
 * messages. While loading is true, most actions are swapped for no-ops, and bindActions restores
 * them afterwards. onResume borrows the host activity's floating button for submitting, and
 * onPause hides it.
 */
package app.sandia

import android.annotation.SuppressLint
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
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.SandiaDrum
import com.talnelin.waste.model.entity.SandiaItem
import com.talnelin.waste.model.entity.UploadItemSandia
import com.talnelin.waste.model.entity.Unit
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.FormFieldsViewModel
import app.viewmodel3.WasteViewModel

/**
 * The host activity must implement NavigationListener, which onAttach enforces, and must be a
 * MainActivity, because the fab, progress, snackbar and observer code cast activity to it.
 */
class SandiaItemFragment : Fragment() {


    /**
     * Assigned in onResume and used in onPause, so the lifecycle order guarantees it is set before
     * use.
     */
    private lateinit var fab: FloatingActionButton
    /**
     * Set in onAttach. The list and scan-name click handlers call it.
     */
    private lateinit var listener: NavigationListener

    /**
     * Scoped to this fragment. The lazy is unsynchronized, so it must first be read on one thread;
     * every read here happens in a lifecycle, view or observer callback.
     */
    private val sandiaViewModel: WasteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(WasteViewModel::class, null, null)
    }
    /**
     * Shared with the activity, so address, title and description values set elsewhere in the
     * activity reach this form through the observers at the end of observeViewModel.
     */
    private val lookupViewModel: FormFieldsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel(FormFieldsViewModel::class, null, null)
    }
    /**
     * Uses requireActivity, so the first read must come after the fragment is attached.
     */
    private val prefs: PreferencesStore by lazy { PreferencesStore(requireActivity()) }


    /**
     * Each flag starts true and is passed to the matching load call in bindActions. suspendSaveFor
     * sets it to false, and a main-looper timer sets it back.
     */
    private var accumAllowed = true
    private var itemAllowed = true
    private var unitAllowed = true
    private var drumAllowed = true


    /**
     * newInstance stores the item under the key "item". setupInputs reads that key back and
     * prefills the five input fields.
     */
    companion object Factory{
        fun newInstance(item: UploadItemSandia) = SandiaItemFragment().apply {
            arguments = Bundle().apply {
                putSerializable("item", item)
            }
        }
    }


    // Blocks a new lookup of the given type for 90 seconds.
    private fun suspendSaveFor(type: ItemType) {
        // Each of the four lookup types has its own flag and its own timer, so blocking
        // accumulation searches leaves item, unit and drum searches open. Any other ItemType
        // leaves every flag unchanged. The reset runs on the main looper, the same thread the
        // click handlers read the flags on.
        when(type) {
            ItemType.Item -> {
                itemAllowed = false
                Handler(Looper.getMainLooper()).postDelayed({
                    itemAllowed = true
                },90000)
            }
            ItemType.Unit -> {
                unitAllowed = false
                Handler(Looper.getMainLooper()).postDelayed({
                    unitAllowed = true
                },90000)
            }
            ItemType.Drum -> {
                drumAllowed = false
                Handler(Looper.getMainLooper()).postDelayed({
                    drumAllowed = true
                },90000)
            }
            ItemType.Accum -> {
                accumAllowed = false
                Handler(Looper.getMainLooper()).postDelayed({
                    accumAllowed = true
                },90000)
            }
            else -> {}
        }
    }

    /**
     * Used after a successful upload. clearInputFields hides the keyboard again, so the call here
     * repeats that step.
     */
    @SuppressLint("SimpleDateFormat")
    private fun resetForm() {
        KeyboardHelper.hideKeyboard(this)
        clearInputFields()
    }

    /**
     * Clearing etItemId fires the item id watcher with empty text, which calls clearItemViews, so
     * the detail panels are emptied too.
     */
    private fun clearInputFields(){
        KeyboardHelper.hideKeyboard(this)
        requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etItemId).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etWeighed).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etUnit).setText("")
        requireView().findViewById<TextInputEditText>(R.id.etDrumId).setText("")

        // Runs after etUnit is cleared, so when defaults are enabled the unit reads kilograms
        // instead of empty.
        if(prefs.isDefaultValues()){
            requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(getString(R.string.kilograms))
        }
    }

    // Replaces the form actions with no-ops while a request is running.
    private fun bindNoOpClicks() {

        // Only these twelve views get empty listeners. The fab, ivLoadSaved, tvMoreInfo and
        // tvPickupEmployee keep their handlers while loading.
        requireView().findViewById<ImageView>(R.id.ivHelp).setOnClickListener { }
        requireView().findViewById<FrameLayout>(R.id.llList).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnClearAccum).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnChooseAccum).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnSearchAccum).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnClearItem).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnSearchItem).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnChooseUnit).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnClearDrum).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnChooseDrum).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.btnSearchDrum).setOnClickListener { }
        requireView().findViewById<ImageView>(R.id.ivClearItemInput).setOnClickListener { }

    }


    /**
     * The argument order must match UploadItemSandia's constructor: five trimmed input fields,
     * then four trimmed labels and the pickup employee name. After clearItemViews, every label
     * contributes an empty string.
     */
    private fun readUploadItem(): UploadItemSandia {
        return UploadItemSandia(
            requireView().findViewById<TextInputEditText>(R.id.etItemId).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.etDrumId).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.etWeighed).text.toString().trim(),
            requireView().findViewById<TextInputEditText>(R.id.etUnit).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.tvWid).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.tvSscCode).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.tvHazardClass).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.tvSandiaContent).text.toString().trim(),
            requireView().findViewById<TextView>(R.id.tvPickupEmployeeName).text.toString().trim()
        )
    }

    /**
     * Called when the item id becomes empty. It hides and blanks every item-detail label so
     * readUploadItem picks up no values left over from an earlier item.
     */
    private fun clearItemViews() {
        requireView().findViewById<LinearLayout>(R.id.llItemDetails).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvWid).text = ""
        requireView().findViewById<TextView>(R.id.tvSscCode).text = ""
        requireView().findViewById<TextView>(R.id.tvHazardClass).text = ""
        requireView().findViewById<LinearLayout>(R.id.llSubContainerContent).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvSandiaContent).text = ""
        hideDetailPanels()
    }

    /**
     * Resets visibility and text only. The tvPickupEmployee tag is left as it was, so the user's
     * expand or collapse choice carries over to the next loaded item.
     */
    private fun hideDetailPanels() {
        requireView().findViewById<TextView>(R.id.tvPickupEmployee).visibility = View.GONE
        requireView().findViewById<View>(R.id.spacerPickupEmployee).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.clPickupEmployee).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvPickupEmployeeName).text = ""
    }


    /**
     * The chosen Accum's id goes into etStorageLocation. clearAccums is called as soon as the
     * dialog is opened, not when a selection is made.
     */
    private fun showAccumPicker(list: List<Accum>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.storage_locations),
            list,
            {
                    selectedItem ->
                requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).setText(selectedItem.id) })
        sandiaViewModel.clearAccums()
    }

    /**
     * Shows the detail block, fills wid, ssc and hmt from the item, then hands the pickup employee
     * part to showPickupEmployee.
     */
    private fun showItemDetails(item: SandiaItem) {
        requireView().findViewById<LinearLayout>(R.id.llItemDetails).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvWid).text = item.wid
        requireView().findViewById<TextView>(R.id.tvSscCode).text = item.ssc
        requireView().findViewById<TextView>(R.id.tvHazardClass).text = item.hmt
        showPickupEmployee(item)
    }

    /**
     * Picking an entry writes its itemId into etItemId. The text watcher then calls
     * loadSelectedSandiaItem, and the selectedSandiaItem observer fills the other fields.
     */
    private fun showItemPicker(list: List<SandiaItem>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.items),
            list,
            { selectedItem -> requireView().findViewById<TextInputEditText>(R.id.etItemId).setText(selectedItem.itemId) }
        )
        sandiaViewModel.clearItems()
    }

    /**
     * Once an item is shown, the header and spacer are always visible; only the name row depends
     * on the tag.
     */
    private fun showPickupEmployee(item: SandiaItem) {
        requireView().findViewById<TextView>(R.id.tvPickupEmployee).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.spacerPickupEmployee).visibility = View.VISIBLE

        // The name is always filled, but the row is shown only while the header tag is "show".
        // First and last names are joined with a space, so two empty parts give " ", which is
        // blank and hides the row.
        val name = item.pickupEmployeeFirstName + " " + item.pickupEmployeeLastName
        // With first name "X" and an empty last name, the label reads "X " with a trailing space;
        // readUploadItem trims it to "X".
        requireView().findViewById<TextView>(R.id.tvPickupEmployeeName).text = if (name.isNotBlank()) name else ""
        // When the tag is "hide", the row keeps whatever visibility the toggle listener last gave
        // it.
        if (requireView().findViewById<TextView>(R.id.tvPickupEmployee).tag  == "show") {
            if (name.isNotBlank()) {
                requireView().findViewById<ConstraintLayout>(R.id.clPickupEmployee).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clPickupEmployee).visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the other pickers, the unit lookup sends no search text. The chosen Unit's name goes
     * into etUnit.
     */
    private fun showUnitPicker(list: List<Unit>){
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.units),
            list,
            { selectedItem -> requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(selectedItem.name) }
        )
        sandiaViewModel.clearUnits()
    }

    /**
     * The chosen SandiaDrum's drumId goes into etDrumId, and the drum list is cleared right after
     * the dialog opens.
     */
    private fun showDrumPicker(list: List<SandiaDrum>) {
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.drums),
            list,
            { selectedItem -> requireView().findViewById<TextInputEditText>(R.id.etDrumId).setText(selectedItem.drumId) }
        )
        sandiaViewModel.clearDrums()
    }


    /**
     * Must run after the view exists, since every step calls requireView. onViewCreated runs it
     * before observeViewModel.
     */
    @SuppressLint("SimpleDateFormat")
    private fun setupInputs() {

        bindActions()

        // Pops the activity's back stack. If the fragment is detached, activity is null and
        // nothing happens.
        requireView().findViewById<ImageView>(R.id.ivLoadSaved).setOnClickListener {
            (activity?.supportFragmentManager?.popBackStack())
        }

        // The tag holds the toggle state. "show" becomes "hide" with an up arrow and clInfo
        // hidden; "hide" reverses this. Any other tag value does nothing. A missing drawable skips
        // only the icon change.
        requireView().findViewById<TextView>(R.id.tvMoreInfo).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.tvMoreInfo).tag == "show") {
                requireView().findViewById<TextView>(R.id.tvMoreInfo).tag  = "hide"
                val d = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_arrow_up
                )
                if (d != null) {
                    requireView().findViewById<TextView>(R.id.tvMoreInfo).setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
                }
                requireView().findViewById<ConstraintLayout>(R.id.clInfo).visibility = View.GONE
            } else if (requireView().findViewById<TextView>(R.id.tvMoreInfo).tag == "hide") {
                requireView().findViewById<TextView>(R.id.tvMoreInfo).tag  = "show"
                val d = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_arrow_down
                )
                if (d != null) {
                    requireView().findViewById<TextView>(R.id.tvMoreInfo).setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
                }
                requireView().findViewById<ConstraintLayout>(R.id.clInfo).visibility = View.VISIBLE
            }
        }

        // Works like the tvMoreInfo toggle for the pickup employee row. showPickupEmployee reads
        // the same tag, so collapsing the row here keeps later item loads from reopening it.
        requireView().findViewById<TextView>(R.id.tvPickupEmployee).setOnClickListener {
            if (requireView().findViewById<TextView>(R.id.tvPickupEmployee).tag  == "show") {
                requireView().findViewById<TextView>(R.id.tvPickupEmployee).tag  = "hide"
                val d = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_arrow_up
                )
                if (d != null) {
                    requireView().findViewById<TextView>(R.id.tvPickupEmployee).setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
                }
                requireView().findViewById<ConstraintLayout>(R.id.clPickupEmployee).visibility = View.GONE
            } else if (requireView().findViewById<TextView>(R.id.tvPickupEmployee).tag  == "hide") {
                requireView().findViewById<TextView>(R.id.tvPickupEmployee).tag  = "show"
                val d = ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_arrow_down
                )
                if (d != null) {
                    requireView().findViewById<TextView>(R.id.tvPickupEmployee).setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
                }
                requireView().findViewById<ConstraintLayout>(R.id.clPickupEmployee).visibility = View.VISIBLE
            }
        }


        // When arguments exist, the default unit is never applied, even if the "item" key is
        // missing. When arguments are absent, kilograms is filled in if defaults are on. These
        // fields are set before the watcher is added below, so restoring an item id does not start
        // a lookup.
        if(arguments != null) { if(requireArguments().containsKey("item")) {
                // A null stored value skips the prefill entirely.
                val wasteItem = requireArguments().getSerializable("item") as UploadItemSandia?
                wasteItem?.let {
                    requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).setText(wasteItem.accum)
                    requireView().findViewById<TextInputEditText>(R.id.etItemId).setText(wasteItem.itemId)
                    requireView().findViewById<TextInputEditText>(R.id.etWeighed).setText(wasteItem.quantity)
                    requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(wasteItem.unit)
                    requireView().findViewById<TextInputEditText>(R.id.etDrumId).setText(wasteItem.drumId)
                }
            }
        } else {
            if(prefs.isDefaultValues()){
                requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(getString(R.string.kilograms))
            }
        }


        // Fires on every edit, so typing "AB" requests "A" and then "AB". Trimmed text that
        // becomes empty clears the details panel and requests nothing.
        requireView().findViewById<TextInputEditText>(R.id.etItemId).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val inputItemId = requireView().findViewById<TextInputEditText>(R.id.etItemId).text.toString().trim()
                if(inputItemId.isEmpty()) {
                    clearItemViews()
                } else {
                    sandiaViewModel.loadSelectedSandiaItem(inputItemId)
                }
            }
        })
    }

    /**
     * Checks storage location, item id and weight in that order. The first empty field gets focus
     * and an error message, which the errorMessage observer shows as a dialog, and the upload is
     * skipped. For example, location "A1" with an empty item id stops at no_item_id. Unit and drum
     * id are not checked.
     */
    private fun submitForm(){
        val storageLocation = requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).text.toString().trim()
        if (storageLocation.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).requestFocus()
            sandiaViewModel.errorMessage.setValue(getString(R.string.no_storage_location))
            return
        }
        val itemId = requireView().findViewById<TextInputEditText>(R.id.etItemId).text.toString().trim()
        if (itemId.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.etItemId).requestFocus()
            sandiaViewModel.errorMessage.setValue(getString(R.string.no_item_id))
            return
        }
        val weighed = requireView().findViewById<TextInputEditText>(R.id.etWeighed).text.toString().trim()
        if (weighed.isEmpty()) {
            requireView().findViewById<TextInputEditText>(R.id.etWeighed).requestFocus()
            sandiaViewModel.errorMessage.setValue(getString(R.string.no_weigh))
            return
        }
        // readUploadItem reads all fields again rather than reusing the trimmed values checked
        // above.
        sandiaViewModel.uploadSandiaItem(readUploadItem())
    }

    /**
     * Called from setupInputs and again each time loading turns false, replacing the no-op
     * listeners from bindNoOpClicks.
     */
    private fun bindActions(){

        // ivHelp clears the whole input form through clearInputFields.
        requireView().findViewById<ImageView>(R.id.ivHelp).setOnClickListener {
            clearInputFields()
        }

        // Asks the host to show SavedItemsFragment.
        requireView().findViewById<FrameLayout>(R.id.llList).setOnClickListener {
            listener.onFragmentRequested(SavedItemsFragment())
        }

        requireView().findViewById<ImageView>(R.id.btnClearAccum).setOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).setText("")
        }

        // Passes the accumulation area label to the host through onScanNameSet.
        requireView().findViewById<ImageView>(R.id.btnChooseAccum).setOnClickListener {
            listener.onScanNameSet(getString(R.string.accumulation_area))
        }

        // The flag is always passed to the view model, but a timer starts only when it was true. A
        // click at 0 s blocks lookups; a click at 30 s passes false without extending the block;
        // from 90 s on, a click is allowed again.
        requireView().findViewById<ImageView>(R.id.btnSearchAccum).setOnClickListener {
            sandiaViewModel.loadAccums(accumAllowed, requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).text.toString().trim())
            if(accumAllowed) {suspendSaveFor(ItemType.Accum)
            }
        }

        // Despite its name, this button sends the item id label to onScanNameSet. ivClearItemInput
        // is the one that empties the field.
        requireView().findViewById<ImageView>(R.id.btnClearItem).setOnClickListener {
            listener.onScanNameSet(getString(R.string.item_id))
        }

        requireView().findViewById<ImageView>(R.id.btnSearchItem).setOnClickListener {
            sandiaViewModel.loadSandiaItems(itemAllowed, requireView().findViewById<TextInputEditText>(R.id.etItemId).text.toString().trim())
            if(itemAllowed) {suspendSaveFor(ItemType.Item)}
        }

        // Same gating as the other searches, but with no search text.
        requireView().findViewById<ImageView>(R.id.btnChooseUnit).setOnClickListener {
            sandiaViewModel.loadUnits(unitAllowed)
            if(unitAllowed) {suspendSaveFor(ItemType.Unit)}
        }

        // Empties only the drum id field; other fields are untouched.
        requireView().findViewById<ImageView>(R.id.btnClearDrum).setOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.etDrumId).setText("")
        }

        requireView().findViewById<ImageView>(R.id.btnChooseDrum).setOnClickListener {
            listener.onScanNameSet(getString(R.string.drum_id))
        }

        // Drum search uses the drumAllowed flag and sends the trimmed drum id text as the query.
        requireView().findViewById<ImageView>(R.id.btnSearchDrum).setOnClickListener {
            sandiaViewModel.loadSandiaDrums(drumAllowed, requireView().findViewById<TextInputEditText>(R.id.etDrumId).text.toString().trim())
            if(drumAllowed) {suspendSaveFor(ItemType.Drum)}
        }

        // Emptying etItemId triggers the watcher, which also clears the item detail views.
        requireView().findViewById<ImageView>(R.id.ivClearItemInput).setOnClickListener {
            requireView().findViewById<TextInputEditText>(R.id.etItemId).setText("")
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so they are removed along with the view.
     */
    private fun observeViewModel(){

        // True disables the bound actions, hides the keyboard and shows progress. False rebinds
        // the actions and hides progress. Null is ignored.
        sandiaViewModel.loading.observe(viewLifecycleOwner) {
            isLoading ->
            isLoading?.let {
                if(it) {
                    bindNoOpClicks()
                    KeyboardHelper.hideKeyboard(this)
                    (activity as MainActivity).showProgress()
                } else {
                    bindActions()
                    (activity as MainActivity).hideProgress()
                }
            }
        }

        // Empty or null messages are ignored. Any other message is shown as a snackbar. The form
        // is reset only when the message contains the success string, ignoring case, so other
        // messages leave the input in place.
        sandiaViewModel.successMessage.observe(viewLifecycleOwner) {
            message ->
            message?.let {
                if(message.isNotEmpty()){
                    (activity as MainActivity).showSnackbar(it)
                    if(message.contains(getString(R.string.success), true)){
                        resetForm()
                    }
                    sandiaViewModel.clearSuccessMessage()
                }
            }
        }

        // Shows the error with only an OK button: the negative text is empty and all three
        // callbacks do nothing. The message is then cleared in the view model.
        sandiaViewModel.errorMessage.observe(viewLifecycleOwner) {
            message ->
            message?.let {
                if(message.isNotEmpty()){
                    DialogHelper.showMessageDialog(
                        requireActivity(),
                        getString(R.string.error),
                        message, getString(R.string.ok),
                        "",
                        {},
                        {},
                        {})
                    sandiaViewModel.clearErrorMessage()
                }
            }
        }

        // Each non-null list opens its picker, and the picker clears the list right away.
        sandiaViewModel.accums.observe(viewLifecycleOwner) {
            list -> list?.let { l -> showAccumPicker(l) }
        }

        sandiaViewModel.sandiaItems.observe(viewLifecycleOwner) {
            list -> list?.let { l -> showItemPicker(l) }
        }

        sandiaViewModel.units.observe(viewLifecycleOwner) {
            list -> list?.let { l -> showUnitPicker(l) }
        }

        sandiaViewModel.sandiaDrums.observe(viewLifecycleOwner) {
            list -> list?.let { l -> showDrumPicker(l) }
        }

        // Weight, unit and drum are always overwritten. Storage location is overwritten only when
        // accum is neither empty nor "0", so a location the user typed survives those values. The
        // selection is cleared after the panels are filled.
        sandiaViewModel.selectedSandiaItem.observe(viewLifecycleOwner) {
            item -> item?.let {
                requireView().findViewById<TextInputEditText>(R.id.etWeighed).setText(it.quantity)
                if (it.accum.isNotEmpty() && it.accum != "0") { requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).setText(it.accum) }
                requireView().findViewById<TextInputEditText>(R.id.etUnit).setText(it.unit)
                requireView().findViewById<TextInputEditText>(R.id.etDrumId).setText(it.drum)
                // The content panel is shown for a non-empty status and hidden and blanked otherwise.
                if(it.packageStatus.isNotEmpty()) {
                    requireView().findViewById<LinearLayout>(R.id.llSubContainerContent).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvSandiaContent).text = it.packageStatus
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llSubContainerContent).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvSandiaContent).text = ""
                }
                showItemDetails(it)
                sandiaViewModel.clearSelectedSandiaItem()
            }
        }

        // Shows the count of saved upload items as a badge. An empty list hides the badge, and
        // null leaves it unchanged.
        sandiaViewModel.sandiaUploadItems.observe(viewLifecycleOwner) {
            it?.let {list ->
                if(list.isNotEmpty()){
                    requireView().findViewById<TextView>(R.id.tvListCount).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvListCount).text = list.size.toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tvListCount).visibility = View.GONE
                }
            }
        }

        // True opens the item-exists dialog. Choosing yes uploads again with true as the second
        // argument, reading the fields as they are at the moment of the tap. The flag is reset
        // whether or not the dialog is answered.
        sandiaViewModel.uploadSuccess.observe(viewLifecycleOwner) {
            it?.let {
                if(it) {
                    DialogHelper.showMessageDialog(
                        requireActivity(),
                        getString(R.string.item_exists_title),
                        getString(R.string.item_exists_text),
                        getString(R.string.yes),
                        getString(R.string.no),
                        { sandiaViewModel.uploadSandiaItem(readUploadItem(), true)},
                        {},
                        {}
                    )
                    sandiaViewModel.resetUploadSuccess()
                }
            }
        }

        // A true value is reset to null at once. No progress is shown for the shared model.
        lookupViewModel.getLoading().observe(viewLifecycleOwner) {
            it?.let {
                if(it) {
                    lookupViewModel.setLoading(null)
                }
            }
        }


        // Address fills storage location, title fills item id, which also starts an item lookup
        // through the watcher, and description fills drum id. Each value is then set to null,
        // which the null-or-empty check ignores.
        lookupViewModel.getAddress().observe(viewLifecycleOwner) {
            if(it.isNullOrEmpty().not()) {
                requireView().findViewById<TextInputEditText>(R.id.etStorageLocation).setText(it)
                lookupViewModel.setAddress(null)
            }
        }
        lookupViewModel.getTitle().observe(viewLifecycleOwner) {
            if(it.isNullOrEmpty().not()) {
                requireView().findViewById<TextInputEditText>(R.id.etItemId).setText(it)
                lookupViewModel.setTitle(null)
            }
        }
        lookupViewModel.getDescription().observe(viewLifecycleOwner) {
            if(it.isNullOrEmpty().not()){
                requireView().findViewById<TextInputEditText>(R.id.etDrumId).setText(it)
                lookupViewModel.setDescription(null)
            }
        }
    }


    /**
     * Fails with a ClassCastException carrying the context's text when the host does not implement
     * NavigationListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * Inflates without attaching to the container, as fragments must, and returns the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_sandia_item, container, false)

    /**
     * The fab belongs to the activity, so each resume replaces its icon and click handler so that
     * it submits this form.
     */
    override fun onResume() {
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
        fab.show()

        fab.setOnClickListener {
            submitForm()
        }
        super.onResume()
    }

    /**
     * Hides the shared fab and any progress indicator. The fab's click listener is not removed
     * here.
     */
    override fun onPause() {
        fab.hide()
        (activity as MainActivity).hideProgress()
        super.onPause()
    }

    /**
     * setupInputs must run before observeViewModel, so the argument prefill happens before any
     * LiveData value is applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInputs()
        observeViewModel()
    }
}
