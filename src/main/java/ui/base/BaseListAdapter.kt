package ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose rows are the data binding of getLayoutId().
 */
abstract class BaseListAdapter<B : ViewDataBinding, T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, BaseListAdapter<B, T>.ViewHolder>(diffCallback) {

    abstract fun getLayoutId(): Int
    abstract fun bindItem(holder: ViewHolder, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, getItem(position), position)
        holder.binding.executePendingBindings()
    }

    inner class ViewHolder(val binding: B) : RecyclerView.ViewHolder(binding.root)
}
