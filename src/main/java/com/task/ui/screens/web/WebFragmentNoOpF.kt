package com.task.ui.screens.web

/**
 * Callback object whose invoke does nothing and returns Unit.
 */
object WebFragmentNoOpF : () -> Unit {
    override fun invoke() = Unit
}
