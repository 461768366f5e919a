/*
 * Runs the login screen: it collects a user id and password, plus an optional server URL and
 * installation name, and passes them to LoginViewModel through login or loginWithServer, or
 * through loginWithData after a SAML flow in SamlLoginFragment. The server fields can be shown in
 * three ways: by the corporate toggle, by saved preferences at start, or by a scanned QR code. The
 * QR path also starts a server login when credentials are already typed. While the view model
 * reports loading, all four buttons get empty click listeners, and they are rebound when loading
 * ends. When the view model reports a login, the server fields are saved to or cleared from
 * PreferencesStore, and MainActivity replaces this screen.
 */
package com.talnelin.waste

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.integration.android.IntentIntegrator
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.SamlLoginFragment
import app.di.ConnectivityChecker
import app.di.KeyboardHelper
import app.di.PreferencesStore
import app.di.SnackbarHelper
import app.viewmodel3.LoginViewModel
import app.res.ViewIds

class LoginActivity : AppCompatActivity(),
    SamlLoginFragment.SamlLoginListener {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; it is
     * never reassigned, so it stays 0.
     */
    private var cameraRequestCode = 0
    /**
     * Resolved by Koin and scoped to this activity, so the view model and its live data survive
     * configuration changes.
     */
    private val viewModel: LoginViewModel by viewModel()
    /**
     * Created on first use because it needs the activity as context; it shows the loading
     * indicator and error messages and dismisses them.
     */
    private val uiHelper: SnackbarHelper by lazy {
        SnackbarHelper(this)
    }
    /**
     * Holds the saved installation, server URL and SSO URL that prefill the form and the SAML
     * dialog.
     */
    private val preferences: PreferencesStore by lazy {
        PreferencesStore(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupInputs and observeViewModel, because both look up
        // views by id.
        setContentView(R.layout.activity_login)

        setupInputs()
        observeViewModel()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // parseActivityResult returns null for results that are not from the scanner, and those go
        // to the default handling; a cancelled scan gives a result with null contents, which the
        // let skips.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            result.contents?.let { handleScannedQr(it) }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            cameraRequestCode -> {
                // Only a single granted result counts; an empty result array, which the platform
                // sends when the request is interrupted, is treated as denied.
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Snackbar.make(
                        findViewById<ConstraintLayout>(ViewIds.login_layout),
                        R.string.camera_granted,
                        Snackbar.LENGTH_LONG).show()
                    // With the permission now held, startQrScanner passes its check and opens the
                    // scanner.
                    startQrScanner()
                } else {
                    Snackbar.make(
                        findViewById<ConstraintLayout>(ViewIds.login_layout),
                        R.string.camera_denied,
                        Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Opens the scanner only when camera permission is held; otherwise it asks for the permission,
     * and a grant calls this method again.
     */
    private fun startQrScanner() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            // Close the soft keyboard
            val view: View = currentFocus ?: View(this)
            // The keyboard is hidden only if some view has focus.
            currentFocus?.let { KeyboardHelper.hideKeyboard(this, it) }

            // Open the scanner
            val integrator = IntentIntegrator(this)
            integrator.setBeepEnabled(false)
            // The scanner runs as a separate activity, and its result comes back through
            // onActivityResult.
            integrator.initiateScan()

        } else {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        // This is true after an earlier denial that did not block further prompts; the request
        // then waits until the user taps OK on an indefinite snackbar.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Snackbar.make(
                findViewById<ConstraintLayout>(ViewIds.login_layout),
                getString(R.string.camera_required),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.ok)) {
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
                }.show()
        } else {
            // Without a rationale to show, the message appears and the request fires at once.
            Snackbar.make(
                findViewById<ConstraintLayout>(ViewIds.login_layout),
                R.string.camera_permission_unavailable,
                Snackbar.LENGTH_LONG).show()

            // Request the permission. The result will be received in onRequestPermissionsResult().
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA),
                cameraRequestCode)
        }
    }

    private fun handleScannedQr(content: String?) {
        // Expects the installation name and the server url separated by a newline
        if (content != null && content.isNotEmpty()) {

            try {
                val installation = content.substring(0, content.indexOf("\n"))
                // Everything after the first newline, including any further newlines, goes to the
                // URL before trimming.
                val serverUrl = content.substring(content.indexOf("\n") + 1)

                findViewById<TextInputEditText>(ViewIds.login_server_url).setText(serverUrl.trim())
                findViewById<TextInputEditText>(ViewIds.login_installation_name).setText(installation.trim())

                // The fields are switched to server mode only when both are hidden, matching what
                // toggleCorporateFields does, so the button text stays in step with their
                // visibility.
                if (findViewById<TextInputLayout>(ViewIds.login_server_url_layout).visibility == View.INVISIBLE &&
                    findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).visibility == View.INVISIBLE) {
                    // Setup the view for server login
                    findViewById<MaterialButton>(ViewIds.login_corporate_button).text =
                        getString(com.talnelin.waste.R.string.login_individual)
                    findViewById<TextInputLayout>(ViewIds.login_server_url_layout).visibility =
                        View.VISIBLE
                    findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).visibility =
                        View.VISIBLE
                }

                // Login starts at once only if both credentials are already typed; otherwise the
                // filled server fields wait for the login button. This path calls loginWithServer
                // directly, without the online check and URL validation that attemptLogin
                // performs.
                if (findViewById<TextInputEditText>(ViewIds.login_user_id).text.toString().trim().isNotEmpty() &&
                    findViewById<TextInputEditText>(ViewIds.login_user_password).text.toString().trim().isNotEmpty()) {

                    viewModel.loginWithServer(
                        findViewById<TextInputEditText>(ViewIds.login_user_id).text.toString().trim(),
                        findViewById<TextInputEditText>(ViewIds.login_user_password).text.toString().trim(),
                        findViewById<TextInputEditText>(ViewIds.login_server_url).text.toString().trim(),
                        findViewById<TextInputEditText>(ViewIds.login_installation_name).text.toString().trim())
                }
            } catch (e: Exception) {
                // Any exception from splitting the content or filling the fields ends here.
                Snackbar.make(
                    findViewById<ConstraintLayout>(ViewIds.login_layout),
                    R.string.qr_error,
                    Snackbar.LENGTH_LONG).show()
            }

        } else {
            // Null or empty scan content gets the same message as malformed content.
            Snackbar.make(
                findViewById<ConstraintLayout>(ViewIds.login_layout),
                R.string.qr_error,
                Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onCredentialsReceived(data: String) {
        // The view model alone interprets the data that the SAML fragment returns.
        viewModel.loginWithData(data)
    }

    override fun onCancel() {
        // Pops the SAML fragment added with addToBackStack in showSamlDialog, which returns to the
        // login form.
        supportFragmentManager.popBackStack()
    }

    // region private methods

    private fun bindButtonClickListeners() {
        // This method is also called each time loading ends, because clearButtonClickListeners
        // replaces these listeners with empty ones.
        findViewById<MaterialButton>(ViewIds.login_corporate_button).setOnClickListener {
            toggleCorporateFields()
        }
        findViewById<MaterialButton>(ViewIds.login_button).setOnClickListener {
            attemptLogin()
        }
        findViewById<ImageView>(ViewIds.login_qr_button).setOnClickListener {
            startQrScanner()
        }
        findViewById<MaterialButton>(ViewIds.login_saml_button).setOnClickListener {
            showSamlDialog()
        }
    }

    /**
     * Builds a plain dialog that asks for the SSO URL, prefilled with the last URL entered, and
     * opens SamlLoginFragment when the URL is accepted.
     */
    private fun showSamlDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_saml)

        if (preferences.sso.isNotEmpty()) {
            dialog.findViewById<TextInputEditText>(ViewIds.saml_url).setText(preferences.sso)
        }

        // Cancel button
        dialog.findViewById<MaterialButton>(ViewIds.saml_cancel_button).setOnClickListener {
            dialog.dismiss()
        }

        // Login button
        dialog.findViewById<MaterialButton>(ViewIds.saml_login_button).setOnClickListener {
            val url = dialog.findViewById<TextInputEditText>(ViewIds.saml_url).text?.trim().toString()
            val validUrl = url.isNotEmpty() && URLUtil.isHttpUrl(url)
                    || URLUtil.isHttpsUrl(url)

            // The URL is saved before validation, so even a rejected entry is prefilled the next
            // time the dialog opens.
            preferences.sso = url

            if (validUrl) {
                // Show the SAML login fragment
                val samlFragment = SamlLoginFragment.newInstance(url)
                val transaction = supportFragmentManager.beginTransaction()
                // The fragment replaces the content of the login layout; addToBackStack lets
                // onCancel or the back button return to the form.
                transaction.replace(R.id.login_layout, samlFragment, "SAML")
                transaction.addToBackStack(null)
                transaction.commit()

                dialog.dismiss()
            } else {
                // An empty field gets the server URL error, and any other rejected text gets the
                // invalid URL error; in both cases the dialog stays open.
                if (url.isEmpty()) {
                    dialog.findViewById<TextInputLayout>(ViewIds.saml_url_layout).error = getString(R.string.error_server_url)
                } else {
                    if (!URLUtil.isHttpUrl(url) || !URLUtil.isHttpsUrl(url)) {
                        dialog.findViewById<TextInputLayout>(ViewIds.saml_url_layout).error = getString(R.string.error_invalid_url)
                    }
                }
            }
        }

        dialog.show()
    }

    /**
     * Empty listeners keep taps from starting another login, scan or dialog while a login runs.
     */
    private fun clearButtonClickListeners() {
        findViewById<MaterialButton>(ViewIds.login_corporate_button).setOnClickListener { }
        findViewById<MaterialButton>(ViewIds.login_button).setOnClickListener { }
        findViewById<ImageView>(ViewIds.login_qr_button).setOnClickListener { }
        findViewById<MaterialButton>(ViewIds.login_saml_button).setOnClickListener { }
    }

    private fun toggleCorporateFields() {
        // Server mode is entered only when the button shows login_corporate and both fields are
        // hidden. Any other combination resets the screen to normal mode, so a mismatched state is
        // corrected on the next tap.
        if (findViewById<MaterialButton>(ViewIds.login_corporate_button).text ==
            getString(R.string.login_corporate) &&
            findViewById<TextInputLayout>(ViewIds.login_server_url_layout).visibility ==
            View.INVISIBLE &&
            findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).visibility ==
            View.INVISIBLE) {
            // Setup the view for server login
            findViewById<TextInputLayout>(ViewIds.login_server_url_layout).visibility = View.VISIBLE
            findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).visibility = View.VISIBLE
            findViewById<MaterialButton>(ViewIds.login_corporate_button).text =
                getString(com.talnelin.waste.R.string.login_individual)
        } else {
            // Setup the view for normal login
            findViewById<TextInputLayout>(ViewIds.login_server_url_layout).visibility = View.INVISIBLE
            findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).visibility = View.INVISIBLE
            findViewById<MaterialButton>(ViewIds.login_corporate_button).text =
                getString(com.talnelin.waste.R.string.login_corporate)
        }
    }

    /**
     * Wraps TextWatcher so callers pass only a lambda, which receives the full text after each
     * change.
     */
    private fun addTextChangedCallback(
        view: TextInputEditText,
        callback: (text: String) -> Unit
    ) {
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                callback.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Checks run in order: connectivity, user id, password, then each visible server field. The
     * first failure sets its error and stops, so later fields are not marked.
     */
    private fun attemptLogin() {
        val view: View = currentFocus ?: View(this)
        currentFocus?.let { KeyboardHelper.hideKeyboard(this, it) }

        if (ConnectivityChecker.isOnline(this, true)) {
            if (findViewById<TextInputEditText>(ViewIds.login_user_id).text!!.trim().isEmpty()) {
                findViewById<TextInputLayout>(ViewIds.login_user_id_layout).error = getString(R.string.error_username)
            } else {
                if (findViewById<TextInputEditText>(ViewIds.login_user_password).text!!.trim().isEmpty()) {
                    findViewById<TextInputLayout>(ViewIds.login_user_password_layout).error =
                        getString(R.string.error_password)
                } else {
                    if (findViewById<TextInputLayout>(ViewIds.login_server_url_layout).visibility == View.VISIBLE) {
                        if (findViewById<TextInputEditText>(ViewIds.login_server_url).text!!.trim().isEmpty()) {
                            findViewById<TextInputLayout>(ViewIds.login_server_url_layout).error =
                                getString(R.string.error_server_url)
                            return
                        }
                    }
                    if (findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).visibility == View.VISIBLE) {
                        if (findViewById<TextInputEditText>(ViewIds.login_installation_name).text!!.trim().isEmpty()) {
                            findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).error =
                                getString(R.string.error_installation)
                            return
                        }
                    }

                    // Both server fields hidden means a normal login; if either is visible, a
                    // server login is attempted.
                    if (findViewById<TextInputLayout>(ViewIds.login_server_url_layout).visibility ==
                        View.INVISIBLE &&
                        findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).visibility ==
                        View.INVISIBLE) {
                        // Normal login
                        viewModel.login(
                            findViewById<TextInputEditText>(ViewIds.login_user_id).text.toString().trim(),
                            findViewById<TextInputEditText>(ViewIds.login_user_password).text.toString().trim())
                    } else {
                        // Validate the server url
                        val serverUrl =
                            findViewById<TextInputEditText>(ViewIds.login_server_url).text.toString().trim()

                        if ((!URLUtil.isHttpUrl(serverUrl) &&
                                    !URLUtil.isHttpsUrl(serverUrl))) {
                            findViewById<TextInputLayout>(ViewIds.login_server_url_layout).error =
                                getString(R.string.error_invalid_url)
                        } else {
                            // Server login
                            viewModel.loginWithServer(
                                findViewById<TextInputEditText>(ViewIds.login_user_id).text.toString().trim(),
                                findViewById<TextInputEditText>(ViewIds.login_user_password).text.toString().trim(),
                                serverUrl,
                                findViewById<TextInputEditText>(ViewIds.login_installation_name).text.toString().trim())
                        }
                    }
                }
            }
        } else {
            Snackbar.make(
                findViewById<ConstraintLayout>(ViewIds.login_layout),
                com.talnelin.waste.R.string.error_no_internet,
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Each text watcher clears its layout's error as soon as that field is edited, so errors set
     * in attemptLogin disappear on typing.
     */
    private fun setupInputs() {
        // Resize the layout for the soft keyboard on tablets
        if (resources.getBoolean(R.bool.isTablet)) {
            // On tablets the window resizes for the keyboard so the fields stay visible.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        addTextChangedCallback(findViewById<TextInputEditText>(ViewIds.login_user_id)) {
            if (findViewById<TextInputLayout>(ViewIds.login_user_id_layout).isErrorEnabled) {
                findViewById<TextInputLayout>(ViewIds.login_user_id_layout).isErrorEnabled = false
            }
        }

        addTextChangedCallback(findViewById<TextInputEditText>(ViewIds.login_user_password)) {
            if (findViewById<TextInputLayout>(ViewIds.login_user_password_layout).isErrorEnabled) {
                findViewById<TextInputLayout>(ViewIds.login_user_password_layout).isErrorEnabled = false
            }
        }

        addTextChangedCallback(findViewById<TextInputEditText>(ViewIds.login_server_url)) {
            if (findViewById<TextInputLayout>(ViewIds.login_server_url_layout).isErrorEnabled) {
                findViewById<TextInputLayout>(ViewIds.login_server_url_layout).isErrorEnabled = false
            }
        }

        addTextChangedCallback(findViewById<TextInputEditText>(ViewIds.login_installation_name)) {
            if (findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).isErrorEnabled) {
                findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).isErrorEnabled = false
            }
        }

        bindButtonClickListeners()

        // Saved details put the form in server mode only when both values exist; observeViewModel
        // always saves or clears them as a pair.
        if (preferences.installation.isNotEmpty() && preferences.serverUrl.isNotEmpty()) {
            findViewById<TextInputEditText>(ViewIds.login_installation_name).setText(preferences.installation)
            findViewById<TextInputEditText>(ViewIds.login_server_url).setText(preferences.serverUrl)
            findViewById<TextInputLayout>(ViewIds.login_server_url_layout).visibility = View.VISIBLE
            findViewById<TextInputLayout>(ViewIds.login_installation_name_layout).visibility = View.VISIBLE
            findViewById<MaterialButton>(ViewIds.login_corporate_button).text = getString(com.talnelin.waste.R.string.login_individual)
        }
    }

    private fun observeViewModel() {
        // While loading, the buttons are inert and the signing-in indicator is shown; when loading
        // ends, both are reversed.
        viewModel.getLoading().observe(this) { loading ->
            if (loading) {
                clearButtonClickListeners()
                uiHelper.showLoading(
                    findViewById<ConstraintLayout>(ViewIds.login_layout),
                    getString(R.string.signing_in)
                )
            } else {
                bindButtonClickListeners()
                uiHelper.dismiss()
            }
        }

        viewModel.getErrorMessage().observe(this) {
            if (it.isNotEmpty()) {
                uiHelper.showMessage(findViewById<ConstraintLayout>(ViewIds.login_layout), it, true)
                // Resetting to an empty string marks the message as consumed, so redelivery to a
                // new observer after rotation does not show it again; this same check ignores the
                // empty value.
                viewModel.getErrorMessage().value = ""
            }
        }

        viewModel.getLoggedIn().observe(this) {
            if (it) {
                // Resetting to false before navigating keeps a redelivered true from starting
                // MainActivity twice.
                viewModel.getLoggedIn().value = false

                // Persist server details if we can
                if (findViewById<TextInputEditText>(ViewIds.login_server_url).text.toString().trim().isNotEmpty() &&
                    findViewById<TextInputEditText>(ViewIds.login_installation_name).text.toString().trim().isNotEmpty()) {
                    preferences.installation =
                        findViewById<TextInputEditText>(ViewIds.login_installation_name).text.toString().trim()
                    preferences.serverUrl =
                        findViewById<TextInputEditText>(ViewIds.login_server_url).text.toString().trim()
                } else {
                    // Clear any existing values
                    preferences.installation = ""
                    preferences.serverUrl = ""
                }

                startActivity(Intent(this, MainActivity::class.java))
                // Zero means no enter animation, while this screen fades out.
                overridePendingTransition(0, R.anim.activity_fade)
                // finish removes the login screen, so back from MainActivity does not return to
                // it.
                finish()
            }
        }
    }

    // endregion
}
