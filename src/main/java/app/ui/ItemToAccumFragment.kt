/*
 * Collects an item id and an accum value and submits them as a transfer. When the accum area audit
 * and online operation mode preferences are both on, it also starts, tracks, ends and exports an
 * audit. Values come from typing, from the Enter key in autoscan mode, from search dialogs fed by
 * ItemAuditViewModel's item and accum lists, and from values pushed through the shared
 * FormFieldsViewModel. The fragment observes the view model's LiveData and clears each one-shot
 * value after handling it so it is not handled twice. PreferencesStore holds the audit session
 * (version, accum and six counters), so it outlasts onPause and view recreation.
 */
package app.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.di.ConnectivityChecker
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.FormFieldsViewModel
import app.viewmodel3.ItemAuditViewModel
import com.talnelin.waste.MainActivity
import app.res.ViewIds
import com.talnelin.waste.R
import com.talnelin.waste.helper.ItemType
import com.talnelin.waste.model.entity.Accum
import com.talnelin.waste.model.entity.Item
import com.talnelin.waste.model.entity.ItemToAccum
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import android.widget.TextView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for entering item to accum transfers and running accum area audits.
 */
class ItemToAccumFragment : Fragment() {
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided `ItemToAccum`.
         *
         * @param passedItem The chosen `ItemToAccum` object.
         * @return A new instance of fragment ItemToAccumFragment.
         */
        fun newInstance(passedItem: ItemToAccum): ItemToAccumFragment {
            // The item is stored under the "passedItem" key, which setupViews reads back when the
            // view is created.
            val fragment = ItemToAccumFragment()
            val args = Bundle()
            args.putSerializable("passedItem", passedItem)
            fragment.arguments = args
            return fragment
        }

        /**
         * The request code when accessing file reading resources required for export.
         */
        private const val READ_STORAGE_REQUEST_CODE = 21

        /**
         * The request code when accessing file writing resources required for export.
         */
        private const val WRITE_STORAGE_REQUEST_CODE = 20
    }

    /**
     * Tracks whether the item list is allowed to be refreshed.
     */
    private var itemRefreshAllowed = true

    /**
     * Tracks whether the accum list is allowed to be refreshed.
     */
    private var accumRefreshAllowed = true

    /**
     * A holder `String` for the version of the last ended audit, used for export.
     */
    private var auditName = ""

    /**
     * The navigation listener provided by the parent activity.
     */
    private lateinit var listener: NavigationListener

    /**
     * The quick submission button used for triggering item submissions.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * The view model instance responsible for item-related logic.
     */
    private val itemViewModel: ItemAuditViewModel by viewModel()

    /**
     * A view model shared with the hosting activity, used for passing picked values into the form.
     */
    private val sharedViewModel: FormFieldsViewModel by sharedViewModel()

    // The form's views, looked up by their layout ids.
    private val accum_instant_icon: ImageView get() = requireView().findViewById(ViewIds.accum_instant_icon)
    /**
     * Each getter calls findViewById on every access, so these views can only be used while the
     * fragment has a view; requireView throws outside that window.
     */
    private val accum_list_icon: ImageView get() = requireView().findViewById(ViewIds.accum_list_icon)
    private val audit_button: MaterialButton get() = requireView().findViewById(ViewIds.audit_button)
    private val audit_info_layout: LinearLayout get() = requireView().findViewById(ViewIds.audit_info_layout)
    private val clear_icon: ImageView get() = requireView().findViewById(ViewIds.clear_icon)
    private val export_button: MaterialButton get() = requireView().findViewById(ViewIds.export_button)
    private val itemNumber3: TextView get() = requireView().findViewById(ViewIds.itemNumber3)
    private val itemNumber4: TextView get() = requireView().findViewById(ViewIds.itemNumber4)
    private val itemNumber5: TextView get() = requireView().findViewById(ViewIds.itemNumber5)
    private val itemNumber6: TextView get() = requireView().findViewById(ViewIds.itemNumber6)
    private val number1: TextView get() = requireView().findViewById(ViewIds.number1)
    private val number2: TextView get() = requireView().findViewById(ViewIds.number2)
    private val item_counter: TextView get() = requireView().findViewById(ViewIds.item_counter)
    private val item_instant_icon: ImageView get() = requireView().findViewById(ViewIds.item_instant_icon)
    private val item_list_icon: ImageView get() = requireView().findViewById(ViewIds.item_list_icon)
    private val item_to_accum_accum: TextInputEditText get() = requireView().findViewById(ViewIds.item_to_accum_accum)
    private val item_to_accum_item_id: TextInputEditText get() = requireView().findViewById(ViewIds.item_to_accum_item_id)
    private val new_entry_plus_layout: FrameLayout get() = requireView().findViewById(ViewIds.new_entry_plus_layout)
    private val top_back_button: ImageView get() = requireView().findViewById(ViewIds.top_back_button)

    /**
     * The preference store for managing settings and session data.
     */
    private val auditViewModel: PreferencesStore by lazy {
        // Created on first access, which needs the fragment attached to an activity because
        // requireActivity throws otherwise.
        PreferencesStore(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_item_to_accum, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views and their listeners are set up before any LiveData observer is registered.
        setupViews()
        observeViewModels()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement NavigationListener, because the icon click handlers
            // call it. A failed cast is rethrown as a ClassCastException carrying the context's
            // text.
            listener = context as NavigationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    /**
     * Clears the text from the transfer input fields.
     */
    private fun clearInputFields(isTransfer: Boolean = false) {
        // The item id field is cleared every time. The accum field is cleared only outside the
        // audit path (isTransfer false) and when the delete-second-field preference is set, so
        // consecutive audit scans keep the same accum.
        KeyboardHelper.hideKeyboard(this@ItemToAccumFragment)
        item_to_accum_item_id.setText("")
        if (!isTransfer && auditViewModel.isTransferDeleteSecondField()) {
            item_to_accum_accum.setText("")
        }
        // In autoscan mode, focus goes back to the item id field so the next scan lands there.
        if (auditViewModel.isAutoscan()) {
            item_to_accum_item_id.requestFocus()
        }
    }

    /**
     * Checks the storage permissions and requests the export of the current or last audit.
     */
    private fun requestExport() {
        // Read permission is checked first. Then at least one audit name must exist, either the
        // current version in preferences or the last ended audit in auditName. Write permission is
        // checked last. The opened file arrives later through the versionResult observer.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (auditName.isEmpty() && auditViewModel.getAuditVersion().isEmpty()) {
                itemViewModel.error.value = getString(R.string.oops)
            } else {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The running audit is preferred. For example, with an empty current version
                    // and auditName set by a finished audit, the finished audit's version is
                    // fetched.
                    if (auditViewModel.getAuditVersion().isNotEmpty()) {
                        itemViewModel.fetchVersion(auditViewModel.getAuditVersion())
                    } else if (auditName.isNotEmpty()) {
                        itemViewModel.fetchVersion(auditName)
                    }
                } else {
                    requestWritePermission()
                }
            }
        } else {
            requestReadPermission()
        }
    }

    /**
     * Checks if both input fields are filled and submits item to accum.
     */
    private fun checkAndSubmit() {
        // Called from the Enter key and from autoscan picks. When either trimmed field is empty it
        // does nothing and shows no error, unlike submitTransfer.
        if (item_to_accum_item_id.text.toString().trim().isNotEmpty()) {
            if (item_to_accum_accum.text.toString().trim().isNotEmpty()) {
                submitTransfer()
            }
        }
    }

    /**
     * Displays or hides the audit button and corresponding UI elements based on the current
     * operation mode and session state.
     */
    private fun updateAuditButtons() {
        // The audit controls appear only when both the accum area audit and the online mode
        // preferences are set. The button's current label serves as its state: the start label
        // starts an audit, and any other label ends it.
        if (auditViewModel.isAccumAreaAudit() && auditViewModel.isOperationModeOnline()) {
            audit_button.visibility = View.VISIBLE
            audit_button.setOnClickListener { view ->
                if (audit_button.text == getString(R.string.start_audit)) {
                    if (item_to_accum_accum.text.isNullOrEmpty()) {
                        itemViewModel.error.value = getString(R.string.fill_in_accum)
                    } else {
                        // The accum is saved to preferences before the audit is requested.
                        auditViewModel.setAuditAccum(
                            item_to_accum_accum.text.toString().trim()
                        )
                        requestSync()
                    }
                } else {
                    finishAudit()
                }
            }
            export_button.setOnClickListener { requestExport() }
            // A stored audit version means an audit is running. The end label, the counters and
            // the accum are restored from preferences, for example after onResume.
            if (auditViewModel.getAuditVersion().isNotEmpty()) {
                audit_button.text = getString(R.string.end_audit)
                export_button.visibility = View.VISIBLE
                audit_info_layout.visibility = View.VISIBLE
                number1.text = auditViewModel.getAuditNumber1()
                number2.text = auditViewModel.getAuditNumber2()
                itemNumber3.text = auditViewModel.getAuditItemNumber3()
                itemNumber4.text = auditViewModel.getAuditItemNumber4()
                itemNumber5.text = auditViewModel.getAuditItemNumber5()
                itemNumber6.text = auditViewModel.getAuditItemNumber6()
                // This setText fires the accum TextWatcher. Because the info layout has just been
                // made visible, the watcher writes the same accum back to preferences.
                item_to_accum_accum.setText(auditViewModel.getAuditAccum())
            }
        } else {
            audit_info_layout.visibility = View.GONE
            export_button.visibility = View.GONE
        }
    }

    /**
     * Clears all input fields.
     */
    private fun clearAll() {
        // Unlike clearInputFields, this clears both fields regardless of the delete-second-field
        // preference and does not move focus.
        KeyboardHelper.hideKeyboard(this@ItemToAccumFragment)
        item_to_accum_item_id.setText("")
        item_to_accum_accum.setText("")
    }

    /**
     * Fills in the passed item, binds the buttons and the input listeners.
     */
    private fun setupViews() {
        // The fragment may be created without arguments or without the key. In that case the
        // fields start empty.
        if (arguments != null && requireArguments().containsKey("passedItem")) {
            val passedItem = requireArguments().getSerializable("passedItem") as ItemToAccum?
            if (passedItem != null) {
                item_to_accum_item_id.setText(passedItem.itemId)
                item_to_accum_accum.setText(passedItem.accum)
            }
        }
        // Returns to the previous fragment in the activity's back stack.
        top_back_button.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }
        bindIconButtons()
        // Keeps the audit accum in preferences in step with the typed accum, but only while an
        // audit's info layout is shown.
        item_to_accum_accum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (auditViewModel.isAccumAreaAudit()
                    && audit_info_layout.visibility == View.VISIBLE) {
                    auditViewModel.setAuditAccum(item_to_accum_accum.text.toString().trim())
                }
            }
        })
        // The Enter listeners are installed only if autoscan is on when the view is set up.
        // Returning false leaves the key event to the field's default handling, and the
        // ACTION_DOWN check gives one submit per press.
        if (auditViewModel.isAutoscan()) {
            // listener for pressing 'Enter' key
            item_to_accum_accum.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    checkAndSubmit()
                }
                false
            }
            item_to_accum_item_id.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    checkAndSubmit()
                }
                false
            }
        }
    }

    /**
     * Initializes observers.
     */
    private fun observeViewModels() {
        // handle item view model results
        itemViewModel.loading.observe(viewLifecycleOwner) {
            onLoadingChanged(it)
        }
        itemViewModel.success.observe(viewLifecycleOwner) {
            showSuccessMessage(it)
        }
        itemViewModel.error.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
        // The duplicate flag is cleared right after the dialog is shown, so the dialog is not
        // shown again when the observer later sees the same value. The lambda passed with the
        // yes/no labels resubmits with forceSave set to true.
        itemViewModel.duplicateFound.observe(viewLifecycleOwner) {
            if (it == true) {
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.item_exists_title),
                    getString(R.string.item_exists_text),
                    getString(R.string.yes),
                    getString(R.string.no),
                    { submitTransfer(true) },
                    {},
                    {}
                )
                itemViewModel.clearDuplicateFound()
            }
        }
        // populate view with fetched results
        itemViewModel.items.observe(viewLifecycleOwner) {
            if (it != null) {
                showItemPicker(it.filterNotNull())
            }
        }
        itemViewModel.accums.observe(viewLifecycleOwner) {
            if (it != null) {
                showAccumPicker(it.filterNotNull())
            }
        }
        // Shows how many transfers are in the list. An empty list hides the counter, and a null
        // value leaves it unchanged.
        itemViewModel.itemToAccums.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    item_counter.visibility = View.VISIBLE
                    item_counter.text = it.size.toString()
                } else {
                    item_counter.visibility = View.GONE
                }
            }
        }
        // A non-empty result is the new audit's version. It is persisted, the button switches to
        // the end label, and details are requested for the current accum with an empty item id.
        // The result is then cleared so this runs only once.
        itemViewModel.auditResult.observe(viewLifecycleOwner) { rawResult ->
            if (!rawResult.isNullOrEmpty()) {
                auditViewModel.setAuditVersion(rawResult)
                audit_button.text = getString(R.string.end_audit)
                itemViewModel.loadItemDetails(
                    rawResult,
                    "item",
                    item_to_accum_accum.text.toString().trim(),
                    ""
                )
                itemViewModel.clearAuditResult()
            }
        }
        // At least five entries are needed, read by index 0 to 4, and entries 1 to 4 must be
        // integer text for toInt. The first counter keeps a stored non-"0" value, so the starting
        // figure survives later results. For example, with ["10","50","5","3","2"] and no stored
        // value, number1 becomes 10 and the left value is 50 - (5+3+2) = 40. All six values are
        // then persisted.
        itemViewModel.resultList.observe(viewLifecycleOwner) { result ->
            if (result != null && result.size > 4) {
                export_button.visibility = View.VISIBLE
                audit_info_layout.visibility = View.VISIBLE
                if (auditViewModel.getAuditNumber1().isNotEmpty()
                    && auditViewModel.getAuditNumber1() != "0"
                ) {
                    number1.text = auditViewModel.getAuditNumber1()
                } else {
                    number1.text = result[0]
                }
                number2.text = result[1]
                itemNumber3.text = result[2]
                itemNumber4.text = result[3]
                itemNumber5.text = result[4]
                val startingValue = (number2.text as String).toInt()
                val usedValue = (itemNumber3.text as String).toInt() +
                        (itemNumber4.text as String).toInt() +
                        (itemNumber5.text as String).toInt()
                val leftValue = startingValue - usedValue
                itemNumber6.text = leftValue.toString()
                auditViewModel.setAuditNumber1(number1.text.toString())
                auditViewModel.setAuditNumber2(number2.text.toString())
                auditViewModel.setAuditItemNumber3(itemNumber3.text.toString())
                auditViewModel.setAuditItemNumber4(itemNumber4.text.toString())
                auditViewModel.setAuditItemNumber5(itemNumber5.text.toString())
                auditViewModel.setAuditItemNumber6(itemNumber6.text.toString())
            }
        }
        // A non-null value marks the end of the audit. The on-screen counters reset to "0", the
        // label returns to start, and the stored session is wiped. Both LiveData values are
        // cleared so the reset runs once.
        itemViewModel.emailOptions.observe(viewLifecycleOwner) { options ->
            if (options != null) {
                number1.text = "0"
                number2.text = "0"
                itemNumber3.text = "0"
                itemNumber4.text = "0"
                itemNumber5.text = "0"
                audit_button.text = getString(R.string.start_audit)
                audit_info_layout.visibility = View.GONE
                // The version is copied before preferences are cleared, so requestExport can still
                // export the audit that just ended.
                auditName = auditViewModel.getAuditVersion()
                auditViewModel.setAuditVersion("")
                auditViewModel.setAuditNumber1("")
                auditViewModel.setAuditNumber2("")
                auditViewModel.setAuditItemNumber3("")
                auditViewModel.setAuditItemNumber4("")
                auditViewModel.setAuditItemNumber5("")
                auditViewModel.setAuditItemNumber6("")
                itemViewModel.clearResultList()
                itemViewModel.clearEmailOptions()
            }
        }
        // The result is a file path. FileProvider turns it into a content URI under the
        // packageName + ".provider.pdf" authority, which must match a declared provider whose
        // paths cover the file, or getUriForFile throws. NO_HISTORY keeps the viewer off the back
        // stack, and the read grant flag lets the viewer open the URI.
        itemViewModel.versionResult.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                val file = File(result)
                val pdfViewIntent = Intent(Intent.ACTION_VIEW)
                val uri = FileProvider.getUriForFile(
                    requireActivity(),
                    requireActivity().packageName + ".provider.pdf", file
                )
                requireActivity().grantUriPermission(
                    requireActivity().packageName,
                    uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                pdfViewIntent.setDataAndType(uri, "application/pdf")
                pdfViewIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(pdfViewIntent)
                itemViewModel.clearVersionResult()
            }
        }
        // handle shared view model data
        sharedViewModel.getLoading().observe(viewLifecycleOwner) {
            if (it == true) {
                sharedViewModel.setLoading(null)
            }
        }
        // A non-empty title is a picked item id. When multiple values are allowed it is appended,
        // so "A1" followed by "B2" gives "A1, B2". Otherwise it replaces the field and, in
        // autoscan mode, submits. It is reset to null so the same value is not applied twice.
        sharedViewModel.getTitle().observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                if (auditViewModel.isTransferMultipleValues()) {
                    val prevText = item_to_accum_item_id.text.toString().trim()
                    if (prevText.isNotEmpty()) {
                        item_to_accum_item_id.setText("$prevText, $it")
                    } else {
                        item_to_accum_item_id.setText(it)
                    }
                } else {
                    item_to_accum_item_id.setText(it)
                    if (auditViewModel.isAutoscan()) {
                        checkAndSubmit()
                    }
                }
                sharedViewModel.setTitle(null)
            }
        }
        // A non-empty address is a picked accum. It fills the accum field, updates the audit accum
        // while the audit info is shown, and submits in autoscan mode.
        sharedViewModel.getAddress().observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                item_to_accum_accum.setText(it)
                sharedViewModel.setAddress(null)
                if (auditViewModel.isAccumAreaAudit()
                    && audit_info_layout.visibility == View.VISIBLE) {
                    auditViewModel.setAuditAccum(it)
                }
                if (auditViewModel.isAutoscan()) {
                    checkAndSubmit()
                }
            }
        }
    }

    /**
     * Activates loading layer if show flag is enabled, hides it otherwise.
     *
     * @param show a `Boolean` flag indicating if the loading layer should be displayed.
     */
    private fun onLoadingChanged(show: Boolean?) {
        // Null is ignored. While loading, the click handlers become no-ops through bindButtons and
        // the activity's progress is shown. Afterwards bindIconButtons restores the real handlers,
        // including the audit buttons. The host must be MainActivity for both casts.
        if (show != null) {
            if (show) {
                bindButtons()
                KeyboardHelper.hideKeyboard(this@ItemToAccumFragment)
                (activity as MainActivity).showProgress()
            } else {
                bindIconButtons()
                (activity as MainActivity).hideProgress()
            }
        }
    }

    /**
     * Displays a success message, if there is one.
     *
     * @param message a `String` message to be displayed.
     */
    private fun showSuccessMessage(message: String?) {
        // The fields are cleared only when the message contains the success string, compared
        // ignoring case. The message is then cleared so it is not shown again.
        if (message != null && message.isNotEmpty()) {
            (activity as MainActivity).showSnackbar(message, success = true)
            if (message.contains(getString(R.string.success), true)) {
                clearInputFields()
            }
            itemViewModel.clearSuccess()
        }
    }

    /**
     * Displays an error message, if there is one.
     *
     * @param error a `String` error to be displayed.
     */
    private fun showErrorMessage(error: String?) {
        // An empty negative-button label is passed, and the error is cleared after the dialog is
        // shown so it appears once.
        if (error != null && error.isNotEmpty()) {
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
            itemViewModel.clearError()
        }
    }

    /**
     * Item to accum transfer submission click listener.
     */
    private fun submitTransfer(forceSave: Boolean = false) {
        // Both trimmed fields must be non-empty. The audit info layout's visibility selects the
        // path: when it is hidden, the transfer is saved, with forceSave passed through from the
        // duplicate dialog. When it is shown, the item is checked against the audit instead.
        val enteredItemId = item_to_accum_item_id.text.toString().trim()
        val enteredAccum = item_to_accum_accum.text.toString().trim()
        if (enteredItemId.isNotEmpty() && enteredAccum.isNotEmpty()) {
            val item = ItemToAccum(enteredItemId, enteredAccum, enteredItemId)
            if (audit_info_layout.visibility == View.GONE) {
                itemViewModel.saveItem(item, forceSave)
            } else {
                // An audit path without a stored version is reported as an error instead of being
                // sent.
                if (auditViewModel.getAuditVersion().isEmpty()) {
                    itemViewModel.error.value = getString(R.string.error_audit)
                } else {
                    if (enteredAccum.isNotEmpty() && enteredItemId.isNotEmpty()) {
                        itemViewModel.loadItemDetails(
                            auditViewModel.getAuditVersion(),
                            "item",
                            enteredAccum,
                            enteredItemId
                        )
                        // isTransfer is true, so only the item id is cleared and the accum stays
                        // for the next scan in the same audit.
                        clearInputFields(true)
                    } else {
                        itemViewModel.error.setValue(getString(R.string.transfer_empty_fields))
                    }
                }
            }
        } else {
            itemViewModel.error.setValue(getString(R.string.transfer_empty_fields))
        }
    }

    /**
     * Requests read permission for accessing local storage.
     */
    private fun requestReadPermission() {
        // ActivityCompat delivers the answer to the activity's permission result callback with
        // this request code.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            READ_STORAGE_REQUEST_CODE
        )
    }

    /**
     * Requests write permission for accessing local storage.
     */
    private fun requestWritePermission() {
        // Same as the read request, but with a different request code so the two answers can be
        // told apart.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            WRITE_STORAGE_REQUEST_CODE
        )
    }

    /**
     * Assigns click listeners to icon buttons on the view.
     */
    private fun bindIconButtons() {
        // These are the real handlers. bindButtons swaps them for no-ops while loading, and this
        // method puts them back. The list icons ask the host to open its picker with a field name.
        clear_icon.setOnClickListener { clearAll() }
        item_list_icon.setOnClickListener { listener.onScanNameSet(getString(R.string.item_id)) }
        item_instant_icon.setOnClickListener {
            // The current allowed flag is passed along, and the cooldown starts only if it was
            // true. For example, a tap at 0 s passes true and starts the cooldown, a tap at 30 s
            // passes false, and after 90 s the flag is true again.
            itemViewModel.refreshItems(
                itemRefreshAllowed, item_to_accum_item_id.text.toString().trim()
            )
            if (itemRefreshAllowed) {
                startCooldown(ItemType.Item)
            }
        }
        accum_list_icon.setOnClickListener {
            listener.onScanNameSet(getString(R.string.accumulation_area))
        }
        accum_instant_icon.setOnClickListener {
            itemViewModel.refreshAccums(
                accumRefreshAllowed, item_to_accum_accum.text.toString().trim()
            )
            if (accumRefreshAllowed) {
                startCooldown(ItemType.Accum)
            }
        }
        new_entry_plus_layout.setOnClickListener {
            // Opens the list of saved transfers through the host.
            listener.onFragmentRequested(SavedItemToAccumFragment())
        }
        // Re-binds the audit and export buttons as well, since bindButtons also replaced those.
        updateAuditButtons()
    }

    /**
     * Renders pop up dialog for picking accum.
     *
     * @param accums The list of `Accum` objects queried for the dialog.
     */
    private fun showAccumPicker(accums: List<Accum>) {
        // The chosen accum's id fills the field and, during an audit, the stored audit accum. The
        // accum list is cleared after the dialog is shown so the observer does not reopen it.
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.accums),
            accums,
            { selectedItem: Accum ->
                item_to_accum_accum.setText(selectedItem.id)
                if (auditViewModel.isAccumAreaAudit()
                    && audit_info_layout.visibility == View.VISIBLE) {
                    auditViewModel.setAuditAccum(selectedItem.id)
                }
            }
        )
        itemViewModel.clearAccums()
    }

    /**
     * Renders pop up dialog for picking item.
     *
     * @param items The list of `Item` objects queried for the dialog.
     */
    private fun showItemPicker(items: List<Item>) {
        // Selection follows the same append-or-replace rule as picked titles, but it never
        // auto-submits.
        DialogHelper.showSearchDialog(
            requireActivity(),
            getString(R.string.items),
            items,
            { selectedItem: Item ->
                if (auditViewModel.isTransferMultipleValues()) {
                    val prevText = item_to_accum_item_id.text.toString().trim()
                    if (prevText.isNotEmpty()) {
                        item_to_accum_item_id.setText("$prevText, ${selectedItem.itemId}")
                    } else {
                        item_to_accum_item_id.setText(selectedItem.itemId)
                    }
                } else {
                    item_to_accum_item_id.setText(selectedItem.itemId)
                }
            }
        )
        itemViewModel.clearItems()
    }

    /**
     * Starts the audit when online, otherwise shows an error message.
     */
    private fun requestSync() {
        // Nothing is sent without connectivity. When online, the audit's version comes back
        // through the auditResult observer handled above.
        if (ConnectivityChecker.isOnline(requireActivity())) {
            itemViewModel.startAudit()
        } else {
            itemViewModel.error.setValue(getString(R.string.error_no_internet))
        }
    }

    /**
     * Initiates a cooldown period for refreshing items or accums.
     *
     * @param itemType The type of refresh action: `Item` or `Accum`.
     */
    private fun startCooldown(itemType: ItemType) {
        // Each type has its own 90000 ms (90 s) cooldown. The runnable posts to the main looper,
        // so the flag changes on the UI thread, and it is not cancelled if the fragment goes away.
        // Any other ItemType returns without a cooldown.
        when (itemType) {
            ItemType.Item -> {
                itemRefreshAllowed = false
                Handler(Looper.getMainLooper()).postDelayed({
                    itemRefreshAllowed = true
                }, 90000L)
            }
            ItemType.Accum -> {
                accumRefreshAllowed = false
                Handler(Looper.getMainLooper()).postDelayed({
                    accumRefreshAllowed = true
                }, 90000L)
            }
            else -> {
                return
            }
        }
    }

    /**
     * Ends the ongoing audit, or shows an error if there is none.
     */
    private fun finishAudit() {
        // The emails request ends the audit. Its result reaches the emailOptions observer, which
        // resets the session.
        if (auditViewModel.getAuditVersion().isNotEmpty()) {
            itemViewModel.fetchEmails(auditViewModel.getAuditVersion())
        } else {
            itemViewModel.error.setValue(getString(R.string.oops))
        }
    }

    /**
     * Disables the icon and audit buttons while loading.
     */
    private fun bindButtons() {
        // The handlers are replaced with empty lambdas rather than disabled, so taps do nothing
        // until bindIconButtons runs.
        clear_icon.setOnClickListener { }
        item_list_icon.setOnClickListener { }
        item_instant_icon.setOnClickListener { }
        accum_list_icon.setOnClickListener { }
        accum_instant_icon.setOnClickListener { }
        new_entry_plus_layout.setOnClickListener { }
        // The audit button stays visible but inert when audit mode applies, and is hidden
        // otherwise.
        if (auditViewModel.isAccumAreaAudit() && auditViewModel.isOperationModeOnline()) {
            audit_button.visibility = View.VISIBLE
            audit_button.setOnClickListener { }
            export_button.setOnClickListener { }
        } else {
            audit_button.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // The floating button belongs to MainActivity and is shared. Each resume points its icon
        // and click at this fragment's submit, and the audit controls are refreshed from
        // preferences.
        fab = (activity as MainActivity).fab
        fab.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_save
            )
        )
        fab.show()
        fab.setOnClickListener { submitTransfer() }
        updateAuditButtons()
    }

    override fun onPause() {
        // fab is assigned in onResume, which always runs before onPause. While an audit is
        // running, the counters on screen are saved so updateAuditButtons can restore them. Any
        // visible progress is hidden when leaving.
        fab.hide()
        if (auditViewModel.getAuditVersion().isNotEmpty()) {
            auditViewModel.setAuditNumber1(number1.text.toString())
            auditViewModel.setAuditNumber2(number2.text.toString())
            auditViewModel.setAuditItemNumber3(itemNumber3.text.toString())
            auditViewModel.setAuditItemNumber4(itemNumber4.text.toString())
            auditViewModel.setAuditItemNumber5(itemNumber5.text.toString())
            auditViewModel.setAuditItemNumber6(itemNumber6.text.toString())
        }
        (activity as MainActivity).hideProgress()
        super.onPause()
    }
}
