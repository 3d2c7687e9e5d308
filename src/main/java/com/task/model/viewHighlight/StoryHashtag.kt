/*
 * Immutable holder pairing a Hashtag with an attribution, a custom title, Double geometry and Int
 * is_ fields.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep

@Keep
data class StoryHashtag(
    val attribution: String,
    val custom_title: String,
    val hashtag: Hashtag,
    val height: Double,
    val is_fb_sticker: Int,
    val is_hidden: Int,
    val is_pinned: Int,
    val is_sticker: Int,
    val rotation: Double,
    val width: Double,
    val x: Double,
    val y: Double,
    val z: Int
)
