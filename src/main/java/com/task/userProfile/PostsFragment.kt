/*
 * Shows a user's posts in a three-column grid backed by ProfilePostsViewModel and loads more pages
 * as the list scrolls. loadPosts builds the page URL from userId and endCursor and asks the view
 * model to fetch it with the stored cookies. The observer on viewModel.posts then handles the
 * loading, success and error states. On success it either shows the empty state or stores the new
 * page_info and maps each media edge to a UserPostItem. Selecting a cell converts the post into a
 * Post with link, category, thumbnail, caption and media URLs, then forwards it to the installed
 * PostSelectListener.
 */
package com.task.userProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.InstagramApi
import app.ads2.InfiniteScrollHelper
import app.binding.ProfilePostsBinding
import app.download.RetrofitProvider
import app.resources.AppConfig
import app.userprofile.grid.UserPostItem
import com.calvetec.roomdb.downloads.model.Post
import com.task.model.userposts.UserPostsResponse
import free.all.video.downloader.video.downloader.R
import adapter.ItemAdapter
import app.repository.ApiResult
import repository.ProfileRepository
import ui.base.BaseFragment

class PostsFragment : BaseFragment<ProfilePostsViewModel, ProfilePostsBinding, ProfileRepository>() {


    /**
     * Defaults to a listener that does nothing; cell callbacks read this field at selection time,
     * so setSelectionListener also covers cells already built.
     */
    private var listener: UserProfileActivity.PostSelectListener = UserPostsDefaultPostListener()

    private var userId: String? = null
    private var endCursor: String? = null
    /**
     * Starts true, so the first request goes through userPostsNextPage with a null endCursor;
     * afterwards each page's page_info sets it.
     */
    private var hasNextPage = true

    private val concatAdapter = ItemAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's return value is discarded; this method returns binding.root instead.
        super.onCreateView(inflater, container, savedInstanceState)

        if (prefs.getBoolean("dark_mode", false)) {
            applyDarkMode()
        } else {
            applyLightMode()
        }

        userId = arguments?.getString("userId")



        // Without a user id no grid, observer or request is set up.
        if (!userId.isNullOrBlank()) {
            val recyclerView = binding.postsRecycler

            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            recyclerView.adapter = concatAdapter


            // Scrolling requests another page only while hasNextPage is true.
            InfiniteScrollHelper().attach(recyclerView) {
                if (hasNextPage) loadPosts()
            }

            // Tied to viewLifecycleOwner, so the observer is removed when the fragment's view is
            // destroyed.
            viewModel.posts.observe(viewLifecycleOwner) { state ->
                when (state) {

                    is ApiResult.ResourceLoading -> binding.loadingProgress.show()

                    is ApiResult.ResourceSuccess -> {
                        binding.loadingProgress.hide()
                        // media may be null, which skips both the empty state and item building
                        // and only hides the empty-state layout.
                        val response =
                            (state.data as UserPostsResponse).data.searchedUser.media

                        // Empty state only when this page has no edges and the grid is still
                        // empty.
                        if (response != null && response.mediaEdges.isEmpty() && binding.postsRecycler.adapter!!.itemCount < 1) {

                            binding.postsRecycler.visibility = View.GONE
                            binding.noPostsLayout.visibility = View.VISIBLE
                            binding.noPostsText.text = getString(R.string.no_posts_available)
                            binding.noPostsImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_no_posts
                                )
                            )
                            // The profile has posts but none came back without an Instagram login
                            if(response.count>0){
                                val isInstaLogin = prefs.getBoolean("LOGGED_IN_INSTA", false)
                                if(!isInstaLogin){

                                    (requireActivity() as UserProfileActivity).showSessionExpired()
                                }

                            }

                            // Returning here leaves hasNextPage and endCursor at their previous
                            // values.
                            return@observe

                        }

                        binding.noPostsLayout.visibility = View.GONE

                        if (response != null) {
                            // Paging state is updated before the items are added, so the next
                            // scroll request uses this page's cursor.
                            hasNextPage = response.page_info.has_next_page
                            endCursor = response.page_info.end_cursor

                            val activity = requireActivity() as UserProfileActivity
                            // Each edge becomes one grid cell; the lambda runs when that cell's
                            // selection changes.
                            concatAdapter.addItems(response.mediaEdges.map { edgeUserPost ->
                                UserPostItem(edgeUserPost.userPost, activity) { post, isSelected ->

                                    val urls = arrayListOf<String>()
                                    val postData=Post()
                                    // product_type picks the link path and category: clips get 4,
                                    // igtv 5, anything else 1.
                                    when (post.product_type) {
                                        "clips" -> {
                                            postData.postUrl ="https://www.instagram.com/reel/" + post.shortcode + "/"
                                            postData.postCategory=4
                                        }
                                        "igtv" -> {
                                            postData.postUrl ="https://www.instagram.com/tv/" + post.shortcode + "/"
                                            postData.postCategory=5
                                        }
                                        else -> {
                                            postData.postUrl ="https://www.instagram.com/p/" + post.shortcode + "/"
                                            postData.postCategory=1
                                        }
                                    }

                                    // Uses the third thumbnail resource, or the largest available
                                    // when there are fewer.
                                    postData.postThumb=post.thumbnail_resources.getOrNull(2)?.src ?: post.thumbnail_resources.lastOrNull()?.src ?: ""
                                    postData.postType="POST"
                                    postData.userName=activity.username
                                    postData.platform=1
                                    // Uses the first caption's text, or an empty string when there
                                    // is no caption or it has no text.
                                    postData.desc=if (post.edge_media_to_caption.edges.isNotEmpty())
                                        post.edge_media_to_caption.edges[0].node?.text ?: ""
                                    else
                                        ""


                                    // A sidecar adds one URL per child: its video_url when the
                                    // child is a video, otherwise its first display resource. A
                                    // single video adds video_url, and anything else adds its
                                    // first display resource. For example, a sidecar holding a
                                    // photo and a video yields two URLs.
                                    when (post.__typename) {
                                        "GraphSidecar" -> {

                                            // A null child list leaves urls empty for a sidecar.
                                            post.edge_sidecar_to_children?.edges?.forEach {
                                                urls.add(
                                                    if (it.userPost.is_video)
                                                        it.userPost.video_url
                                                    else
                                                        it.userPost.display_resources.first().src
                                                )
                                            }
                                        }
                                        "GraphVideo" -> {

                                            urls.add(post.video_url)
                                        }
                                        else -> {

                                            urls.add(post.display_resources.first().src)
                                        }
                                    }
                                    postData.mediaUrls=urls
                                    // The Boolean the listener returns is not used here.
                                    listener.onSelectionChanged(postData, isSelected)
                                }
                            })
                        }

                    }

                    is ApiResult.ResourceError -> {

                        binding.loadingProgress.hide()

                        // Network errors only show a toast; every other error also opens the
                        // session-expired screen, whatever its code.
                        if (state.isNetworkError) {

                            showToast("Network Error")
                        } else {
                            showToast("API Failed")
                            // Forbidden: the stored Instagram login is no longer valid
                            if(state.code==403){
                                // With the flag cleared, the empty-result check above treats a
                                // later empty page of a profile with posts as a logged-out
                                // session.
                                prefs.putBoolean("LOGGED_IN_INSTA", false)
                            }
                            (requireActivity() as UserProfileActivity).showSessionExpired()
                        }

                    }
                }
            }




            // Initial request; later pages come from the scroll callback.
            loadPosts()
        }
        return binding.root
    }


    private fun loadPosts() {
        // The observer hides this progress bar once a success or error state arrives.
        binding.loadingProgress.show()

        val url = if (hasNextPage)
            // The force-unwrap holds because loadPosts is only reached after the blank check on
            // userId.
            AppConfig.userPostsNextPage(userId!!, endCursor)
        else
            AppConfig.firstPageUrl(userId!!)

        val cookieString = prefs.getString(
            "COOKIES_INSTAGRAM"
        ).toString()

        // The result is not returned; it arrives as a state on viewModel.posts.
        viewModel.getProfilePosts(url, cookieString)
    }

    override fun getViewModelClass(): Class<ProfilePostsViewModel> {
        return ProfilePostsViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProfilePostsBinding {
        return ProfilePostsBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ProfileRepository {
        // Creates the InstagramApi service from RetrofitProvider and wraps it in a
        // ProfileRepository.
        val api = RetrofitProvider().getInstagramRetrofit().create(InstagramApi::class.java)
        return ProfileRepository(api)
    }

    private fun applyDarkMode() {

    }

    private fun applyLightMode() {

    }

    /**
     * Redraws every cell in the grid without loading anything.
     */
    fun refreshAdapter() {
        concatAdapter.notifyDataSetChanged()
    }

    /**
     * Fallback listener that does nothing and returns true.
     */
    class UserPostsDefaultPostListener : UserProfileActivity.PostSelectListener {
        override fun onSelectionChanged(post: Post, isSelected: Boolean): Boolean {
            return true
        }
    }

    /**
     * Cells built earlier report to the new listener too, since they read the field when a
     * selection happens.
     */
    fun setSelectionListener(listener: UserProfileActivity.PostSelectListener) {
        this.listener = listener
    }

    companion object

}
