/*
 * Shows a user's highlight reels in a three-column grid and turns taps into either selections or a
 * viewer launch. onCreateView reads the login flag, registers an observer on the view model's
 * highlights LiveData and starts loadHighlights when a userId argument is present.
 * handleHighlightsState unpacks each result into HighlightsNode items for showHighlights.
 * Selection changes go to a listener that the host can replace. The host must be
 * UserProfileActivity, since several paths cast to it.
 */
package com.task.userProfile

import adapter.ItemAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.InstagramApi
import ui.base.BaseFragment
import com.calvetec.roomdb.downloads.model.Post
import com.task.highlights.ViewHighlightActivity
import com.task.model.highlights.HighlightsNode
import com.task.model.highlights.UserHighlightsResponse
import app.binding.ProfilePostsBinding
import app.ads2.showSnackbar
import free.all.video.downloader.video.downloader.R
import app.userprofile.grid.UserHighlightItem
import app.download.RetrofitProvider
import prefs.SharedPrefs
import repository.ProfileRepository
import app.repository.ApiResult
import urls.ApiUrls

class ProfileHighLightsFragment :
    BaseFragment<ProfileHighlightsViewModel, ProfilePostsBinding, ProfileRepository>() {

    /**
     * Read from the LOGGED_IN_INSTA preference in onCreateView and cleared when a request returns
     * 403.
     */
    private var loggedIn: Boolean = false
    /**
     * Created once per fragment instance and reattached to the recycler on each successful load.
     */
    private val postsAdapter: ItemAdapter = ItemAdapter()

    // Handles post selection changes; by default every change is allowed
    private var postSelectionListener: UserProfileActivity.PostSelectListener =
        object : UserProfileActivity.PostSelectListener {
            override fun onSelectionChanged(post: Post, isSelected: Boolean): Boolean {
                return true
            }
        }

    /**
     * The progress indicator is hidden first, whatever the state, so a Loading or null value also
     * hides it.
     */
    private fun handleHighlightsState(state: ApiResult<UserHighlightsResponse>?) {
        binding.loadingProgress.hide()
        when (state) {
            is ApiResult.ResourceSuccess -> {
                val response = state.data
                val highlightList =
                    response.data.user.edge_highlight_reels.edges
                // Holds one HighlightsNode per edge, in response order; an empty edge list leads
                // to the empty-state view in showHighlights.
                val highlightItems: ArrayList<HighlightsNode> = ArrayList()
                for (edge in highlightList) {
                    highlightItems.add(edge.node)
                }

                showHighlights(
                    highlightItems,
                    response.data.user.has_public_story
                )
            }

            is ApiResult.ResourceError -> {
                // Network errors only show a toast; any other error also checks for 403.
                if (state.isNetworkError) {
                    showToast("Network Error")
                } else {
                    showToast("API Failed")
                    // A 403 clears both the in-memory flag and the stored LOGGED_IN_INSTA
                    // preference, then shows the activity's session-expired prompt; initPrefs runs
                    // first, as it does before every SharedPrefs access in this class.
                    if (state.errorCode == 403) {
                        loggedIn = false
                        initPrefs()
                        SharedPrefs.put("LOGGED_IN_INSTA", false)
                        (requireActivity() as UserProfileActivity).showSessionExpired()
                    }
                }
            }

            is ApiResult.ResourceLoading -> {}
            null -> {}
        }
    }

    /**
     * A null list hides the empty layout and otherwise leaves the recycler as it was; an empty
     * list shows the no-highlights message.
     */
    private fun showHighlights(stories: List<HighlightsNode>?, hasPublicStory: Boolean) {
        if (stories?.isEmpty() == true) {
            binding.postsRecycler.visibility = View.GONE
            binding.noPostsLayout.visibility = View.VISIBLE
            binding.noPostsText.text = getString(R.string.no_highlights_available)
            binding.noPostsImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_no_posts
                )
            )
            // This runs only when logged out and the profile reports a public story; a logged-in
            // user with no highlights just sees the empty message.
            if (!loggedIn && hasPublicStory) {
                //stories not visible "Session expired"
                (requireActivity() as UserProfileActivity).showSessionExpired()
            }
        } else {
            binding.noPostsLayout.visibility = View.GONE
            if (stories != null) {
                binding.postsRecycler.layoutManager =
                    GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
                binding.postsRecycler.adapter = postsAdapter
            }
            if (stories != null) {
                val profileActivity = requireActivity() as UserProfileActivity
                // Each item gets the loggedIn value at build time, but its click handler reads the
                // field at click time. The handler returns the listener's answer in select mode
                // and false in every other case.
                postsAdapter.setItems(stories.map {
                    UserHighlightItem(it, loggedIn, profileActivity) { highlight, isSelected ->
                        if (loggedIn) {
                            // selectMode is read from the activity on each tap, so toggling it
                            // changes behaviour without rebuilding the items.
                            if (profileActivity.selectMode) {
                                // Prefers the cropped thumbnail and falls back to the cover
                                // media's cropped image, or none if both are absent.
                                val postUrl = highlight.cover_media_cropped_thumbnail?.url
                                    ?: highlight.cover_media?.cropped_image_version?.url ?: ""

                                // The URL uses the highlight id without its "highlight:" prefix,
                                // so id "highlight:17900" gives a URL ending in
                                // "/highlights/17900/".
                                val post = Post(
                                    postUrl = "https://www.instagram.com/stories/highlights/" + highlight.id
                                    .replace("highlight:", "") + "/",
                                    userName = profileActivity.username,
                                    postThumb = postUrl,
                                    desc = highlight.title,
                                    postCategory = 6,
                                    platform = 1,
                                    postType = "POST"
                                )
                                postSelectionListener.onSelectionChanged(post, isSelected)
                            } else {
                                // The viewer receives the same stripped id as highlightId, and the
                                // handler then returns false.
                                val intent = Intent(profileActivity, ViewHighlightActivity::class.java)
                                    .putExtra("highlightId", highlight.id.replace("highlight:", ""))
                                startActivity(intent)
                                false
                            }
                        } else {
                            // Logged-out taps show this snackbar and return false, in both select
                            // and normal mode.
                            binding.root.showSnackbar("You need to be logged in to instagram in order to view and download highlights.")
                            false
                        }
                    }
                })
            }
        }
    }

    /**
     * Requests highlights with the stored COOKIES_INSTAGRAM value; the result arrives through the
     * observer that onCreateView registers before calling this.
     */
    private fun loadHighlights(userId: String) {
        binding.loadingProgress.show()
        initPrefs()
        val cookie = SharedPrefs.get("COOKIES_INSTAGRAM").toString()
        val url = ApiUrls.getHighlightsUrl(userId)
        viewModel.getProfileHighlights(url, cookie)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initPrefs()

        if (SharedPrefs.getBoolean("dark_mode", false)) {
            applyDarkMode()
        } else {
            applyLightMode()
        }

        loggedIn = SharedPrefs.getBoolean("LOGGED_IN_INSTA", false)

        // With a missing or blank userId, nothing is observed or loaded.
        arguments?.getString("userId")?.let { userId ->
            if (userId.isNotBlank()) {
                viewModel.highlights.observe(viewLifecycleOwner, Observer { handleHighlightsState(it) })
                loadHighlights(userId)
            }
        }
        return view!!
    }

    override fun createRepository(): ProfileRepository {
        // Instantiate the Instagram API using the Retrofit helper.
        val instagramApi = RetrofitProvider().getInstagramRetrofit().create(InstagramApi::class.java)
        return ProfileRepository(instagramApi)
    }

    // No theme-specific changes are applied
    private fun applyDarkMode() {
    }

    private fun applyLightMode() {
    }

    override fun getViewModelClass(): Class<ProfileHighlightsViewModel> =
        ProfileHighlightsViewModel::class.java

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfilePostsBinding =
        ProfilePostsBinding.inflate(inflater, container, false)

    /**
     * Redraws every bound item from the current list without fetching again;
     * MediaPagerAdapter.refreshFragments calls this.
     */
    fun refreshAdapter() {
        postsAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the default listener that accepts every change. Items already built also use the
     * new listener, because the click handler reads this field at click time.
     */
    fun setSelectionListener(listener: UserProfileActivity.PostSelectListener) {
        postSelectionListener = listener
    }

    companion object
}
