/*
 * Converts an ImageCandidate to and from a JSON object with the keys height, url and width, and
 * hands each value to Moshi's int or String adapter. fromJson gathers the fields into nullable
 * locals in any key order and builds the object once the JSON object closes. toJson always writes
 * the three keys in a fixed order.
 */
package com.task.model.mediaInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ImageCandidateJsonAdapter(moshi: Moshi) : JsonAdapter<ImageCandidate>() {
    /**
     * selectName maps a matching key to index 0, 1 or 2 in this order, so these indices must stay
     * in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("height", "url", "width")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet<Annotation>(), "height"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "url"
    )

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter").append('(').append("ImageCandidate").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ImageCandidate {
        var height: Int? = null
        var url: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and an explicit
            // JSON null for any of the three fields throws at once.
            when (reader.selectName(options)) {
                0 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "height", "height",
                        reader
                    )
                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                2 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "width", "width", reader
                    )
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that throws here; for example,
        // {"height":1,"url":"a"} fails on width.
        return ImageCandidate(
            height ?: throw Util.missingProperty(
                "height", "height", reader
            ),
            url ?: throw Util.missingProperty("url", "url", reader),
            width ?: throw Util.missingProperty("width", "width", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImageCandidate?) {
        Objects.requireNonNull(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        val value_ = value!!
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }
}
