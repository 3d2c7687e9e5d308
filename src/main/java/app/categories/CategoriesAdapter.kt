/*
 * Renders Category items in a RecyclerView, highlighting the selected one with a background
 * drawable and a text colour, and reports taps to the constructor callback as adapter positions.
 * ListAdapter diffs each submitted list through CategoryDiffCallback, matching rows by id. The
 * selection state lives on the Category objects, not in the adapter.
 */
package app.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import free.all.video.downloader.video.downloader.R
import com.calvetec.rennolin.databinding.ItemCategoryBinding
import com.calvetec.rennolin.model.Category

class CategoriesAdapter(private val onClick: (position: Int) -> Unit) :
    ListAdapter<Category, CategoriesAdapter.CategoryViewHolder>(
        CategoryDiffCallback()
    ) {

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(private val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Both branches set the background and the text colour, because a recycled holder keeps
         * whatever the last bound item set.
         */
        fun bind(value: Category) = with(binding) {
            categoryName.setText(value.name)
            if (value.isSelected) {
                categoryName.setBackgroundResource(R.drawable.category_selected_background)
            } else {
                categoryName.background = null
            }
            categoryName.setTextColor(
                ContextCompat.getColor(
                    categoryName.context,
                    if (value.isSelected) {
                        R.color.category_selected_text
                    } else {
                        R.color.category_unselected_text
                    }
                )
            )
            categoryName.setOnClickListener {
                // layoutPosition is read when the tap happens, not captured at bind time, so it
                // matches the row's current place in the list.
                onClick(layoutPosition)
            }
        }

    }

    class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
            // Always false, so every row whose id survives into a new list is rebound; isSelected
            // changes made in place on shared objects therefore still reach the view.
            return false
        }
    }

}
