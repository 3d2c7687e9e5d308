/*
 * Holds one image size variant (height, url, width) that is parsed from JSON by a Moshi adapter
 * and passed between Android components as a Parcelable.
 */
package com.task.model.mediaInfo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageCandidate(
    val height: Int,
    val url: String,
    val width: Int
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them (int, string, int), so changing
     * the order on either side corrupts the data; a null url read here throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeString(url)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageCandidate> {
        override fun createFromParcel(parcel: Parcel): ImageCandidate {
            return ImageCandidate(parcel)
        }

        override fun newArray(size: Int): Array<ImageCandidate?> {
            return arrayOfNulls(size)
        }
    }
}
