package com.task.model.collections

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A model class for a collections response
 * @param items collections list
 * @param moreAvailable whether more collections are available
 */
@Keep
data class CollectionResponse(var items : List<CollectionItem> = ArrayList(),
@SerializedName("more_available") @Expose var moreAvailable: Boolean? = null,
@SerializedName("auto_load_more_enabled") @Expose var autoLoadMoreEnabled : Boolean? = null,
var status: String? = null)
