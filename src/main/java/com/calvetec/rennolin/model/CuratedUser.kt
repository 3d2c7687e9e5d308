/*
 * Curated user stored in CuratedUsers and unique by userId, which also feeds the story viewer as a
 * StoryViewBinder: the profile picture is the cover, the full name is the title and the story list
 * supplies the stories.
 */
package com.calvetec.rennolin.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import `in`.bribelix.storyview.model.StoryViewBinder

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@Entity(indices = [Index(value = ["userId"], unique = true)], tableName = "CuratedUsers")
data class CuratedUser(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val userId: String,
    val username: String,
    val fullName: String,
    val profilePicUrl: String,
    val category: String,
    @Ignore
    var story: ArrayList<Story>
) : StoryViewBinder<Story>() {
    /**
     * Column-only constructor; story starts as an empty list because it is not stored.
     */
    constructor(
        id: Int = 0, userId: String, username: String,
        fullName: String, profilePicUrl: String,
        category: String
    ) : this(id, userId, username, fullName, profilePicUrl, category, ArrayList())

    override fun provideCover(): String {
        return profilePicUrl
    }

    override fun provideTitle(): String {
        return fullName
    }

    override fun provideStories(): ArrayList<Story> {
        return story
    }

    /**
     * Parcelize writes the fields; 0 states the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CuratedUser($fullName has ${story.size} stories)"
    }

}
