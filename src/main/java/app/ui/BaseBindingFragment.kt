/*
 * A base fragment that inflates from a layout id. onViewCreated binds the inflated view through
 * createBinding, then runs initListeners and initViews. onDestroyView clears the binding.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<T : ViewBinding>(
    @LayoutRes layoutResId: Int
) : Fragment(layoutResId) {

    protected var _binding: T? = null

    /**
     * Throws before onViewCreated or after onDestroyView. Use bindingOrNull where the view may
     * already be gone.
     */
    val binding: T get() = _binding!!
    val bindingOrNull: T? get() = _binding

    protected abstract fun createBinding(view: View): T
    abstract fun initListeners()
    abstract fun initViews()
    /**
     * Closes the soft keyboard attached to view's window, with no extra flags.
     */
    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = createBinding(view)
        initListeners()
        initViews()

    }
}
