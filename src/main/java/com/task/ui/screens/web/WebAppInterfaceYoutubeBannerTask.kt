/*
 * Runnable that updates the YouTube banner for a url and shows or hides the movable download
 * button.
 */
package com.task.ui.screens.web

import app.ads2.makeGone
import app.ads2.makeVisible

class WebAppInterfaceYoutubeBannerTask(private val fragment: WebFragment, private val url: String) : Runnable {
    override fun run() {
        fragment.applyYoutubeBanner(url)
        fragment.bindingOrNull.let {
            // The button shows only for a non-empty url that is not listed in blacklistDomains.
            if (url != "" && !fragment.blacklistDomains.contains(url)) {
                it?.movableFab?.makeVisible()
            } else {
                it?.movableFab?.makeGone()
            }
        }
    }
}
