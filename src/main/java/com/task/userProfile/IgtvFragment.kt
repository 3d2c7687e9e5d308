/*
 * Shows a user's IGTV videos in a three-column grid and loads more pages as the list scrolls.
 * onCreateView reads the userId argument, wires the adapter and scroll helper, and starts the
 * first request. loadIgtv then sends the request through Retrofit with the stored Instagram
 * cookies. Its callback either shows the empty-state layout or turns the returned edges into
 * IgtvItem cells. Paging state lives in hasNextPage and endCursor, which each non-empty successful
 * response overwrites before the next scroll-triggered call reads them. Selecting a cell builds a
 * Post and passes it to whichever PostSelectListener is currently installed.
 */
package com.task.userProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.InstagramApi
import app.ads2.InfiniteScrollHelper
import app.binding.ProfilePostsBinding
import app.download.RetrofitProvider
import app.resources.AppConfig
import app.userprofile.grid.IgtvItem
import com.calvetec.roomdb.downloads.model.Post
import com.task.model.igtv.IGTVResponse
import free.all.video.downloader.video.downloader.R
import adapter.ItemAdapter
import logging.DebugLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import prefs.SharedPrefs

class IgtvFragment : Fragment() {

    private lateinit var binding: ProfilePostsBinding
    /**
     * Comes from the "userId" argument; loadIgtv force-unwraps it, so it is only called after the
     * blank check in onCreateView.
     */
    private var userId: String? = null
    private var endCursor: String? = null
    /**
     * Read by the scroll callback; once a response reports no further page it becomes false and
     * scrolling sends no more requests.
     */
    private var hasNextPage = true

    private val prefs by lazy {
        SharedPrefs
    }

    /**
     * One adapter serves every page; each loaded page is handed to addItems.
     */
    private val concatAdapter = ItemAdapter()

    /**
     * Defaults to a listener that does nothing and returns true until setSelectionListener
     * replaces it.
     */
    private var listener: UserProfileActivity.PostSelectListener = IgtvDefaultPostListener()



    interface IgtvPostsListener {
        fun onPostsLoaded(items: List<IgtvItem>)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ProfilePostsBinding.inflate(inflater, container, false)

        if (prefs.getBoolean("dark_mode", false)) {
            applyDarkMode()
        } else {
            applyLightMode()
        }

        userId = arguments?.getString("userId")

        // Without a user id the grid is never set up and no request is sent, so only the inflated
        // layout shows.
        if(!userId.isNullOrBlank()) {

            val recycler = binding.postsRecycler

            recycler.layoutManager =
                GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)

            recycler.adapter = concatAdapter



            // This local listener shadows the selection-listener field inside onCreateView and
            // only appends pages to concatAdapter.
            val listener = object : IgtvPostsListener {
                override fun onPostsLoaded(items: List<IgtvItem>) {
                    concatAdapter.addItems(items)
                }
            }


            InfiniteScrollHelper().attach(recycler) {
                if (hasNextPage) loadIgtv(listener)
            }

            // Initial load; hasNextPage is still true and endCursor null here, so the URL comes
            // from igtvNextPage with a null cursor.
            loadIgtv(listener)
        }

        return binding.root
    }

    private fun loadIgtv(listener: IgtvPostsListener) {
        binding.loadingProgress.show()

        val url = if (hasNextPage)
            AppConfig.igtvNextPage(userId!!, endCursor)
        else
            AppConfig.firstPageUrl(userId!!)

        // Cookies saved under COOKIES_INSTAGRAM go with every page request.
        val cookieString = prefs.getString(
            "COOKIES_INSTAGRAM"
        ).toString()

        RetrofitProvider().getInstagramRetrofit().create(InstagramApi::class.java)
            .getIgtvPosts(url, cookieString)
            ?.enqueue(object : Callback<IGTVResponse?> {

                override fun onFailure(call: Call<IGTVResponse?>, t: Throwable) {
                    // The fragment may have been detached while the request ran; returning here
                    // avoids touching its views.
                    if (context == null) return
                    binding.loadingProgress.hide()
                    DebugLog.forTag("ProfileIGTVFragment")
                        .error("RequestUserIGTVData__${t.localizedMessage} => ${t.message} => ${t.cause}")
                }

                override fun onResponse(
                    call: Call<IGTVResponse?>,
                    response: Response<IGTVResponse?>
                ) {
                    binding.loadingProgress.hide()

                    // A detached fragment has no activity, so the callback stops; the activity
                    // supplies username and is passed to each cell.
                    val activity = (activity ?: return) as UserProfileActivity
                    if (response.isSuccessful) {
                        if (context == null) return

                        val data = response.body()
                        val edges = data?.data?.user
                            ?.edge_felix_video_timeline
                            ?.edges

                        // The empty state appears only when this page has zero edges and the grid
                        // holds nothing yet, so an empty later page keeps the items already shown.
                        if (edges!=null && edges.isEmpty() && binding.postsRecycler.adapter!!.itemCount < 1) {
                            binding.postsRecycler.visibility = View.GONE
                            binding.noPostsLayout.visibility = View.VISIBLE
                            binding.noPostsText.text = getString(R.string.no_posts_available)
                            binding.noPostsImage.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_no_posts
                                )
                            )
                            return
                        }


                        binding.noPostsLayout.visibility = View.GONE


                        if (edges!=null && edges.isNotEmpty()) {
                            // A non-null edges list means every link of the chain above it was
                            // non-null, so these force-unwraps hold.
                            hasNextPage = data!!.data!!.user!!.edge_felix_video_timeline!!.page_info.has_next_page
                            endCursor = data.data!!.user!!.edge_felix_video_timeline!!.page_info.end_cursor

                            val items = edges.map {
                                IgtvItem(
                                    it.node,
                                    activity
                                ) { node, isSelected ->
                                    this@IgtvFragment.listener.onSelectionChanged(
                                        Post().apply {
                                            this.postThumb = node.thumbnail_src
                                            this.postUrl =
                                                "https://www.instagram.com/tv/" + node.shortcode + "/"
                                            this.postType = "POST"
                                            // Category 5 matches what PostsFragment assigns to
                                            // posts whose product_type is igtv.
                                            this.postCategory = 5
                                            this.userName = activity.username

                                            // Stays empty here, whereas PostsFragment fills
                                            // mediaUrls with video or image URLs.
                                            this.mediaUrls = arrayListOf()
                                            this.platform = 1
                                            // Uses the first caption's text, or an empty string
                                            // when there is no caption or it has no text.
                                            this.desc = if (node.edge_media_to_caption.edges.isNotEmpty())
                                                node.edge_media_to_caption.edges[0].node?.text
                                                    ?: "" else ""

                                        },
                                        isSelected
                                    )
                                }
                            }

                            listener.onPostsLoaded(items)


                        }
                    }
                }
            })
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
     * Because cell callbacks read the field at selection time, cells built earlier also report to
     * the new listener.
     */
    fun setSelectionListener(listener: UserProfileActivity.PostSelectListener) {
        this.listener = listener
    }

    class IgtvDefaultPostListener : UserProfileActivity.PostSelectListener {
        override fun onSelectionChanged(post: Post, isSelected: Boolean): Boolean {
            return true
        }
    }

    companion object

}
