/*
 * Displays saved UploadItem entries in a list, with a back button and a message for when nothing
 * is saved. Attachment casts the host activity to NavigationListener; view creation then hooks up
 * the back button and begins observing uploadItems from WasteViewModel. For each list received, an
 * empty list shows only the message, and a non-empty one shows the list with a new adapter.
 * Tapping an entry opens a WasteItemFragment through the listener, and deleting it calls
 * deleteUploadItem.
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
import app.adapter.UploadItemAdapter
import app.navigation.NavigationListener
import app.res.ViewIds
import app.viewmodel3.WasteViewModel
import com.talnelin.waste.R
import com.talnelin.waste.model.entity.UploadItem
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 保存済みのアップロードアイテムを管理する画面.
 *
 * 保存済みアイテムを一覧表示し、選択と削除の操作を提供する。
 */
class SavedUploadsFragment : Fragment() {

    /** 画面遷移を担う親Activity側のリスナー */
    private lateinit var listener: NavigationListener

    /** 保存済みアップロードアイテムを管理するViewModel */
    private val viewModel: WasteViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Created on first access with no locking; that first access happens in observeItems from
        // onViewCreated, on the main thread.
        getViewModel(WasteViewModel::class, null, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View?
        { return inflater.inflate(R.layout.fragment_saved_items, container, false) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        observeItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach comes before onViewCreated, so the listener exists by the time entries can be
        // tapped; if the host does not implement NavigationListener, a ClassCastException with
        // only the context's text is thrown.
        try { listener = context as NavigationListener }
        catch (e: ClassCastException) { throw ClassCastException(context.toString()) }
    }

    // 戻るボタンの設定
    private fun setupBackButton() {
        requireView().findViewById<ImageView>(ViewIds.savedItemsBackButton).setOnClickListener { navigateBack(it) }
    }

    // フラグメントのバックスタックを一つ戻す
    private fun navigateBack(view: View) {
        // If the fragment is detached, the safe calls make this skip the pop.
        activity?.supportFragmentManager?.popBackStack()
    }

    // ViewModelからのデータ変更を監視
    private fun observeItems() {
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so a recreated view
        // gets exactly one active observer.
        viewModel.uploadItems.observe(viewLifecycleOwner) { showItems(it) }
    }

    // アイテムの表示/非表示を制御
    private fun showItems(items: List<UploadItem>?) {
        // A null value changes nothing on screen.
        items?.let {
                if (it.isNotEmpty()) {
                    requireView().findViewById<TextView>(ViewIds.savedItemsEmptyText).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).visibility = View.VISIBLE
                    setupRecyclerView(it)
                }
                else {
                    requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).visibility = View.GONE
                    requireView().findViewById<TextView>(ViewIds.savedItemsEmptyText).visibility = View.VISIBLE
                }
            }
    }
    
    // RecyclerViewの設定
    private fun setupRecyclerView(items: List<UploadItem>) {
        requireView().findViewById<RecyclerView>(ViewIds.savedItemsList).apply {
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            // A new adapter and layout manager replace the old ones on each non-empty update,
            // keeping rows in step with the latest list.
            adapter = UploadItemAdapter(
                items = items,
                onClick = { item ->
                    listener.onFragmentRequested(WasteItemFragment.newInstance(item)) 
                },
                onDelete = { item -> viewModel.deleteUploadItem(item) }
            )
        }
    }
}
