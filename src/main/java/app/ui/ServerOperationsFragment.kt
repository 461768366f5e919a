/*
 * Runs one of three server operations, chosen with mutually exclusive switches, and shows a
 * progress bar while it runs. It also displays the history text, which can be cleared, saved
 * through the view model or sent by email. The view model drives the screen through four LiveData
 * streams: loading state, error text, result text and history. While loading, the usual click
 * handlers are swapped for placeholders that freeze the switches and ignore the text actions. The
 * sync button's label flips at the same time, and onSyncButtonClick reads that label to decide
 * between starting an operation and cancelling the job.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.History
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di.DialogHelper
import app.di.InternetChecker
import app.di.KeyboardHelper
import app.res.ViewIds
import app.viewmodel3.ServerOperationsViewModel

class ServerOperationsFragment : Fragment() {


    private val viewModel: ServerOperationsViewModel by viewModel()


    /*SETUP*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_server_operations, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
        // The stored history arrives through the getHistory observer and is shown by showHistory.
        viewModel.loadHistory()
    }

    private fun setupViews() {
        setupClickListeners()
    }

    private fun observeViewModel() {
        viewModel.getIsLoading().observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.getLogText().observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.getResultText().observe(viewLifecycleOwner) { showInfoDialog(it) }
        viewModel.getHistory().observe(viewLifecycleOwner) { showHistory(it) }
    }




    /*LOADING*/
    private fun onLoadingChanged(isLoading: Boolean?) = isLoading?.let {
        if (it) {
            // During loading, the back arrow, switches and text actions get placeholder handlers,
            // but the sync button keeps onSyncButtonClick. Its label becomes stop_sync, so
            // pressing it then cancels the job.
            setupPlaceholderListeners()
            KeyboardHelper.hideKeyboard(this)
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.VISIBLE
            requireView().findViewById<Button>(ViewIds.btnSynchronize).text = getString(R.string.stop_sync)
        } else {
            // Reinstalls the real handlers once loading ends, and restores the synchronize_data
            // label that onSyncButtonClick treats as idle.
            setupClickListeners()
            requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
            requireView().findViewById<Button>(ViewIds.btnSynchronize).text = getString(R.string.synchronize_data)
        }
    }




    /*DIALOGS*/
    private fun showErrorDialog(message: String?) {
        if (!message.isNullOrEmpty()){
            // A single OK button with an empty second-button text and no-op callbacks; the view
            // model's clearLog is called only after a non-empty message has been shown.
            DialogHelper.showMessageDialog(requireActivity(), getString(R.string.error), message, getString(R.string.ok), "", {}, {}, {})
            viewModel.clearLog()
        }
    }

    private fun showInfoDialog(message: String?) = message?.let {
        DialogHelper.showMessageDialog(requireActivity(), getString(R.string.info), message, getString(R.string.ok), "", {}, {}, {})
        // Setting the value to null makes the observer fire again with null, which the let skips.
        // LiveData hands its last value to every new observer, so without this a recreated view
        // would show the same message again.
        viewModel.getResultText().value = null
    }




    /*HISTORY*/
    private fun showHistory(history: History?) {
        // A null or empty history keeps the previous text. Otherwise the text is replaced and
        // scrolled to the bottom, so the last lines are visible.
        if(history != null && history.history.isNotEmpty()){
            requireView().findViewById<TextView>(ViewIds.tvHistory).text = history.history
            requireView().findViewById<ScrollView>(ViewIds.scHistory).fullScroll(ScrollView.FOCUS_DOWN)
        }
    }




    /*CLICK LISTENERS*/
    private fun setupClickListeners() {
        requireView().findViewById<View>(ViewIds.imvBack).setOnClickListener(::onBackClick)
        requireView().findViewById<SwitchCompat>(ViewIds.swFirstOperation).setOnClickListener(::onFirstOperationSwitchClick)
        requireView().findViewById<SwitchCompat>(ViewIds.swSecondOperation).setOnClickListener(::onSecondOperationSwitchClick)
        requireView().findViewById<SwitchCompat>(ViewIds.swThirdOperation).setOnClickListener(::onThirdOperationSwitchClick)
        requireView().findViewById<Button>(ViewIds.btnSynchronize).setOnClickListener(::onSyncButtonClick)
        requireView().findViewById<TextView>(ViewIds.tvSend).setOnClickListener(::onSendEmailClick)
        requireView().findViewById<TextView>(ViewIds.tvClear).setOnClickListener(::onClearClick)
        requireView().findViewById<TextView>(ViewIds.tvSave).setOnClickListener(::onSaveHistoryClick)
    }

    /**
     * Each switch click unchecks the other two, so at most one operation is selected. Clicking the
     * checked switch unchecks it and leaves none selected.
     */
    private fun onFirstOperationSwitchClick(view: View) {
        requireView().findViewById<SwitchCompat>(ViewIds.swSecondOperation).isChecked = false
        requireView().findViewById<SwitchCompat>(ViewIds.swThirdOperation).isChecked = false
    }

    private fun onSecondOperationSwitchClick(view: View){
        requireView().findViewById<SwitchCompat>(ViewIds.swFirstOperation).isChecked = false
        requireView().findViewById<SwitchCompat>(ViewIds.swThirdOperation).isChecked = false
    }

    private fun onThirdOperationSwitchClick(view: View){
        requireView().findViewById<SwitchCompat>(ViewIds.swFirstOperation).isChecked = false
        requireView().findViewById<SwitchCompat>(ViewIds.swSecondOperation).isChecked = false
    }

    private fun onSyncButtonClick(view: View){
        // The synchronize_data label means idle, so a press starts the checked operation; any
        // other label, such as stop_sync while loading, cancels the job.
        if(requireView().findViewById<Button>(ViewIds.btnSynchronize).text == getString(R.string.synchronize_data)) {
            // The switches are tested in the order first, second, third, and each operation checks
            // connectivity first. Without a connection the no-internet text is posted to the log
            // and shows up as an error dialog; with no switch checked, select_operation is posted
            // the same way.
            if (requireView().findViewById<SwitchCompat>(ViewIds.swFirstOperation).isChecked) {
                if (InternetChecker(requireActivity()).isConnected())
                    viewModel.loadAllData()
                else viewModel.getLogText().value = getString(R.string.error_no_internet)
            } else if (requireView().findViewById<SwitchCompat>(ViewIds.swSecondOperation).isChecked) {
                if (InternetChecker(requireActivity()).isConnected())
                    viewModel.runAllUseCases()
                else viewModel.getLogText().value = getString(R.string.error_no_internet)
            } else if (requireView().findViewById<SwitchCompat>(ViewIds.swThirdOperation).isChecked) {
                if (InternetChecker(requireActivity()).isConnected())
                    viewModel.reloadAll()
                else viewModel.getLogText().value = getString(R.string.error_no_internet)
            } else viewModel.getLogText().value = getString(R.string.select_operation)
        } else viewModel.cancelJob()
    }

    private fun onSendEmailClick(view: View) {
        val intent = Intent(Intent.ACTION_SEND)
        // Uses the MIME type for mail messages, and the body is whatever history text is currently
        // on screen.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title))
        intent.putExtra(Intent.EXTRA_TEXT, requireView().findViewById<TextView>(ViewIds.tvHistory).text.toString())

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (ex: android.content.ActivityNotFoundException) {
            // When no app can handle the intent, the no_email text goes through the log stream and
            // is shown as an error dialog.
            viewModel.getLogText().value = getString(R.string.no_email)
        }
    }

    private fun onClearClick(view: View) {
        requireView().findViewById<TextView>(ViewIds.tvHistory).text = ""
        viewModel.resetLog()
    }

    private fun onSaveHistoryClick(view: View) {
        // Submits the text exactly as displayed, which is the latest history given to showHistory
        // unless it was cleared since.
        viewModel.submitLog(requireView().findViewById<TextView>(ViewIds.tvHistory).text.toString())
    }

    private fun onBackClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }




    /*CLICK LISTENERS EMPTY*/

    private fun setupPlaceholderListeners() {
        requireView().findViewById<View>(ViewIds.imvBack).setOnClickListener(::onBackPlaceholderClick)
        requireView().findViewById<SwitchCompat>(ViewIds.swFirstOperation).setOnClickListener(::onFirstOperationPlaceholderClick)
        requireView().findViewById<SwitchCompat>(ViewIds.swSecondOperation).setOnClickListener(::onSecondOperationPlaceholderClick)
        requireView().findViewById<SwitchCompat>(ViewIds.swThirdOperation).setOnClickListener(::onThirdOperationPlaceholderClick)
        requireView().findViewById<TextView>(ViewIds.tvSend).setOnClickListener(::onSendPlaceholderClick)
        requireView().findViewById<TextView>(ViewIds.tvClear).setOnClickListener(::onClearPlaceholderClick)
        requireView().findViewById<TextView>(ViewIds.tvSave).setOnClickListener(::onSavePlaceholderClick)
    }

    /**
     * CompoundButton toggles itself before calling the click listener, so toggling again restores
     * the previous state and the switch cannot change during loading.
     */
    private fun onFirstOperationPlaceholderClick(view: View) { (view as SwitchCompat).toggle() }

    private fun onSecondOperationPlaceholderClick(view: View) { (view as SwitchCompat).toggle() }

    private fun onThirdOperationPlaceholderClick(view: View) { (view as SwitchCompat).toggle() }

    /**
     * These empty handlers make send, clear, save and back do nothing while an operation is
     * loading.
     */
    private fun onSendPlaceholderClick(view: View){}

    private fun onClearPlaceholderClick(view: View) {}

    private fun onSavePlaceholderClick(view: View) {}

    private fun onBackPlaceholderClick(view: View) {}




    /*DESTROY*/
    override fun onDestroyView() {
        // The view still exists here because super.onDestroyView has not run yet. cancelJob stops
        // any running operation when the screen's view goes away, for example on back navigation.
        requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
        viewModel.cancelJob()
        super.onDestroyView()
    }
}
