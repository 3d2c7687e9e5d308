package ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import android.widget.Toast

/**
 * Screen with a view binding and a view model whose constructor takes the repository createRepository gives.
 */
abstract class BaseActivity<VM : ViewModel, B : ViewBinding, R> : AppCompatActivity() {
    protected lateinit var binding: B
    protected lateinit var viewModel: VM

    abstract fun getViewModelClass(): Class<VM>
    abstract fun inflateBinding(): B
    abstract fun createRepository(): R

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, repositoryFactory { createRepository() })[getViewModelClass()]
    }

    fun showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Builds a view model through its one-argument constructor, passing it the repository. */
internal fun repositoryFactory(repository: () -> Any?) = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.constructors.first { it.parameterCount == 1 }.newInstance(repository()) as T
}
