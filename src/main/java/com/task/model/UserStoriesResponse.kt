/*
 * Story response where items and message may be absent but user is required.
 */
package com.task.model

import androidx.annotation.Keep

@Keep
data class UserStoriesResponse(
    val items: List<ReelMedia?>?,
    val user: StoryUser,
    val message: String?
)
