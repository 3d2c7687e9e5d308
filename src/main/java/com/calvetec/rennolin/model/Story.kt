/*
 * Stores one story as a row of the UserStories table, tied by userId to a CuratedUser row, so
 * deleting or changing that user cascades to its stories. It also feeds a story viewer through
 * StoryBinder and is Parcelable. writeToParcel and the parcel constructor must keep the same field
 * order.
 */
package com.calvetec.rennolin.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import `in`.bribelix.storyview.model.StoryBinder

@Keep
@Entity(
    tableName = "UserStories",
    foreignKeys = [
        ForeignKey(
            entity = CuratedUser::class,
            parentColumns = ["userId"],
            childColumns = ["userId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ],
    indices = [Index(value = ["userId"])],
)
data class Story(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    @ColumnInfo(name = "pk")
    val storyPk: Long = 0,

    var userId: String?,

    val caption: String,
    val imageUrl: String,
    val videoUrl: String,
    val thumbnailUrl: String,

    val takenAt: Long = 0L,
    val expiringAt: Long = 0L,

    val watched: Boolean = false,
) : StoryBinder() {
    /**
     * takenAt is treated as seconds and returned as milliseconds, so 1700 becomes 1700000.
     */
    override fun provideStoryTimestamp(): Long = takenAt * 1000

    /**
     * A blank videoUrl, whether empty or whitespace only, falls back to imageUrl.
     */
    override fun provideStoryUrl(): String = videoUrl.ifBlank { imageUrl }

    /**
     * Reads fields by position in the order writeToParcel writes them; only userId may be null,
     * and the other strings throw if null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(storyPk)
        parcel.writeString(userId)
        parcel.writeString(caption)
        parcel.writeString(imageUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(thumbnailUrl)
        parcel.writeLong(takenAt)
        parcel.writeLong(expiringAt)
        // Encodes watched as 1 or 0; the parcel constructor treats any nonzero byte as true.
        parcel.writeByte(if (watched) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            return Story(parcel)
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }
}
