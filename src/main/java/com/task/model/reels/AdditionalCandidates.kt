package com.task.model.reels

import androidx.annotation.Keep

@Keep
data class AdditionalCandidates(
    val first_frame: FirstFrame,
    val igtv_first_frame: IgtvFirstFrame
)
