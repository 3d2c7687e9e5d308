/*
 * Shows a downloaded post's media files in a swipeable pager and offers share, repost, copy-link
 * and delete actions for the page on screen. setupListeners reads the post from the launching
 * intent, builds the pager, then wires the buttons. Each file action finds its file by joining the
 * download folder with the post's path at the pager's current index, so the pager order and the
 * list order must match. Deleting asks for confirmation in a flavor-specific dialog, removes the
 * record through the view model and the files in the background, then closes the screen. A share
 * or repost sets a flag that onResume uses to show a rating popup once.
 */
package com.task.ui.component.viewPosts

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.widget.ImageViewCompat
import androidx.viewpager.widget.ViewPager
import com.calvetec.roomdb.downloads.model.Post
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.resources.AppConfig
import app.resources.BooleanConstants
import app.binding.ActivityViewPostBinding
import app.binding.DeleteBottomSheetBinding
import app.binding.DeleteConfirmationBinding
import app.binding.ProfileToolbarBinding
import free.all.video.downloader.video.downloader.R
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.SharedPrefs
import app.common.RatingPopup
import app.ads2.Analytics
import app.ads2.AppUtils
import app.ads2.MediaStoreInserter
import app.ads2.makeGone
import app.ads2.showToast

/**
 * Implements the action sheet's callbacks so the base flavor's bottom sheet reaches the same
 * share, delete and copy logic that the popup menu runs in the other flavors.
 */
class ViewPostActivity : ViewPostBaseActivity<ActivityViewPostBinding>(), ActionsBottomSheet.ActionListener {

    /**
     * Assigned from the intent in setupListeners, so any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var post: Post
    lateinit var viewPostsAdapter: MediaPagerAdapter
    lateinit var toolbarBinding: ProfileToolbarBinding
    /**
     * Kept as a field so onPause can dismiss the delete sheet if it is still open.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Kept so a sheet already registered under the "PostAction" tag is reused, and so onPause can
     * dismiss it.
     */
    private var actionsSheet: ActionsBottomSheet? = null
    /**
     * Set after a share or repost starts and cleared in onResume once the rating popup has been
     * requested.
     */
    private var ratingPending: Boolean = false

    lateinit var sharedPrefs: SharedPrefs
    private var mediaPlayerFragment: MediaPlayerFragment? = null
    private val viewModel: ViewPostViewModel by viewModels()

    private fun setupViewPager() {
        binding.viewPager.offscreenPageLimit = 1
        // sortBy reorders the list in place and apply returns that same list, so post.localPaths
        // itself is sorted; indexing it later with the pager's current item therefore picks the
        // file on screen. For example, ["b.mp4", "a.jpg"] becomes ["a.jpg", "b.mp4"], and page 0
        // shows a.jpg.
        val mediaUrls = post.localPaths.apply { sortBy { it } }
        // With fewer than two files the counter is hidden; otherwise it starts at "1/n".
        if (mediaUrls.size < 2) binding.indicatorTv.makeGone() else binding.indicatorTv.text =
            "1/${mediaUrls.size}"
        viewPostsAdapter = MediaPagerAdapter(supportFragmentManager, mediaUrls, post.userName)
        // Adds one fragment per path; the paths themselves reach the adapter through its
        // constructor.
        for (i in 0 until mediaUrls.size) {
            mediaPlayerFragment = MediaPlayerFragment()
            viewPostsAdapter.addFragment(mediaPlayerFragment!!)
        }
        binding.viewPager.adapter = viewPostsAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // The page index is zero-based, so selecting index 2 of 5 files shows "3/5".
            override fun onPageSelected(i: Int) {
                binding.indicatorTv.text = "${i + 1}/${mediaUrls.size}"
            }

            override fun onPageScrolled(i: Int, v: Float, i2: Int) {
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
        binding.viewPager.currentItem = 0
    }

    private fun shareToInstagram(path: String) {
        try {
            // Treats Instagram as installed when it has a launch intent; otherwise the user is
            // sent to its store page.
            if (packageManager.getLaunchIntentForPackage("com.instagram.android") != null) {
                val contentUri: Uri =
                    MediaStoreInserter.insertMedia(contentResolver, File(path)) ?: return
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.instagram.android")
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                // Any path containing ".mp4" is sent as video; every other file is labelled as
                // JPEG.
                if (path.contains(".mp4")) shareIntent.type = "video/mp4"
                else shareIntent.type = "image/jpeg"
                startActivity(Intent.createChooser(shareIntent, "Share File"))
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("market://details?id=" + "com.instagram.android")
                startActivity(intent)
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.unable_to_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToWhatsApp(path: String) {
        try {
            if (packageManager.getLaunchIntentForPackage("com.whatsapp") != null) {
                val contentUri: Uri =
                    MediaStoreInserter.insertMedia(contentResolver, File(path)) ?: return
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.whatsapp")
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                // Unlike the Instagram share, this sends directly to WhatsApp with a generic video
                // type and no chooser.
                if (path.contains(".mp4")) shareIntent.type = "video/*"
                else shareIntent.type = "image/jpeg"
                startActivity(shareIntent)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("market://details?id=" + "com.whatsapp")
                startActivity(intent)
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.unable_to_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun showDeleteDialog() {
        // Platform 0 is reported as "File"; every other platform value is reported as "Post".
        val bundle = Bundle().apply {
            putString("mimeType", post.mimeType)
            putString("type", if (post.platform == 0) "File" else "Post")
        }
        Analytics.logEvent("DownloadDeleted", bundle)

        // The base flavor uses a bottom sheet; every other flavor uses a centered dialog with its
        // own layout.
        if (BooleanConstants.IS_BASE_FLAVOR) {
            bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
            val bottomSheetBinding =
                DeleteBottomSheetBinding.inflate(layoutInflater, null, false)
            bottomSheetDialog!!.setContentView(bottomSheetBinding.root)

            bottomSheetBinding.tvTitle.text = getString(R.string.want_to_delete_posts)
            bottomSheetBinding.tvDescription.text =
                getString(R.string.are_you_sure_you_want_to_delete_the_posts)

            bottomSheetBinding.btnConfirm.setOnClickListener {
                bottomSheetDialog!!.dismiss()
                // Confirming deletes and then closes the screen, because the post it shows is
                // gone.
                deletePost()
                finish()
            }
            bottomSheetBinding.tvCancel.setOnClickListener {
                bottomSheetDialog!!.dismiss()
            }
            bottomSheetDialog!!.show()
        } else {
            val dialog = Dialog(this)
            val dialogBinding = DeleteConfirmationBinding.inflate(layoutInflater)

            dialog.setContentView(dialogBinding.root)
            // The dialog is 90% of the screen width, so a 1080-pixel screen gives 972 pixels.
            val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Tapping outside does not close the dialog; the buttons or the back key do.
            dialog.setCanceledOnTouchOutside(false)

            dialogBinding.btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            dialogBinding.btnConfirm.setOnClickListener {
                dialog.dismiss()
                deletePost()
                finish()
            }

            dialog.show()
        }
    }

    private fun deletePost() {
        // Only the stored record goes through the view model; the files on disk are removed below.
        viewModel.deletePost(post)
        // Each file is removed in a scope that outlives this screen
        post.localPaths.forEach {
            GlobalScope.launch {
                // Builds each file from the download folder and the path stored on the post.
                AppUtils.deleteFile(File(AppConfig.downloadPath(), it), contentResolver)
            }
        }
    }

    private fun repostToInstagram(path: String) {
        val ii = packageManager.getLaunchIntentForPackage("com.instagram.android")
        try {
            if (ii != null) {
                val contentUri: Uri =
                    MediaStoreInserter.insertMedia(contentResolver, File(path)) ?: return
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.instagram.android")
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                if (path.contains(".mp4")) shareIntent.type = "video/mp4"
                else shareIntent.type = "image/jpeg"
                startActivity(Intent.createChooser(shareIntent, "Repost to"))
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("market://details?id=" + "com.instagram.android")
                startActivity(intent)
            }
        } catch (e: Exception) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("market://details?id=" + "com.instagram.android")
            startActivity(intent)
        }
        // Set on every outcome, including the store fallback and the catch branch, but not on the
        // early return when no URI is produced.
        ratingPending = true
    }

    fun shareMedia(mediaUrl: String) {
        try {
            val contentUri: Uri =
                MediaStoreInserter.insertMedia(contentResolver, File(mediaUrl)) ?: return
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // No target package is set, so the system decides which app receives the file.
            shareIntent.flags = Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            if (mediaUrl.contains(".mp4")) shareIntent.type = "video/*"
            else shareIntent.type = "image/jpeg"
            startActivity(shareIntent)
            // Reached only when startActivity did not throw, so a failed share does not trigger
            // the rating popup.
            ratingPending = true
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.unable_to_share), Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Left empty; all setup happens in setupListeners.
     */
    override fun initData() {

    }

    override fun setupListeners() {
        // Binds the toolbar views from the already inflated root layout.
        toolbarBinding = ProfileToolbarBinding.bind(binding.root)

        // The lite flavor loads colored icons, clears their tint and switches the bar to white
        // with black icons.
        if (BooleanConstants.IS_LITE_FLAVOR) {
            Glide.with(binding.ivWhatsapp).load(R.drawable.ic_whatsapp).into(binding.ivWhatsapp)
            Glide.with(binding.ivInsta).load(R.drawable.ic_insta_mini).into(binding.ivInsta)
            ImageViewCompat.setImageTintList(binding.ivWhatsapp, null)
            ImageViewCompat.setImageTintList(binding.ivInsta, null)
            binding.ivRepost.setColorFilter(resources.getColor(R.color.black))
            binding.ivMore.setColorFilter(resources.getColor(R.color.black))
            toolbarBinding.appBar.setBackgroundResource(R.color.white)
        }
        toolbarBinding.toolbarTitleText.text = getString(R.string.view_post)
        toolbarBinding.backArrowImage.setOnClickListener {
            finish()
        }

        // The "POST" extra is required: if it is missing, the !! throws. It must come before
        // setupViewPager, which reads post.
        post = intent.getParcelableExtra("POST")!!

        setupViewPager()

        // Remote posts hide every action, so none of the file-based handlers below can run for
        // them.
        if (intent.getBooleanExtra("isRemotePost", false)) {
            binding.ivInsta.makeGone()
            binding.ivWhatsapp.makeGone()
            binding.ivMore.makeGone()
            binding.ivRepost.makeGone()
        } else {
            // The item ids 0, 1 and 2 match the branches of the when below.
            val menu = PopupMenu(this, binding.ivMore)
            menu.menu.add(0, 0, 0, getString(R.string.share))
            menu.menu.add(0, 1, 1, getString(R.string.delete))
            menu.menu.add(0, 2, 2, getString(R.string.copy_url))
            menu.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    0 -> {
                        val bundle = Bundle().apply {
                            putString("mimeType", post.mimeType)
                            putString("type", if (post.platform == 0) "File" else "Post")
                        }
                        Analytics.logEvent("DownloadShared", bundle)
                        shareMedia(AppConfig.downloadPath() + post.localPaths[binding.viewPager.getCurrentItem()])
                    }
                    1 -> showDeleteDialog()
                    2 -> {
                        val bundle = Bundle().apply {
                            putString("url", post.postUrl)
                        }
                        Analytics.logEvent("CopyLink", bundle)
                        copyToClipboard(post.postUrl)
                        showToast(this, getString(R.string.link_copied))
                    }
                }
                false
            }
            binding.ivInsta.setOnClickListener {
                Analytics.logEvent("DownloadReposted")
                shareToInstagram(AppConfig.downloadPath() + post.localPaths[binding.viewPager.getCurrentItem()])
            }
            binding.ivWhatsapp.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("mimeType", post.mimeType)
                    putString("type", if (post.platform == 0) "File" else "Post")
                }
                Analytics.logEvent("DownloadShared", bundle)
                shareToWhatsApp(AppConfig.downloadPath() + post.localPaths[binding.viewPager.getCurrentItem()])
            }
            binding.ivMore.setOnClickListener {
                if (BooleanConstants.IS_BASE_FLAVOR) {
                    // After the activity is recreated, the sheet left under the tag is reused; a
                    // new sheet is created only when none is found.
                    actionsSheet =
                        supportFragmentManager.findFragmentByTag("PostAction") as ActionsBottomSheet?
                            ?: ActionsBottomSheet().setActionListener(this)
                    // The isAdded check stops a second show while the sheet is already attached,
                    // for example after quick repeated taps.
                    if (!isFinishing() && !actionsSheet!!.isAdded) {
                        actionsSheet!!.show(supportFragmentManager, "PostAction")
                    }
                } else {
                    menu.show()
                }
            }
            binding.ivRepost.setOnClickListener {
                Analytics.logEvent("DownloadReposted")
                repostToInstagram(AppConfig.downloadPath() + post.localPaths[binding.viewPager.getCurrentItem()])
            }
            // Replaces the title set above, so local posts end up with the history title.
            toolbarBinding.toolbarTitleText.text = getString(R.string.history_lower_case)
        }
    }

    override fun createBinding(): ActivityViewPostBinding {
        return ActivityViewPostBinding.inflate(layoutInflater)
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        super.applyOverrideConfiguration(overrideConfiguration)
        // Resources are fetched once the override is applied on pre-O devices; fetched before
        // it, they make the override throw
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            resources
        }
    }

    override fun onShare() {
        val bundle = Bundle().apply {
            putString("mimeType", post.mimeType)
            putString("type", if (post.platform == 0) "File" else "Post")
        }
        Analytics.logEvent("DownloadShared", bundle)
        // Same share path as the popup menu's first item, reached from the base flavor's action
        // sheet.
        shareMedia(AppConfig.downloadPath() + post.localPaths[binding.viewPager.getCurrentItem()])
    }

    override fun onDelete() {
        // Opens the same confirmation used by the popup menu.
        showDeleteDialog()
    }

    override fun onCopyUrl() {
        val bundle = Bundle().apply {
            putString("url", post.postUrl)
        }
        Analytics.logEvent("CopyLink", bundle)
        copyToClipboard(post.postUrl)
        showToast(this, getString(R.string.link_copied))
    }

    /**
     * An extension declared inside the activity, so it can only be called from here; the clip
     * label is fixed and only the text varies.
     */
    fun Context.copyToClipboard(text: CharSequence) {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", text))
    }

    override fun onPause() {
        // Closes any open sheet or dialog before the activity pauses.
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog!!.dismiss()
        }
        if (actionsSheet != null && actionsSheet!!.isVisible) {
            actionsSheet!!.dismiss()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Shown once after returning from a share
        if (ratingPending) {
            // Passes the activity's lifecycle and fragment manager; the flag is cleared right
            // after the request.
            RatingPopup.show(lifecycle, supportFragmentManager, "", false, true)
            ratingPending = false
        }
    }
}
