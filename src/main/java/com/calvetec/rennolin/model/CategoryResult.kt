/*
 * Payload of a category reply: the category names as plain strings.
 */
package com.calvetec.rennolin.model

import androidx.annotation.Keep

@Keep
data class CategoryResult(
    val categoryList: List<String>
)
