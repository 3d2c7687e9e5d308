/*
 * Converts Page objects to and from JSON text so Room can store them in one column. Both
 * directions share a single Gson instance, which encodes ByteArray fields through Page's own
 * adapter.
 */
package converters

import androidx.room.TypeConverter
import app.page.Page
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * This Converter is required to store [Page] as JSON in [Room]
 */
class PageConverter {

    /**
     * Registering the adapter on the shared instance makes pageToJson and jsonToPage both handle
     * ByteArray fields through Page's adapter.
     */
    private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(ByteArray::class.java, Page.getByteArrayAdapter())
            .create()

    @TypeConverter
    fun pageToJson(page: Page): String {
        return gson.toJson(page)
    }

    @TypeConverter
    fun jsonToPage(pageJson: String): Page {
        return gson.fromJson(pageJson, Page::class.java)
    }
}
