/*
 * Supplies the activity's ViewModelStore, so ViewModels stored there are shared with the activity.
 */
package com.task.ui.screens.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WebFragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
