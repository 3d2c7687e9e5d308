/*
 * Wraps a list of Candidate entries, each carrying its own url, width and height.
 */
package com.task.model.viewHighlight

import androidx.annotation.Keep

@Keep
data class ImageVersions2(
    val candidates: List<Candidate>
)
