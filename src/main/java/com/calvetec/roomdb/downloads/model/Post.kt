/*
 * Room entity for rows of DownloadedPosts that also travels between Android components as a
 * Parcelable. List fields are stored as TEXT through ListConverters, and fullName is ignored by
 * Room but still carried through parcels. writeToParcel and PostCreator must handle the same
 * fourteen values in the same order, since the parcel holds no field names.
 */
package com.calvetec.roomdb.downloads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.downloads.converters.ListConverters

@Keep
@Entity(tableName = "DownloadedPosts")
data class Post(
    @PrimaryKey(autoGenerate = true)
    var postId: Int = 0,
    var postUrl: String = "",
    var userName: String = "",
    @Ignore
    var fullName: String = "",
    var postThumb: String = "",
    var desc: String = "",
    @TypeConverters(ListConverters::class)
    var mediaUrls: ArrayList<String> = arrayListOf(),
    @TypeConverters(ListConverters::class)
    var localPaths: ArrayList<String> = arrayListOf(),
    @TypeConverters(ListConverters::class)
    var hashTags: ArrayList<String> = arrayListOf(),
    @PostCategory
    var postCategory: Int = PostCategory.OTHER,
    @SocialPlatforms
    var platform: Int = SocialPlatforms.OTHER,
    var postType:String = "FILE",
    var mimeType: String = "",
    var dateSaved: Long = System.currentTimeMillis(),
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Omits fullName, desc, postType, mimeType and dateSaved, so it is not a full dump of the row.
     */
    override fun toString(): String {
        return "Post(postId=$postId, postUrl='$postUrl', userName='$userName', postThumb='$postThumb'," +
                " mediaUrls=$mediaUrls, localPaths=$localPaths, hashTags=$hashTags, platform=$platform), " +
                "postCategory=$postCategory"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(postId)
            writeString(postUrl)
            writeString(userName)
            writeString(fullName)
            writeString(postThumb)
            writeString(desc)
            writeStringList(mediaUrls)
            writeStringList(localPaths)
            writeStringList(hashTags)
            writeInt(postCategory)
            writeInt(platform)
            writeString(postType)
            writeString(mimeType)
            writeLong(dateSaved)
        }
    }

    class PostCreator : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            // Reads back in write order; each !! throws if a string slot held null, and each cast
            // expects a list written by writeStringList.
            return Post(parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList() as ArrayList<String>,
                parcel.createStringArrayList() as ArrayList<String>,
                parcel.createStringArrayList() as ArrayList<String>,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = PostCreator()
    }
}
