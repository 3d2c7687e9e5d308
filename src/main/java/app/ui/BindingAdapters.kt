package app.ui

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.ads2.ViewClickExtensions
import com.bumptech.glide.Glide

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("bind:loadImage")
    fun loadImage(view: ImageView, url: String?) {
        // A null or blank url leaves the view's current image untouched.
        if (!url.isNullOrEmpty() && !url.isBlank()) {
            Glide.with(view.context.applicationContext)
                .load(url)
                .r0(true)
                .h(k1.j_2.b)
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter("bind:onSafeClick", requireAll = true)
    fun setOnSafeClick(view: View, onClick: Function0<Unit>) {
        ViewClickExtensions.setOnClick(view) { onClick.invoke() }
    }

}
