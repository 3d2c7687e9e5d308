/*
 * Shows a bottom sheet that lists media found on a page, lets the user pick items, and hands each
 * chosen item to the hosting HomeActivity to download. The caller fills the list through setItems,
 * which mutates the same list the adapter was built on. Selection changes come back through
 * SelectionListener, and the select-all control comes back through toggleSelectAll. Both paths
 * keep selectedItems, allSelected, the tick icon and the download button in step. When the view is
 * created, the sheet picks between the list and a report-an-issue panel, and it starts a banner ad
 * that is shown again on each resume.
 */
package download

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calvetec.roomdb.downloads.model.Post
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.task.ui.component.downloads.DownloadingItem
import com.task.ui.component.home.HomeActivity
import com.task.ui.screens.feedback.FeedbackActivity
import app.resources.BooleanConstants
import app.binding.DownloadListBottomSheetBinding
import free.all.video.downloader.video.downloader.R
import app.ads2.AdManager
import app.ads2.AdPlacement
import app.ads2.Analytics
import app.ads2.ViewClickExtensions
import app.ads2.makeGone
import app.ads2.makeVisible
import app.ads2.showToast

/**
 * The optional destroyCallback runs from onDestroy, before the adapter is released.
 */
class DownloadBottomSheet(private val destroyCallback: (() -> Unit)? = null) :
    BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * A single list instance shared with DownloadItemAdapter. setItems clears and refills it
     * rather than replacing it, so the adapter sees new contents without being rebuilt.
     */
    private val items = arrayListOf<DownloadItem>()
    private var binding: DownloadListBottomSheetBinding? = null
    /**
     * Null until the first selection change or select-all, so onClick relies on the button
     * listener being attached only after this is set.
     */
    private var selectedItems: Collection<DownloadItem>? = null
    private var pageUrl = ""
    private lateinit var mAdapter: DownloadItemAdapter
    private var allSelected = false

    // Re-run on every resume so the banner ad is shown again
    private var resumeAction: () -> Unit = {}
    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    /**
     * Returns null when the URL has no recognisable extension or the extension has no registered
     * type. For example, "…/clip.mp4" gives extension "mp4" and then "video/mp4".
     */
    private fun getMimeType(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DownloadListBottomSheetBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Stores the ad call in resumeAction so that onResume can repeat it. The binding is read when
     * the lambda runs, not when it is created.
     */
    private fun showNativeAd() {
        val homeActivity = requireActivity() as HomeActivity
        resumeAction = {
            AdManager.showAd(
                lifecycle,
                homeActivity,
                binding!!.nativeAdArea,
                AdPlacement.GENERIC_BANNER
            )
        }

        resumeAction()
    }

    /**
     * Marks every item selected and enables the button with the count. For example, with 4 items
     * the text is formatted with 4.
     */
    private fun selectAll() {
        items.forEach {
            it.isSelected = true
        }
        mAdapter.notifyDataSetChanged()
        selectedItems = items.filter { it.isSelected }
        binding!!.downloadButton.apply {
            alpha = 1f
            text = getString(R.string.download_selected_items_n, selectedItems!!.size)
            setOnClickListener(this@DownloadBottomSheet)
            setBackgroundResource(R.drawable.bg_round_rect_primary)
        }
    }

    /**
     * Clears every selection, dims the button to half opacity and removes its click listener, so a
     * download cannot start with nothing chosen.
     */
    private fun deselectAll() {
        items.forEach {
            it.isSelected = false
        }
        mAdapter.notifyDataSetChanged()
        selectedItems = items.filter { it.isSelected }
        binding!!.downloadButton.apply {
            alpha = 0.5f
            text = getString(R.string.select_media_to_download)
            setOnClickListener(null)
            setBackgroundResource(R.drawable.bg_round_rect_grey)
        }
    }

    /**
     * Flips allSelected, then applies the matching bulk action and swaps the select-all icon
     * between the tick and the empty outlined circle.
     */
    private fun toggleSelectAll() {
        if (allSelected) {
            allSelected = false
            deselectAll()
            binding!!.selectAllImage.setImageResource(R.drawable.rounded_white_with_stroke)
            binding!!.selectAllImage.colorFilter = null
        } else {
            allSelected = true
            selectAll()
            binding!!.selectAllImage.setImageResource(R.drawable.ic_tick_circle)
            binding!!.selectAllImage.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            )
        }
    }

    /**
     * Each selected item is logged, then turned into a DownloadingItem plus a Post and passed to
     * HomeActivity.startDownload. The sheet is dismissed after the loop.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnDownload -> {
                val activity = requireActivity() as HomeActivity
                activity.showToast(getString(R.string.downloading_wait))
                selectedItems!!.forEach {
                    val bundle = Bundle().apply {
                        putString("url", it.url)
                        putString("pageUrl", pageUrl)
                        putString("mimeType", it.mimeType)
                    }
                    Analytics.logEvent("ItemDownload", bundle)
                    // The file name falls back from the item title to a name guessed from the URL
                    // and MIME type.
                    val filename = it.title
                        ?: URLUtil.guessFileName(it.url, null, it.mimeType)
                    // The MIME type falls back from the item's own type, to one derived from the
                    // URL extension, to an empty string.
                    val mimeType = it.mimeType ?: getMimeType(it.url) ?: ""
                    // The current time in milliseconds is the first argument, so items created
                    // within the same millisecond share that value.
                    val downloadItem = DownloadingItem(
                        System.currentTimeMillis(),
                        filename,
                        mimeType,
                        pageUrl,
                        it.thumbnailUrl ?: "",
                        downloadSuccessEvent = "ItemDownloaded"
                    )
                    val post = Post(postUrl = pageUrl, mimeType = mimeType)
                    post.mediaUrls.add(it.url)

                    // postThumb keeps whatever default Post gives it when the item has no
                    // thumbnail.
                    if (it.thumbnailUrl != null) {
                        post.postThumb = it.thumbnailUrl!!
                    }
                    activity.startDownload(downloadItem, post)
                }
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyCallback?.invoke()
        mAdapter.release()
    }

    override fun onResume() {
        super.onResume()
        resumeAction()
    }

    /**
     * Whether items is empty is checked only here. A later setItems call refreshes the adapter but
     * does not switch between the list and the report panel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            if (items.isEmpty()) {
                it.listItemContainer.makeGone()
                it.selectAllGroup.makeGone()
                it.contentLayout.makeVisible()
                it.reportIssue.reportText.text =
                    getString(R.string.txt_unable_to_download_click_to_report)
            } else {
                it.listItemContainer.makeVisible()
                it.selectAllGroup.makeVisible()
                it.contentLayout.makeGone()
                // In the base flavor, the button starts grey with the select-media prompt until
                // something is chosen.
                if (BooleanConstants.IS_BASE_FLAVOR) {
                    it.downloadButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                    it.downloadButton.setBackgroundResource(R.drawable.bg_round_rect_grey)
                    it.downloadButton.text =
                        getString(R.string.select_media_to_download)
                }
            }

            showNativeAd()

            mAdapter = DownloadItemAdapter(
                items, ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                listener = object : SelectionListener {
                    // The adapter passes the whole list, and selected items are filtered here. For
                    // example, with 3 items and 2 selected, allSelected is cleared if it was set,
                    // and the button reads the count 2. With 3 of 3 selected, the tick is shown.
                    override fun onItemsChanged(item: ArrayList<DownloadItem>) {
                        selectedItems = item.filter { it.isSelected }
                        if (selectedItems!!.isNotEmpty()) {
                            if (selectedItems!!.size == item.size) {
                                allSelected = true
                                it.selectAllImage.setImageResource(R.drawable.ic_tick_circle)
                                it.selectAllImage.setColorFilter(
                                    ContextCompat.getColor(
                                        requireContext(),
                                        R.color.colorPrimary
                                    )
                                )
                            } else {
                                // A partial selection resets the select-all state only if it was
                                // previously on, so the icon is not redrawn on every change.
                                if (allSelected) {
                                    allSelected = false
                                    it.selectAllImage.setImageResource(R.drawable.rounded_white_with_stroke)
                                    it.selectAllImage.colorFilter = null
                                }
                            }
                            it.downloadButton.apply {
                                if (BooleanConstants.IS_BASE_FLAVOR) {
                                    setBackgroundResource(R.drawable.bg_round_rect_primary)
                                }
                                alpha = 1f
                                text = getString(
                                    R.string.download_selected_items_n,
                                    selectedItems!!.size
                                )
                                setOnClickListener(this@DownloadBottomSheet)
                            }
                        } else {
                            // With nothing selected, the button is dimmed and its listener
                            // removed. Base flavor also turns it grey and shows the select-media
                            // prompt.
                            allSelected = false
                            it.selectAllImage.setImageResource(R.drawable.rounded_white_with_stroke)
                            it.selectAllImage.colorFilter =
                                null

                            it.downloadButton.apply {
                                text = getString(R.string.download_selected_items)
                                if (BooleanConstants.IS_BASE_FLAVOR) {
                                    setBackgroundResource(R.drawable.bg_round_rect_grey)
                                    text = getString(R.string.select_media_to_download)
                                }
                                alpha = 0.5f
                                setOnClickListener(null)
                            }
                        }
                    }
                }
            )
            // Item animations are turned off, so the full-list refreshes from notifyDataSetChanged
            // redraw without animation.
            it.postsList.itemAnimator = null
            it.postsList.adapter = mAdapter

            it.selectAllImage.setOnClickListener {
                toggleSelectAll()
            }

            val reportIssueBinding = it.reportIssue

            // Opening feedback logs the "Download Popup" route before launching FeedbackActivity.
            ViewClickExtensions.setOnClick(reportIssueBinding.root) {
                val bundle = Bundle().apply {
                    putString("route", "Download Popup")
                }
                Analytics.logEvent("FeedbackPageOpen", bundle)
                startFragmentActivity(
                    this@DownloadBottomSheet,
                    Intent(requireContext(), FeedbackActivity::class.java)
                )
            }
        }
    }

    /**
     * A null intent is ignored and nothing is launched.
     */
    private fun startFragmentActivity(fragment: Fragment, intent: Intent?) {
        if (intent == null) return
        fragment.startActivity(intent)
    }

    /**
     * Implemented in onViewCreated. The adapter calls onItemsChanged with its full item list
     * whenever selection changes.
     */
    interface SelectionListener {
        fun onItemsChanged(item: ArrayList<DownloadItem>)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: ArrayList<DownloadItem>, pageUrl: String) {
        this.pageUrl = pageUrl
        items.clear()
        items.addAll(newItems)
        if (isAdded) {
            mAdapter.notifyDataSetChanged()
        }
    }
}
