package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.items.BindingItem

/** RecyclerView adapter over BindingItems: setItems replaces the list, addItems appends a page. */
class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<BindingItem<*>>()

    fun setItems(list: List<BindingItem<*>>) {
        items.clear()
        addItems(list)
    }

    fun addItems(list: List<BindingItem<*>>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val item = items.first { it.getLayoutId() == viewType }
        return Holder(item.createBinding(LayoutInflater.from(parent.context).inflate(item.getLayoutId(), parent, false)))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: Holder, position: Int) =
        (items[position] as BindingItem<ViewBinding>).bind(holder.binding, position)
}
