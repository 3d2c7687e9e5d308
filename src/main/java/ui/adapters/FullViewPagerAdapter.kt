package ui.adapters

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import java.io.File

/**
 * Full-screen pages of the given files (paths or document URIs): a video (".mp4") plays in a
 * VideoView with controls, anything else is shown as an image. Every page is rebuilt on
 * notifyDataSetChanged, so a removed file's page goes.
 */
class FullViewPagerAdapter(private val files: ArrayList<String>) : PagerAdapter() {
    override fun getCount() = files.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getItemPosition(obj: Any) = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val path = files[position]
        val page = if (path.contains(".mp4")) VideoView(container.context).apply {
            setVideoURI(if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path))
            setMediaController(MediaController(container.context).also { it.setAnchorView(this) })
        } else ImageView(container.context).also { Glide.with(it).load(path).into(it) }
        container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
