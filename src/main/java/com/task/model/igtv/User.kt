/*
 * Wraps a single EdgeFelixVideoTimeline value; the class has no other field.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class User(
    val edge_felix_video_timeline: EdgeFelixVideoTimeline
)
