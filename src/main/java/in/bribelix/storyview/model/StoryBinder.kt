/*
 * Parcelable base for one story with a timestamp and URL.
 */
package `in`.bribelix.storyview.model

import android.os.Parcelable

import androidx.annotation.Keep

@Keep
abstract class StoryBinder : Parcelable {
    abstract fun provideStoryTimestamp(): Long

    abstract fun provideStoryUrl(): String

    /**
     * Matches .mp4 anywhere, so "a.mp4?t=1" counts as video.
     */
    val isVideo get() = provideStoryUrl().contains(".mp4")
}
