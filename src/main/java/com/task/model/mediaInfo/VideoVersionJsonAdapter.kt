/*
 * Converts VideoVersion to and from JSON objects for Moshi. fromJson matches each key against a
 * fixed options list and collects values into nullable locals. It builds the object only after the
 * closing brace, so keys may arrive in any order. toJson writes the five fields in a fixed order
 * through the shared int and string adapters.
 */
package com.task.model.mediaInfo

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoVersionJsonAdapter(moshi: Moshi) : JsonAdapter<VideoVersion>() {
	/**
	 * The position of each name here is the branch number that selectName returns below, so
	 * reordering this list would swap fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("height", "id", "type", "url", "width")
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(), "height")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "id")

	override fun fromJson(reader: JsonReader): VideoVersion {
		var height: Int? = null
		var id: String? = null
		var type: Int? = null
		var url: String? = null
		var width: Int? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for any field throws at once rather than being stored.
				0 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
				1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				2 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
				3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
				4 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key absent from the input leaves its local null, which is reported as a missing
		// property; for example, {"height":1} fails on id.
		return VideoVersion(
			height = height ?: throw Util.missingProperty("height", "height", reader),
			id = id ?: throw Util.missingProperty("id", "id", reader),
			type = type ?: throw Util.missingProperty("type", "type", reader),
			url = url ?: throw Util.missingProperty("url", "url", reader),
			width = width ?: throw Util.missingProperty("width", "width", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value_: VideoVersion?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("height")
		intAdapter.toJson(writer, value_.height)
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("type")
		intAdapter.toJson(writer, value_.type)
		writer.name("url")
		stringAdapter.toJson(writer, value_.url)
		writer.name("width")
		intAdapter.toJson(writer, value_.width)
		writer.endObject()
	}

	/**
	 * Prints GeneratedJsonAdapter(VideoVersion); 34 is only the builder's initial capacity.
	 */
	override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(").append("VideoVersion").append(')')
	}
}
