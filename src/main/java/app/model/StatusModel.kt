/*
 * Carries a file path and a private selection flag through an Android Parcel. Instances are
 * compared by both values, and the CREATOR companion is what the platform uses to rebuild models
 * and size arrays.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class StatusModel(
    val filePath: String, // Path of the file
    private val selected: Boolean = false // Selection state
) : Parcelable {

    // Restores a model from a Parcel
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        // Selection state is written as an int
        dest.writeInt(if (selected) 1 else 0)
    }

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusModel) return false
        return filePath == other.filePath && selected == other.selected
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        // Two models with the same path but different selection have hashes exactly one apart.
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "StatusModel(filePath=$filePath, selected=$selected)"
    }

    companion object CREATOR : Parcelable.Creator<StatusModel> {
        override fun createFromParcel(parcel: Parcel): StatusModel =
            StatusModel(parcel)

        override fun newArray(size: Int): Array<StatusModel?> =
            arrayOfNulls(size)
    }
}
