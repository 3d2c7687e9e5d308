package com.task.ui.component.downloads

import y2.e_2
import y2.j_2

class ProgressListener : e_2 {
    /**
     * Starts as a no-op, so progress reported before setCallback is dropped.
     */
    private var callback: (j_2) -> Unit = {}

    override fun a(progress: j_2) {
        callback.invoke(progress)
    }

    fun setCallback(lambda: (j_2) -> Unit) {
        callback = lambda
    }
}
