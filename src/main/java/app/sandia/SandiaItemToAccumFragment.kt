/*
 * A transfer form that records one item (or, in multiple mode, a comma-separated list of items)
 * against an accum, using two text fields that can be typed, scanned or filled from pickers.
 * Picker values arrive three ways: as lists from ItemAuditViewModel shown in search dialogs, as
 * title and address values pushed into the shared FormFieldsViewModel, or prefilled from a passed
 * ItemToAccum argument. Saving goes through submitTransfer into ItemAuditViewModel.saveItem, and
 * the loading, success, error and duplicate LiveData results drive the progress indicator,
 * snackbar, dialogs and form reset. Each single-shot LiveData value is cleared after it is
 * handled. View references are looked up on each access, so they are only usable between
 * onViewCreated and onDestroyView.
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
import com.talnelin.waste.model.entity.ItemToAccum
import com.talnelin.waste.model.entity.SandiaItem
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import app.res.ViewIds
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation.NavigationListener
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.viewmodel3.FormFieldsViewModel
import app.viewmodel3.ItemAuditViewModel

class SandiaItemToAccumFragment : Fragment() {

        companion object Factory {
            /**
             * Stores the item as a Serializable under "passedItem"; setupViews reads that key back
             * to prefill both fields.
             */
            fun newInstance(passedItem: ItemToAccum): SandiaItemToAccumFragment {
                val fragment = SandiaItemToAccumFragment()
                val args = Bundle()
                args.putSerializable("passedItem", passedItem)
                fragment.arguments = args
                return fragment
            }
        }

        /**
         * Scoped to this fragment, so its list, count and message streams start fresh for each
         * instance.
         */
        private val itemViewModel by viewModel<ItemAuditViewModel>()
        /**
         * Scoped to the activity, so values set elsewhere in the activity (title, address,
         * loading) reach this screen through the observers in observeViewModels.
         */
        private val accumViewModel by sharedViewModel<FormFieldsViewModel>()
        /**
         * Lazy because requireActivity only succeeds once the fragment is attached; every read of
         * a form preference goes to this store at that moment.
         */
        private val formHelper by lazy { PreferencesStore(requireActivity()) }
        private lateinit var listener: NavigationListener
        private lateinit var fab: FloatingActionButton
        /**
         * True means a refresh of the item list is allowed to start the cooldown; startCooldown
         * sets it false for 90 seconds.
         */
        private var itemCooldown = true
        private var accumCooldown = true

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The host activity must implement NavigationListener; otherwise attaching fails with
            // a ClassCastException whose message is the context's string form.
            try {
                listener = context as NavigationListener
            } catch (e: ClassCastException) {
                throw ClassCastException(context.toString())
            }

        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_sandia_item_to_accum, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupViews()
            observeViewModels()
        }

        override fun onResume() {
            super.onResume()
            // The FAB belongs to MainActivity rather than this layout, so its icon, visibility and
            // click handler are set again on every resume.
            fab = (activity as MainActivity).fab
            fab.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_save))
            fab.show()
            fab.setOnClickListener(::onFabClicked)
        }

        override fun onDestroyView() {
            // Hides the activity-owned FAB and progress indicator so they do not stay visible
            // after this view is gone; fab is only assigned in onResume.
            fab.hide()
            (activity as MainActivity).hideProgress()
            super.onDestroyView()
        }

        private fun observeViewModels() {
            itemViewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
            itemViewModel.success.observe(viewLifecycleOwner, ::onSaveMessage)
            itemViewModel.error.observe(viewLifecycleOwner, ::onErrorMessage)
            itemViewModel.duplicateFound.observe(viewLifecycleOwner, ::showExistsDialog)
            // Null entries are dropped before a picker is built; a null list is passed on as null
            // and ignored.
            itemViewModel.sandiaItems.observe(viewLifecycleOwner) { onItemsLoaded(it?.filterNotNull()) }
            itemViewModel.accums.observe(viewLifecycleOwner) { onAccumsLoaded(it?.filterNotNull()) }
            itemViewModel.itemToAccums.observe(viewLifecycleOwner, ::updateItemCount)
            // Only a true value is acted on, and it is reset to null right away.
            accumViewModel.getLoading().observe(viewLifecycleOwner, ::onAccumSavedReset)
            accumViewModel.getTitle().observe(viewLifecycleOwner, ::onItemIdPicked)
            accumViewModel.getAddress().observe(viewLifecycleOwner, ::onAccumPicked)
        }

        private fun onFabClicked(view: View) {
            submitTransfer(false)
        }

        /**
         * The false flag comes from the FAB and autoscan; true only comes from the Yes button of
         * the duplicate dialog, so a confirmed save runs the same checks again with duplicates
         * allowed.
         */
        private fun submitTransfer(ignorePossibleDuplicates: Boolean) {
            val itemId = itemIdEditText.text.toString().trim()
            val accum = accumEditText.text.toString().trim()
            // A blank field stops the save and sets the error LiveData, which onErrorMessage shows
            // as a dialog.
            if (itemId.isEmpty() || accum.isEmpty()) {
                itemViewModel.error.setValue(getString(R.string.transfer_empty_fields))
                return
            }
            val date = itemIdEditText.text.toString().trim()
            itemViewModel.saveItem(ItemToAccum(itemId, accum, date), ignorePossibleDuplicates)
        }

        private fun bindClickListeners() {
            clearItemIdTextField.setOnClickListener(::onClearItemClicked)
            addItemToAccum.setOnClickListener(::onSaveItemClicked)
            fetchAccum.setOnClickListener(::onSaveAccumClicked)
            openSandiaListContainer.setOnClickListener(::openSandiaList)
        }

        private fun onClearItemClicked(view: View) {
            clearFields()
        }

        private fun onSaveItemClicked(view: View) {
            val itemId = itemIdEditText.text.toString().trim()
            // The flag is read before the cooldown starts, so the first click after a reset sends
            // true and every click in the next 90 seconds sends false.
            itemViewModel.refreshSandiaItems(itemCooldown, itemId)
            if (itemCooldown) {
                startCooldown(ItemType.Item)
            }
        }

        private fun onSaveAccumClicked(view: View) {
            val accumId = accumEditText.text.toString().trim()
            // Same cooldown pattern as the item refresh, with its own independent flag.
            itemViewModel.refreshAccums(accumCooldown, accumId)
            if (accumCooldown) {
                startCooldown(ItemType.Accum)
            }
        }

        private fun openSandiaList(view: View) {
            // Navigation goes through the host's listener, so the fragment does not touch the back
            // stack here.
            listener.onFragmentRequested(SavedItemToAccumFragment())
        }

        private fun onItemsLoaded(items: List<SandiaItem>?) {
            items?.let {
                showItemPicker(it)
            }
        }

        private fun onAccumsLoaded(accums: List<Accum>?) {
            accums?.let {
                showAccumPicker(it)
            }
        }

        private fun showItemPicker(items: List<SandiaItem>) {
            // In multiple mode the pick is appended after a comma, e.g. "A1" then picking "B2"
            // gives "A1, B2"; otherwise the field is replaced.
            DialogHelper.showSearchDialog(requireActivity(), getString(R.string.items), items, { selectedItem: SandiaItem ->
                val multiple = formHelper.isTransferMultipleValues()
                if (multiple) {
                    val current = itemIdEditText.text.toString().trim()
                    if (current.isNotEmpty()) {
                        val updated = current + ", " + selectedItem.itemId
                        itemIdEditText.setText(updated)
                    } else {
                        itemIdEditText.setText(selectedItem.itemId)
                    }
                } else {
                    itemIdEditText.setText(selectedItem.itemId)
                }
            })
            // Called right after the dialog is opened, which already holds the list.
            itemViewModel.clearSandiaItems()
        }

        private fun showAccumPicker(accums: List<Accum>) {
            // The accum field always takes the picked id, with no multiple mode.
            DialogHelper.showSearchDialog(requireActivity(), getString(R.string.storage_locations), accums, { selectedAccumType: Accum ->
                accumEditText.setText(selectedAccumType.id)
            })
            itemViewModel.clearAccums()
        }

        // Blocks another refresh of the same list for 90 seconds
        private fun startCooldown(itemType: ItemType) {
            when (itemType) {
                ItemType.Item -> {
                    itemCooldown = false
                    // Posted to the main looper so the flag is reset on the UI thread that reads
                    // it; 90000 ms is the 90 seconds.
                    Handler(Looper.getMainLooper()).postDelayed({ resetItemCooldown() }, 90000)
                }
                ItemType.Accum -> {
                    accumCooldown = false
                    Handler(Looper.getMainLooper()).postDelayed({ resetAccumCooldown() }, 90000)
                }
                else -> {}
            }
        }

        private fun resetItemCooldown() {
            itemCooldown = true
        }

        private fun resetAccumCooldown() {
            accumCooldown = true
        }

        private fun onLoadingChanged(isLoading: Boolean?) {
            isLoading?.let {
                // While loading, every click target except the close button is swapped for an
                // empty listener, so taps do nothing until loading turns false and the real
                // listeners are bound again.
                if (it) {
                    unbindClickListeners()
                    KeyboardHelper.hideKeyboard(this)
                    (activity as MainActivity).showProgress()
                } else {
                    bindClickListeners()
                    (activity as MainActivity).hideProgress()
                }
            }
        }

        /**
         * Empty listeners replace the real ones rather than null, so the views stay clickable but
         * inert.
         */
        private fun unbindClickListeners() {
            clearItemIdTextField.setOnClickListener { }
            addItemToAccum.setOnClickListener { }
            fetchAccum.setOnClickListener { }
            openSandiaListContainer.setOnClickListener { }
        }

        private fun onSaveMessage(message: String?) {
            message?.let {
                // Any non-empty message is shown, but the form is reset only when it contains the
                // success string, compared ignoring case.
                if (it.isNotEmpty()) {
                    (activity as MainActivity).showSnackbar(it)
                    val msg = getString(R.string.success)
                    if (it.contains(msg, true)) {
                        clearFormAfterSave()
                    }
                    itemViewModel.clearSuccess()
                }
            }
        }

        /**
         * The item field is always emptied; the accum field is kept unless the preference says to
         * clear it, so several items can go to the same accum in a row.
         */
        private fun clearFormAfterSave() {
            KeyboardHelper.hideKeyboard(this)
            itemIdEditText.setText("")
            if (formHelper.isTransferDeleteSecondField()) {
                accumEditText.setText("")
            }
            if (formHelper.isAutoscan()) {
                itemIdEditText.requestFocus()
            }
        }

        private fun onErrorMessage(message: String?) {
            message?.let {
                if (it.isNotEmpty()) {
                    // Only the OK button is labelled and all three callbacks do nothing; the error
                    // is cleared right after the dialog is opened.
                    DialogHelper.showMessageDialog(requireActivity(), getString(R.string.error), it, getString(R.string.ok), "", { }, { }, { })
                    itemViewModel.clearError()
                }
            }
        }

        private fun showExistsDialog(shouldShow: Boolean?) {
            shouldShow?.let {
                if (it) {
                    // Yes resubmits the current fields with duplicates ignored; No and the third
                    // callback do nothing.
                    DialogHelper.showMessageDialog(requireActivity(), getString(R.string.item_exists_title), getString(R.string.item_exists_text), getString(R.string.yes), getString(R.string.no), { submitTransfer(true) }, { }, { })
                    itemViewModel.clearDuplicateFound()
                }
            }
        }

        private fun updateItemCount(items: List<ItemToAccum>?) {
            items?.let {
                // With 3 saved entries the badge shows "3"; an empty list hides it; a null list
                // leaves it as it was.
                val visible = items.isNotEmpty()
                if (visible) {
                    itemSandiaCount.visibility = View.VISIBLE
                    val count = it.size.toString()
                    itemSandiaCount.text = count
                } else {
                    itemSandiaCount.visibility = View.GONE
                }
            }
        }

        /**
         * Receives a value pushed into the shared view model, then sets it back to null so the
         * same title is not applied twice.
         */
        private fun onItemIdPicked(title: String?) {
            title?.let {
                if (it.isNotEmpty()) {
                    val multiple = formHelper.isTransferMultipleValues()
                    // Multiple mode appends like the picker, e.g. "A1" plus "B2" gives "A1, B2",
                    // and never auto-submits; single mode replaces the field and, with autoscan
                    // on, submits once both fields are filled.
                    if (multiple) {
                        val current = itemIdEditText.text.toString().trim()
                        if (current.isNotEmpty()) {
                            val text = "$current, $it"
                            itemIdEditText.setText(text)
                        } else {
                            itemIdEditText.setText(it)
                        }
                    } else {
                        itemIdEditText.setText(it)
                        val autoscan = formHelper.isAutoscan()
                        if (autoscan) {
                            submitIfReady()
                        }
                    }
                    accumViewModel.setTitle(null)
                }
            }
        }

        /**
         * Clears the shared address after copying it, then, with autoscan on, submits if the item
         * field is also filled.
         */
        private fun onAccumPicked(address: String?) {
            address?.let {
                if (it.isNotEmpty()) {
                    accumEditText.setText(it)
                    accumViewModel.setAddress(null)
                    if (formHelper.isAutoscan()) {
                        submitIfReady()
                    }
                }
            }
        }

        private fun onAccumSavedReset(saved: Boolean?) {
            saved?.let {
                if (it) {
                    accumViewModel.setLoading(null)
                }
            }
        }

        private fun clearFields() {
            KeyboardHelper.hideKeyboard(this)
            itemIdEditText.setText("")
            accumEditText.setText("")
        }

        private fun setupViews() {
            // The text is set only when the argument exists and decodes to a non-null ItemToAccum;
            // otherwise the fields keep their layout state.
            arguments?.let {
                if (requireArguments().containsKey("passedItem")) {
                    val passedItem = requireArguments().getSerializable("passedItem") as ItemToAccum?
                    passedItem?.let {
                        itemIdEditText.setText(passedItem.itemId)
                        accumEditText.setText(passedItem.accum)
                    }
                }
            }
            closeFragment.setOnClickListener(::navigateBack)
            bindClickListeners()
            // The key listener is only installed if autoscan is on when the view is created;
            // changing the preference later has no effect on this view.
            if (formHelper.isAutoscan()) {
                val detectorItem = View.OnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        when (keyCode) {
                            KeyEvent.KEYCODE_ENTER -> {
                                submitIfReady()
                            }
                        }
                    }
                    // Returning false leaves the key event unconsumed, so the field's own Enter
                    // handling still runs.
                    false
                }
                accumEditText.setOnKeyListener(detectorItem)
                itemIdEditText.setOnKeyListener(detectorItem)
            }
        }

        /**
         * Used by autoscan paths; with either trimmed field blank nothing happens and no error is
         * shown, unlike submitTransfer.
         */
        private fun submitIfReady() {
            val itemFilled = itemIdEditText.text.toString().trim().isNotEmpty()
            val accFilled = accumEditText.text.toString().trim().isNotEmpty()
            val isReady = itemFilled && accFilled
            if (isReady) {
                submitTransfer(false)
            }
        }

        private fun navigateBack(view: View) {
            activity?.supportFragmentManager?.popBackStack()
        }

        private fun findAccumEditText(): TextInputEditText {
            // Each getter repeats this lookup on every access; getView()!! throws a
            // NullPointerException if called when the fragment has no view.
            return getView()!!.findViewById(ViewIds.sandia_item_to_accum_accum)
        }

        private val accumEditText: TextInputEditText get() = findAccumEditText()

        private fun findItemSandiaCount(): TextView {
            return getView()!!.findViewById(ViewIds.itemInSandiaCount)
        }

        private val itemSandiaCount: TextView get() = findItemSandiaCount()

        private fun findOpenSandiaListContainer(): FrameLayout {
            return getView()!!.findViewById(ViewIds.openSandiaListContainer)
        }

        private val openSandiaListContainer: FrameLayout get() = findOpenSandiaListContainer()

        private fun findFetchAccum(): ImageView {
            return getView()!!.findViewById(ViewIds.fetchAccum)
        }

        private val fetchAccum: ImageView get() = findFetchAccum()

        private fun findItemIdEditText(): TextInputEditText {
            return getView()!!.findViewById(ViewIds.sandia_item_to_accum_item_id)
        }

        private val itemIdEditText: TextInputEditText get() = findItemIdEditText()

        private fun findCloseFragment(): ImageView {
            return getView()!!.findViewById(ViewIds.closeFragment)
        }

        private val closeFragment: ImageView get() = findCloseFragment()

        private fun findAddItemToAccum(): ImageView {
            return getView()!!.findViewById(ViewIds.addItemToAccum)
        }

        private val addItemToAccum: ImageView get() = findAddItemToAccum()

        private fun findClearItemIdTextField(): ImageView {
            return getView()!!.findViewById(ViewIds.clearItemIdTextField)
        }

        private val clearItemIdTextField: ImageView get() = findClearItemIdTextField()
    }
