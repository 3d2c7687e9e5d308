/*
 * Holds the fields of one media post and flattens them into an Android Parcel and back.
 * writeToParcel writes the fields in declaration order, and the private constructor reads them in
 * exactly that order. Each nullable nested object or list is preceded by an int flag, 0 for null
 * and 1 for present, and each list also carries its size before its elements. Any field change
 * must be mirrored on both sides, or every later value is read out of place.
 */
package com.task.model.mediaInfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

/**
 * Keep stops shrinking tools from removing or renaming these members.
 */
@Keep
data class MediaItem(
    val caption: Caption?,
    val caption_is_edited: Boolean,
    val carousel_media: List<CarouselMedia>?,
    val carousel_media_count: Int?,
    val code: String,
    val deleted_reason: Int,
    val device_timestamp: Long,
    val expiring_at: Int,
    val has_audio: Boolean,
    val has_liked: Boolean,
    val id: String,
    val image_versions2: ImageVersions2?,
    val like_count: Int,
    val media_type: Int,
    val original_height: Int,
    val original_width: Int,
    val photo_of_you: Boolean,
    val pk: String,
    val play_count: Int,
    val product_type: String?,
    val taken_at: Int,
    val user: User,
    val video_duration: Double,
    val video_versions: List<VideoVersion>?,
    val view_count: Int
) : Parcelable {
    /**
     * Kotlin evaluates the arguments left to right, which is what makes the reads follow the write
     * order; the non-null assertions on code, id and pk hold because writeToParcel never writes
     * null for those.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Caption>().createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else arrayListOf<CarouselMedia>().apply {
            // The range reads the size once after the presence flag; for example, 1, 2, item, item
            // yields two elements, while a leading 0 yields null without reading any size.
            for (i in 0 until parcel.readInt())
                add(parcelableCreator<CarouselMedia>().createFromParcel(parcel))
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else ImageVersions2.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        User.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else arrayListOf<VideoVersion>().apply {
            for (i in 0 until parcel.readInt())
                add(VideoVersion.CREATOR.createFromParcel(parcel))
        },
        parcel.readInt()
    )

    /**
     * Nested objects write themselves into this same parcel, so their bytes sit inline between the
     * surrounding fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (caption == null) writeInt(0) else {
                writeInt(1)
                caption.writeToParcel(this, flags)
            }
            writeInt(if (caption_is_edited) 1 else 0)
            // An empty list writes 1 then 0 and reads back as an empty list, not null.
            if (carousel_media == null) writeInt(0) else {
                writeInt(1)
                writeInt(carousel_media.size)
                carousel_media.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            if (carousel_media_count == null) writeInt(0) else {
                writeInt(1)
                writeInt(carousel_media_count)
            }
            writeString(code)
            writeInt(deleted_reason)
            writeLong(device_timestamp)
            writeInt(expiring_at)
            writeInt(if (has_audio) 1 else 0)
            writeInt(if (has_liked) 1 else 0)
            writeString(id)
            if (image_versions2 == null) writeInt(0) else {
                writeInt(1)
                image_versions2.writeToParcel(this, flags)
            }
            writeInt(like_count)
            writeInt(media_type)
            writeInt(original_height)
            writeInt(original_width)
            writeInt(if (photo_of_you) 1 else 0)
            writeString(pk)
            writeInt(play_count)
            // product_type may be null; writeString accepts that, and the constructor reads it
            // back without an assertion.
            writeString(product_type)
            writeInt(taken_at)
            // User is non-null, so no presence flag precedes it and the constructor calls
            // User.CREATOR directly.
            user.writeToParcel(this, flags)
            writeDouble(video_duration)
            if (video_versions == null) writeInt(0) else {
                writeInt(1)
                writeInt(video_versions.size)
                video_versions.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            writeInt(view_count)
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the CREATOR name, and newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
