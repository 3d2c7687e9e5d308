/*
 * Gives the producer's CreationExtras when one is set, otherwise the host activity's defaults.
 */
package com.task.ui.screens.web

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class WebFragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
