package weblinks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.task.model.WebLink
import free.all.video.downloader.video.downloader.R
import urls.ApiUrls

/**
 * Speed-dial grid of web links. While the limit is on, only the first LIMIT links are listed.
 */
class WebLinkAdapter(private val onClick: (WebLink) -> Unit) :
    ListAdapter<WebLink, WebLinkAdapter.ViewHolder>(DIFF_CALLBACK) {

    private var allLinks: List<WebLink> = emptyList()
    private var limitEnabled = true

    override fun submitList(list: List<WebLink>?) {
        allLinks = list.orEmpty()
        super.submitList(if (limitEnabled) allLinks.take(LIMIT) else allLinks)
    }

    /** Switches between the first LIMIT links and all of them; the callback gets the new state. */
    fun toggleLimit(callback: (limitEnabled: Boolean) -> Unit) {
        limitEnabled = !limitEnabled
        submitList(allLinks)
        callback(limitEnabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_web_link, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val link = getItem(position)
        holder.title.text = link.title
        Glide.with(holder.icon).load(ApiUrls.host(link.iconUrl)).into(holder.icon)
        holder.itemView.setOnClickListener { onClick(link) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivWebLinkIcon)
        val title: TextView = view.findViewById(R.id.tvWebLinkTitle)
    }

    companion object {
        private const val LIMIT = 5
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WebLink>() {
            override fun areItemsTheSame(oldItem: WebLink, newItem: WebLink) = oldItem.url == newItem.url
            override fun areContentsTheSame(oldItem: WebLink, newItem: WebLink) =
                oldItem.title == newItem.title && oldItem.iconUrl == newItem.iconUrl
        }
    }
}
