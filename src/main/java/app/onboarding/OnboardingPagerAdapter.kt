/*
 * Builds the onboarding pager's pages by inflating one layout per list entry. In the lite flavor,
 * pages 0 and 5 get an inline icon in their description, and page 4 loads a remote image. Each
 * page then shows or hides its optional how-to-use text by flavor and position. The inflated view
 * is both added to the container and returned as the page key, and isViewFromObject and
 * destroyItem rely on that.
 */
package app.onboarding

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import app.binding.OnboardingItemBinding
import app.binding.OnboardingPageBinding
import app.resources.BooleanConstants
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import free.all.video.downloader.video.downloader.R
import urls.ApiUrls

class OnboardingPagerAdapter(
    val context: Context,
    private val items: List<Int>   // List of layout IDs
) : PagerAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = items.size

    /**
     * Pages are keyed by their own root view, since instantiateItem returns the view it adds.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean =
        view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // Get layout resource for this page
        val layout = items[position]
        // Inflated without attaching so the container only supplies layout params. The view joins
        // the container only at the end of this method.
        val view = inflater.inflate(layout, container, false)

        val isLiteFlavor = BooleanConstants.IS_LITE_FLAVOR

        if (isLiteFlavor) {
            // Lite flavor: per-page content
            when (position) {
                0 -> {
                    // bind expects this position's layout to hold the item binding's views, so any
                    // reordering of items must keep matching layouts at positions 0, 4 and 5.
                    val binding = OnboardingItemBinding.bind(view)
                    val descriptionTextView = binding.description
                    val message = "Tap @ appearing below Posts, Stories, Reels, Highlights in your insta feed to download them."
                    val spannable = SpannableString(message)

                    val drawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_downloads_yellow
                    )

                    if (drawable != null) {
                        // A drawable's bounds start empty, so without setBounds the span would
                        // draw nothing. This gives a square icon of the _24sdp size.
                        val sizePx = context.resources.getDimensionPixelSize(R.dimen._24sdp)
                        drawable.setBounds(0, 0, sizePx, sizePx)
                        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                        // The span replaces only the single @ character. In this message it sits
                        // at index 4, so the span covers [4, 5). If the drawable is missing, the
                        // layout's own description text stays.
                        val startIndex = message.indexOf("@")
                        spannable.setSpan(imageSpan, startIndex, startIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        descriptionTextView.text = spannable
                    }
                }

                4 -> {
                    val binding = OnboardingPageBinding.bind(view)
                    val imageView = binding.onboardingImage
                    val onboardingImageUrl = ApiUrls.host("https://cdn.example/onboarding/collections.gif")
                    Glide.with(imageView.context)
                        .load(onboardingImageUrl)
                        .listener(object : RequestListener<Drawable> {
                            // Returning false lets Glide go on to show the error drawable.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean = false

                            // Padding, the rounded white background and elevation are added only
                            // once the remote image arrives, so the placeholder and error image
                            // keep the plain look. Returning false lets Glide still set the image
                            // on the view.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {

                                val padding = context.resources.getDimension(R.dimen._20sdp).toInt()
                                imageView.setPadding(padding, padding, padding, padding)
                                imageView.background = ResourcesCompat.getDrawable(
                                    context.resources,
                                    R.drawable.bg_rounded_white,
                                    null
                                )
                                imageView.elevation = context.resources.getDimension(R.dimen._4sdp)
                                return false
                            }
                        })
                        .placeholder(R.drawable.my_collections)
                        .error(R.drawable.my_collections)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(imageView)
                }

                5 -> {
                    val binding = OnboardingItemBinding.bind(view)
                    val descriptionTextView = binding.description
                    val message = "Check your downloaded videos & stories in Downloads @ tab."
                    val spannable = SpannableString(message)

                    val drawable = ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_downloads_yellow
                    )

                    if (drawable != null) {
                        val sizePx = context.resources.getDimensionPixelSize(R.dimen._24sdp)
                        drawable.setBounds(0, 0, sizePx, sizePx)
                        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)
                        val startIndex = message.indexOf("@")
                        spannable.setSpan(imageSpan, startIndex, startIndex + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        descriptionTextView.text = spannable
                    }
                }
            }
        }

        // Handle visibility of "How to use" TextView
        val tvHowToUse: TextView? = view.findViewById(R.id.tvHowToUse)
        // In lite, the text is hidden from page 5 on. Otherwise the base flavor hides it on every
        // page, and other flavors hide it from page 3 on, so page 2 shows it and page 3 does not.
        // A layout without tvHowToUse is left alone.
        val shouldHide = if (isLiteFlavor) {
            position >= 5
        } else {
            BooleanConstants.IS_BASE_FLAVOR || position >= 3
        }
        tvHowToUse?.visibility = if (shouldHide) View.GONE else View.VISIBLE

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem always returns the inflated view.
        container.removeView(`object` as View)
    }
}
