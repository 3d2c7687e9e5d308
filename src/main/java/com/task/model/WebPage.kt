/*
 * Serializable page record whose @Transient bitmaps are skipped by Java serialization and read
 * back as null.
 */
package com.task.model

import android.graphics.Bitmap
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WebPage(var title: String, var url: String, var id: Long = 0
, @Transient var thumbnail: Bitmap? = null, @Transient var favicon: Bitmap? = null): Serializable
