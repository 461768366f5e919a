/*
 * Shows an about screen: the installed app version, a website link that opens through an
 * ACTION_VIEW intent, and a close icon that pops the back stack. onCreateView inflates the layout
 * first, and onViewCreated then wires the listeners and fills the version text.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.res.ViewIds
import com.talnelin.waste.R

class AboutFragment : Fragment() {

    private fun onWebsiteClicked(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://vendor.example/")
        })
    }

    private fun onCloseClicked(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // this.view is non-null here because onViewCreated runs only after onCreateView has
        // returned the inflated layout.
        this.view!!.findViewById<TextView>(ViewIds.aboutWebsite).setOnClickListener {
            onWebsiteClicked(it)
        }
        // The label is a fixed prefix plus versionName from this package's own PackageInfo; flags
        // 0 request no extra data.
        this.view!!.findViewById<TextView>(ViewIds.aboutVersion).text =
            "EMS Waste - v" + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

        this.view!!.findViewById<ImageView>(ViewIds.aboutClose).setOnClickListener {
            onCloseClicked(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_about,
        container,
        false
    )
}
