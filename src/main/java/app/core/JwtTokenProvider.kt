package app.core

import android.app.Activity
import com.calvetec.rennolin.model.UsersWithStories

/** Holds the curated-stories session: the stories list handed to the viewer and the viewer's activity class. */
object JwtTokenProvider {
    var cachedStories: List<UsersWithStories>? = null
    private var activityClass: Class<out Activity>? = null

    val storiesActivityClass: Class<out Activity>
        get() = activityClass!!

    fun setStoriesActivityClass(storiesActivityClass: Class<out Activity>) {
        activityClass = storiesActivityClass
    }
}
