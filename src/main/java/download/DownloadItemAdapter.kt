package download

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads2.makeGone
import app.binding.DownloadableItemBinding
import com.bumptech.glide.Glide
import free.all.video.downloader.video.downloader.R

/**
 * Rows of DownloadBottomSheet over its own list; a tap toggles the row's selection and reports the
 * whole list to the listener.
 */
class DownloadItemAdapter(
    private val items: ArrayList<DownloadItem>,
    private val selectedColor: Int,
    private var listener: DownloadBottomSheet.SelectionListener?
) : RecyclerView.Adapter<DownloadItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: DownloadableItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DownloadableItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            fileName.text = item.title ?: URLUtil.guessFileName(item.url, null, item.mimeType)
            fileSize.text = item.subTitle.orEmpty()
            progressBar.makeGone()
            Glide.with(thumbnail).load(item.thumbnailUrl ?: item.url).into(thumbnail)
            if (item.isSelected) {
                selectedIcon.setImageResource(R.drawable.ic_checkbox_checked)
                selectedIcon.setColorFilter(selectedColor)
            } else {
                selectedIcon.setImageResource(R.drawable.ic_checkbox_unchecked)
                selectedIcon.colorFilter = null
            }
            root.setOnClickListener {
                item.isSelected = !item.isSelected
                notifyItemChanged(holder.bindingAdapterPosition)
                listener?.onItemsChanged(items)
            }
        }
    }

    /** Drops the listener once the sheet is destroyed. */
    fun release() {
        listener = null
    }
}
