/*
 * Parcelable base for a story group with its stories, cover and title, where StoryType is bounded
 * to StoryBinder.
 */
package `in`.bribelix.storyview.model

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
abstract class StoryViewBinder<StoryType : StoryBinder> : Parcelable {
    abstract fun provideStories(): ArrayList<StoryType>

    abstract fun provideCover(): String

    abstract fun provideTitle(): String

}
