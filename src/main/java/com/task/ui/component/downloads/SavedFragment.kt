/*
 * Shows saved posts and in-progress downloads in one RecyclerView, and switches between that list
 * and an empty layout. initListeners builds the DownloadsAdapter and fills it from the view
 * model's selectedItems. initViews subscribes companion handlers to the view model's LiveData for
 * posts and for added, updated and removed downloads. Flavor flags decide whether posts load, an
 * options menu appears and a banner ad is placed. onDestroyView clears the added and removed
 * values so a recreated view does not handle them again.
 */
package com.task.ui.component.downloads

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads2.AdManager
import app.ads2.AdPlacement
import app.ads2.makeGone
import app.ads2.makeVisible
import app.binding.SavedListBinding
import app.decoration.DividerDecoration
import app.resources.BooleanConstants
import com.calvetec.roomdb.downloads.model.Post
import com.task.ui.component.home.HomeActivity
import free.all.video.downloader.video.downloader.R

class SavedFragment :
    BaseSavedFragment<SavedListBinding>(R.layout.fragment_saved_view),
    DownloadActionListener {

    /**
     * Assigned in initListeners and read by every companion handler, so it must be set before any
     * observed value arrives, or the access throws.
     */
    lateinit var adapter: DownloadsAdapter
    /**
     * Scoped to the activity, so its lists and LiveData outlive this fragment's view and are still
     * there when the view is recreated.
     */
    private val viewModel by activityViewModels<SavedViewModel>()

    override fun createBinding(view: View): SavedListBinding {
        return SavedListBinding.bind(view)
    }

    override fun initViews() {
        if (!BooleanConstants.IS_BASE_FLAVOR) {
            // Saved posts are observed only outside the base flavor, which matches initListeners:
            // that is the only case where getAllPosts is called.
            viewModel.postsLiveData.observe(viewLifecycleOwner) { onPostsChanged(this, it) }
        }
        viewModel.updatedItems.observe(viewLifecycleOwner) { onItemUpdated(this, it) }
        viewModel.addedItems.observe(viewLifecycleOwner) { onNewItemAdded(this, it) }
        viewModel.removedItems.observe(viewLifecycleOwner) { onLoadingChanged(this, it) }
    }
    companion object {
        /**
         * The list stays visible if either source has entries. For example, a null post list with
         * one active download still hides the empty layout.
         */
        private fun onPostsChanged(fragment: SavedFragment, list: List<Post>?) {
            if (list.isNullOrEmpty() && fragment.adapter.downloadingList.isEmpty()) {
                fragment.binding.svEmptyLayout.makeVisible()
                fragment.binding.rvSavedView.makeGone()
            } else {
                fragment.binding.svEmptyLayout.makeGone()
                fragment.binding.rvSavedView.makeVisible()
            }
            fragment.adapter.posts = list as ArrayList<Post>
            // Returns to the first row after the post list is replaced.
            fragment.binding.rvSavedView.scrollToPosition(0)
        }

        private fun onNewItemAdded(fragment: SavedFragment, item: DownloadingItem?) {
            item ?: return
            // Ignores an item already at the tail of the list (new items are appended there), since a
            // new observer gets the last value again.
            if (fragment.adapter.downloadingList.size > 0 &&
                fragment.adapter.downloadingList.last().id == item.id
            ) {
                return
            }
            fragment.adapter.addDownloadingItem(item)
            // A newly added download always makes the list visible, even if the empty layout was
            // showing before.
            fragment.binding.svEmptyLayout.makeGone()
            fragment.binding.rvSavedView.makeVisible()
        }

        private fun onItemUpdated(fragment: SavedFragment, item: DownloadingItem) {
            fragment.adapter.updateDownloadingItem(item)
        }

        private fun onLoadingChanged(fragment: SavedFragment, item: DownloadingItem?) {
            // The null values posted from onDestroyView end up here and are ignored.
            item ?: return
            // The empty state shows only when neither downloads nor saved posts are listed.
            fragment.adapter.removeDownloadingItem(item) {}
            if (fragment.adapter.itemCount == 0) {
                fragment.binding.svEmptyLayout.makeVisible()
                fragment.binding.rvSavedView.makeGone()
            } else {
                fragment.binding.svEmptyLayout.makeGone()
                fragment.binding.rvSavedView.makeVisible()
            }
        }

        /**
         * The clicked view is not used; the button only opens a browser tab.
         */
        private fun onAddTabClicked(fragment: SavedFragment, it: View) {
            fragment.openBrowserTab()
        }
    }

    private fun addBannerAd(context: Context) {
        // Pin an ad container to the bottom and keep the empty layout above it
        val constraintSet = ConstraintSet()
        val adContainer =
            FrameLayout(context).apply {
                id = View.generateViewId()
                layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    )
            }
        (binding.rootLayout.addView(adContainer))
        // The clone happens after addView, so the new container is part of the set before its
        // constraints change; applyTo then writes them back to the layout.
        constraintSet.clone(binding.rootLayout)
        constraintSet.connect(
            adContainer.id,
            ConstraintSet.BOTTOM,
            binding.rootLayout.id,
            ConstraintSet.BOTTOM,
        )
        // The empty layout's bottom is tied to the ad's top, so the message is not covered by the
        // ad.
        constraintSet.connect(
            binding.svEmptyLayout.id,
            ConstraintSet.BOTTOM,
            adContainer.id,
            ConstraintSet.TOP,
        )
        constraintSet.applyTo(binding.rootLayout)
        // The new container goes to AdManager together with this fragment's lifecycle and the
        // DOWNLOADS_N placement.
        AdManager.showAd(
            lifecycle = lifecycle,
            context = requireContext(),
            container = adContainer,
            adConstant = AdPlacement.DOWNLOADS_N,
        )
    }

    private fun openBrowserTab() {
        // Returns to the existing browser fragment without removing it, then sends it an "add_tab"
        // result carrying the url to open, through the manager that holds both screens.
        findNavController().popBackStack(R.id.browserFragment, false)
        requireParentFragment().setFragmentResult(
            "add_tab",
            bundleOf("url" to "https://www.instagram.com"),
        )
    }

    override fun initListeners() {
        if (!BooleanConstants.IS_BASE_FLAVOR) {
            setHasOptionsMenu(true)
        }
        val activity = requireActivity()

        // The base flavor never loads posts, so it shows the empty layout at once. Other flavors
        // request all posts and add the banner.
        if (BooleanConstants.IS_BASE_FLAVOR) {
            binding.svEmptyLayout.makeVisible()
            binding.rvSavedView.makeGone()
        } else {
            viewModel.getAllPosts()
            addBannerAd(activity)
        }

        binding.rvSavedView.addItemDecoration(DividerDecoration(activity, R.color.lightest_grey, 2))

        if (BooleanConstants.IS_LITE_FLAVOR) {
            binding.btnBrowse.setTextColor(resources.getColor(R.color.white))
        }

        // The options callback reuses a sheet already added under the "ItemAction" tag, so
        // repeated taps rebind the post instead of stacking sheets. show is skipped while the
        // activity is finishing or the sheet is already added. Deleting a post takes the same
        // view-model path as onDeleteRequested.
        adapter = DownloadsAdapter(
            activity as HomeActivity,
            onItemOptions = {
                val currentFragment =
                    childFragmentManager.findFragmentByTag("ItemAction") as DownloadOptionsSheet?
                val bottomSheetFragment =
                    currentFragment ?: DownloadOptionsSheet().withListener(this)

                bottomSheetFragment.bindPost(it)
                if (!activity.isFinishing && !bottomSheetFragment.isAdded) {
                    bottomSheetFragment.show(childFragmentManager, "ItemAction")
                }
            },
            onPostDeleted = { post ->
                viewModel.deletePost(activity.contentResolver, post)
            }
        )
        binding.rvSavedView.layoutManager = LinearLayoutManager(activity)
        binding.rvSavedView.adapter = adapter
        binding.btnBrowse.setOnClickListener { onAddTabClicked(this, it) }
        // Downloads kept in the view model are restored, for example after the view is recreated.
        // The list was filled directly, so notifyDataSetChanged is needed to rebind every row.
        adapter.downloadingList.addAll(viewModel.selectedItems)
        adapter.notifyDataSetChanged()
        // This visibility check looks only at downloads. When posts arrive, onPostsChanged sets it
        // again.
        binding.svEmptyLayout.isVisible = viewModel.selectedItems.isEmpty()
        binding.rvSavedView.isVisible = !viewModel.selectedItems.isEmpty()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This mirrors the flavor check in initListeners, the only place the menu is enabled.
        if (!BooleanConstants.IS_BASE_FLAVOR) {
            inflater.inflate(R.menu.home_actionbar_menu, menu)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Posting null replaces the last added and removed items, so a new view's observers do not
        // receive them again. The handlers return early on null.
        viewModel.addedItems.postValue(null)
        viewModel.removedItems.postValue(null)
    }

    /**
     * This is reached through the DownloadActionListener registered on the options sheet with
     * withListener, and it deletes the post using the activity's content resolver.
     */
    override fun onDeleteRequested(post: Post) {
        viewModel.deletePost(requireActivity().contentResolver, post)
    }
}
