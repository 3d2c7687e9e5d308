/*
 * Supplies the host activity's default ViewModel factory. requireActivity throws when the fragment
 * is not attached.
 */
package com.task.ui.screens.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class WebFragmentViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
