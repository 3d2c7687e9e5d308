/*
 * Converts TiktokVideo to and from a JSON object whose only known key is "video", handing the
 * nested value to Moshi's Video adapter. Parsing collects the field while looping over the keys,
 * then builds the object after the JSON object closes.
 */
package com.task.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class TiktokVideoJsonAdapter(moshi: Moshi) : JsonAdapter<TiktokVideo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("video")

    private val videoAdapter: JsonAdapter<Video> =
        moshi.adapter(Video::class.java, emptySet(), "video")

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("TiktokVideo").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): TiktokVideo {
        var video: Video? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 matches "video"; an explicit JSON null fails here with unexpectedNull
                // rather than later as a missing property.
                0 -> video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "video",
                    "video",
                    reader
                )
                -1 -> {
                    // Unknown keys (index -1) are skipped together with their values, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, video is still null and missingProperty is thrown.
        return TiktokVideo(
            video = video ?: throw Util.missingProperty("video", "video", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TiktokVideo?) {
        Objects.requireNonNull<TiktokVideo>(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("video")
        videoAdapter.toJson(writer, value!!.video)
        writer.endObject()
    }
}
