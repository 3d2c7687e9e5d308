/*
 * Binds Tab items into a list whose layout id the caller supplies. Taps on the tab icon and on the
 * whole item go to a TabClickListener, together with the position captured at bind time. The diff
 * callback matches items by id and counts them as unchanged only when they are equal, so a changed
 * tab with the same id is rebound.
 */
package com.task.ui.component.tabs

import androidx.recyclerview.widget.DiffUtil
import ui.base.BaseListAdapter
import com.calvetec.roomdb.tabs.entity.Tab
import app.binding.TabsItemBinding
import app.ads2.ViewClickExtensions

class TabsAdapter(
    private val layoutId: Int,
    private val clickListener: TabClickListener
) : BaseListAdapter<TabsItemBinding, Tab>(DIFF_CALLBACK) {

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun bindItem(holder: ViewHolder, item: Tab, position: Int) {
        val binding = holder.binding

        ViewClickExtensions.setOnClick(binding.tabIcon) {
            clickListener.onCloseTabClicked(position, item)
        }

        ViewClickExtensions.setOnClick(binding.root) {
            clickListener.onTabClicked(position, item)
        }

        // The selected state comes from whether the tab has downloadable content.
        binding.setSelected(item.hasDownloadableContent())
        binding.setTab(item)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Tab>() {

            override fun areItemsTheSame(oldItem: Tab, newItem: Tab): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Tab, newItem: Tab): Boolean {
                return oldItem == newItem
            }
        }
    }
}
