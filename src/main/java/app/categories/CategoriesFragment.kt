/*
 * Hosts a category selector above a stories list. The view model delivers categories; the fragment
 * prepends an "All" entry and requests stories for all category names. A tap on a category logs an
 * analytics event and refetches stories for that choice. Both LiveData streams drive the same
 * progress bar. selectedPosition and the categories list are shared between the click callback and
 * the categories result handler.
 */
package app.categories

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import free.all.video.downloader.video.downloader.R
import app.ads2.Analytics
import app.stories.RennoLinAdapter
import com.calvetec.rennolin.data.remote.Resource
import com.calvetec.rennolin.databinding.CategoriesBinding
import com.calvetec.rennolin.model.Category
import com.calvetec.rennolin.model.UsersWithStories as Stories
import com.calvetec.rennolin.ui.categories.CategorisedStoriesViewModel

class CategoriesFragment : BaseCategoriesFragment(R.layout.fragment_categories) {

    private lateinit var binding: CategoriesBinding
    private lateinit var storiesAdapter: RennoLinAdapter
    private lateinit var categoriesAdapter: CategoriesAdapter
    /**
     * Index into categories, where 0 is the synthetic All entry.
     */
    private var selectedPosition = 0

    private val storiesViewModel: CategorisedStoriesViewModel by viewModels()

    private val categories = ArrayList<Category>()

    private fun setupAdapters() {
        storiesAdapter = RennoLinAdapter(requireActivity())
        categoriesAdapter = CategoriesAdapter {
            val item = categoriesAdapter.currentList[it]
            val bundle = Bundle()
            bundle.putString("categoryChangedTo", item.name)
            Analytics.logEvent("RennoLin", bundle)
            if (item.name == "All") {
                storiesViewModel.fetchAllStories()
            } else {
                storiesViewModel.fetchCategoryStories(item.name, false)
            }
            // The copy holds the same Category objects, so flipping isSelected also changes them
            // inside categories. A new list instance is needed for submitList to run a diff. E.g.
            // on [All, A, B], tapping B at position 2 clears index 0 and sets index 2.
            val newCategories = ArrayList<Category>()
            newCategories.addAll(categories)
            newCategories[selectedPosition].apply {
                isSelected = false
            }
            selectedPosition = it
            newCategories[selectedPosition].apply {
                isSelected = true
            }
            categoriesAdapter.submitList(newCategories)
            storiesAdapter.category = item.name
        }
        binding.categoriesList.adapter = categoriesAdapter
        binding.storiesList.adapter = storiesAdapter
    }

    private fun observeViewModel() {
        storiesViewModel.categoriesLiveData.observe(viewLifecycleOwner) {
            onCategoriesResult(it)
        }
        storiesViewModel.usersLiveData.observe(viewLifecycleOwner) {
            onStoriesResult(it)
        }
    }

    private fun onCategoriesResult(result: Resource<Any>) {
        when (result) {
            is Resource.Failure -> {
                binding.progressBar.visibility = View.GONE
            }
            is Resource.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            is Resource.Success -> {
                binding.progressBar.visibility = View.GONE
                (result.value as List<Category>).let {
                    // An empty result leaves the previous categories and selection in place.
                    if (it.isNotEmpty()) {
                        categories.clear()
                        selectedPosition = 0
                        it.forEach { category -> category.isSelected = false }
                        // Stories are requested for every server category name before the All
                        // entry is added, so "All" is not in that request.
                        storiesViewModel.fetchStories(it.map { category ->
                            category.name
                        })
                        // Id -1 marks the local All entry; it starts selected to match
                        // selectedPosition 0.
                        categories.add(Category(-1,"All",true))
                        categories.addAll(it)
                        categoriesAdapter.submitList(categories)
                    }
                }
            }
        }
    }

    private fun onStoriesResult(result: Resource<Any>) {
        when (result) {
            is Resource.Failure -> {
                showToast(result.throwable.message ?: "Some Error Occurred")
                binding.progressBar.visibility = View.GONE
            }
            is Resource.Loading -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            is Resource.Success -> {
                // The cast allows null, and a null list clears the stories adapter.
                storiesAdapter.submitList(result.value as List<Stories>?)
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CategoriesBinding.bind(view)
        // binding must be assigned first because setupAdapters and the observers use it. The
        // adapters are built before observing, so results never reach uninitialized lateinit
        // fields.
        setupAdapters()
        observeViewModel()
    }

    fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

}
