/*
 * Shows browsing history in a vertical list fed by an activity-scoped view model, and lets the
 * user delete entries or reopen a URL. The list observes tabsHistory for the lifetime of the view.
 * The header's confirm action opens a bottom sheet that clears all history, while per-item actions
 * open a sheet whose callbacks either delete one entry or pass its URL back as a fragment result.
 * The fragment passes itself to the layout, the adapter and the item sheet as their callback
 * target.
 */
package com.task.ui.screens.history

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.ads2.AdPlacement
import app.ads2.Analytics
import app.binding.DeleteBottomSheetBinding
import app.binding.HistoryFragmentBinding
import app.history.HistoryItemAdapter
import app.history.HistoryViewModel2
import app.ui.BaseBindingFragment
import app.ui.ItemAction
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.task.ui.component.webview.TabHistoryItemActions
import free.all.video.downloader.video.downloader.R
import weblinks.TabHistoryCallback

class HistoryFragment :
    BaseBindingFragment<HistoryFragmentBinding>(R.layout.fragment_history), HistoryViewModel2,
    TabHistoryCallback {


    /**
     * activityViewModels shares one instance with the host activity, so the history state outlives
     * this fragment.
     */
    private val viewModel: HistoryViewModel by activityViewModels()
    private val adapter by lazy { HistoryItemAdapter(R.layout.item_tab_history, this) }

    /**
     * Holds the delete sheet only while it is showing; its dismiss listener clears the field
     * again.
     */
    private var bottomSheet: BottomSheetDialog? = null

    private lateinit var itemActions: TabHistoryItemActions

    override fun createBinding(view: View) = HistoryFragmentBinding.bind(view)

    override fun initViews() {

        viewModel.tabsHistory.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
    }

    override fun initListeners() {

        // If no binding exists, the elvis return skips all listener and ad setup.
        with(binding ?: return) {
            setViewModel(this@HistoryFragment)

            includedBinding.titleView.text = getString(R.string.txt_browsing_history)
            includedBinding.setStatus(ItemAction.Delete)
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                RecyclerView.VERTICAL,
                false
            )
            recyclerView.adapter = adapter

            AdManager.showAd(
                lifecycle,
                requireContext(),
                container,
                AdPlacement.GENERIC_BANNER
            )
        }
    }

    override fun onCancel() {
        findNavController().navigateUp()
    }

    override fun onConfirm() {

        // An empty list has nothing to delete, so no sheet is shown.
        if (adapter.currentList.size == 0) return

        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        bottomSheet = sheet
        val binding = DeleteBottomSheetBinding.inflate(layoutInflater, null, false)
        bottomSheet?.setContentView(binding.root)

        binding.btnConfirm.setOnClickListener {
            // The count is read at tap time, before deletion empties the list.
            Analytics.logEvent("HistoryDeleted") {
                putInt("value", adapter.currentList.size)
            }

            viewModel.deleteAllTabsHistory()
            sheet.dismiss()
        }

        binding.tvCancel.setOnClickListener {
            sheet.dismiss()
        }
        bottomSheet?.setOnDismissListener {
            // The field is cleared only if it still points at this sheet, so dismissing an older
            // sheet cannot drop the reference to a newer one.
            if (bottomSheet === sheet) bottomSheet = null
        }

        bottomSheet?.show()

    }


    override fun showItemActions(historyItem: TabHistoryModel, position: Int) {

        // Reuses a sheet already registered under the tag, so repeated taps do not stack copies; a
        // reused sheet keeps its existing listener and only receives the new item.
        itemActions =
            (childFragmentManager.findFragmentByTag("HistoryItemAction") as TabHistoryItemActions?)?.apply {
                bindItem(historyItem)

            } ?: TabHistoryItemActions().apply {
                setActionListener(this@HistoryFragment)
                bindItem(historyItem)
            }

        // Showing is skipped while the activity is finishing or the sheet is already added,
        // because adding the same fragment twice would fail.
        if (!requireActivity().isFinishing && !itemActions.isAdded) {
            itemActions.show(childFragmentManager, "HistoryItemAction")
        }

    }

    override fun onTabUrlSelected(url: String) {

        Analytics.logEvent(name = "HistoryURL") {
            putString("url", url)
        }

        findNavController().navigateUp()
        // The URL is posted under the key "add_tab" as a one-entry bundle with key "url", for
        // whichever listener is registered on that key.
        setFragmentResult("add_tab", bundleOf("url" to url))
    }

    /**
     * Deletes the given entry by its id and logs the deletion with a count of 1.
     */
    override fun onTabHistoryAdded(item: TabHistoryModel) {

        Analytics.logEvent(name = "HistoryDeleted") {
            putInt("Value", 1)
        }

        viewModel.deleteTabHistoryById(
            id = item.id
        )
    }

    companion object
}
