package com.task.model.reels

import androidx.annotation.Keep

// Holds the media of a single reel item
@Keep
data class ReelItem(
    val media: ReelMedia
)
