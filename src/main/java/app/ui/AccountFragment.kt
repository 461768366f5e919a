/*
 * Shows the signed-in client's details and lets the user log out after confirming in a dialog.
 * onViewCreated wires the logout and back buttons, then subscribes to the view model's client and
 * deleted LiveData, both tied to the view's lifecycle. Confirming the dialog calls deleteAccount
 * on the view model. When deleted later emits true, the host activity, which onAttach requires to
 * be a NavigationListener, is told that the session ended.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.DialogHelper
import app.di.ExpiryParser
import app.di.PreferencesStore
import app.navigation.NavigationListener
import app.viewmodel3.DeleteAccountViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.Client
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : Fragment() {
    private lateinit var listener: NavigationListener
    private val accountViewModel: PreferencesStore by lazy { PreferencesStore(requireActivity()) }
    private val viewModel: DeleteAccountViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons()
        observeData()
    }

    /**
     * The host must implement NavigationListener, or attaching fails with a ClassCastException
     * carrying the context's string form, so listener is set before any view callback uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener =
            try {
                context as NavigationListener
            } catch (exception: ClassCastException) {
                throw ClassCastException(context.toString())
            }
    }

    private fun bindButtons() {
        requireView().findViewById<MaterialButton>(R.id.account_logout)
            .setOnClickListener { onLogoutClicked() }
        requireView().findViewById<ImageView>(R.id.account_back)
            .setOnClickListener { onNavigateUpClicked() }
    }

    /**
     * Only the positive-button callback does anything; the other two callbacks are empty, so
     * choosing no or dismissing leaves the session untouched.
     */
    private fun onLogoutClicked() {
        DialogHelper.showMessageDialog(
            requireActivity(),
            getString(R.string.logout),
            getString(R.string.sure_logout),
            getString(R.string.yes),
            getString(R.string.no),
            { onLogoutConfirmed() },
            {},
            {})
    }

    private fun onNavigateUpClicked() {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Both observers use viewLifecycleOwner, so showClient and onLogoutResult, which call
     * requireView or the listener, only run while this fragment's view exists.
     */
    private fun observeData() {
        viewModel.client.observe(viewLifecycleOwner, ::showClient)
        viewModel.deleted.observe(viewLifecycleOwner, ::onLogoutResult)
    }

    /**
     * A null client is ignored and the fields keep their text. For example, username "jdoe",
     * firstname "Jane" and lastname "Doe" show as "jdoe (Jane Doe)". clientType 1 picks the
     * individual label, and any other value picks the corporate one.
     */
    private fun showClient(client: Client?) {
        client ?: return
        val name = client.username + " (" + client.firstname + " " + client.lastname + ")"
        requireView().findViewById<TextView>(R.id.account_name)
            .text = name
        requireView().findViewById<TextView>(R.id.account_server)
            .text = client.server
        requireView().findViewById<TextView>(R.id.account_type)
            .text = if (client.clientType == 1) {
                getString(R.string.login_individual)
            } else {
                getString(R.string.login_corporate)
            }
        requireView().findViewById<TextView>(R.id.account_valid_until)
            .text = ExpiryParser.parseExpiry(client.expires)
    }

    /**
     * Null and false are both ignored, and only true ends the session through the listener.
     */
    private fun onLogoutResult(loggedOut: Boolean?) {
        loggedOut ?: return
        if (loggedOut) listener.onSessionEnded()
    }

    private fun onLogoutConfirmed() {
        performLogout()
    }

    /**
     * The result is not returned here; it arrives later through the deleted LiveData observed in
     * observeData.
     */
    private fun performLogout() {
        viewModel.deleteAccount()
    }
}
