/*
 * Shows the tab list in a two-column grid, fed by a TabsViewModel shared with the host activity,
 * and serves as the click listener for its own adapter. Tapping or closing a tab sets the view
 * model's current tab id and navigates up. Adding a tab fetches or creates one, navigates up and
 * returns its id as a fragment result keyed by this class's simple name.
 */
package com.task.ui.component.tabs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calvetec.roomdb.tabs.entity.Tab
import com.task.ui.component.slider.SliderActivity
import app.binding.FragmentTabsBinding
import free.all.video.downloader.video.downloader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads2.Analytics

class TabsFragment : TabsBaseFragment<FragmentTabsBinding>(R.layout.fragment_tabs),
    TabClickListener {

    private val adapter by lazy {
        TabsAdapter(R.layout.item_tab, this)
    }

    private val viewModel: TabsViewModel by activityViewModels()

    override fun initListeners() {
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        viewModel.tabs.observe(viewLifecycleOwner, Observer(::onTabsChanged))
    }

    private fun onTabsChanged(tabs: List<Tab>?) {
        // Lists that arrive while this fragment is being removed are dropped; hidden or not yet
        // attached views still receive them.
        if (tabs != null && !isRemoving) {
            adapter.submitList(tabs)
        }
    }

    override fun createBinding(view: View): FragmentTabsBinding {
        return FragmentTabsBinding.bind(view)
    }

    override fun initViews() {
        binding?.let {
            it.setViewModel(this)
            it.rvTabs.layoutManager = GridLayoutManager(
                it.root.context, 2, GridLayoutManager.VERTICAL, false
            )
            it.rvTabs.adapter = adapter
        }
    }

    override fun onSliderRequested() {
        activity?.let {
            startActivity(Intent(it, SliderActivity::class.java))
        }
    }

    override fun onAddNewTabClicked() {
            val bundle = Bundle()
            // If the tab list has not loaded yet, size is null and the logged count is the string
            // "null".
            bundle.putString("TabsCount", viewModel.tabs.value?.size.toString())
            Analytics.logEvent("NEW_TAB", bundle)
            // Runs in the fragment's lifecycle scope on the main thread, so the work is cancelled
            // if the fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                val tab =
                    viewModel.getTabOrNew("")
                findNavController().navigateUp()
                // Hand the new tab's id back to the screen below
                setFragmentResult(TabsFragment::class.java.simpleName, bundleOf("PARAM_TAB_ID" to tab.id))
    }
}

    override fun onCloseTabClicked(position: Int, item: Tab) {
        Analytics.logEvent("CLOSE_TAB")
        // The callback's UI work is posted with runOnUiThread; an empty id clears the current tab
        // before going back.
        viewModel.removeTab(item, position) {
            requireActivity().runOnUiThread {
                viewModel.setCurrentTabId("")
                findNavController().navigateUp()
            }
        }
    }

    override fun onTabClicked(position: Int, item: Tab) {
        // The tab becomes current before navigating up, so the screen below can read it.
        viewModel.setCurrentTabId(item.id)
                findNavController().navigateUp()
    }

    companion object
}
