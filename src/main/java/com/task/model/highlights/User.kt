/*
 * Holds whether the user has a public story, plus their highlight reels.
 */
package com.task.model.highlights

import androidx.annotation.Keep

@Keep
data class User(
    val has_public_story: Boolean,
    val edge_highlight_reels: EdgeHighlightReels
)
