package app.download

import org.json.JSONObject

/**
 * Callback that receives either the built stories JSON or an error message.
 */
abstract class StoriesListener {
    abstract fun onStories(stories: JSONObject)

    abstract fun onError(msg: String)
}
