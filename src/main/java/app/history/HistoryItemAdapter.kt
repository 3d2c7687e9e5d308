package app.history

import androidx.recyclerview.widget.DiffUtil
import app.binding.TabHistoryBinding
import com.calvetec.roomdb.tabs.entity.TabHistoryModel
import ui.base.BaseListAdapter
import weblinks.TabHistoryCallback

/**
 * Rows of the browsing history; a tap opens the row's actions.
 */
class HistoryItemAdapter(private val layoutId: Int, private val callback: TabHistoryCallback) :
    BaseListAdapter<TabHistoryBinding, TabHistoryModel>(DIFF_CALLBACK) {

    override fun getLayoutId(): Int = layoutId

    override fun bindItem(holder: ViewHolder, item: TabHistoryModel, position: Int) {
        holder.binding.setTabHistory(item)
        holder.binding.root.setOnClickListener { callback.showItemActions(item, position) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TabHistoryModel>() {
            override fun areItemsTheSame(oldItem: TabHistoryModel, newItem: TabHistoryModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TabHistoryModel, newItem: TabHistoryModel) = oldItem == newItem
        }
    }
}
