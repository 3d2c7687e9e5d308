/*
 * Groups a list of Candidate entries with one AdditionalCandidates value; neither may be null.
 */
package com.task.model.reels

import androidx.annotation.Keep
import com.task.model.viewHighlight.Candidate

@Keep
data class ImageVersions2(
    val additional_candidates: AdditionalCandidates,
    val candidates: List<Candidate>
)
