/*
 * Category list reply; result and error may both be null.
 */
package com.calvetec.rennolin.model

import androidx.annotation.Keep

@Keep
data class CategoriesResponse(
    val statusCode: Int,
    val result: CategoryResult?,
    val error: Error?
)
