/*
 * Shows each CollectionItem as a cell with a Glide-loaded thumbnail, a badge for its media kind
 * and a checkbox used in selection mode. The activity is both the mode source (isToggleOn,
 * isSelected) and the click target, so every bind and every tap asks it for the current state. In
 * selection mode a tap calls toggleSelection; otherwise it calls openPost, and a long press always
 * calls toggleItemSelection.
 */
package com.task.ui.component.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.task.model.collections.CollectionItem
import app.ads2.makeGone
import app.ads2.makeVisible
import app.binding.CollectionItemBinding
import free.all.video.downloader.video.downloader.R

class CollectionAdapter(
    private val activity: CollectionActivity,
    private var items: ArrayList<CollectionItem>
) :
    RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder>() {

    inner class CollectionViewHolder(private val binding: CollectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(collectionItem: CollectionItem, listener: CollectionActivity) {
            val media = collectionItem.media
            // Carousel posts (type 8) take the thumbnail of their first item
            val thumbnailUrl = when (media.media_type) {
                // Types 1 and 2 both need image_versions2 to be non-null and to have at least one
                // candidate.
                1 -> media.image_versions2!!.candidates.first().url
                2 -> media.image_versions2!!.candidates.first().url
                8 -> media.carousel_media!![0].image_versions2.candidates[0].url
                else -> ""
            }

            Glide.with(binding.root.context)
                .load(thumbnailUrl)
                .centerCrop()
                .into(binding.ivCollection);
            // The carousel check runs first, so a post with both carousel_media and video_versions
            // shows the sidecar badge.
            if (media.carousel_media != null) {
                Glide.with(binding.ivCollectionType)
                    .load(R.drawable.ic_sidecar)
                    .into(binding.ivCollectionType)

            } else if (media.video_versions != null) {
                Glide.with(binding.ivCollectionType)
                    .load(R.drawable.ic_video_collection)
                    .into(binding.ivCollectionType)
            } else {
                // Recycled holders would otherwise keep the previous item's badge.
                binding.ivCollectionType.setImageDrawable(null);
            }
            // Checkbox visibility and state are set again on every bind, so a reused cell matches
            // the current mode.
            val isActivitySelected = activity.isToggleOn
            if (isActivitySelected) {
                makeVisible(binding.checkBox)
                val isSelected =
                    activity.isSelected(collectionItem)
                binding.checkBox.isChecked = isSelected
            } else {
                makeGone(binding.checkBox)
            }
            // The checkbox ignores taps, so its state changes only through the root click handler
            // below.
            binding.checkBox.isClickable = false;
            binding.root.setOnClickListener {
                // isToggleOn is read at click time, so a mode change after binding still applies.
                if (activity.isToggleOn) {
                    // This passes the wanted new state. The box flips only if toggleSelection
                    // returns true: an unchecked cell passes true, and a false result leaves it
                    // unchecked.
                    val isSelected = listener.toggleSelection(
                        collectionItem,
                        !binding.checkBox.isChecked
                    )
                    if (isSelected) {
                        binding.checkBox.isChecked = !binding.checkBox.isChecked
                    }
                } else {
                    listener.openPost(collectionItem)
                }
            }
            binding.root.setOnLongClickListener {
                listener.toggleItemSelection(collectionItem)
                // Returning true consumes the long press, so the click handler does not also fire.
                return@setOnLongClickListener true;
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CollectionViewHolder {
        val binding = CollectionItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CollectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, activity)
    }

    override fun getItemCount() = items.size
}
