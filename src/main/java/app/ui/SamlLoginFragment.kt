/*
 * Runs a SAML single sign-on in a WebView and hands the credentials value from the final SSO page
 * to the host. onAttach reads the server argument and casts the context to SamlLoginListener.
 * onViewCreated clears cookies and cache, builds the login URL, installs a JavaScript bridge and a
 * WebViewClient, and loads the page. Each page event updates currentPageUrl. When a finished page
 * passes isCredentialsPage, injected script reads the element 'userCredentials' and calls
 * JsBridge, which checks the page again, decodes the value with CredentialCodec and passes the
 * result to onCredentialsReceived, while the back button reports onCancel.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.di.CredentialCodec
import com.talnelin.waste.R
import com.github.ybq.android.spinkit.SpinKitView

class SamlLoginFragment : Fragment() {

    private lateinit var listener: SamlLoginListener
    private lateinit var server: String

    /**
     * Origin that isCredentialsPage compares against; stays empty until a login URL has been
     * built.
     */
    @Volatile
    private var loginUrl: String = ""

    @Volatile
    private var currentPageUrl: String? = null

    interface SamlLoginListener {
        fun onCredentialsReceived(xml: String)
        fun onCancel()
    }

    // Receives the credentials value read from the SSO page
    inner class JsBridge {
        /**
         * Only methods with this annotation can be called from page script through the name
         * HtmlViewer.
         */
        @JavascriptInterface
        fun showHTML(data: String) {
            // Checks the page again so a call to showHTML from a page other than the SSO endpoint
            // on the login origin is ignored.
            if (!isCredentialsPage(currentPageUrl)) {
                return
            }
            val xml = CredentialCodec.decode(data)
            listener.onCredentialsReceived(xml)
        }
    }


    /**
     * True only when the path ends in /saml2/sso, ignoring case, and the scheme, host and port
     * match loginUrl. An http page fails against an https login URL. An explicit :443 on one side
     * and none on the other also fails, since Uri reports -1 for a missing port.
     */
    private fun isCredentialsPage(url: String?): Boolean {
        if (url == null || !url.endsWith("/saml2/sso", ignoreCase = true)) {
            return false
        }
        val page = Uri.parse(url)
        val base = Uri.parse(loginUrl)
        return page.scheme.equals(base.scheme, ignoreCase = true) &&
                page.host.equals(base.host, ignoreCase = true) &&
                page.port == base.port
    }

    /**
     * Drops stored cookies so an earlier SSO session is not silently reused. Newer APIs remove
     * them asynchronously and flush to storage, and older ones go through CookieSyncManager.
     */
    private fun clearCookies() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cookieSyncMngr = CookieSyncManager.createInstance(context)
            cookieSyncMngr.startSync()
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookie()
            cookieManager.removeSessionCookie()
            cookieSyncMngr.stopSync()
            cookieSyncMngr.sync()
        }
    }

    private fun onBackClicked(view: View) {
        listener.onCancel()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SpinKitView>(R.id.spin_kit)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.back_button).setOnClickListener {
            onBackClicked(it)
        }
        val serverUrl = server
        // With an empty server nothing is loaded and the spinner stays visible.
        if (serverUrl.length > 0) {

            clearCookies()
            val spoofUrl = getString(R.string.saml2_mobilelogin)
            val subPath: String
            // A server value that already contains the mobile login path is used as is. Otherwise
            // one trailing slash is trimmed before the path is appended, so the join has a single
            // slash.
            if(serverUrl.contains(spoofUrl)) {
                subPath = serverUrl
            }
            else {
                subPath = serverUrl.removeSuffix("/") + getString(R.string.saml2_mobilelogin)
            }

            val webSettings: WebSettings = requireView()!!.findViewById<WebView>(R.id.saml_webview).settings

            requireView()!!.findViewById<WebView>(R.id.saml_webview).clearCache(true)
            requireView()!!.findViewById<WebView>(R.id.saml_webview).clearHistory()

            // Needed both by the SSO pages themselves and for the injected javascript: URL below.
            webSettings.javaScriptEnabled = true
            requireView()!!.findViewById<WebView>(R.id.saml_webview).addJavascriptInterface(JsBridge(), "HtmlViewer")
            requireView()!!.findViewById<WebView>(R.id.saml_webview).webViewClient =
                    object : WebViewClient() {

                        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                            // Updated at start so a bridge call is checked against the page now
                            // loading, not the previous one.
                            currentPageUrl = url
                            super.onPageStarted(view, url, favicon)
                        }

                        override fun onPageFinished(view: WebView, url: String) {
                            currentPageUrl = url
                            // Uses the nullable view because the callback can arrive after the
                            // fragment's view is gone.
                            this@SamlLoginFragment.view?.findViewById<SpinKitView>(R.id.spin_kit)?.visibility = View.GONE
                            if(isCredentialsPage(url)) {
                                // The javascript: URL runs inside the loaded page and sends the
                                // field's value to the bridge.
                                requireView().findViewById<WebView>(R.id.saml_webview).loadUrl("javascript:window.HtmlViewer.showHTML(document" +
                                        ".getElementById('userCredentials').value);");
                            }

                        }
                    }

            // Set before loadUrl so the first page callbacks already have the origin to compare
            // with.
            loginUrl = subPath
            requireView()!!.findViewById<WebView>(R.id.saml_webview).loadUrl(subPath)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Read at attach time, before onViewCreated uses it; trimmed so surrounding whitespace
            // does not end up in the login URL.
            server = arguments?.getString("server","")?.trim()!!

            listener = context as SamlLoginListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_saml, container, false)
    }


    companion object Factory {
        /**
         * Stores the server under the "server" key that onAttach reads back.
         */
        fun newInstance(server:String): SamlLoginFragment {
            val fragment = SamlLoginFragment()

            fragment.arguments = Bundle().apply {
                putSerializable("server",server)
            }

            return fragment
        }
    }
}
