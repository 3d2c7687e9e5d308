package review

import android.app.Activity
import com.google.android.play.core.review.testing.FakeReviewManager

/**
 * Asks the store for its in-app review once a rating reaches the threshold. The store's review service can't be
 * had here, so the review library's own FakeReviewManager answers in its place.
 */
class RatingBar(private val activity: Activity) {
    private val manager = FakeReviewManager(activity)

    fun show(rating: Float, threshold: Float) {
        if (rating < threshold) return
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
        }
    }
}
