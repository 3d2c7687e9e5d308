/*
 * Shows a bottom sheet of actions for one downloaded Post and carries them out: open, share, copy
 * the post link, repost to Instagram and delete. onCreateView builds the rows in code and picks
 * each click handler from the post's platform and from whether its last local file exists, so item
 * must be bound first. Deletion itself never happens here: both confirm dialogs only hand the post
 * to the DownloadActionListener. A started share sets shareStarted, which onResume turns into a
 * single rating popup. Every activity start in the class goes through the companion's
 * startActivityLogged.
 */
package com.task.ui.component.downloads

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calvetec.roomdb.downloads.model.Post
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.safedk.android.utils.Logger
import com.task.ui.component.viewPosts.ViewPostActivity
import app.resources.AppConfig
import app.resources.BooleanConstants
import app.binding.DeleteBottomSheetBinding
import app.binding.DeletePostAlertBinding
import extensions.applyTextColor
import free.all.video.downloader.video.downloader.R
import app.common.RatingPopup
import app.ads2.Analytics
import app.ads2.MediaStoreInserter
import app.ads2.makeGone
import java.io.File

/**
 * Bottom sheet of actions for one downloaded Post. bindPost must run before the view is created,
 * because onCreateView reads the lateinit item at once; a rebuilt sheet restores it in onCreate.
 */
class DownloadOptionsSheet : BottomSheetDialogFragment() {

    /**
     * Holds the delete-confirmation sheet; it stays null until delete is tapped in the base
     * flavor, and each later tap replaces it.
     */
    private var dialog: BottomSheetDialog? = null

    /**
     * Lets callers reach that confirmation sheet, for example to close it; it returns null before
     * the first base-flavor delete tap.
     */
    fun getBottomSheetDialog(): BottomSheetDialog? = dialog

    lateinit var item: Post
    /**
     * Receives delete requests; when it is null, confirming a delete does nothing because every
     * call site uses a safe call.
     */
    private var listener: DownloadActionListener? = null
    /**
     * Set only after a share chooser was launched without an exception, and cleared again by
     * onResume.
     */
    private var shareStarted = false

    fun bindPost(post: Post) {
        this.item = post
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilds gets its post back from the saved state, and the page that
        // shows it as its listener.
        if (savedInstanceState != null) {
            // The non-null assertion relies on onSaveInstanceState having stored the post under
            // the same "item" key, which also requires item to have been bound before the state
            // was saved.
            item = savedInstanceState.getParcelable<Post>("item")!!
            // A listener passed through withListener is not saved, so after recreation only a
            // parent fragment that implements the interface gets delete requests; otherwise the
            // listener stays null.
            listener = parentFragment as? DownloadActionListener
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reads the lateinit item, so saving state before bindPost throws.
        outState.putParcelable("item", item)
    }

    /**
     * Returns the sheet itself so the setup calls can be chained.
     */
    fun withListener(actionListener: DownloadActionListener): DownloadOptionsSheet {
        this.listener = actionListener
        return this
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog
    }

    /**
     * Rows are added as open, share, then copy link and repost only for a non-zero platform, with
     * delete last.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireActivity()
        val layout = LinearLayoutCompat(context).apply {
            orientation = LinearLayoutCompat.VERTICAL
            val padding = resources.getDimensionPixelSize(R.dimen._10sdp)
            setPadding(padding, padding, padding, padding)
        }

        // The open, share and delete rows are styled identically: a 16ssp text size applied in
        // pixels, 10sdp padding, and an icon at the start with 10sdp spacing.
        val openTextView = AppCompatTextView(context).apply {
            text = resources.getString(R.string.open)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._16ssp))
            applyTextColor(ResourcesCompat.getColor(resources, R.color.text_color, null))
            val padding = resources.getDimensionPixelSize(R.dimen._10sdp)
            setPadding(padding, padding, padding, padding)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_open_icon, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
        }
        val shareTextView = AppCompatTextView(context).apply {
            text = resources.getString(R.string.share)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._16ssp))
            applyTextColor(ResourcesCompat.getColor(resources, R.color.text_color, null))
            val padding = resources.getDimensionPixelSize(R.dimen._10sdp)
            setPadding(padding, padding, padding, padding)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share_2, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
        }
        val deleteTextView = AppCompatTextView(context).apply {
            text = resources.getString(R.string.delete)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._16ssp))
            applyTextColor(ResourcesCompat.getColor(resources, R.color.text_color, null))
            val padding = resources.getDimensionPixelSize(R.dimen._10sdp)
            setPadding(padding, padding, padding, padding)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_delete, 0, 0, 0)
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
        }

        deleteTextView.setOnClickListener {
            // The base flavor asks for confirmation in a second bottom sheet and hides this
            // sheet's rows instead of dismissing it, because that sheet's dismiss listener
            // dismisses this one. Other flavors show the warning dialog and dismiss right away;
            // that dialog belongs to the activity, so it stays on screen.
            if (BooleanConstants.IS_BASE_FLAVOR) {

                showDeleteConfirmDialog(context)
                layout.makeGone()

            } else {
                val msg = context.getString(R.string.delete_warning)
                showWarningDialog(context, msg)
                dismiss()
            }
        }

        layout.addView(openTextView)
        layout.addView(shareTextView)
        if (item.platform != 0) {
            // The copy row is shown only when there is a non-blank post URL to copy.
            if (!item.postUrl.isBlank()) {
                val copyLinkTextView = AppCompatTextView(context).apply {
                    text = resources.getString(R.string.copy_url)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._16ssp))
                    applyTextColor(ResourcesCompat.getColor(resources, R.color.text_color, null))
                    val padding = resources.getDimensionPixelSize(R.dimen._10sdp)
                    setPadding(padding, padding, padding, padding)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_copy_24, 0, 0, 0)
                    compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
                }

                copyLinkTextView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("url", item.postUrl)
                    Analytics.logEvent("CopyLink", bundle)
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("PostLink", item.postUrl)
                    clipboard.setPrimaryClip(clip)
                    dismiss()
                }
                layout.addView(copyLinkTextView)
            }
            val repostTextView = AppCompatTextView(context).apply {
                text = resources.getString(R.string.repost)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._16ssp))
                applyTextColor(ResourcesCompat.getColor(resources, R.color.text_color, null))
                val padding = resources.getDimensionPixelSize(R.dimen._10sdp)
                setPadding(padding, padding, padding, padding)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_repost_sq, 0, 0, 0)
                compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen._10sdp)
            }
            repostTextView.setOnClickListener {
                Analytics.logEvent("DownloadReposted")
                // Builds the path by plain string concatenation, so it only resolves if
                // downloadPath already ends with a separator.
                repostToInstagram(context, AppConfig.downloadPath() + item.localPaths.last())
                // This runs even when repostToInstagram returns early, so the sheet closes whether
                // or not anything was launched.
                dismiss()
            }
            layout.addView(repostTextView)
        }
        layout.addView(deleteTextView)
        // Only the last entry of localPaths is used, and last() throws when the list is empty. For
        // platform 0 it is a full path; for other platforms it is resolved against the download
        // directory.
        val filePath = item.localPaths.last()
        if (item.platform == 0) {
            val file = File(filePath)
            if (file.exists()) {
                openTextView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("mimeType", item.mimeType)
                    bundle.putString("type", "File")
                    Analytics.logEvent("DownloadOpened", bundle)
                    val openIntent = Intent(Intent.ACTION_VIEW).apply {
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Takes the text after the last dot, so "a/clip.mp4" gives "mp4" and then
                        // "video/mp4". With no dot, lastIndexOf returns -1 and the whole path is
                        // looked up, which gives a null type when nothing matches.
                        val extension = filePath.substring(filePath.lastIndexOf(".") + 1)
                        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(context, "free.all.video.downloader.video.downloader.provider", file)
                        } else {
                            Uri.fromFile(file)
                        }
                        setDataAndType(uri, mimeType)
                        // Lets the receiving app read the content URI without having storage
                        // permission itself.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    try {
                        startActivityLogged(context, openIntent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    dismiss()
                }

                shareTextView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("mimeType", item.mimeType)
                    bundle.putString("type", "File")
                    Analytics.logEvent("DownloadShared", bundle)
                    val shareUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(context, "free.all.video.downloader.video.downloader.provider", file)
                    } else {
                        Uri.fromFile(file)
                    }
                    shareFile(context, shareUri, filePath)
                    dismiss()
                }

            } else {
                // A missing file turns open and share into the same warning. Confirming that
                // warning requests deletion, which removes the stale entry.
                shareTextView.setOnClickListener {
                    val message = context.getString(R.string.file_not_found_remove_from_list)
                    showWarningDialog(context, message)
                    dismiss()
                }
                openTextView.setOnClickListener {
                    val message = context.getString(R.string.file_not_found_remove_from_list)
                    showWarningDialog(context, message)
                    dismiss()
                }
            }

        } else {
            val file = File(AppConfig.downloadPath(), filePath)
            if (file.exists()) {
                openTextView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("mimeType", item.mimeType)
                    bundle.putString("type", "Post")
                    Analytics.logEvent("DownloadOpened", bundle)
                    // Non-file posts open in the app's own viewer, which gets the whole parcelable
                    // Post rather than a URI.
                    val openIntent = Intent(context, ViewPostActivity::class.java)
                    openIntent.putExtra("POST", item)
                    startActivityLogged(context, openIntent)
                    dismiss()
                }

                shareTextView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("mimeType", item.mimeType)
                    bundle.putString("type", "Post")
                    Analytics.logEvent("DownloadShared", bundle)
                    val shareUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(context, "free.all.video.downloader.video.downloader.provider", file)
                    } else {
                        Uri.fromFile(file)
                    }

                    // Behaves the same as the platform-0 branch: dismiss runs after shareFile,
                    // including when shareFile caught an error.
                    shareFile(context, shareUri, filePath).also { dismiss() }
                }
            } else {
                shareTextView.setOnClickListener {
                    val message = context.getString(R.string.file_not_found_remove_from_list)
                    showWarningDialog(context, message)
                    dismiss()
                }
                openTextView.setOnClickListener {
                    val message = context.getString(R.string.file_not_found_remove_from_list)
                    showWarningDialog(context, message)
                    dismiss()
                }
            }
        }
        return layout
    }

    private fun showWarningDialog(context: Activity, message: String) {
        // Skips showing a dialog on an activity that is already finishing, where adding a window
        // can fail.
        if (context.isFinishing) return
        val dialog = Dialog(context)
        val binding = DeletePostAlertBinding.inflate(context.layoutInflater)
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The dialog takes 90% of the screen width; on a 1080 px wide screen that is 972 px, with
        // the height wrapping its content.
        val dialogWidth = (screenWidth * 0.9).toInt()
        dialog.setContentView(binding.root)
        binding.descriptionText.text = message

        dialog.window!!.apply {
            // The transparent window background lets the inflated layout's own shape show instead
            // of the default dialog frame.
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(dialogWidth,WindowManager.LayoutParams.WRAP_CONTENT)

        }
        // Only the two buttons close the dialog; touching outside it does nothing.
        dialog.setCanceledOnTouchOutside(false)
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        binding.confirmButton.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("mimeType", item.mimeType)
            // Uses the same "File"/"Post" type tag as the open and share events, so these
            // analytics events can be grouped by type.
            bundle.putString("type", if(item.platform == 0) "File" else "Post")
            Analytics.logEvent("DownloadDeleted", bundle)
            listener?.onDeleteRequested(item)
            dialog.dismiss()
        }
        dialog.show()
    }
    private fun showDeleteConfirmDialog(context: Activity) {
        if (context.isFinishing) return

        // Built with requireContext(), which is tied to the fragment, whereas the warning dialog
        // is built with the activity passed in.
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        val binding = DeleteBottomSheetBinding.inflate(layoutInflater, null, false)
        dialog!!.setContentView(binding.root)

        binding.tvTitle.text = getString(R.string.want_to_delete_posts)
        binding.tvDescription.text = getString(R.string.are_you_sure_you_want_to_delete_the_posts)

        binding.btnConfirm.setOnClickListener {
            // Unlike the warning dialog, this path logs no DownloadDeleted event before asking the
            // listener.
            listener?.onDeleteRequested(item)
            dialog!!.dismiss()
        }

        binding.tvCancel.setOnClickListener {
            dialog!!.dismiss()
        }

        // Any way the confirmation sheet closes (confirm, cancel or back) also dismisses this
        // options sheet, whose rows were already hidden.
        dialog?.setOnDismissListener {
            dismiss()
        }

        dialog!!.show()
    }


    /**
     * Sends the file with ACTION_SEND and a MIME type looked up from the path's extension, using
     * the same dot rule as the open action.
     */
    private fun shareFile(context: FragmentActivity, shareUri: Uri, filePath: String) {
        try {
            Intent(Intent.ACTION_SEND)
                .apply {
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        filePath.substring(filePath.lastIndexOf(".") + 1)
                    )
                    putExtra(Intent.EXTRA_STREAM, shareUri)
                    type = mimeType
                    // Assigning flags replaces any earlier flags rather than adding to them; only
                    // the read grant for the stream URI is needed here.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                }
                .let {
                    startActivityLogged(context, it)
                    // Runs only when startActivity did not throw, so a failed share never triggers
                    // the rating popup.
                    shareStarted = true
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // Uses the application context because the sheet may already be detached; if the
            // fragment has no context at all, the toast is skipped.
            this.context?.applicationContext?.let {
                Toast.makeText(
                    it,
                    "Unable to share the content, please try again later.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun repostToInstagram(context: Activity, filePath: String) {
        // A null launch intent means the Instagram app is not installed, and that case goes to its
        // store page.
        val intent = context.packageManager
            .getLaunchIntentForPackage("com.instagram.android")
        try {
            if (intent != null) {
                // Copies the file into MediaStore so Instagram gets a shareable content URI. If
                // the insert returns null, nothing is launched.
                val insertedUri = MediaStoreInserter.insertMedia(
                    context.contentResolver,
                    File(filePath)
                )
                insertedUri ?: return

                Intent().apply {
                    action = Intent.ACTION_SEND
                    setPackage("com.instagram.android")
                    putExtra(Intent.EXTRA_STREAM, insertedUri)
                    // Only a ".mp4" suffix counts as video; every other file is sent as
                    // "image/jpeg".
                    if (filePath.endsWith(".mp4")) {
                        type = "video/mp4"
                    } else {
                        type = "image/jpeg"
                    }
                }.let {
                    // Passes the fragment, which selects the Fragment overload of
                    // startActivityLogged.
                    startActivityLogged(this,Intent.createChooser(it, "Repost to"))
                }
            } else {
                Intent(Intent.ACTION_VIEW).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse("market://details?id=com.instagram.android")
                }.let {
                    startActivityLogged(this,it)
                }
            }
        } catch (e: Exception) {
            Intent(Intent.ACTION_VIEW).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.parse("market://details?id=com.instagram.android")
            }.let {
                startActivityLogged(this,it)
            }
        }
    }

    /**
     * When the sheet resumes after a share was started, it shows the rating popup once and clears
     * the flag so it is not shown again.
     */
    override fun onResume() {
        super.onResume()
        if (shareStarted) {
            RatingPopup.show(lifecycle, childFragmentManager, "", checkState = true)
            shareStarted = false
        }
    }

    companion object {
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            // The log line is written for every call, including when the intent is null and
            // nothing is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return

            activity.startActivity(intent)
        }

        @JvmStatic
        fun startActivityLogged(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return

            fragment.startActivity(intent)
        }
    }

}
