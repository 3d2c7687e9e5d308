/*
 * Renders one HighlightsNode as a grid tile showing its cover image, and connects it to the
 * profile screen's selection flow. Selection applies only when the activity's selectMode and the
 * constructor's allowSelection are both true. Otherwise a tap forwards the node to clickFunction
 * and a long press toggles the activity's select mode. In selection, the checkbox state is re-read
 * from selectedPosts on every bind and changes only when clickFunction approves.
 */
package app.userprofile.grid

import android.view.View
import app.ads2.makeGone
import app.binding.ItemPostBinding
import app.items.BindingItem
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.task.model.highlights.HighlightsNode
import com.task.userProfile.UserProfileActivity
import free.all.video.downloader.video.downloader.R

class UserHighlightItem(private var model: HighlightsNode, private val allowSelection: Boolean, private val userProfileActivity: UserProfileActivity, private var clickFunction: ((HighlightsNode, Boolean) -> Boolean)?) : BindingItem<ItemPostBinding>() {
    // Key of this item in the activity's selected posts
    private val url = "https://www.instagram.com/stories/highlights/"+model.id.replace("highlight:","")+"/"
    /**
     * Stays false unless set by a select-mode bind or by toggleSelection, which matters because
     * notifyClick passes it as is.
     */
    private var selected = false
    override fun bind(viewBinding: ItemPostBinding, position: Int) {
        try {
            viewBinding.tvLikesViews.makeGone()
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(UserProfileActivity.shimmerConfig)
                .priority(Priority.HIGH).transform(CenterCrop(), RoundedCorners(20))

            // Prefers the cropped thumbnail; if it is null, falls back to cover_media, and loads
            // nothing when both are missing so the rest of bind still runs.
            Glide.with(userProfileActivity).load(model.cover_media_cropped_thumbnail?.url ?: model.cover_media?.cropped_image_version?.url)
                .apply(options).into(viewBinding.ivPostThumbnail)
            // When allowSelection is false, the tile never shows a checkbox, even while the
            // activity is in select mode, and takes the plain-click branch.
            if (userProfileActivity.selectMode && allowSelection) {
                selected = userProfileActivity.selectedPosts.containsKey(url)
                viewBinding.ivSelected.setImageResource(if (selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
                viewBinding.ivSelected.visibility = View.VISIBLE
                viewBinding.root.setOnClickListener { view: View ->
                    toggleSelection(this, viewBinding, view)
                }
                viewBinding.root.setOnLongClickListener(null)
            } else {
                viewBinding.ivSelected.visibility = View.GONE
                // Unlike the post and IGTV tiles, a tap here still does something outside
                // selection: it reports the node to clickFunction.
                viewBinding.root.setOnClickListener { view: View ->
                    notifyClick(this, view)
                }
                viewBinding.root.setOnLongClickListener { view: View ->
                    onLongClick(this, view)
                }
            }
        } catch (e: Exception) {
            // Any exception in bind is only logged, leaving whatever was set before it in place.
            e.printStackTrace()
        }
    }

    private fun toggleSelection(item: UserHighlightItem, viewBinding: ItemPostBinding, view: View) {
        // The callback gets the requested opposite state, and the checkbox flips only on a true
        // return while no download runs; a null callback or false return changes nothing.
        if (!item.userProfileActivity.downloadActive && item.clickFunction?.invoke(item.model, !item.selected) == true) {
            item.selected = !item.selected
            viewBinding.ivSelected.setImageResource(if (item.selected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked)
        }
    }

    private fun notifyClick(item: UserHighlightItem, view: View) {
        // The callback's return value is ignored here, and it receives the current selected flag,
        // not a toggled one.
        item.clickFunction?.invoke(item.model, item.selected)
    }

    private fun onLongClick(item: UserHighlightItem, view: View): Boolean {
        // Returning true consumes the long press after asking the activity to switch select mode.
        item.userProfileActivity.toggleSelectMode()
        return true
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Integer division: spanCount 6 gives each tile 2 columns, three per row; spanCount 7 also
        // gives 2.
        return spanCount / 3
    }

    override fun getLayoutId(): Int {
        return R.layout.item_user_post
    }

    override fun createBinding(view: View): ItemPostBinding {
        return ItemPostBinding.bind(view)
    }

}
