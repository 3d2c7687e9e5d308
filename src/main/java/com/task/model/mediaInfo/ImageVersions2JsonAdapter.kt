/*
 * Converts an ImageVersions2 to and from a JSON object that holds a single candidates array. It
 * gets a List<ImageCandidate> adapter from Moshi, and that adapter handles each element. Parsing
 * skips extra keys but needs candidates to be present and non-null.
 */
package com.task.model.mediaInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

class ImageVersions2JsonAdapter(moshi: Moshi) : JsonAdapter<ImageVersions2>() {
    private val options: JsonReader.Options = JsonReader.Options.of("candidates")
    /**
     * The parameterized type is built by hand because, under erasure, List<ImageCandidate> has no
     * runtime class of its own.
     */
    private val listOfImageCandidateAdapter: JsonAdapter<List<ImageCandidate>> =
        moshi.adapter<List<ImageCandidate>>(
            Types.newParameterizedType(
                List::class.java,
                ImageCandidate::class.java
            ), emptySet<Annotation>(), "candidates"
        )

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter").append('(').append("ImageVersions2").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ImageVersions2 {
        var candidates: List<ImageCandidate>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> candidates = listOfImageCandidateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "candidates",
                        "candidates", reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and gives an empty list; only a missing candidates key throws
        // here.
        return ImageVersions2(
            candidates ?: throw Util.missingProperty(
                "candidates", "candidates",
                reader
            )
        )
    }

    /**
     * A null value is rejected outright; callers who want null output need the nullSafe wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value: ImageVersions2?) {
        Objects.requireNonNull(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        val value_ = value!!
        writer.beginObject()
        writer.name("candidates")
        listOfImageCandidateAdapter.toJson(writer, value_.candidates)
        writer.endObject()
    }
}
