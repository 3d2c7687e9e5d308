/*
 * Wraps one MediaItem so it can travel through a Parcel. Writing and reading both go to MediaItem
 * and nothing else is added, so the parcel layout is exactly MediaItem's own.
 */
package com.task.model.collections

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.task.model.mediaInfo.MediaItem

@Keep
data class CollectionItem(
    var media: MediaItem
) : Parcelable {
    class Creator : Parcelable.Creator<CollectionItem> {
        override fun createFromParcel(source: Parcel): CollectionItem {
            // Reads back just what writeToParcel wrote, so both sides follow MediaItem's parcel
            // format.
            return CollectionItem(MediaItem.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<CollectionItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        media.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionItem> = Creator()
    }

}
