/*
 * Shows two kinds of rows in one RecyclerView: in-progress downloads held in downloadingList and
 * saved posts held in posts. In the base flavor each adapter shows one kind only, picked by
 * itemType; otherwise downloading rows come first and posts follow, so post positions are shifted
 * by downloadingList.size. Downloading rows attach a progress callback to their DownloadRegistry
 * entry while on screen and swap it for a no-op when detached, and their buttons cancel, pause or
 * resume through PRDownloader. Post rows open the saved file or a post viewer, or offer a removal
 * dialog when the file is missing, and report choices through the two constructor callbacks.
 */
package com.task.ui.component.downloads

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.roomdb.downloads.model.Post
import com.bumptech.glide.Glide
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.viewPosts.ViewPostActivity
import app.resources.AppConfig
import app.resources.BooleanConstants
import app.binding.DeletePostAlertBinding
import app.binding.DownloadedItemBinding
import app.binding.DownloadingItemBinding
import com.downloader.PRDownloader as DownloadController
import com.downloader.Progress
import free.all.video.downloader.video.downloader.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ads2.Analytics
import app.ads2.makeGone
import app.ads2.makeVisible
import app.ads2.showToast

/**
 * The activity serves as the Context for strings, intents and dialogs, and as the owner of the
 * SavedViewModel. onItemOptions receives the post whose menu was tapped, and onPostDeleted
 * receives a post the user chose to remove. itemType matters only in the base flavor, where it
 * fixes the view type of every row.
 */
class DownloadsAdapter(
    val activity: HomeActivity,
    val onItemOptions: ((item: Post) -> Unit),
    val onPostDeleted: ((item: Post) -> Unit),
    val itemType: Int = 0
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * In-progress rows, kept ascending by id because the remove and update methods find items by
     * binary search; addDownloadingItem appends, so ids must arrive in ascending order.
     */
    val downloadingList = ArrayList<DownloadingItem>()
    var posts: List<Post> = ArrayList()
        set(newList) {
            // The diff is computed from the old list before the field is replaced. It is
            // dispatched after, so the adapter already reads the new list when the callbacks fire.
            // Outside the base flavor the posts follow the downloading rows, so the diff's
            // positions are moved past them.
            val diff = DiffUtil.calculateDiff(PostDiffCallback(field, newList))
            field = newList
            // With 2 downloading rows, an insert the diff reports at post index 0 is announced at
            // adapter position 2.
            val offset = if (BooleanConstants.IS_BASE_FLAVOR) 0 else downloadingList.size
            diff.dispatchUpdatesTo(object : ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
                override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
                override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
            })
        }
    /**
     * The new row is the last downloading row, so its adapter position is size - 1, which in the
     * mixed layout still comes before every post.
     */
    fun addDownloadingItem(item: DownloadingItem) {
        downloadingList.add(item)
        notifyItemInserted(downloadingList.size - 1)
    }

    /**
     * Base flavor: one list only, the downloads when itemType is 0 and the posts otherwise. Other
     * flavors: both lists, so 2 downloads and 3 posts give 5 rows.
     */
    override fun getItemCount(): Int {
        return if (BooleanConstants.IS_BASE_FLAVOR) {
            if (itemType == 0) {
                downloadingList.size
            } else {
                posts.size
            }
        } else {
            downloadingList.size + posts.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (BooleanConstants.IS_BASE_FLAVOR) {
            return itemType
        } else {
            // With 2 downloading rows and 3 posts, positions 0–1 give 0, 2–4 give 1, and anything
            // from 5 up gives -1, which onCreateViewHolder treats like a post row.
            return when {
                position < downloadingList.size -> {
                    0
                }

                position - downloadingList.size < posts.size -> {
                    1
                }

                else -> {
                    -1
                }
            }
        }
    }


    /**
     * binarySearch returns a negative index when the item is absent, so removeAt throws and the
     * catch leaves the list untouched. onRemoved runs in every case, found or not.
     */
    fun removeDownloadingItem(
        item: DownloadingItem,
        onRemoved: () -> Unit
    ) {
        val index = downloadingList.binarySearch(item, DownloadItemComparator())
        try {
            downloadingList.removeAt(index)
            notifyItemRemoved(index)
        } catch (ex: Exception) {
        }
        onRemoved()
    }

    /**
     * Only a found item triggers a redraw; the bind step then reads the item's current fields
     * again.
     */
    fun updateDownloadingItem(item: DownloadingItem) {
        val index = downloadingList.binarySearch(item, DownloadItemIdComparator())
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * Post rows are indexed into posts by subtracting the downloading rows before them; with 2
     * downloading rows, position 4 binds posts[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadingViewHolder)
            holder.bind(position)
        else
            (holder as DownloadedViewHolder).bind(position - downloadingList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 is the only one that gets a downloading row; 1, -1 and any other itemType
        // inflate a post row.
        return if (viewType == 0) {
            val rootView =
                DownloadingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DownloadingViewHolder(rootView)
        } else {
            val rootView =
                DownloadedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DownloadedViewHolder(rootView)
        }
    }


    inner class DownloadingViewHolder(val binding: DownloadingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var item: DownloadingItem
        /**
         * Remembers the callback this holder placed in the registry, so unbindProgressListener can
         * tell whether it is still the active one.
         */
        private var progressCallback: ((Progress) -> Unit)? = null
        fun bind(position: Int) {

            val item = downloadingList[position]
            this.item = item

            binding.tvTitle.text = item.title
            // The type icon comes from the MIME prefix, e.g. "video/mp4" selects the video
            // thumbnail; unmatched types use the generic file icon.
            val imageIcon: Int = when {
                item.mimeType.contains("image/") -> {
                    R.drawable.vector_image_thumbnail
                }

                item.mimeType.contains("video/") -> {
                    R.drawable.vector_video_thumbnail
                }

                item.mimeType.contains("audio/") -> {
                    R.drawable.vector_audio_thumbnail
                }

                else -> {
                    R.drawable.ic_file
                }
            }
            // A blank thumbnail loads the type icon itself; a thumbnail that fails to load falls
            // back to the generic file icon, not to the type icon.
            Glide.with(binding.ivThumbnail)
                .load(if (item.thumbnail.isBlank()) imageIcon else item.thumbnail)
                .placeholder(imageIcon)
                .error(R.drawable.ic_file)
                .into(binding.ivThumbnail)


            if (BooleanConstants.IS_BASE_FLAVOR) {
                makeVisible(binding.tvProgress)
            } else {
                makeGone(binding.tvProgress)
            }

            // A total above 1 means the download has several parts, so the row shows a count;
            // otherwise it shows item.id formatted as a date, which Date reads as milliseconds
            // since the epoch, in 12-hour form with AM/PM.
            if (item.total > 1) {
                binding.tvDesc.text =
                    activity.getString(R.string.downloading_current_of_total, item.downloaded, item.total)
            } else {
                binding.tvDesc.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_calendar_24,
                    0,
                    0,
                    0
                )
                binding.tvDesc.compoundDrawablePadding = 5
                binding.tvDesc.text = SimpleDateFormat(
                    "dd/MM/yyyy hh:mm a",
                    Locale.ROOT
                ).format(Date(item.id))
            }



            // Cancelling stops the transfer, removes the item from the registry and from the view
            // model's selection, then drops its row.
            binding.ivCancel.setOnClickListener {

                val bundle = Bundle().apply {
                    putString("ClickedOn", "Cancel")
                }
                Analytics.logEvent("DownloadsTabClick", bundle)
                DownloadController.cancel(item.downloadId)
                // dropped from the shared list too, or the next page would list it again
                DownloadRegistry.downloads.remove(item.id)
                ViewModelProvider(activity)[SavedViewModel::class.java].removeSelectedItem(item)
                // positions shift after earlier removals, so look the item up again
                val index = downloadingList.indexOf(item)
                if (index >= 0) {
                    downloadingList.removeAt(index)
                    notifyItemRemoved(index)
                }
            }

            // Any isDownloading value other than 0 shows the pause icon, but the click pauses only
            // on exactly 1 and resumes for every other value.
            binding.ivPauseResume.setImageResource(if (item.isDownloading == 0) R.drawable.ic_play else R.drawable.ic_pause)
            binding.ivPauseResume.setOnClickListener {
                if (item.isDownloading == 1) {

                    val bundle = Bundle().apply {
                        putString("ClickedOn", "Pause")
                    }
                    Analytics.logEvent("DownloadsTabClick", bundle)

                    DownloadController.pause(item.downloadId)

                } else {

                    val bundle = Bundle().apply {
                        putString("ClickedOn", "Resume")
                    }
                    Analytics.logEvent("DownloadsTabClick", bundle)

                    DownloadController.resume(item.downloadId)
                }
            }
        }

        fun unbindProgressListener() {
            // The registry holds one callback per download. Replacing this holder's own callback
            // with a no-op stops a detached or recycled holder from writing progress into views
            // that now show another item; a callback set by a newer holder for the item stays.
            DownloadRegistry.downloads[this@DownloadingViewHolder.item.id]?.apply {
                if (callback === progressCallback) setCallback { }
            }
        }


        /**
         * Does nothing when the registry has no entry for this item. The callback ignores its
         * Progress argument and redraws from the item's downloaded and total counters, so those
         * must already be updated when it fires.
         */
        fun observeProgress() {
            DownloadRegistry.downloads[item.id]?.apply {
                setCallback {
                    if (BooleanConstants.IS_BASE_FLAVOR) {
                        var progress = 0
                        // Multi-part downloads count parts: 3 of 4 gives 3.0 / 4 * 100 = 75, shown
                        // as "75%". Single files use bytes instead; the division is done in
                        // Double, so a totalSize of 0 gives NaN or infinity rather than throwing.
                        if (item.total > 1) {
                            progress = (item.downloaded.toDouble() / item.total * 100).toInt()
                            binding.tvProgress.text = "$progress%"
                        } else {
                            progress =
                                ((item.downloadedSize.toDouble() / item.totalSize * 100)).toInt()
                            binding.tvProgress.text = "$progress%"
                        }
                    } else {
                        binding.tvDesc.text =
                            activity.getString(R.string.downloading_current_of_total, item.downloaded, item.total)
                    }

                    // The bar uses the same basis as the text: part counts for multi-part
                    // downloads and byte counts otherwise.
                    if (item.total > 1) {
                        binding.progress.max = item.total
                        binding.progress.progress = item.downloaded
                    } else {
                        binding.progress.max = item.totalSize
                        binding.progress.progress = item.downloadedSize
                    }
                }
                // Read back after setCallback, so it holds the very instance the registry now uses
                // and the identity check in unbindProgressListener can match it.
                progressCallback = callback
            }
        }
    }

    /**
     * Progress hooks live only while a row is on screen; this call and the one in
     * onViewDetachedFromWindow must stay paired so every attach replaces the callback and every
     * detach silences it.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is DownloadingViewHolder) {
            holder.observeProgress()
        }

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is DownloadingViewHolder) {
            holder.unbindProgressListener()
        }

        super.onViewDetachedFromWindow(holder)
    }

    inner class DownloadedViewHolder(private val binding: DownloadedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(position: Int) {

            // A position past the end of posts, for example a -1 row, returns early and leaves
            // whatever the recycled views last showed.
            if (position >= posts.size)
                return

            val post = posts[position]
            Log.e("TAG", "bind: $post")

            binding.tvTitle.text = post.userName
            val imageIcon: Int = when {
                post.mimeType.contains("image/") -> {
                    R.drawable.vector_image_thumbnail
                }

                post.mimeType.contains("video/") -> {
                    R.drawable.vector_video_thumbnail
                }

                post.mimeType.contains("audio/") -> {
                    R.drawable.vector_audio_thumbnail
                }

                else -> {
                    R.drawable.ic_file
                }
            }
            Glide.with(binding.ivThumbnail)
                .load(if (post.postThumb.isBlank()) imageIcon else post.postThumb)
                .placeholder(imageIcon)
                .error(imageIcon)
                .into(binding.ivThumbnail)

            // This menu action is replaced further down with the removal dialog when the post's
            // file is missing.
            binding.ivMenu.setOnClickListener {
                onItemOptions(post)
            }

            // Platform 0 is a plain file opened with an external app; other values are posts
            // opened inside the app, with an icon for platforms 1 to 3.
            if (post.platform == 0) { // 0 file

                binding.tvTitle.setTypeface(null, Typeface.NORMAL);
                binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // first() throws on an empty localPaths. For platform 0 the path is used as given,
                // while other platforms resolve it under AppConfig.downloadPath().
                val localPath = post.localPaths.first()
                // Only the base flavor hides an empty description; other flavors keep the view and
                // set empty text.
                if (BooleanConstants.IS_BASE_FLAVOR) {
                    if (post.desc.isEmpty()) {
                        makeGone(binding.tvDesc)
                    } else {
                        makeVisible(binding.tvDesc)
                        binding.tvDesc.text = post.desc
                    }
                } else {
                    binding.tvDesc.text = post.desc
                }

                binding.tvFileInfo.text =
                    SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ROOT).format(Date(post.dateSaved))


                val file = File(localPath)
                if (file.exists()) {
                    // Takes the text after the last dot; a path with no dot yields the whole path,
                    // and an unknown extension gives a null type from MimeTypeMap.
                    val ext = localPath.substring(localPath.lastIndexOf(".") + 1)
                    val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                    val url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(
                            activity,
                            "free.all.video.downloader.video.downloader.provider",
                            file
                        )
                    } else {
                        Uri.fromFile(file)
                    }

                    binding.root.setOnClickListener {

                        val bundle = Bundle().apply {
                            putString("mimeType", post.mimeType)
                            putString("type", "File")
                        }
                        Analytics.logEvent("DownloadOpened", bundle)

                        val intent = Intent(Intent.ACTION_VIEW)
                        // NEW_TASK lets the viewer start as its own task, and the read grant lets
                        // it open the content URI.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.setDataAndType(url, type)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // Checking for a handler first avoids ActivityNotFoundException when no
                        // installed app accepts the type.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                        } else {
                            activity.showToast("Unable to open")
                        }
                    }
                } else {
                    // With the file gone, both tapping the row and tapping the menu offer only to
                    // remove the post from the list.
                    val listener = View.OnClickListener {
                        showRemoveDialogFor(post, activity.getString(R.string.file_not_found_remove_from_list))
                    }
                    binding.root.setOnClickListener(listener)
                    binding.ivMenu.setOnClickListener(listener)
                }
            }

            else { // 1,2,3 Instagram, Facebook, Tiktok
                binding.tvTitle.setTypeface(null, Typeface.BOLD);
                // Platforms 1, 2 and 3 get a small brand icon before the title; any other value
                // clears it, since a recycled view may still show another post's icon.
                when (post.platform) {
                    1 -> {//Instagram
                        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_insta_mini,
                            0,
                            0,
                            0
                        )
                    }

                    2 -> {//Facebook
                        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_facebook_mini,
                            0,
                            0,
                            0
                        )
                    }

                    3 -> {//TikTok
                        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_tiktok_mini,
                            0,
                            0,
                            0
                        )
                    }

                    else -> {
                        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }

                val localPath = post.localPaths.first()
                // Unlike platform 0, the stored path is relative and is resolved under the app's
                // download directory.
                val file = File(AppConfig.downloadPath(), localPath)

                if (BooleanConstants.IS_BASE_FLAVOR) {
                    if (post.desc.isEmpty()) {
                        makeGone(binding.tvDesc)
                    } else {
                        makeVisible(binding.tvDesc)
                        binding.tvDesc.text = post.desc
                    }
                } else {
                    binding.tvDesc.text = post.desc
                }

                binding.tvFileInfo.text =
                    SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.ROOT).format(Date(post.dateSaved))


                if (file.exists()) {

                    binding.root.setOnClickListener {

                        val bundle = Bundle().apply {
                            putString("mimeType", post.mimeType)
                            putString("type", "Post")
                        }
                        Analytics.logEvent("DownloadOpened", bundle)

                        val intent = Intent(activity, ViewPostActivity::class.java)
                        // putExtra accepts the post only as a Parcelable or Serializable, so the
                        // viewer gets a copy of the post's data.
                        intent.putExtra("POST", post)
                        activity.startActivity(intent)
                    }

                } else {
                    val listener = View.OnClickListener {
                        showRemoveDialogFor(post, activity.getString(R.string.file_not_found_remove_from_list))
                    }
                    binding.root.setOnClickListener(listener)
                    binding.ivMenu.setOnClickListener(listener)
                }

            }
        }

        /**
         * The dialog only reports the choice: confirming calls onPostDeleted, and the row
         * disappears only once a new posts list is assigned.
         */
        private fun showRemoveDialogFor(post: Post, message: String) {
            val dialog = Dialog(activity)
            val popupBinding = DeletePostAlertBinding.inflate(activity.layoutInflater)

            val displayMetrics = activity.resources.displayMetrics
            // The dialog spans 90% of the screen width, e.g. 972 pixels on a 1080-pixel-wide
            // display.
            val width = (displayMetrics.widthPixels * 0.9).toInt()
            dialog.setContentView(popupBinding.root)
            popupBinding.descriptionText.text = message
            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // An outside tap no longer closes it, but the back button still can, without calling
            // onPostDeleted.
            dialog.setCanceledOnTouchOutside(false)

            popupBinding.cancelButton.setOnClickListener {
                dialog.dismiss()
            }
            popupBinding.confirmButton.setOnClickListener {
                onPostDeleted(post)
                dialog.dismiss()
            }

            dialog.show()
        }
    }


    /**
     * Orders by id ascending, matching the order binarySearch expects in removeDownloadingItem.
     */
    class DownloadItemComparator : Comparator<DownloadingItem> {
        override fun compare(o1: DownloadingItem, o2: DownloadingItem): Int {
            return compareValues(o1.id, o2.id)
        }
    }

    /**
     * Orders by id ascending as well; updateDownloadingItem uses it for its binary search, which
     * also depends on the list being sorted by id.
     */
    class DownloadItemIdComparator : Comparator<DownloadingItem> {
        override fun compare(o1: DownloadingItem, o2: DownloadingItem): Int {
            return compareValues(o1.id, o2.id)
        }
    }
}
