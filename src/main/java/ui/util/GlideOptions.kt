/*
 * Holds one shared Glide RequestOptions, built once on first access, with automatic disk caching,
 * high priority, and a looping shimmer drawable as the placeholder while an image loads.
 */
package ui.util

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

object GlideOptions {
    val options: RequestOptions = run {
        val shimmerDrawable = ShimmerDrawable()
        shimmerDrawable.setShimmer(
            (Shimmer.AlphaHighlightBuilder()).setDuration(1800).setBaseAlpha(0.7f).setHighlightAlpha(0.6f).setDirection(0).setAutoStart(true).build()
        )

        return@run (RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH))
            .placeholder(shimmerDrawable)
    }
}
