package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.History
import kotlinx.android.synthetic.main.fragment_server_operations.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di.DialogHelper
import app.di.InternetChecker
import app.di.KeyboardHelper
import app.viewmodel3.ServerOperationsViewModel

/**
 * Screen for running one of three server operations and showing the operation history log, which
 * can be sent by email, cleared or saved.
 */
class ServerOperationsFragment : Fragment() {


    private val viewModel: ServerOperationsViewModel by viewModel()


    /*SETUP*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_server_operations, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupViews()
    }

    private fun setupViews() {
        setupClickListeners()
    }

    private fun observeViewModel() {
        viewModel.isLoading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) { showErrorDialog(it) }
        viewModel.infoMessage.observe(viewLifecycleOwner) { showInfoDialog(it) }
        viewModel.history.observe(viewLifecycleOwner) { showHistory(it) }
    }




    /*LOADING*/
    private fun onLoadingChanged(isLoading: Boolean?) = isLoading?.let {
        if (it) {
            setupPlaceholderListeners()
            KeyboardHelper.hideKeyboard(this)
            requireView().progressBar.visibility = View.VISIBLE
            requireView().btnSynchronize.text = getString(R.string.stop_sync)
        } else {
            setupClickListeners()
            requireView().progressBar.visibility = View.GONE
            requireView().btnSynchronize.text = getString(R.string.synchronize_data)
        }
    }




    /*DIALOGS*/
    private fun showErrorDialog(message: String?) {
        // Null or empty messages are skipped, so a cleared value never opens a blank dialog.
        // Clearing after showing stops the same error from showing again.
        if (!message.isNullOrEmpty()){
            DialogHelper.instance.showMessageDialog(requireActivity(), getString(R.string.error), message, getString(R.string.ok), "", {}, {}, {})
            viewModel.clearErrorMessage()
        }
    }

    /**
     * Only null is skipped here, so an empty info message still opens a dialog.
     */
    private fun showInfoDialog(message: String?) = message?.let {
        DialogHelper.instance.showMessageDialog(requireActivity(), getString(R.string.info), message, getString(R.string.ok), "", {}, {}, {})
        viewModel.clearInfoMessage()
    }




    /*HISTORY*/
    private fun showHistory(history: History?) {
        // Null or empty history leaves the current text in place. Scrolling to the bottom keeps
        // the newest entry in view.
        if(history != null && history.history.isNotEmpty()){
            requireView().tvHistory.text = history.history
            requireView().scHistory.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }




    /*CLICK LISTENERS*/
    private fun setupClickListeners() {
        requireView().imvBack.setOnClickListener(::onBackClick)
        requireView().swFirstOperation.setOnClickListener(::onFirstOperationSwitchClick)
        requireView().swSecondOperation.setOnClickListener(::onSecondOperationSwitchClick)
        requireView().swThirdOperation.setOnClickListener(::onThirdOperationSwitchClick)
        requireView().btnSynchronize.setOnClickListener(::onSyncButtonClick)
        requireView().tvSend.setOnClickListener(::onSendEmailClick)
        requireView().tvClear.setOnClickListener(::onClearClick)
        requireView().tvSave.setOnClickListener(::onSaveHistoryClick)
    }

    /**
     * The three switches act as a single choice: checking one unchecks the other two. The clicked
     * switch can still be unchecked, leaving none selected.
     */
    private fun onFirstOperationSwitchClick(view: View) {
        requireView().swSecondOperation.isChecked = false
        requireView().swThirdOperation.isChecked = false
    }

    private fun onSecondOperationSwitchClick(view: View){
        requireView().swFirstOperation.isChecked = false
        requireView().swThirdOperation.isChecked = false
    }

    private fun onThirdOperationSwitchClick(view: View){
        requireView().swFirstOperation.isChecked = false
        requireView().swSecondOperation.isChecked = false
    }

    private fun onSyncButtonClick(view: View){
        // The button label doubles as the sync state. The synchronize_data label means idle and
        // starts an operation. Any other label means running, so the click stops sync.
        if(requireView().btnSynchronize.text == getString(R.string.synchronize_data)) {
            if (requireView().swFirstOperation.isChecked) {
                // Connectivity is checked before starting. Failures go through errorMessage so the
                // error observer shows the dialog.
                if (InternetChecker(requireActivity()).isConnected())
                    viewModel.startFirstOperation()
                else viewModel.errorMessage.value = getString(R.string.error_no_internet)
            } else if (requireView().swSecondOperation.isChecked) {
                if (InternetChecker(requireActivity()).isConnected())
                    viewModel.startSecondOperation()
                else viewModel.errorMessage.value = getString(R.string.error_no_internet)
            } else if (requireView().swThirdOperation.isChecked) {
                if (InternetChecker(requireActivity()).isConnected())
                    viewModel.startThirdOperation()
                else viewModel.errorMessage.value = getString(R.string.error_no_internet)
            } else viewModel.errorMessage.value = getString(R.string.select_operation)
        } else viewModel.stopSync()
    }

    private fun onSendEmailClick(view: View) {
        val intent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type narrows the chooser to email-capable apps. The empty recipient
        // leaves the address for the user to fill in.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_title))
        intent.putExtra(Intent.EXTRA_TEXT, requireView().tvHistory.text.toString())

        // With no app able to handle the intent, the error is shown through errorMessage instead
        // of crashing.
        try {
            startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (ex: android.content.ActivityNotFoundException) {
            viewModel.errorMessage.value = getString(R.string.no_email)
        }
    }

    private fun onClearClick(view: View) {
        // The view is cleared right away instead of waiting for the history observer, which
        // ignores empty history.
        requireView().tvHistory.text = ""
        viewModel.clearReport()
    }

    private fun onSaveHistoryClick(view: View) {
        viewModel.saveHistory(requireView().tvHistory.text.toString())
    }

    private fun onBackClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }




    /*CLICK LISTENERS EMPTY*/

    private fun setupPlaceholderListeners() {
        requireView().imvBack.setOnClickListener(::onBackPlaceholderClick)
        requireView().swFirstOperation.setOnClickListener(::onFirstOperationPlaceholderClick)
        requireView().swSecondOperation.setOnClickListener(::onSecondOperationPlaceholderClick)
        requireView().swThirdOperation.setOnClickListener(::onThirdOperationPlaceholderClick)
        requireView().tvSend.setOnClickListener(::onSendPlaceholderClick)
        requireView().tvClear.setOnClickListener(::onClearPlaceholderClick)
        requireView().tvSave.setOnClickListener(::onSavePlaceholderClick)
    }

    private fun onFirstOperationPlaceholderClick(view: View) {}

    private fun onSecondOperationPlaceholderClick(view: View) {}

    private fun onThirdOperationPlaceholderClick(view: View) {}

    private fun onSendPlaceholderClick(view: View){}

    private fun onClearPlaceholderClick(view: View) {}

    private fun onSavePlaceholderClick(view: View) {}

    private fun onBackPlaceholderClick(view: View) {}




    /*DESTROY*/
    override fun onDestroyView() {
        // This runs before super.onDestroyView, so requireView still returns the view. Sync is
        // stopped so it does not keep running after the view is gone.
        requireView().progressBar.visibility = View.GONE
        viewModel.stopSync()
        super.onDestroyView()
    }
}
