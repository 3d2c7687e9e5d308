/*
 * Data-binding adapters for XML. loadImage fetches an image URL into an ImageView with Glide, and
 * onSafeClick sends clicks through ViewClickExtensions.setOnClick.
 */
package app.ui

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.ads2.ViewClickExtensions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("bind:loadImage")
    fun loadImage(view: ImageView, url: String?) {
        // A null or blank url leaves the view unchanged. Both Glide caches are skipped, so every
        // bind fetches the image again. The application context keeps the request from depending
        // on the activity.
        if (!url.isNullOrEmpty() && !url.isBlank()) {
            Glide.with(view.context.applicationContext)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("bind:onSafeClick", requireAll = true)
    fun setOnSafeClick(view: View, onClick: Function0<Unit>?) {
        // The bindings pass null while their variable is unset; the click then does nothing.
        ViewClickExtensions.setOnClick(view) { onClick?.invoke() }
    }

}
