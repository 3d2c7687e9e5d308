package app.ads2

import androidx.recyclerview.widget.RecyclerView

/** Calls onEnd each time a downward scroll reaches the end of the list. */
class InfiniteScrollHelper {
    fun attach(recycler: RecyclerView, onEnd: () -> Unit) {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) onEnd()
            }
        })
    }
}
