/*
 * Renders one UserPost as a grid tile with its thumbnail, a type badge, a view or like count, and
 * a checkbox for the profile screen's multi-select. The post's key in selectedPosts depends on
 * product_type, so reels, IGTV and ordinary posts each get their own path form. Each bind re-reads
 * selectMode and selectedPosts and resets the badge, counter icon and listeners. This keeps a
 * reused view from showing an earlier post's state. In select mode, a tap goes through
 * clickFunction, which must return true before the checkbox flips.
 */
package app.userprofile.grid

import android.view.View
import app.binding.ItemPostBinding
import app.items.BindingItem
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.task.model.userposts.UserPost
import com.task.userProfile.UserProfileActivity
import free.all.video.downloader.video.downloader.R

class UserPostItem(private var model: UserPost, private val userProfileActivity: UserProfileActivity, private var clickFunction: ((UserPost, Boolean) -> Boolean)?) : BindingItem<ItemPostBinding>() {
    // Key of this item in the activity's selected posts
    private val url: String = when{
        // A product_type of clips picks the reel path and igtv picks the tv path. Any other value
        // falls through to the plain post path, so two posts with the same shortcode but different
        // types get different keys.
        model.product_type=="clips"->"https://www.instagram.com/reel/"+model.shortcode+"/"
        model.product_type=="igtv"->"https://www.instagram.com/tv/"+model.shortcode+"/"
        else->"https://www.instagram.com/p/"+model.shortcode+"/"
    }

    /**
     * Local checkbox state. It is refreshed from selectedPosts on each select-mode bind and
     * toggled only after clickFunction approves.
     */
    private var selected = false

    override fun bind(viewBinding: ItemPostBinding, position: Int) {
        try {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(UserProfileActivity.shimmerConfig)
                .priority(Priority.HIGH).transform(CenterCrop(), RoundedCorners(20))

            // Uses the third thumbnail resource, or the largest available when there are fewer.
            Glide.with(userProfileActivity).load(model.thumbnail_resources.getOrNull(2)?.src ?: model.thumbnail_resources.lastOrNull()?.src)
                .apply(options).into(viewBinding.ivPostThumbnail)
            // GraphSidecar gets the sidecar badge and GraphVideo the reel badge. Any other
            // typename hides the badge, so every bind overwrites what an earlier bind left on this
            // view.
            if (model.__typename == "GraphSidecar"){
                viewBinding.ivSidecar.visibility = View.VISIBLE
                viewBinding.ivSidecar.setImageResource(R.drawable.ic_sidecar)
            }else if (model.__typename == "GraphVideo"){
                viewBinding.ivSidecar.visibility = View.VISIBLE
                viewBinding.ivSidecar.setImageResource(R.drawable.ic_reel)
            }else viewBinding.ivSidecar.visibility = View.GONE
            // Videos show their view count with all compound drawables cleared, removing a heart
            // an earlier bind may have set. Other posts show the like count with the heart at the
            // start.
            if (model.is_video){
                viewBinding.tvLikesViews.text = model.video_view_count.toString()
                viewBinding.tvLikesViews.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            }else{
                viewBinding.tvLikesViews.text = model.edge_media_preview_like.count.toString()
                viewBinding.tvLikesViews.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_heart_24,0,0,0)
            }

            if (userProfileActivity.selectMode) {
                selected = userProfileActivity.selectedPosts.containsKey(url)
                viewBinding.ivSelected.setImageResource(if (selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
                viewBinding.ivSelected.visibility = View.VISIBLE
                viewBinding.root.setOnClickListener { view: View ->
                    toggleSelection(this, viewBinding, view)
                }
                // Clearing the long-click listener in select mode, and the click listener outside
                // it, keeps only the handler that fits the current mode.
                viewBinding.root.setOnLongClickListener(null)
            } else {
                viewBinding.ivSelected.visibility = View.GONE
                viewBinding.root.setOnClickListener(null)
                viewBinding.root.setOnLongClickListener { view: View ->
                    onLongClick(this, view)
                }
            }
        } catch (e: Exception) {
            // A failure in bind is only logged, so later steps such as the listeners may not be
            // set for this tile.
            e.printStackTrace()
        }
    }

    private fun toggleSelection(item: UserPostItem, viewBinding: ItemPostBinding, view: View) {
        // The callback sees the requested opposite state. A null callback, a false return, or an
        // active download leaves both selected and the checkbox unchanged.
        if (!item.userProfileActivity.downloadActive && item.clickFunction?.invoke(item.model, !item.selected) == true) {
            item.selected = !item.selected
            viewBinding.ivSelected.setImageResource(if (item.selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
        }
    }

    private fun onLongClick(item: UserPostItem, view: View): Boolean {
        // Consumes the long press by returning true; the activity handles switching select mode.
        item.userProfileActivity.toggleSelectMode()
        return true
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Each tile takes a third of the row by integer division, for example 2 columns when
        // spanCount is 6, so three tiles fit per row.
        return spanCount / 3
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_post
    }

    override fun createBinding(view: View): ItemPostBinding {
        return ItemPostBinding.bind(view)
    }

}
