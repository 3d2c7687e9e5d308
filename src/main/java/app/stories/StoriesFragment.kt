/*
 * Shows a horizontal list of stories for one category and reflects loading, empty and error
 * states. newInstance puts the category into the arguments. onViewCreated binds the view, then
 * setupViews reads the category, starts the fetch, sets the title and installs the adapter.
 * observeViewModel then routes each Resource from storiesView to handleResource.
 */
package app.stories

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.rennolin.data.remote.Resource
import com.calvetec.rennolin.ui.celebs.SingleCategoryStoriesViewModel
import com.calvetec.rennolin.model.UsersWithStories as SingleCategoryStory
import databinding.StoriesBinding
import free.all.video.downloader.video.downloader.R

class StoriesFragment : BaseStoriesFragment(R.layout.fragment_stories) {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: StoriesBinding
    private lateinit var storiesAdapter: RennoLinAdapter

    /**
     * Scoped to this fragment, so the same instance survives configuration changes.
     */
    private val viewModel by viewModels<SingleCategoryStoriesViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = StoriesBinding.bind(view)

        // setupViews must run first so storiesAdapter exists before handleResource can call
        // submitList.
        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.storiesList.layoutManager = manager
        storiesAdapter = RennoLinAdapter(requireActivity())

        // Both cases fall back to "All": the default covers a missing key and the elvis covers
        // null arguments.
        val category = arguments?.getString("category", "All") ?: "All"

        // For example, newInstance("Music") calls fetchStories("Music") and gives the title
        // "Music".
        if (category == "All") {
            viewModel.fetchAllStories()
        } else {
            viewModel.fetchStories(category)
        }
        binding.titleText.text = resources.getString(R.string.stories_title, category)
        storiesAdapter.category = category
        binding.storiesList.adapter = storiesAdapter
    }

    private fun observeViewModel() {
        // viewLifecycleOwner stops delivery after the view is destroyed, so a stale binding is
        // never touched.
        viewModel.storiesView.observe(viewLifecycleOwner) {
            handleResource(it)
        }
    }

    private fun handleResource(resource: Resource<List<SingleCategoryStory>>) {
        when (resource) {
            is Resource.Success -> {
                binding.loadingView.visibility = View.GONE

                // An empty result hides the whole fragment view; a later non-empty one shows it
                // again.
                if (resource.value.isEmpty()) {
                    binding.root.visibility = View.GONE
                } else {
                    binding.root.visibility = View.VISIBLE
                    // On an empty result this is skipped, so the adapter keeps its previous list
                    // while hidden.
                    storiesAdapter.submitList(resource.value)
                }
            }

            is Resource.Failure -> {
                // A throwable with a null message shows the fixed fallback text.
                showToast(resource.throwable.message ?: "Some Error Occurred")
                binding.loadingView.visibility = View.GONE
            }

            is Resource.Loading -> {
                // Root visibility is untouched here, so a root hidden by an earlier empty result
                // stays hidden while reloading.
                binding.loadingView.visibility = View.VISIBLE
            }
        }
    }

    fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * The key must match the "category" key read in setupViews.
         */
        fun newInstance(category: String): StoriesFragment {
            val args = Bundle()
            args.putString("category", category)
            val fragment = StoriesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
