package com.task.ui.screens.web

/**
 * Empty callback: invoking it has no effect and returns Unit.
 */
object WebFragmentNoOpH : () -> Unit {
    override fun invoke() = Unit
}
