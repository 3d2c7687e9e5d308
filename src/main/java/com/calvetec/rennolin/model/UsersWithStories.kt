/*
 * Pairs one CuratedUser with every Story whose userId matches, loaded through Room's relation, and
 * presents them to a story viewer via StoryViewBinder. As a Parcelable it writes the user first
 * and the story list second, and the parcel constructor reads them back in that order.
 */
package com.calvetec.rennolin.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation
import `in`.bribelix.storyview.model.StoryViewBinder

@Keep
class UsersWithStories() : StoryViewBinder<Story>() {

    @Embedded
    var user: CuratedUser? = null

    @Relation(
        entity = Story::class,
        parentColumn = "userId",
        entityColumn = "userId"
    )
    var stories: List<Story>? = null

    constructor(parcel: Parcel) : this() {
        user = parcel.readParcelable(CuratedUser::class.java.classLoader)
        stories = parcel.createTypedArrayList(Story)
    }

    /**
     * Builds a new list on each call; null stories yield an empty list.
     */
    override fun provideStories(): ArrayList<Story> =
        arrayListOf<Story>().apply { stories?.let(::addAll) }

    /**
     * Cover and title both require user to be set; a null user throws here.
     */
    override fun provideCover(): String = user!!.profilePicUrl

    override fun provideTitle(): String = user!!.fullName

    override fun toString(): String = "UsersWithStories(${user} =====> ${stories?.size})"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeTypedList(stories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UsersWithStories> {
        override fun createFromParcel(parcel: Parcel): UsersWithStories {
            return UsersWithStories(parcel)
        }

        override fun newArray(size: Int): Array<UsersWithStories?> {
            return arrayOfNulls(size)
        }
    }
}
