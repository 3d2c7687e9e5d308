package ui.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Grid of saved or status files (paths or document URIs); a tap reports the position and the file. */
class FileAdapter(private val context: Context, private val files: ArrayList<String>, private val listener: FileClickListener) :
    RecyclerView.Adapter<StatusAdapter.Holder>() {

    interface FileClickListener {
        fun onFileClick(position: Int, uri: String?)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StatusAdapter.Holder(thumbnailView(parent))

    override fun onBindViewHolder(holder: StatusAdapter.Holder, position: Int) {
        Glide.with(context).load(files[position]).into(holder.image)
        holder.image.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            listener.onFileClick(at, files[at])
        }
    }

    override fun getItemCount() = files.size
}
