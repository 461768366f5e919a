/*
 * Shows a web page in a WebView under a title, both taken from the fragment's arguments, with a
 * back button that pops the back stack. newInstance packs the url and title into a Bundle. After
 * onCreateView inflates the layout, onViewCreated runs setUpReportView, which looks up every
 * widget through view!! and so needs the view to exist. The host activity must be MainActivity,
 * whose progress indicator is shown before the page loads and hidden once it finishes.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.di.DialogHelper
import app.res.ViewIds
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R

class ReportFragment : Fragment() {

    companion object Factory {
        /**
         * The keys "url" and "title" must match the ones read in setUpReportView. A fragment built
         * with the plain constructor has no arguments and ends in the error dialog.
         */
        fun newInstance(url: String, title: String): ReportFragment {
            return ReportFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("title", title)
                }
            }
        }

        /**
         * Pops the top entry of the hosting activity's back stack. The null-safe calls make this
         * do nothing once the fragment is detached.
         */
        private fun onBackClick(id : ReportFragment, view: View) {
            id.activity?.supportFragmentManager?.popBackStack()

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpReportView(){
        val bundle = arguments
        when{
            bundle != null ->{

                when{
                    // The title check is nested under the url check, so a title supplied without a
                    // url is never shown.
                    requireArguments().containsKey("url") ->{

                        when{
                            requireArguments().containsKey("title") ->{

                                view!!.findViewById<TextView>(ViewIds.reportTitle).setText(requireArguments().getString("title"))

                            }

                        }

                        val url = requireArguments().getString("url")
                        when{
                            // The hard cast to MainActivity below throws ClassCastException under
                            // any other host. If the url is null or empty, nothing is loaded, no
                            // progress is shown and no dialog appears; only the back button is
                            // wired.
                            url !=null  && !url.isNullOrEmpty() ->{

                                (activity as MainActivity).showProgress()

                                //set the web settings
                                val webSettings: WebSettings = view!!.findViewById<WebView>(ViewIds.reportWebView).getSettings()

                                //clear the cache memory
                                view!!.findViewById<WebView>(ViewIds.reportWebView).clearCache(true)

                                //clear the history
                                view!!.findViewById<WebView>(ViewIds.reportWebView).clearHistory()

                                //Allow the JavaScript
                                webSettings.setJavaScriptEnabled(true)

                                //attach the client to the webview
                                view!!.findViewById<WebView>(ViewIds.reportWebView).setWebViewClient(object : WebViewClient() {
                                    // hide the progress once the page has loaded
                                    override fun onPageFinished(view: WebView, url: String) {
                                        (activity as? MainActivity)?.hideProgress()
                                    }
                                })

                                //load the url
                                view!!.findViewById<WebView>(ViewIds.reportWebView).loadUrl(url)
                            }

                        }

                    }

                }

            }

            else ->{

                // Reached only when the fragment has no arguments at all. The three callbacks are
                // empty lambdas, so responding to the dialog triggers nothing here.
                DialogHelper.showMessageDialog(
                    requireActivity(),
                    getString(R.string.error),
                    getString(R.string.oops),
                    getString(R.string.ok),
                    "",
                    {},
                    {},
                    {}
                )

            }

        }
        // The back button is wired after the branches, so it works in the error case as well.
        view!!.findViewById<ImageView>(ViewIds.reportBackButton).setOnClickListener{
            onBackClick(this, it)
        }
    }

    /**
     * Setup runs here rather than in onCreateView because view is non-null only after onCreateView
     * has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setUpReportView()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        val view = inflater.inflate(R.layout.fragment_report, container, false)
        return view
    }
}
