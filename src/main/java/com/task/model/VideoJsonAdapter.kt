/*
 * Converts Video to and from a JSON object with Moshi, handing each field to a nested adapter for
 * String, nullable String or List<String>. fromJson matches each key by its position in options
 * and keeps values in locals. It builds the Video only after endObject, so required fields are
 * checked once the whole object has been read. toJson writes all five names in a fixed order.
 */
package com.task.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class VideoJsonAdapter(moshi: Moshi) : JsonAdapter<Video>() {

	/**
	 * selectName returns an index into this list, so the when cases 0 to 4 in fromJson rely on
	 * this exact order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("postUrl", "thumb", "urls", "title", "username")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
		String::class.java, emptySet(), "postUrl")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
		String::class.java, emptySet(), "thumb")

	private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
		Types.newParameterizedType(List::class.java, String::class.java),
		emptySet(), "urls")

	override fun toString(): String = buildString(27) {
		append("GeneratedJsonAdapter(").append("Video").append(')')
	}

	override fun fromJson(reader: JsonReader): Video {
			var postUrl: String? = null
            var thumb: String? = null
            var urls: List<String>? = null
            var title: String? = null
            var username: String? = null
        reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> postUrl = nullableStringAdapter.fromJson(reader)
				// A thumb that is present but null fails here with unexpectedNull, while a missing
				// thumb fails later with missingProperty.
				1 -> thumb =
					stringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("thumb", "thumb", reader)
				2 -> urls =
					listOfStringAdapter.fromJson(reader) ?: throw
							Util.unexpectedNull("urls", "urls", reader)
				3 -> title = nullableStringAdapter.fromJson(reader)
				4 -> username = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {"thumb":"t","urls":[]} gives Video(null, "t", [], null, null), and when a
		// name appears twice, the last value wins.
		return Video(
			postUrl = postUrl,
            thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
            urls = urls ?: throw Util.missingProperty("urls", "urls", reader),
            title = title,
            username = username
		)
	}

	override fun toJson(writer: JsonWriter, value: Video?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("postUrl")
		nullableStringAdapter.toJson(writer, value.postUrl)
		writer.name("thumb")
		stringAdapter.toJson(writer, value.thumb)
		writer.name("urls")
		listOfStringAdapter.toJson(writer, value.urls)
		writer.name("title")
		nullableStringAdapter.toJson(writer, value.title)
		writer.name("username")
		nullableStringAdapter.toJson(writer, value.username)
		writer.endObject()
	}
}
