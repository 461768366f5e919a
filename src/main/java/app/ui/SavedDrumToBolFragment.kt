/*
 * Shows saved DrumToBol records as a list, with a back button and an empty-state message. onAttach
 * captures the host activity as a NavigationListener, then onViewCreated wires the back button and
 * starts observing the view model's drumToBols. Each update either hides the list and shows the
 * empty text, or shows the list and rebuilds its adapter. Taps open a DrumToBolFragment through
 * the listener, and deletes go to the view model.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SavedItemAdapter
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.DrumViewModel2
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.DrumToBol
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 保存済みのDrumToBolを管理する画面.
 *
 * 保存済みデータを一覧表示し、選択と削除の操作を提供する。
 */
class SavedDrumToBolFragment : Fragment() {

    /** 画面遷移を担う親Activity側のリスナー */
    private lateinit var listener: NavigationListener

    /** 保存済みDrumToBolを管理するViewModel */
    private val viewModel: DrumViewModel2 by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved only on first access and with no locking; the first use is observeItems, called
        // from onViewCreated on the main thread.
        getViewModel(DrumViewModel2::class, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_saved_drum_to_bol, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onViewCreated, so the listener is set before any list tap can use
        // it; a host that does not implement NavigationListener fails here with a
        // ClassCastException carrying only the context's text.
        try { listener = context as NavigationListener }
        catch (e: ClassCastException) { throw ClassCastException(context.toString()) }
    }

    // 戻るボタンの設定
    private fun setupBackButton() {
        requireView().findViewById<ImageView>(ViewIds.savedDrumToBolBackButton).setOnClickListener { navigateBack(it) }
    }

    // フラグメントのバックスタックを一つ戻す
    private fun navigateBack(view: View) {
        // When the fragment has no activity, the safe calls turn this into a no-op.
        activity?.supportFragmentManager?.popBackStack()
    }

    // ViewModelからのデータ変更を監視
    private fun observeItems() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers a fresh observer.
        viewModel.drumToBols.observe(viewLifecycleOwner) { showItems(it) }
    }

    // アイテムの表示/非表示を制御
    private fun showItems(items: List<DrumToBol>?) {
        // A null list is ignored, leaving both views' visibility as it was.
        items?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.savedDrumToBolEmptyText).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.savedDrumToBolList).visibility = View.VISIBLE
                setupRecyclerView(it)
            } else {
                requireView().findViewById<RecyclerView>(ViewIds.savedDrumToBolList).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.savedDrumToBolEmptyText).visibility = View.VISIBLE
            }
        }
    }

    // RecyclerViewの設定
    private fun setupRecyclerView(items: List<DrumToBol>) {
        requireView().findViewById<RecyclerView>(ViewIds.savedDrumToBolList).apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            // A new adapter and layout manager are created on every non-empty update, so the list
            // always shows the latest emission.
            adapter = SavedItemAdapter(
                items = items,
                onClick = { item ->
                    listener.onFragmentRequested(DrumToBolFragment.newInstance(item))
                },
                onDelete = { item -> viewModel.deleteDrumToBol(item) }
            )
        }
    }
}
