/*
 * Holds one user record and lets it be written to and restored from an Android Parcel.
 * writeToParcel writes every field, including the nested friendship status, in declaration order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order. The two
 * must change together, because Parcel values carry no names.
 */
package com.task.model.mediaInfo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class User(
    val follow_friction_type: Int,
    val friendship_status: FriendshipStatus,
    val full_name: String,
    val has_anonymous_profile_picture: Boolean,
    val has_highlight_reels: Boolean,
    val is_favorite: Boolean,
    val is_private: Boolean,
    val is_unpublished: Boolean,
    val is_verified: Boolean,
    val latest_reel_media: Int,
    val pk: Long,
    val profile_pic_id: String?,
    val profile_pic_url: String,
    val transparency_product_enabled: Boolean,
    val username: String
):Parcelable{
    /**
     * Values are read by position, so a boolean comes back true for any nonzero int.
     * readString()!! throws if a null was written, which is why only profile_pic_id is read
     * without it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<FriendshipStatus>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(follow_friction_type)
        // The status is written inline with no class-name header, so the constructor reads it with
        // its creator rather than readParcelable.
        friendship_status.writeToParcel(parcel, flags)
        parcel.writeString(full_name)
        // Booleans are stored as ints: 1 for true, 0 for false.
        parcel.writeInt(if (has_anonymous_profile_picture) 1 else 0)
        parcel.writeInt(if (has_highlight_reels) 1 else 0)
        parcel.writeInt(if (is_favorite) 1 else 0)
        parcel.writeInt(if (is_private) 1 else 0)
        parcel.writeInt(if (is_unpublished) 1 else 0)
        parcel.writeInt(if (is_verified) 1 else 0)
        parcel.writeInt(latest_reel_media)
        parcel.writeLong(pk)
        parcel.writeString(profile_pic_id)
        parcel.writeString(profile_pic_url)
        parcel.writeInt(if (transparency_product_enabled) 1 else 0)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable requires for rebuilding
         * instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
