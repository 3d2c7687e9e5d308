/*
 * Wraps the list of image candidates and is parsed through its Moshi adapter. It is parcelled as a
 * count followed by each candidate's own fields.
 */
package com.task.model.mediaInfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageVersions2(
    val candidates: List<ImageCandidate>
) : Parcelable {
    // Count first, then each candidate inline without a null marker
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { ImageCandidate.CREATOR.createFromParcel(parcel) }
    )

    /**
     * Writes the layout that the Parcel constructor reads back; an empty list writes only the
     * count 0 and comes back as an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(candidates.size)
        for (candidate in candidates) {
            candidate.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageVersions2> {
        override fun createFromParcel(parcel: Parcel): ImageVersions2 {
            return ImageVersions2(parcel)
        }

        override fun newArray(size: Int): Array<ImageVersions2?> {
            return arrayOfNulls(size)
        }
    }
}
