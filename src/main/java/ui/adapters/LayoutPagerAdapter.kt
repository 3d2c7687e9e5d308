package ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter

/** One page per layout id, inflated as the pager asks for it. */
class LayoutPagerAdapter(private val activity: FragmentActivity, private val layouts: List<Int>) : PagerAdapter() {
    override fun getCount() = layouts.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        activity.layoutInflater.inflate(layouts[position], container, false).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
