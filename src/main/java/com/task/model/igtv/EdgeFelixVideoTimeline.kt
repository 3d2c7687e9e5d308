/*
 * Pairs a count with a list of IgtvEdge items and a PageInfo.
 */
package com.task.model.igtv

import androidx.annotation.Keep

@Keep
data class EdgeFelixVideoTimeline(
    val count: Int,
    val edges: List<IgtvEdge>,
    val page_info: PageInfo
)
