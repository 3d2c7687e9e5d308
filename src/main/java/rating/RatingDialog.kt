/*
 * A bottom sheet that collects a one-to-five star rating and, after a low rating, switches to a
 * written review form. The star handlers store the chosen value in rating and light that many
 * stars. The positive button checks whether tvRateLabel is visible to choose between submitting
 * the stars and sending the typed review. submitRating shows RatingBar, sets the RATED flag and
 * logs the value before either swapping to the review form or closing. Every way of closing the
 * sheet passes through onDismiss, which turns RatingPopup off.
 */
package rating

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import free.all.video.downloader.video.downloader.R

import app.ads2.Analytics
import utils.formatLabel
import app.ads2.AppUtils
import app.ads2.makeGone
import app.ads2.makeVisible

import app.binding.RatingSheetBinding

import app.common.RatingPopup

import prefs.SharedPrefs

import review.RatingBar

class RatingDialog : BottomSheetDialogFragment() {
    companion object {
        /**
         * The route goes into the fragment arguments rather than a field, so it is still there
         * when the system recreates the fragment; onViewCreated reads it back.
         */
        fun newInstance(route: String) = RatingDialog().apply {
            arguments = Bundle().apply { putString("route", route) }
        }
    }

    /**
     * Assigned in onAttach; the lazy drawables below read it on first use, so they must not be
     * touched before the fragment is attached.
     */
    private lateinit var mContext: Context
    private val emoji1 by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_rating_emoji_1) }

    private val emoji2 by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_rating_emoji_2) }

    private val emoji3 by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_rating_emoji_3) }

    private val emoji4 by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_rating_emoji_4) }

    private val emoji5 by lazy { ContextCompat.getDrawable(mContext, R.drawable.ic_rating_emoji_5) }

    private val whiteColor by lazy { ContextCompat.getColor(mContext, R.color.white) }

    /**
     * Stays 0 until a star is tapped, then holds 1 to 5.
     */
    private var rating: Float = 0f
    private var route: String = ""

    private lateinit var binding: RatingSheetBinding


    override fun getTheme() = R.style.ThemeOverlay_App_BottomSheetDialog
    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RatingSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Runs for submit, Remind later, Close and outside taps alike, so RatingPopup is disabled
     * however the sheet ends.
     */
    override fun onDismiss(dialog: DialogInterface) {
        RatingPopup.setEnabled(false)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // A missing argument falls back to an empty route instead of null.
        route = arguments?.getString("route", "") ?: ""

        binding.btnPositive.setOnClickListener { onSubmitClick(it) }
        binding.tvNegative.setOnClickListener { onDismissClick(it) }
        binding.ivStar1.setOnClickListener { onStarOneClick(it) }
        binding.ivStar2.setOnClickListener { onStarTwoClick(it) }
        binding.ivStar3.setOnClickListener { onStarThreeClick(it) }
        binding.ivStar4.setOnClickListener { onStarFourClick(it) }
        binding.ivStar5.setOnClickListener { onStarFiveClick(it) }

    }

    private fun onSubmitClick(view: View) {
        // A visible rate label means the sheet is still in the star stage; otherwise it is in the
        // review stage that submitRating opened.
        if (binding.tvRateLabel.visibility == View.VISIBLE) {
            submitRating(rating)
        } else {
            // Only null or zero-length text is refused, so text made only of spaces is still sent.
            if (binding.etReview.text.isNullOrEmpty()) {
                Toast.makeText(mContext, getString(R.string.review_empty_warning), Toast.LENGTH_SHORT).show()
            } else {
                AppUtils.sendToEmail(mContext, binding.etReview.text.toString())
                Analytics.logEvent("RatingCard", Bundle().apply {
                    putString("ClickedOn", "rate")
                    putString("route", route)
                    putString("sharedFeedback", "true")
                    putString("stars", "$rating")
                })
                dismiss()
            }
        }
    }

    /**
     * The same button is logged as RemindLater in the star stage and as Close in the review stage,
     * where the stars already chosen are attached.
     */
    private fun onDismissClick(view: View) {
        if (binding.tvRateLabel.visibility == View.VISIBLE) {
            Analytics.logEvent("RatingCard", Bundle().apply {
                putString("ClickedOn", "RemindLater")
                putString("route", route)
            })
        } else {
            Analytics.logEvent("RatingCard", Bundle().apply {
                putString("ClickedOn", "Close")
                putString("route", route)
                putString("sharedFeedback", "false")
                putString("stars", "$rating")
            })
        }
        dismiss()
    }

    /**
     * Each star handler activates the stars up to its own number and clears the rest. For example,
     * tapping star 3 after star 5 turns stars 4 and 5 off. Each handler also enables the submit
     * button and overwrites rating.
     */
    private fun onStarOneClick(view: View) {
        binding.ivEmoji.setImageDrawable(emoji1)
        binding.ivStar1.isActivated = true
        binding.ivStar2.isActivated = false
        binding.ivStar3.isActivated = false
        binding.ivStar4.isActivated = false
        binding.ivStar5.isActivated = false
        binding.btnPositive.isEnabled = true
        rating = 1f
    }

    private fun onStarTwoClick(view: View) {
        binding.ivEmoji.setImageDrawable(emoji2)
        binding.ivStar1.isActivated = true
        binding.ivStar2.isActivated = true
        binding.ivStar3.isActivated = false
        binding.ivStar4.isActivated = false
        binding.ivStar5.isActivated = false
        binding.btnPositive.isEnabled = true
        rating = 2f
    }

    private fun onStarThreeClick(view: View) {
        binding.ivEmoji.setImageDrawable(emoji3)
        binding.ivStar1.isActivated = true
        binding.ivStar2.isActivated = true
        binding.ivStar3.isActivated = true
        binding.ivStar4.isActivated = false
        binding.ivStar5.isActivated = false
        binding.btnPositive.isEnabled = true
        rating = 3f
    }

    private fun onStarFourClick(view: View) {
        binding.ivEmoji.setImageDrawable(emoji4)
        binding.ivStar1.isActivated = true
        binding.ivStar2.isActivated = true
        binding.ivStar3.isActivated = true
        binding.ivStar4.isActivated = true
        binding.ivStar5.isActivated = false
        binding.btnPositive.isEnabled = true
        rating = 4f
    }

    private fun onStarFiveClick(view: View) {
        binding.ivEmoji.setImageDrawable(emoji5)
        binding.ivStar1.isActivated = true
        binding.ivStar2.isActivated = true
        binding.ivStar3.isActivated = true
        binding.ivStar4.isActivated = true
        binding.ivStar5.isActivated = true
        binding.btnPositive.isEnabled = true
        rating = 5f
    }

    /**
     * The rating shown in RatingBar and logged under the key value is the one passed in, which is
     * the field set by the last star tap. The RATED flag is stored before the threshold check, so
     * it is set for low ratings too.
     */
    private fun submitRating(rating: Float) {
        RatingBar(requireActivity()).show(rating, 4f)
        SharedPrefs.putBoolean("RATED", true)
        Analytics.logEvent("RatingCard", Bundle().apply {
            putString("ClickedOn", "rate")
            putString("route", route)
            putString("sharedFeedback", "false")
            putString("value", "$rating")
        })
        // Low ratings switch the sheet to the written review form
        if (rating <= 3) {
            // With rating 3, the review group is shown, the rate group is hidden, and both buttons
            // are relabelled. A later tap on the positive button then takes the review branch of
            // onSubmitClick.
            binding.gReview.makeVisible()
            binding.gRate.makeGone()
            binding.btnPositive.text = getString(R.string.review)
            binding.tvNegative.text = getString(R.string.cancel).formatLabel()
        } else {
            // Ratings of 4 or 5 end the flow here without asking for a review.
            dismiss()
        }
    }
}
