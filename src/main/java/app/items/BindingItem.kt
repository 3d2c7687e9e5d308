package app.items

import android.view.View
import androidx.viewbinding.ViewBinding

/** One cell of an adapter.ItemAdapter list, bound through its view binding. */
abstract class BindingItem<B : ViewBinding> {
    abstract fun getLayoutId(): Int
    abstract fun createBinding(view: View): B
    abstract fun bind(viewBinding: B, position: Int)
    open fun getSpanSize(spanCount: Int, position: Int) = spanCount
}
