/*
 * Lists saved SmartTransfer records, with a back button and an empty-state message. When the
 * fragment attaches, it casts the host to NavigationListener; once its view exists, it wires the
 * back button and observes the view model's transfers. Every emission either swaps in the empty
 * text or shows the list with a freshly built adapter. Selecting a row asks the listener to open a
 * SmartTransferFragment for it, and deleting a row calls deleteTransfer on the view model.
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
import app.adapter.SmartTransferAdapter
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.TransferViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.SmartTransfer
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 保存されたスマート転送データを表示・管理するフラグメント.
 *
 * 保存済み転送データを一覧表示し、選択と削除の操作を提供する。
 */
class SavedSmartTransferFragment : Fragment() {

    /** 画面遷移を担う親Activity側のリスナー */
    private lateinit var listener: NavigationListener

    /** 保存済みスマート転送データを管理するViewModel */
    private val viewModel: TransferViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel(TransferViewModel::class, null, null) }

    /**
     * Lazily created without synchronization; first touched by observeItems during onViewCreated,
     * on the main thread.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_saved_smart_transfer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because onAttach precedes onViewCreated, the listener is ready before rows can be
        // tapped; a host lacking NavigationListener raises a ClassCastException whose message is
        // just the context's string form.
        try { listener = context as NavigationListener }
        catch (e: ClassCastException) { throw ClassCastException(context.toString()) }
    }

    // 戻るボタンの設定
    private fun setupBackButton() {
        requireView().findViewById<ImageView>(ViewIds.savedSmartTransferBackButton).setOnClickListener { navigateBack(it) }
    }

    // フラグメントのバックスタックを一つ戻す
    private fun navigateBack(view: View) { activity?.supportFragmentManager?.popBackStack() }

    // ViewModelからのデータ変更を監視
    private fun observeItems() {
        // Observing with viewLifecycleOwner ends delivery when the view is torn down, so returning
        // from the back stack does not stack observers.
        viewModel.transfers.observe(viewLifecycleOwner) { showItems(it) }
    }

    // アイテムの表示/非表示を制御
    private fun showItems(items: List<SmartTransfer>?) {
        // Null emissions are skipped and the current visibility stays unchanged.
        items?.let {
            if (it.isNotEmpty()) {
                requireView().findViewById<TextView>(ViewIds.savedSmartTransferEmptyText).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.savedSmartTransferList).visibility = View.VISIBLE
                setupRecyclerView(it)
            }
            else {
                requireView().findViewById<RecyclerView>(ViewIds.savedSmartTransferList).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.savedSmartTransferEmptyText).visibility = View.VISIBLE
            }
        }
    }

    // RecyclerViewの設定
    private fun setupRecyclerView(items: List<SmartTransfer>) {
        requireView().findViewById<RecyclerView>(ViewIds.savedSmartTransferList).apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            // Rebuilt on each non-empty emission together with its layout manager, so rows always
            // match the newest list.
            adapter = SmartTransferAdapter(
                items = items,
                onClick = { item ->
                    listener.onFragmentRequested(SmartTransferFragment.newInstance(item))
                },
                onDelete = { item -> viewModel.deleteTransfer(item) }
            )
        }
    }
}
