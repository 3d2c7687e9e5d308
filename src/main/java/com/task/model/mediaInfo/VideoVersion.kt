/*
 * Describes one video rendition by its size, type and URL, and maps it both to JSON and to a
 * Parcel. Moshi uses the generated VideoVersionJsonAdapter for JSON. writeToParcel and the Parcel
 * constructor carry the five fields by position, in one shared order.
 */
package com.task.model.mediaInfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoVersion(
    val height: Int,
    val id: String,
    val type: Int,
    val url: String,
    val width: Int
):Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null id or url throws at the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(height)
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoVersion> {
            override fun createFromParcel(parcel: Parcel): VideoVersion {
                return VideoVersion(parcel)
            }

            override fun newArray(size: Int): Array<VideoVersion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
