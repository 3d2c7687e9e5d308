/*
 * Builds two modal dialogs on a HomeActivity held in a shared slot: a login-or-download prompt and
 * a quality picker that lists six resolutions with their file sizes. setActivity must be called
 * before any other public method, because every step reads the activity through a getter that
 * throws while the slot is empty. clearActivity empties the slot again. In the picker, fetchSizes
 * starts one HEAD request per resolution on the IO dispatcher and writes each result back on the
 * main thread. Tapping a row stores selectedQuality and restyles the rows, and Download turns that
 * choice into URLs appended to the Post before passing it to the activity's downloadPost. A
 * separate path loads an interstitial and places the loaded ad in one of two public fields through
 * AdCallback.
 */
package app.quality

import ads.callback.InterstitialAdCallback
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.ads2.AdManager
import app.ads2.AdPlacement
import app.ads2.Analytics
import app.ads2.DialogManager
import app.ads2.getImageUrl
import app.ads2.getVideoUrl
import app.ads2.loadInterstitial
import app.binding.LoginOrDownloadPopupBinding
import app.binding.QualityPopupBinding
import app.download.MediaLinks
import app.util.FileSizeFormatter
import com.applovin.mediation.ads.MaxInterstitialAd
import com.calvetec.roomdb.downloads.model.Post
import com.bumptech.glide.Glide
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.task.ui.component.home.HomeActivity
import com.task.ui.component.loginInsta.AskInstaLoginActivity
import free.all.video.downloader.video.downloader.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object QualityPopupHelper {
    /**
     * Written only by setActivity and clearActivity; all other code reads it through homeActivity.
     */
    private var activity: HomeActivity? = null
    /**
     * Non-null view of activity; the !! throws NullPointerException if a dialog, size fetch or ad
     * load runs before setActivity or after clearActivity.
     */
    private val homeActivity: HomeActivity
        get() = activity!!
    /**
     * Resolved through the activity present when a row is first restyled, then kept for the
     * object's lifetime. Regular marks unselected row titles and semibold marks the selected one.
     */
    private val regularFont: Typeface by lazy {
        ResourcesCompat.getFont(homeActivity, R.font.poppins_regular)!!
    }
    private val semiboldFont: Typeface by lazy {
        ResourcesCompat.getFont(homeActivity, R.font.poppins_semibold)!!
    }
    /**
     * Set by AdCallback when an interstitial loads and nulled by showInterstitialAd or a load
     * error; only this object can write it.
     */
    var interstitialAd: InterstitialAd? = null
        private set
    /**
     * Counterpart of interstitialAd for the MAX interstitial, filled by onMaxAdLoaded and cleared
     * at the same points.
     */
    var maxInterstitialAd: MaxInterstitialAd? = null
        private set
    /**
     * One of 1080, 720, 480, 360, 240 or 144; shared by every picker, so showQualityDialog resets
     * it on each opening.
     */
    private var selectedQuality: Int = 1080


    /**
     * Sends a HEAD request so only headers come back, then formats Content-Length into the size
     * label for quality. For example, a header of "2048" is passed to
     * FileSizeFormatter.format(2048L). A non-success status writes "N.A.". The coroutine lives in
     * the activity's lifecycleScope and is cancelled when that lifecycle is destroyed.
     */
    private fun loadFileSize(url: String, binding: QualityPopupBinding, quality: Int) {
        homeActivity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(url).head().build()
                val response = client.newCall(request).execute()

                if (response.isSuccessful) {
                    val contentLength = response.headers["Content-Length"]!!
                    val sizeString = FileSizeFormatter.format(contentLength.toLong())
                    // Views may only be touched on the main thread, so the label update switches
                    // off the IO dispatcher.
                    withContext(Dispatchers.Main) {
                        applySizeText(quality, binding, sizeString)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        applySizeText(quality, binding, "N.A.")
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a missing Content-Length header, is only printed, and
                // that quality's label keeps its layout text.
                e.printStackTrace()
            }
        }
    }

    /**
     * Starts six size requests, one per resolution, with the source picked by mediaType: 1 uses
     * imageVersions2, 2 uses videoVersion and 8 walks carouselMedia. Any other value starts no
     * requests and leaves every label as laid out.
     */
    private fun fetchSizes(mediaLinks: MediaLinks, binding: QualityPopupBinding){
        when (mediaLinks.mediaType) {
            1 -> {
                // The !! on the first call throws before any request starts if imageVersions2 is
                // null; the later calls rely on the resulting smart cast.
                loadFileSize(getImageUrl(mediaLinks.imageVersions2!!,1080), binding, 1080)
                loadFileSize(getImageUrl(mediaLinks.imageVersions2,720), binding, 720)
                loadFileSize(getImageUrl(mediaLinks.imageVersions2,480), binding, 480)
                loadFileSize(getImageUrl(mediaLinks.imageVersions2,360), binding, 360)
                loadFileSize(getImageUrl(mediaLinks.imageVersions2,240), binding, 240)
                loadFileSize(getImageUrl(mediaLinks.imageVersions2,144), binding, 144)
            }
            2 -> {
                // Same pattern as the image case: a null videoVersion throws here, before any
                // request is made.
                loadFileSize(getVideoUrl(mediaLinks.videoVersion!!, 1080), binding, 1080)
                loadFileSize(getVideoUrl(mediaLinks.videoVersion, 720), binding, 720)
                loadFileSize(getVideoUrl(mediaLinks.videoVersion, 480), binding, 480)
                loadFileSize(getVideoUrl(mediaLinks.videoVersion, 360), binding, 360)
                loadFileSize(getVideoUrl(mediaLinks.videoVersion, 240), binding, 240)
                loadFileSize(getVideoUrl(mediaLinks.videoVersion, 144), binding, 144)
            }
            8 -> {
                // Every carousel item writes into the same six labels, so each label shows
                // whichever response for that quality arrives last, not a sum. A three-item
                // carousel starts 18 requests.
                mediaLinks.carouselMedia!!.forEach { media ->
                    if (media.media_type == 1) {
                        loadFileSize(getImageUrl(media.image_versions2,1080), binding, 1080)
                        loadFileSize(getImageUrl(media.image_versions2,720), binding, 720)
                        loadFileSize(getImageUrl(media.image_versions2,480), binding, 480)
                        loadFileSize(getImageUrl(media.image_versions2,360), binding, 360)
                        loadFileSize(getImageUrl(media.image_versions2,240), binding, 240)
                        loadFileSize(getImageUrl(media.image_versions2,144), binding, 144)
                    } else {
                        loadFileSize(getVideoUrl(media.video_versions!!, 1080), binding, 1080)
                        loadFileSize(getVideoUrl(media.video_versions, 720), binding, 720)
                        loadFileSize(getVideoUrl(media.video_versions, 480), binding, 480)
                        loadFileSize(getVideoUrl(media.video_versions, 360), binding, 360)
                        loadFileSize(getVideoUrl(media.video_versions, 240), binding, 240)
                        loadFileSize(getVideoUrl(media.video_versions, 144), binding, 144)
                    }
                }
            }
        }
    }

    /**
     * Maps a quality to its size label; a quality outside the six listed is ignored.
     */
    private fun applySizeText(quality: Int, binding: QualityPopupBinding, sizeString: String) {
        when (quality) {
            1080 -> binding.size1080.text = sizeString
            720 -> binding.size720.text = sizeString
            480 -> binding.size480.text = sizeString
            360 -> binding.size360.text = sizeString
            240 -> binding.size240.text = sizeString
            144 -> binding.size144.text = sizeString
        }
    }

    /**
     * Load listener that showInterstitialAd passes to loadInterstitial. It publishes a loaded ad
     * into the outer object's field for its ad type and clears both fields on load errors. The
     * super calls compile only because the interface supplies default bodies, which still run
     * first.
     */
    class AdCallback : InterstitialAdCallback {
        override fun onLoadErrors(adErrors: List<String>) {
            super.onLoadErrors(adErrors)
            interstitialAd = null
            maxInterstitialAd = null
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            super.onAdLoaded(interstitialAd)
            // The parameter shadows the field, so the qualified name is needed to write the
            // object's field rather than the parameter.
            QualityPopupHelper.interstitialAd = interstitialAd
        }

        override fun onMaxAdLoaded(interstitialAd: MaxInterstitialAd) {
            super.onMaxAdLoaded(interstitialAd)
            maxInterstitialAd = interstitialAd
        }
    }

    /**
     * Shows a non-cancelable prompt offering direct download or login for post p. view is the
     * control that opened it: Download, Login and Cancel re-enable it and close the dialog. Why
     * Login leaves both alone because the prompt stays open. onLoginClick receives the login page
     * address. Download hands p straight to updatePost, and Cancel bumps the activity's
     * interstitial counter.
     */
    fun showDownloadDialog(
        p: Post,
        view: View?,
        onLoginClick: (String) -> Unit
    ) {
        homeActivity.onBack()

        val binding = LoginOrDownloadPopupBinding.inflate(homeActivity.layoutInflater)

        // Back presses and outside taps cannot close it, so only the buttons dismiss it, and those
        // are also where view is re-enabled.
        val downloadDialog = AlertDialog.Builder(homeActivity)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        // An empty thumbnail URL skips Glide and leaves the layout's default image in place.
        if (p.postThumb.isNotEmpty()){
            Glide.with(homeActivity).load(p.postThumb).into(binding.ivPostThumbnail)
        }

        val primaryDrawable = ContextCompat.getDrawable(homeActivity, R.drawable.bg_rect_button)
        val whiteDrawable = ContextCompat.getDrawable(homeActivity, R.drawable.bg_round_rect_grey_border)

        binding.tvDownload.setBackgroundDrawable(primaryDrawable)
        binding.tvLogin.setBackgroundDrawable(whiteDrawable)

        binding.tvDownload.setTextColor(ContextCompat.getColor(homeActivity, R.color.black))
        binding.tvLogin.setTextColor(ContextCompat.getColor(homeActivity, R.color.black))
        val termsfont = ResourcesCompat.getFont(homeActivity, R.font.poppins_medium)
        binding.tvDownload.typeface = termsfont
        binding.tvLogin.typeface = termsfont

        binding.tvDownload.setOnClickListener {
            view?.isEnabled = true
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "Download") })
            downloadDialog.dismiss()
            updatePost(p, true)
        }

        binding.tvLogin.setOnClickListener {
            view?.isEnabled = true
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "Login") })
            downloadDialog.dismiss()
            onLoginClick("https://www.instagram.com/accounts/login/")
        }

        // Starts the explanation screen with request code 102 without dismissing, so the user
        // comes back to the same prompt. The result is delivered to HomeActivity's
        // onActivityResult.
        binding.tvWhyLogin.setOnClickListener {
            // Open the AskInstaLoginActivity
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "WhyLogin") })
            val intent = Intent(homeActivity, AskInstaLoginActivity::class.java)
            homeActivity.startActivityForResult(intent, 102)
        }

        binding.tvCancel.setOnClickListener {
            view?.isEnabled = true
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "Cancel") })
            downloadDialog.dismiss()
            homeActivity.incrementInterstitialCount()
        }

        // Loads the QUALITY_POPUP_N placement into nativeAdArea, bound to the activity lifecycle.
        AdManager.showAd(lifecycle = homeActivity.lifecycle,
            context = homeActivity,
            container = binding.nativeAdArea,
            adConstant = AdPlacement.QUALITY_POPUP_N
        )

        // The transparent window background lets the layout's own background show without the
        // default dialog frame; window is non-null once create() has run.
        downloadDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        DialogManager.show(downloadDialog)
    }


    /**
     * Shows the quality picker for mediaLinks. Size requests start first, the rows are then wired,
     * and selectedQuality is reset to 1080. No row is highlighted on opening, but Download without
     * a tap still uses 1080. Download passes the current choice to addMediaUrls, which appends
     * URLs, clears text and starts the download.
     */
    fun showQualityDialog(
        p: Post,
        mediaLinks: MediaLinks,
        view: View?,
        text: EditText?
    ) {
        homeActivity.onBack()

        val binding = QualityPopupBinding.inflate(homeActivity.layoutInflater)

        val downloadDialog = AlertDialog.Builder(homeActivity)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        // Fetch sizes for each quality
        fetchSizes(mediaLinks, binding)

        val constraintLayout = binding.clParent

        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.applyTo(constraintLayout)

        if (p.postThumb.isNotEmpty()){
            Glide.with(homeActivity).load(p.postThumb).into(binding.thumbnail)
        }

        binding.cancelButton.setOnClickListener {
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "Cancel") })
            if (view != null) {
                view.isEnabled = true
            }
            downloadDialog.dismiss()
            homeActivity.incrementInterstitialCount()
        }

        AdManager.showAd(lifecycle = homeActivity.lifecycle,
            context = homeActivity,
            container = binding.nativeAdArea,
            adConstant = AdPlacement.QUALITY_POPUP_N
        )
        // Reset because selectedQuality is object-wide state and would otherwise carry the
        // previous picker's choice.
        selectedQuality = 1080

        // selectedQuality is read when the click happens, not when the listener is set, so the
        // last tapped row wins.
        binding.downloadButton.setOnClickListener {
            if (view != null) {
                view.isEnabled = true
            }
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "Download") })
            downloadDialog.dismiss()
            addMediaUrls(homeActivity, p, mediaLinks, selectedQuality, text)
        }

        // Each row stores its quality, then resets all rows before highlighting. Reversing those
        // two calls would repaint the chosen row grey. For example, tapping 480 after 720 greys
        // all six rows, then styles container480 as selected.
        binding.container1080.setOnClickListener {
            selectedQuality = 1080

            if (view != null) {
                view.isEnabled = true
            }
            resetHighlights(binding)
            highlightSelectedQuality(binding)
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "1080p") })
        }
        binding.container720.setOnClickListener {
            selectedQuality = 720

            if (view != null) {
                view.isEnabled = true
            }
            resetHighlights(binding)
            highlightSelectedQuality(binding)
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "720p") })
        }
        binding.container480.setOnClickListener {
            selectedQuality = 480

            if (view != null) {
                view.isEnabled = true
            }
            resetHighlights(binding)
            highlightSelectedQuality(binding)
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "480p") })
        }
        binding.container360.setOnClickListener {
            selectedQuality = 360

            if (view != null) {
                view.isEnabled = true
            }
            resetHighlights(binding)
            highlightSelectedQuality(binding)
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "360p") })
        }
        binding.container240.setOnClickListener {
            selectedQuality = 240

            if (view != null) {
                view.isEnabled = true
            }
            resetHighlights(binding)
            highlightSelectedQuality(binding)
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "240p") })
        }
        binding.container144.setOnClickListener {
            selectedQuality = 144

            if (view != null) {
                view.isEnabled = true
            }
            resetHighlights(binding)
            highlightSelectedQuality(binding)
            Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "144p") })
        }

        downloadDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        downloadDialog.show()
    }

    /**
     * Paints all six rows in the unselected style: grey border, hint-coloured title, unselected
     * size colour and regular title font. It must run before highlightSelectedQuality so that only
     * one row keeps the selected look.
     */
    private fun resetHighlights(binding: QualityPopupBinding) {
        binding.container1080.setBackgroundResource(R.drawable.bg_round_rect_grey_border)
        binding.title1080
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
        binding.size1080
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.unselected_text))

        binding.title1080.typeface = regularFont

        binding.container720.setBackgroundResource(R.drawable.bg_round_rect_grey_border)
        binding.title720
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
        binding.size720
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.unselected_text))

        binding.title720.typeface = regularFont

        binding.container480.setBackgroundResource(R.drawable.bg_round_rect_grey_border)
        binding.title480
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
        binding.size480
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.unselected_text))

        binding.title480.typeface = regularFont

        binding.container360.setBackgroundResource(R.drawable.bg_round_rect_grey_border)
        binding.title360
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
        binding.size360
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.unselected_text))

        binding.title360.typeface = regularFont

        binding.container240.setBackgroundResource(R.drawable.bg_round_rect_grey_border)
        binding.title240
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
        binding.size240
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.unselected_text))

        binding.title240.typeface = regularFont

        binding.container144.setBackgroundResource(R.drawable.bg_round_rect_grey_border)
        binding.title144
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
        binding.size144
            .setTextColor(ContextCompat.getColor(homeActivity, R.color.unselected_text))

        binding.title144.typeface = regularFont
    }

    /**
     * Restyles only the row matching selectedQuality with the primary border, black semibold title
     * and hint-coloured size; any other value changes nothing.
     */
    private fun highlightSelectedQuality(binding: QualityPopupBinding) {
        when (selectedQuality) {
            1080 -> {
                binding.container1080.setBackgroundResource(R.drawable.bg_round_rect_primary_border)
                binding.title1080.setTextColor(
                    ContextCompat.getColor(
                        homeActivity,
                        R.color.black
                    )
                )
                binding.size1080.setTextColor(
                    ContextCompat.getColor(
                        homeActivity,
                        R.color.download_hint
                    )
                )
                binding.title1080.typeface = semiboldFont
            }

            720 -> {
                binding.container720.setBackgroundResource(R.drawable.bg_round_rect_primary_border)
                binding.title720.setTextColor(
                    ContextCompat.getColor(
                        homeActivity,
                        R.color.black
                    )
                )
                binding.size720.setTextColor(
                    ContextCompat.getColor(
                        homeActivity,
                        R.color.download_hint
                    )
                )
                binding.title720.typeface = semiboldFont
            }

            480 -> {
                binding.container480.setBackgroundResource(R.drawable.bg_round_rect_primary_border)
                binding.title480
                    .setTextColor(ContextCompat.getColor(homeActivity, R.color.black))
                binding.size480
                    .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
                binding.title480.typeface = semiboldFont
            }

            360 -> {
                binding.container360.setBackgroundResource(R.drawable.bg_round_rect_primary_border)
                binding.title360
                    .setTextColor(ContextCompat.getColor(homeActivity, R.color.black))
                binding.size360
                    .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
                binding.title360.typeface = semiboldFont
            }

            240 -> {
                binding.container240.setBackgroundResource(R.drawable.bg_round_rect_primary_border)
                binding.title240
                    .setTextColor(ContextCompat.getColor(homeActivity, R.color.black))
                binding.size240
                    .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
                binding.title240.typeface = semiboldFont
            }

            144 -> {
                binding.container144.setBackgroundResource(R.drawable.bg_round_rect_primary_border)
                binding.title144
                    .setTextColor(ContextCompat.getColor(homeActivity, R.color.black))
                binding.size144
                    .setTextColor(ContextCompat.getColor(homeActivity, R.color.download_hint))
                binding.title144.typeface = semiboldFont
            }
        }
    }

    /**
     * Appends one URL per media item at desiredQuality, using the same mediaType cases as
     * fetchSizes, then clears editText and starts the download. For example, a carousel of one
     * image and two videos at 720 adds three URLs in carousel order. The event logged here uses
     * the same "480p"-style label as a row tap.
     */
    private fun addMediaUrls(
        activity: HomeActivity,
        post: Post,
        mediaLinks: MediaLinks,
        desiredQuality: Int,
        editText: EditText?
    ) {
        Analytics.logEvent("QualityPopUp", Bundle().apply { putString("ClickedOn", "${desiredQuality}p") })
        when (mediaLinks.mediaType) {
            1 -> {
                // URLs are added to the list already held by post, so repeated calls for the same
                // Post accumulate entries.
                post.mediaUrls.add(getImageUrl(mediaLinks.imageVersions2!!, desiredQuality))
            }

            2 -> {
                post.mediaUrls.add(getVideoUrl(mediaLinks.videoVersion!!, desiredQuality))
            }

            8 -> {
                // A null carouselMedia throws here; a null video_versions throws only when a
                // non-image item is reached.
                mediaLinks.carouselMedia!!.forEach { media ->
                    val carouselUrl = if (media.media_type == 1) getImageUrl(media.image_versions2, desiredQuality)
                    else getVideoUrl(media.video_versions!!, desiredQuality)
                    post.mediaUrls.add(carouselUrl)
                }
            }
        }
        // A null editText is skipped; otherwise its text is cleared before the post is handed on.
        editText?.setText("")
        updatePost(post, true)
    }

    fun clearActivity() {
        activity = null
    }
    fun setActivity(activity: HomeActivity) {
        this.activity = activity
    }

    /**
     * Clears both ad fields, so neither holds an earlier ad while the new one loads. It then
     * requests the DOWNLOAD_FLOW_I placement with a fresh AdCallback. This only starts a load; the
     * result lands in interstitialAd or maxInterstitialAd once AdCallback fires.
     */
    fun showInterstitialAd() {
        interstitialAd = null
        maxInterstitialAd = null
        loadInterstitial(
            context = homeActivity,
            adConstant = AdPlacement.DOWNLOAD_FLOW_I,
            interstitialAdLoadListener = AdCallback()
        )
    }

    /**
     * Both dialogs' download paths end here with download set to true, delegating to
     * HomeActivity.downloadPost.
     */
    fun updatePost(p: Post, download: Boolean) {
        homeActivity.downloadPost(p, download)
    }
}
