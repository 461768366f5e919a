/*
 * Lists saved drum-to-manifest entries held by DrumViewModel, lets the user open an entry or
 * remove it, and uses the save button to ask the view model to build a report. onAttach captures
 * the NavigationListener, and onViewCreated then binds the clicks and observes loading, reportText
 * and drumToManifestList. The outcome of a save is not returned by the click. It comes back
 * through reportText and is shown in an upload-status dialog. An empty list hides both the list
 * and the save button, so no save can start with nothing to send.
 */
package app.sandia

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.waste.SandiaDrumToManifestAdapter
import app.audit.DrumViewModel
import app.di.DialogHelper
import app.di.KeyboardHelper
import app.navigation.NavigationListener
import com.talnelin.waste.MainActivity
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.SandiaDrumToManifest
import com.google.android.material.button.MaterialButton
import lifecycle.viewmodel.getViewModel

class SavedDrumToManifestFragment : Fragment() {

	/**
	 * Resolved once, on first access, with this fragment as the ViewModelStoreOwner and no
	 * qualifier or parameters.
	 */
	private val viewModel: DrumViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(DrumViewModel::class, null, null) }
	/**
	 * Assigned in onAttach; the adapter callbacks read it when an item is tapped.
	 */
	private lateinit var listener: NavigationListener

	private fun bindClicks() {
		requireView().findViewById<ImageView>(R.id.fsdtmBackImageView).setOnClickListener { onBackClick(this, it) }
		requireView().findViewById<MaterialButton>(R.id.fsdtmSaveButton).setOnClickListener { onSaveClick(this, it) }
	}

	private fun observeViewModel() {
		viewModel.loading.observe(viewLifecycleOwner, Observer { onLoadingChanged(this, it) })
		viewModel.reportText.observe(viewLifecycleOwner, Observer { showUploadMessage(this, it) })
		viewModel.drumToManifestList.observe(viewLifecycleOwner, Observer { showItems(this, it) })
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindClicks()
		observeViewModel()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			listener = context as NavigationListener
		} catch (e: ClassCastException) {
			// The host activity must implement NavigationListener; the rethrown exception carries
			// only the context's string form.
			throw ClassCastException(context.toString())
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.fragment_sandia_saved_drum_to_manifest, container, false)

	companion object {

		private fun onBackClick(c: SavedDrumToManifestFragment, v: View) {
			c.activity?.supportFragmentManager?.popBackStack()
		}

		private fun onSaveClick(c: SavedDrumToManifestFragment, v: View) {
			// Returns nothing; any message produced by the build arrives later through the
			// reportText observer.
			c.viewModel.buildReport()
		}

		private fun onLoadingChanged(c: SavedDrumToManifestFragment, l: Boolean?) {
			// A null value is ignored; true hides the keyboard before showing progress, and false
			// hides progress.
			l?.let {
				if (it) {
					KeyboardHelper.hideKeyboard(c)
					val main = c.activity as MainActivity
					main.showProgress()
				} else {
					val main = c.activity as MainActivity
					main.hideProgress()
				}
			}
		}

		private fun showUploadMessage(c: SavedDrumToManifestFragment, m: String?) {
			m?.let {
				// Empty text is skipped, so no blank dialog is shown.
				if (it.isNotEmpty()) {
					DialogHelper.showMessageDialog(
						c.requireActivity(),
						c.getString(R.string.upload_status),
						it,
						c.getString(R.string.ok),
						"",
						{},
						{},
						{}
					)
					// Called after the dialog is shown, so the view model can drop the text it has
					// just delivered.
					c.viewModel.clearReportText()
				}
			}
		}

		private fun showItems(c: SavedDrumToManifestFragment, m: List<SandiaDrumToManifest>?) {
			// A null list leaves every view as it is.
			m?.let {
				val hasItems = it.isNotEmpty()
				c.requireView().run {
					if (hasItems) {
						findViewById<TextView>(R.id.fsdtmNoItemsTextView).visibility = View.GONE
						findViewById<RecyclerView>(R.id.fsdtmRecyclerView).visibility = View.VISIBLE
						findViewById<MaterialButton>(R.id.fsdtmSaveButton).visibility = View.VISIBLE
						findViewById<RecyclerView>(R.id.fsdtmRecyclerView).layoutManager = LinearLayoutManager(c.activity)
						// Tells RecyclerView that adapter content changes do not resize the view
						// itself, so it can skip some layout passes.
						findViewById<RecyclerView>(R.id.fsdtmRecyclerView).setHasFixedSize(true)
						// A new adapter is built on every emission from the full list; removing an
						// entry reaches the screen only through a later emission, which rebuilds
						// the adapter.
						findViewById<RecyclerView>(R.id.fsdtmRecyclerView).adapter = SandiaDrumToManifestAdapter(m, { c.listener.onFragmentRequested(SandiaDrumToManifestFragment.newInstance(it)) }, { c.viewModel.removeDrumFromManifest(it) })

					} else {
						// With no entries, the save button is hidden along with the list.
						findViewById<RecyclerView>(R.id.fsdtmRecyclerView).visibility = View.GONE
						findViewById<MaterialButton>(R.id.fsdtmSaveButton).visibility = View.GONE
						findViewById<TextView>(R.id.fsdtmNoItemsTextView).visibility = View.VISIBLE
					}
				}
			}
		}
	}
}
