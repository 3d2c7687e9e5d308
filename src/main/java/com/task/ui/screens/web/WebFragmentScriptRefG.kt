package com.task.ui.screens.web

/**
 * Each call reruns evaluateScript on the held fragment.
 */
class WebFragmentScriptRefG(private val fragment: WebFragment) : () -> Unit {
    override fun invoke() {
        fragment.evaluateScript()
    }
}
