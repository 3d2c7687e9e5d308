/*
 * Displays an inflated guide layout with no logic beyond a close button, and overrides the base
 * class's listener and data hooks with empty bodies.
 */
package com.task.ui.component.permission

import android.os.Bundle
import app.binding.PermGuideOverlayBinding
import app.ui.BaseBindingActivity

class PermGuideOverlayActivity : BaseBindingActivity<PermGuideOverlayBinding>() {
    override fun createBinding(): PermGuideOverlayBinding =
        PermGuideOverlayBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing simply pops this screen off the back stack.
        binding.closeGuideButton.setOnClickListener { finish() }
    }

    override fun setupListeners() {
    }

    override fun initData() {
    }

}
