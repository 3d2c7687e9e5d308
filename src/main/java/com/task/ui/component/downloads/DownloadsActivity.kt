/*
 * Shows saved downloads in a list inside a fragment, backed by a view model shared at activity
 * scope. initListeners asks the view model to load posts, shows the progress bar and builds the
 * adapter. The adapter's options callback opens a single tagged bottom sheet for the chosen post.
 * initViews observes the posts live data, and each emission goes through updateList, which
 * switches between the empty layout and the list and hides the progress bar. Deletes from the
 * adapter and from the sheet listener both reach the view model with the activity's content
 * resolver; only the listener path also logs an analytics event.
 */
package com.task.ui.component.downloads

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.Analytics
import app.ads2.makeGone
import app.ads2.makeVisible
import app.binding.SavedListBinding
import app.decoration.DividerDecoration
import app.resources.BooleanConstants
import com.task.ui.component.home.HomeActivity
import free.all.video.downloader.video.downloader.R

/**
 * Despite its name this is a fragment, and it hands itself to the options sheet as that sheet's
 * listener.
 */
class DownloadsActivity : BaseDownloadsHostFragment<SavedListBinding>(R.layout.fragment_saved_view), DownloadActionListener {
    lateinit var adapter: DownloadsAdapter
    /**
     * Keeps the last sheet shown so that onPause can dismiss it.
     */
    private var itemActionSheet: DownloadOptionsSheet? = null

    /**
     * Scoped to the activity, so the posts live data outlives this fragment's view.
     */
    private val viewModel by activityViewModels<SavedViewModel>()

    override fun createBinding(view: View): SavedListBinding {
        return SavedListBinding.bind(view)
    }

    override fun initListeners() {
        if (BooleanConstants.IS_LITE_FLAVOR) {
            binding.btnBrowse.setTextColor(resources.getColor(R.color.white))
        }

        viewModel.getAllPosts()
        // Stays visible until the first posts emission reaches updateList.
        makeVisible(binding.progress)

        val context = requireActivity()
        binding.rvSavedView.addItemDecoration(DividerDecoration(context, R.color.lightest_grey, 2))

        adapter = DownloadsAdapter(
            activity = requireActivity() as HomeActivity,
            onItemOptions = { post ->
                // Reuse the sheet if it is already attached, otherwise create a new one
                val sheet =
                    (childFragmentManager.findFragmentByTag(ITEM_ACTION_SHEET_TAG) as DownloadOptionsSheet?)
                        ?: (DownloadOptionsSheet()).withListener(this)
                itemActionSheet = sheet
                sheet.bindPost(post)
                if (!requireActivity().isFinishing && !sheet.isAdded) {
                    sheet.show(childFragmentManager, ITEM_ACTION_SHEET_TAG)
                }
            },
            onPostDeleted = { post -> viewModel.deletePost(requireActivity().contentResolver, post) },
            itemType = 1
        )
        binding.rvSavedView.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSavedView.adapter = adapter

        // Popping back with inclusive false keeps the browser on the stack, so it is there to
        // receive the "add_tab" result; the downloads screen's manager holds both screens.
        binding.btnBrowse.setOnClickListener { findNavController().popBackStack(R.id.browserFragment, false)
            requireParentFragment().setFragmentResult("add_tab", bundleOf("url" to "https://www.instagram.com")) }
    }

    private fun updateList(posts: List<com.calvetec.roomdb.downloads.model.Post>?) {
        // A null or empty list shows the empty layout; any posts show the list instead.
        if (posts == null || posts.isEmpty()) {
            makeVisible(binding.svEmptyLayout)
            makeGone(binding.rvSavedView)
        } else {
            makeGone(binding.svEmptyLayout)
            makeVisible(binding.rvSavedView)
        }
        adapter.posts = posts!!

        // Returns to the first row each time the list is replaced.
        binding.rvSavedView.scrollToPosition(0)
        makeGone(binding.progress)
    }

    override fun initViews() {
        viewModel.postsLiveData.observe(viewLifecycleOwner) { posts ->
            updateList(posts)
        }
    }

    override fun onPause() {
        if (BooleanConstants.IS_BASE_FLAVOR) {
            // Dismisses both the dialog returned by the sheet and the sheet fragment itself, but
            // only in the base flavor.
            itemActionSheet?.getBottomSheetDialog()?.dismiss()
            itemActionSheet?.dismiss()
        }
        super.onPause()
    }

    companion object {
        private const val ITEM_ACTION_SHEET_TAG = "ItemAction"
    }

    /**
     * Called through DownloadActionListener; it logs the event before asking the view model to
     * delete.
     */
    override fun onDeleteRequested(post: com.calvetec.roomdb.downloads.model.Post) {
        Analytics.logEvent(
            "DownloadDeleted",
            Bundle().apply {
                putString("mimeType", post.mimeType)
                // Platform 0 is logged as "File"; any other value is logged as "Post".
                putString("type", if (post.platform == 0) "File" else "Post")
            }
        )
        viewModel.deletePost(requireActivity().contentResolver, post)
    }
}
