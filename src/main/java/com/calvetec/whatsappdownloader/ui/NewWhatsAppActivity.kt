/*
 * Shows the WhatsApp status images and videos found on the device in two tabs and copies a tapped
 * one into the app's status folder. On Android R and above it reads the document tree the user
 * granted, whose URI is stored under "WAStatusDir". Below R it reads two fixed folders under
 * external storage. Entries go into imageItems or videoItems, with seenUris preventing repeats,
 * and updateContent shows the list for the selected tab or the empty layout. If the granted folder
 * is no longer readable, a folder picker opens, and onActivityResult stores the new grant and
 * loads the statuses again.
 */
package com.calvetec.whatsappdownloader.ui

import ui.adapters.ItemClickListener
import ui.adapters.StatusAdapter
import app.ads.AdType
import app.ads.loadNative
import app.ads2.Analytics as EventLogger
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import databinding.ActivityNewWhatsAppBinding
import free.all.video.downloader.video.downloader.R
import helpers.ContextHelper
import app.model.StatusModel
import prefs.SharedPrefs
import app.ads2.Analytics
import app.ads2.showToast
import app.media.MediaShareHelper
import java.io.File
import java.net.URLConnection
import java.util.Arrays
import org.apache.commons.io.comparator.LastModifiedFileComparator

class NewWhatsAppActivity : AppCompatActivity(), ItemClickListener {
    private lateinit var mBinding: ActivityNewWhatsAppBinding
    private var adapter: StatusAdapter? = null
    /**
     * The trailing slash lets saveStatus append the generated file name directly.
     */
    private var saveDir = MediaShareHelper.statusDir.toString() + "/"

    private val imageItems = arrayListOf<StatusModel>()
    private val videoItems = arrayListOf<StatusModel>()
    /**
     * Holds every URI string or absolute path already added to either list. The lists are never
     * cleared, so a later loadStatuses call, such as the one after the picker returns, only
     * appends entries not seen before.
     */
    private val seenUris = HashSet<String>()

    /**
     * Starts true to match tab 0, and the tab listener keeps it in step with the selected tab.
     */
    private var onImagesTab = true
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        ContextHelper.attachLocale(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_whats_app)

        mBinding.backButton.setOnClickListener { onBackClick(this, it) }

        // Prepares the folder that saveStatus copies into, before any item can be tapped.
        MediaShareHelper.ensureStatusDir()
        setupUi()
        loadNative(
            lifecycle, mBinding.flNativeAd, AdType.GENERIC_BANNER
        )


    }

    private fun setupUi() {
        setupTabs()

        // loadTreeStatusFiles may return null and may open the folder picker. Below R,
        // loadStatuses ignores this argument and scans the fixed folders instead.
        loadStatuses(loadTreeStatusFiles())

        mBinding.emptyLayout.openWhatsAppButton.setOnClickListener { onOpenWhatsAppClick(this, it) }
        mBinding.openWhatsAppBanner.setOnClickListener { onOpenWhatsAppBannerClick(this, it) }
        mBinding.helpButton.setOnClickListener { onHelpClick(this, it) }
    }

    private fun setupTabs() {
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The first tab shows images, the other one videos
                onImagesTab = (tab.position == 0)
                // Swaps the shown list, or shows the empty layout, without reloading any files.
                updateContent()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Below R the argument is unused. A file is classified only by the MIME type guessed from its
     * name, and a name guessed as neither image nor video is dropped. For example, "x.jpg" goes to
     * imageItems and "y.mp4" goes to videoItems. It finishes by refreshing the visible tab.
     */
    private fun loadStatuses(docFile: Array<DocumentFile>?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (docFile != null) {
                // Newest first, as the folders read below.
                for (file in docFile.sortedByDescending { it.lastModified() }) {
                    // The check is a substring test on the whole URI, so any entry whose URI
                    // contains ".nomedia" anywhere is skipped.
                    if (file.uri.toString().contains(".nomedia")) continue
                    if (file.uri.toString() == "") continue

                    // The type is guessed from the decoded uri.path, but the key stored and shown
                    // is uri.toString().
                    if (isImagePath(file.uri.path) && !file.uri.toString()
                            .let { seenUris.contains(it) }
                    ) {
                        imageItems.add(StatusModel(file.uri.toString()))
                        seenUris.add(file.uri.toString())
                    }
                    if (isVideoPath(file.uri.path) && !file.uri.toString()
                            .let { seenUris.contains(it) }
                    ) {
                        videoItems.add(StatusModel(file.uri.toString()))
                        seenUris.add(file.uri.toString())
                    }
                }
            }
        } else {
            // The new location is scanned first and the legacy one second. Each folder is sorted
            // newest first on its own, so entries from the new location come before legacy ones.
            // Dedupe is by absolute path, so the same file name in both folders appears twice.
            val whatsappDir1 = getNewStatusDir()
            if (whatsappDir1.isDirectory) {
                val file = whatsappDir1.listFiles()
                if (file != null) {
                    Arrays.sort(file, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
                    for (k in file.indices) {
                        if (file[k].absolutePath.contains(".nomedia")) continue

                        if (isImagePath(file[k].absolutePath) && !file[k].absolutePath.let {
                                seenUris.contains(it)
                            }) {
                            imageItems.add(StatusModel(file[k].absolutePath))
                            seenUris.add(file[k].absolutePath)
                        }
                        if (isVideoPath(file[k].absolutePath) && !file[k].absolutePath.let {
                                seenUris.contains(it)
                            }) {
                            videoItems.add(StatusModel(file[k].absolutePath))
                            seenUris.add(file[k].absolutePath)
                        }
                    }
                }
            }

            val whatsappDir2 = getLegacyStatusDir()
            if (whatsappDir2.isDirectory) {
                val file = whatsappDir2.listFiles()
                if (file != null) {
                    // If the Arrays.sort call throws, the error is printed and the same
                    // reverse-modified comparator is applied again through Kotlin's sortWith. A
                    // second failure is not caught here.
                    try {
                        Arrays.sort(file, LastModifiedFileComparator.LASTMODIFIED_REVERSE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        file.sortWith(LastModifiedFileComparator.LASTMODIFIED_REVERSE)
                    }
                    for (k in file.indices) {
                        if (file[k].absolutePath.contains(".nomedia")) continue

                        if (isImagePath(file[k].absolutePath) && !file[k].absolutePath.let {
                                seenUris.contains(it)
                            }) {
                            imageItems.add(StatusModel(file[k].absolutePath))
                            seenUris.add(file[k].absolutePath)
                        }
                        if (isVideoPath(file[k].absolutePath) && !file[k].absolutePath.let {
                                seenUris.contains(it)
                            }) {
                            videoItems.add(StatusModel(file[k].absolutePath))
                            seenUris.add(file[k].absolutePath)
                        }
                    }
                }
            }
        }
        // Written to standard output only. The label text does not affect behaviour.
        println("BrowserFragment = videos : ${videoItems.size} images : ${imageItems.size}}")
        updateContent()
    }

    private fun getLegacyStatusDir(): File {
        return File(Environment.getExternalStorageDirectory().path + "/WhatsApp/Media/.Statuses")
    }

    private fun getNewStatusDir(): File {
        return File(
            Environment.getExternalStorageDirectory().toString()
                    + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
        )
    }

    // Lists the status folder the user granted access to; asks for it again when it is no longer usable
    private fun loadTreeStatusFiles(): Array<DocumentFile>? {
        // An empty stored value means no folder has been granted yet, so null is returned without
        // showing the picker. onActivityResult writes this same key.
        if (SharedPrefs.getString("WAStatusDir", "")
                .equals("")
        ) return null
        val root =
            DocumentFile.fromTreeUri(this, Uri.parse(SharedPrefs.getString("WAStatusDir", "")))
        // Read access is required. Losing it brings back the folder prompt on Q and above, and null
        // is returned.
        return if (root != null && root.exists() && root.isDirectory && root.canRead()) {
            // Only the direct children of the granted folder are listed, not subfolders.
            root.listFiles()
        } else {
            // Below Q no picker is shown, and the caller just gets null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaShareHelper.openStatusFolder(this)
            }
            null
        }
    }

    /**
     * The guess comes from the name's extension. A null path or an unknown extension gives a null
     * MIME type and so false. The test is a substring match on "image".
     */
    private fun isImagePath(path: String?): Boolean {
        val mime = URLConnection.guessContentTypeFromName(path)
        return mime != null && mime.contains("image")
    }

    private fun isVideoPath(path: String?): Boolean {
        val mime = URLConnection.guessContentTypeFromName(path)
        return mime != null && mime.contains("video")
    }

    /**
     * When the package has no launch intent, or starting it fails, the exception is caught and a
     * toast is shown instead.
     */
    private fun openWhatsApp() {
        try {
            val intent = packageManager.getLaunchIntentForPackage("com.whatsapp")
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Whatsapp is not installed", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A three-column grid. The adapter is built once, from whichever tab's list is first
     * non-empty.
     */
    private fun initAdapter(items: ArrayList<StatusModel>) {
        val gridLayoutManager = GridLayoutManager(this, 3)
        mBinding.statusList.layoutManager = gridLayoutManager
        adapter = StatusAdapter(items, this)
        mBinding.statusList.adapter = adapter
    }

    /**
     * The help button is shown only while a non-empty list is displayed.
     */
    private fun updateContent() {
        val currentList = if (onImagesTab) imageItems else videoItems
        if (currentList.size == 0) {
            mBinding.emptyLayout.root.visibility = View.VISIBLE
            mBinding.statusList.visibility = View.GONE
            mBinding.helpButton.visibility = View.GONE
        } else {
            mBinding.emptyLayout.root.visibility = View.GONE
            mBinding.statusList.visibility = View.VISIBLE
            mBinding.helpButton.visibility = View.VISIBLE
            // Later calls pass the other tab's list through updateItems instead of replacing the
            // adapter.
            if (adapter == null) {
                initAdapter(currentList)
            } else {
                adapter!!.updateItems(currentList)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val treeUri = data?.data
        // The folder picker that loadTreeStatusFiles opens (request 998): keep the grant, store the
        // folder and list it.
        if (requestCode == 998 && resultCode == RESULT_OK && treeUri != null) {
            // Taking a persistable read grant keeps access after restarts. The URI must be stored
            // before the reload, because loadTreeStatusFiles reads it back from SharedPrefs.
            contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            SharedPrefs.putString("WAStatusDir", treeUri.toString())
            loadStatuses(loadTreeStatusFiles())
        }
    }

    /**
     * The position is passed on so that only this cell is redrawn after a successful save.
     */
    override fun onItemClick(item: StatusModel, position: Int) {
        Analytics.logEvent("WhatsappStatusDownloaded")
        saveStatus(item.filePath, position)
    }

    /**
     * The MIME type given to the scanner depends only on the ".mp4" suffix. For example,
     * ".../a.mp4" gives "video/mp4" and ".../a.jpg" gives "image/jpg". For a tree URI string,
     * File(filePath).name is the text after its last '/'. On success the copy is scanned so media
     * apps can list it. On failure nothing is scanned and only a toast appears.
     */
    private fun saveStatus(filePath: String, position: Int) {
        val params = bundleOf("status" to "downloaded")

        // EventLogger is an import alias of Analytics, so a tap logs two events on the same
        // logger.
        EventLogger.logEvent(
            "whatsAppDownload", params
        )
        val type = if (filePath.endsWith(".mp4")) "video/mp4" else "image/jpg"
        val newFileName = MediaShareHelper.getFileName(File(filePath).name)
        val newPath = File(saveDir + newFileName).absolutePath
        if (MediaShareHelper.copyFile(contentResolver, filePath, newPath)) {
            Toast.makeText(this, "Status Saved Successfully", Toast.LENGTH_SHORT).show()
            MediaScannerConnection.scanFile(this, arrayOf(newPath), arrayOf(type), null)
            adapter?.notifyItemChanged(position)
        } else {
            showToast(this, "Failed to Download")
        }
    }

    /**
     * Click handlers receive the activity explicitly. Their view argument is not used.
     */
    companion object {
        private fun onOpenWhatsAppClick(activity: NewWhatsAppActivity, view: View) {
            activity.openWhatsApp()
        }

        private fun onOpenWhatsAppBannerClick(activity: NewWhatsAppActivity, view: View) {
            activity.openWhatsApp()
        }

        private fun onHelpClick(activity: NewWhatsAppActivity, view: View) {
            // The help dialog is shown with no fragment tag.
            val sliderDialog = SliderDialogFragment()
            sliderDialog.show(activity.supportFragmentManager, null)
        }

        private fun onBackClick(activity: NewWhatsAppActivity, view: View) {
            activity.onBackPressed()
        }
    }
}
