package ui.adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.StatusModel
import com.bumptech.glide.Glide

interface ItemClickListener {
    fun onItemClick(item: StatusModel, position: Int)
}

/** Grid of status thumbnails (file paths or document URIs); a tap reports the item and its position. */
class StatusAdapter(private var items: ArrayList<StatusModel>, private val listener: ItemClickListener) :
    RecyclerView.Adapter<StatusAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(thumbnailView(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(items[position].filePath).into(holder.image)
        holder.image.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onItemClick(items[at], at)
        }
    }

    override fun getItemCount() = items.size

    fun updateItems(newItems: ArrayList<StatusModel>) {
        items = newItems
        notifyDataSetChanged()
    }
}

/** One cell of the status grids: a cropped thumbnail 120dp high. */
internal fun thumbnailView(parent: ViewGroup) = ImageView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (120 * resources.displayMetrics.density).toInt())
    scaleType = ImageView.ScaleType.CENTER_CROP
}
