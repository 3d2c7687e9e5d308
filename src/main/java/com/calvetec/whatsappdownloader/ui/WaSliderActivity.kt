/*
 * Shows a swipeable full-screen pager of the media file paths passed in through the launching
 * intent, and lets the user download, delete, share or save the page in view. onCreate reads the
 * file list, start index and an isStatus flag from the extras, then setupViewPager builds the
 * adapter and wires the buttons. The position field follows the selected page, and each action
 * reads fileArrayList at that index. The save button first tries a preloaded interstitial, Google
 * before AppLovin MAX, and the ads' close or failure callbacks call saveMedia, so saving follows
 * the ad.
 */
package com.calvetec.whatsappdownloader.ui

import android.content.Context
import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.calvetec.roomdb.downloads.model.Post
import ads.callback.InterstitialAdCallback
import app.ads.loadInterstitial
import app.ads.AdType
import app.common.RatingPopup
import app.media.AppConstants
import app.media.MediaShareHelper
import app.media.PreferenceStore
import media.deleteFile
import app.ads2.showToast
import ui.adapters.FullViewPagerAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import dagger.hilt.android.AndroidEntryPoint
import free.all.video.downloader.video.downloader.R
import helpers.ContextHelper
import app.data.ContentRepository
import app.ads2.Analytics
import java.io.File
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import databinding.ActivityWaSliderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WaSliderActivity : BaseActivity() {
    /**
     * Copies made by downloadFile land here; the trailing slash lets a bare file name be appended
     * directly.
     */
    private val directoryPath = MediaShareHelper.statusDir.toString() + "/"
    /**
     * Paths shown by the pager; null until onCreate reads the extras, and later accesses assert
     * non-null.
     */
    private var fileArrayList: ArrayList<String>? = null
    /**
     * Starts from the "Position" extra and is updated by onPageSelected, so actions act on the
     * visible file.
     */
    private var position = 0
    private var adapter: FullViewPagerAdapter? = null
    /**
     * 0 puts the action button in download mode; any other value puts it in delete mode.
     */
    private var statusFlag = 0
    /**
     * Set when a Google interstitial loads; only onLoadErrors sets it back to null.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set when a MAX interstitial loads and cleared once it is displayed, so each loaded MAX ad is
     * shown at most once.
     */
    private var maxInterstitialAd: MaxInterstitialAd? = null
    private val prefs by lazy {
        PreferenceStore.getInstance()
    }

    @Inject
    lateinit var dataRepository: ContentRepository
    private lateinit var binding: ActivityWaSliderBinding
    private val viewPager get() = binding.viewPager
    private val actionButton get() = binding.actionButton
    private val shareButton get() = binding.shareButton
    private val saveButton get() = binding.saveButton
    private val backButton get() = binding.backButton

    /**
     * ContextHelper.attach receives the activity itself once the base context is in place.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        ContextHelper.attach(this)
    }

    /**
     * fileArrayList and position must be set first, which onCreate does before calling this. The
     * adapter gets the same list instance, so removals made in onDeleteConfirmed show up after it
     * is notified.
     */
    fun setupViewPager() {
        adapter = FullViewPagerAdapter(fileArrayList!!)

        viewPager.adapter = adapter
        viewPager.currentItem = position

        viewPager.setPageTransformer(true, ZoomPageTransformer())
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only the selected index is tracked; the scroll callbacks do nothing.
                this@WaSliderActivity.position = position
            }
        })

        // For example, an isStatus of 0, or none at all, gives a download icon and handler, while
        // 1 gives a delete icon that opens a confirmation dialog.
        if (statusFlag == 0) {
            actionButton.setImageResource(R.drawable.ic_download_with_base)
            actionButton.setOnClickListener { onDownloadClicked(it) }
        } else {
            actionButton.setImageResource(R.drawable.ic_wa_delete)
            actionButton.setOnClickListener { showDeleteDialog(it) }
        }
        shareButton.setOnClickListener { shareFile(it) }
        saveButton.setOnClickListener { onAdThenSaveClicked(it) }
        backButton.setOnClickListener { onBackClicked(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaSliderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Analytics.init(baseContext)

        // Ads are requested up front so one may be ready by the time the save button is pressed.
        if (AdType.isEnabled()) {
            loadInterstitialAd()
        }

        // The list arrives as a serializable ArrayList under "ImageDataFile"; the element type is
        // not checked by the cast.
        if (intent.extras != null) {
            fileArrayList = intent.getSerializableExtra("ImageDataFile") as ArrayList<String>
            position = intent.getIntExtra("Position", 0)
        }
        // This dereference throws if the activity was started without extras.
        statusFlag = intent.extras!!.getInt("isStatus")
        setupViewPager()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // shareFile disables the button while handing a file to another app, so returning here
        // turns it back on.
        shareButton.isEnabled = true
    }

    /**
     * Copies the current file into directoryPath under a timestamp name, e.g. 1700000000000.mp4
     * with type video/mp4 for a path ending in .mp4, otherwise a .jpg name with type image/jpg. On
     * success the copy is passed to the media scanner and recorded in the repository on an IO
     * coroutine; on failure only a toast is shown.
     */
    private fun downloadFile() {
        val params = bundleOf(
            "status" to "downloaded",
        )
        Analytics.logEvent("whatsAppDownload", params)
        val currentFile: String = fileArrayList!![position]
        var newName = System.currentTimeMillis().toString()
        val fileType: String
        if (currentFile.endsWith(".mp4")) {
            newName += ".mp4"
            fileType = "video/mp4"
        } else {
            newName += ".jpg"
            fileType = "image/jpg"
        }
        val newFile = File(directoryPath + newName).absolutePath
        if (MediaShareHelper.copyFile(contentResolver, currentFile, newFile)) {
            showToast(this, "Status Saved Successfully")
            MediaScannerConnection
                .scanFile(
                    this,
                    arrayOf(newFile),
                    arrayOf(fileType),
                    null
                )
            GlobalScope.launch(Dispatchers.IO) {
                // Records the copy as a post with fixed category and platform values and the
                // chosen MIME type.
                val post = Post(
                    userName = "WhatsApp Status",
                    postUrl = newFile,
                    postCategory = 9,
                    platform = 4,
                    postType = "POST",
                    mimeType = fileType
                )
                (post.localPaths as ArrayList<String>).add(newName)
                // Inserted after localPaths has been given the bare file name, while postUrl holds
                // the absolute path.
                dataRepository.insertPost(post)
                // Runs in the same IO coroutine, after the insert returns.
                RatingPopup.show(lifecycle, supportFragmentManager, "")
            }
        } else {
            showToast(this, "Failed to Download")
        }
    }

    private fun onDownloadClicked(view: View) {
        downloadFile()
    }

    /**
     * Nothing is deleted until the user taps Yes; No only cancels the dialog.
     */
    private fun showDeleteDialog(view: View) {
        val ab = AlertDialog.Builder(this)
        ab.setPositiveButton("Yes") { dialog, which ->
            onDeleteConfirmed(dialog, which)
        }
        ab.setNegativeButton("No") { dialog, which ->
            onDeleteCancelled(dialog, which)
        }
        val dialog = ab.create()
        dialog.setTitle("Are you sure to delete it?")
        dialog.setIcon(R.drawable.ic_app_logo)
        dialog.show()
    }

    /**
     * The entry is removed from the list only when deleteFile reports success; otherwise the pager
     * stays as it is and no message appears. Removing the last file closes the screen, and
     * otherwise the adapter is told to refresh.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        val path = fileArrayList!![position]
        if (deleteFile(this, File(path))) {
            fileArrayList!!.removeAt(position)
            val toast = Toast.makeText(this, "File Deleted.", Toast.LENGTH_SHORT)
            toast.show()
            if (fileArrayList!!.isEmpty()) {
                onBackPressed()
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun onDeleteCancelled(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    /**
     * Disabled first to block repeat taps. After a successful hand-off it stays off until
     * onResume, and it is re-enabled at once if the copy fails.
     */
    private fun shareFile(view: View) {
        shareButton.isEnabled = false
        val fullPath = fileArrayList!![position]
        // Unlike downloadFile, this matches ".mp4" anywhere in the path, not only at the end.
        if (fullPath.contains(".mp4")) {
            // The new name is the AppConstants.getSecondaryKey() value followed by the current
            // time in milliseconds and the extension.
            val newFilePath =
                AppConstants.getSecondaryKey() + System.currentTimeMillis() + ".mp4"
            if (MediaShareHelper.copyFile(contentResolver, fileArrayList!![position], newFilePath)) {
                MediaShareHelper.shareVideo(this, newFilePath)
            } else {
                showToast(this, "Some error occurred")
                shareButton.isEnabled = true
            }
        } else {
            val newFilePath =
                AppConstants.getSecondaryKey() + System.currentTimeMillis() + ".jpg"
            if (MediaShareHelper.copyFile(contentResolver, fileArrayList!![position], newFilePath)) {
                MediaShareHelper.shareImage(this, newFilePath)
            } else {
                showToast(this, "Some error occurred")
                shareButton.isEnabled = true
            }
        }
    }

    /**
     * With "show_ads" on, which is the default when the preference is unset, a loaded Google ad is
     * tried before a ready MAX ad, and their callbacks later call saveMedia. When no ad is
     * available or ads are off, saveMedia runs right away.
     */
    private fun onAdThenSaveClicked(view: View) {
        val test = prefs.getBoolean("show_ads", true)
        if (test) {
            val adMob = interstitialAd
            if (adMob != null) {
                adMob.show(this)
            } else {
                val maxAd = maxInterstitialAd
                if (maxAd != null && maxAd.isReady) {
                    maxAd.showAd()
                } else {
                    saveMedia()
                }
            }
        } else {
            saveMedia()
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Both networks report through one callback. Whichever ad loads is stored in its own field,
     * and its listener calls saveMedia whether the ad is closed or fails to show.
     */
    private fun loadInterstitialAd() {
        loadInterstitial(
            AdType.WHATSAPP_REPOST_I,
            object : InterstitialAdCallback {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@WaSliderActivity.interstitialAd = interstitialAd
                    this@WaSliderActivity.interstitialAd!!.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                saveMedia()
                            }

                            override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                                saveMedia()
                            }
                        }
                }

                override fun onMaxAdLoaded(interstitialAd: MaxInterstitialAd) {
                    maxInterstitialAd = interstitialAd
                    maxInterstitialAd!!.setListener(object : MaxAdListener {
                        override fun onAdLoaded(ad: MaxAd?) {}

                        override fun onAdDisplayed(ad: MaxAd?) {
                            // Dropping the reference once shown sends the next tap to the Google
                            // ad or straight to saveMedia.
                            maxInterstitialAd = null
                        }

                        override fun onAdHidden(ad: MaxAd?) {
                            saveMedia()
                        }

                        override fun onAdClicked(ad: MaxAd?) {}

                        override fun onAdLoadFailed(p0: String?, p1: MaxError?) {}

                        override fun onAdDisplayFailed(ad: MaxAd?, p1: MaxError?) {
                            saveMedia()
                        }
                    })
                }

                // Clearing both fields makes onAdThenSaveClicked go straight to saveMedia.
                override fun onLoadErrors(adErrors: List<String>) {
                    interstitialAd = null
                    maxInterstitialAd = null
                }
            })
    }

    /**
     * Public so the ad callbacks can reach it. It copies the current file like shareFile but
     * finishes with MediaShareHelper.shareFile, passing true for video and false for images.
     * Position is read when it runs, so after an ad it uses the page in view when the ad closed.
     */
    fun saveMedia() {
        val fullPath = fileArrayList!![position]
        if (fullPath.contains(".mp4")) {
            val newFilePath =
                AppConstants.getSecondaryKey() + System.currentTimeMillis() + ".mp4"
            if (MediaShareHelper.copyFile(contentResolver, fileArrayList!![position], newFilePath)) {
                MediaShareHelper.shareFile(this, newFilePath, true)
            } else showToast(this, "Some error occurred")
        } else {
            val newFilePath =
                AppConstants.getSecondaryKey() + System.currentTimeMillis() + ".jpg"
            if (MediaShareHelper.copyFile(contentResolver, fileArrayList!![position], newFilePath)) {
                MediaShareHelper.shareFile(this, newFilePath, false)
            } else showToast(this, "Some error occurred")
        }
    }

    /**
     * Here the implementation is basically very simple. For a view to be scaled all you have to
     * do is to analyze the position of the view and apply transformation on the view accordingly
     */
    inner class ZoomPageTransformer : ViewPager.PageTransformer {
        /**
         * Scale is 1 for the centred page and shrinks with distance down to MIN_SCALE: position
         * 0.1 gives 0.9 with margins of 5% of width and height, while 0.5 or beyond gives 0.85.
         * Alpha maps that scale range onto MIN_ALPHA to 1, so scale 0.9 gives 0.5 + (0.05 / 0.15)
         * * 0.5 ≈ 0.67.
         */
        override fun transformPage(view: View, position: Float) {
            if (position >= -1 || position <= 1) {
                val pageHeight = view.height
                val scaleFactor = max(MIN_SCALE, 1 - abs(position))
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                val horzMargin = view.width * (1 - scaleFactor) / 2

                // Center view vertically in screen
                view.pivotY = pageHeight * .5f

                if (position < 0) {
                    // Left-hand pages move right and right-hand pages move left by the horizontal
                    // margin minus half the vertical one, pulling shrunken neighbours toward the
                    // centre.
                    view.translationX = horzMargin - (vertMargin / 2)
                } else {
                    view.translationX = -horzMargin + (vertMargin / 2)
                }
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor

                // loading alpha when swiping
                view.alpha = MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA))
            }
        }
    }

    /**
     * Floors for ZoomPageTransformer: pages never shrink below 85% size or fade below half
     * opacity.
     */
    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0.5f
    }
}
