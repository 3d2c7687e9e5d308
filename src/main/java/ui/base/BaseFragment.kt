package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ads2.showToast
import prefs.SharedPrefs

/**
 * Fragment with a view binding and a view model whose constructor takes the repository createRepository gives.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding, R> : Fragment() {
    protected lateinit var binding: B
    protected lateinit var viewModel: VM
    protected val prefs = SharedPrefs

    abstract fun getViewModelClass(): Class<VM>
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B
    abstract fun createRepository(): R

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateBinding(inflater, container)
        viewModel = ViewModelProvider(this, repositoryFactory { createRepository() })[getViewModelClass()]
        return binding.root
    }

    fun initPrefs() = SharedPrefs.init(requireContext())

    fun showToast(message: String) = requireContext().showToast(message)
}
