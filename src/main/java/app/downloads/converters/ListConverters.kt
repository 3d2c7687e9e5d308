package app.downloads.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a string list as a JSON array in a TEXT NOT NULL column.
 */
class ListConverters {
    private val gson = Gson()

    @TypeConverter
    fun fromList(list: ArrayList<String>): String = gson.toJson(list)

    @TypeConverter
    fun toList(json: String): ArrayList<String> =
        gson.fromJson(json, object : TypeToken<ArrayList<String>>() {}.type) ?: arrayListOf()
}
