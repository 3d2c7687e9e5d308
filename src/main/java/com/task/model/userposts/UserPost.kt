/*
 * Describes one post decoded by Gson from JSON, each property bound to its JSON key through
 * @SerializedName rather than its Kotlin name. Caption, comment and like edges, sidecar children
 * and the display and thumbnail resource lists map to their own types. Only product_type and
 * edge_sidecar_to_children are declared nullable.
 */
package com.task.model.userposts

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import unnamed.EdgeSidecarToChildren

@Keep
data class UserPost(
    @SerializedName("__typename")
    val __typename: String,
    @SerializedName("id")
    val id: Long,
    @SerializedName("display_url")
    val display_url: String,
    @SerializedName("display_resources")
    val display_resources: ArrayList<Display_resources>,
    @SerializedName("is_video")
    val is_video: Boolean,
    @SerializedName("media_preview")
    val media_preview: String,
    @SerializedName("has_audio")
    val has_audio: Boolean,
    @SerializedName("video_url")
    val video_url: String,
    @SerializedName("video_view_count")
    val video_view_count: Long,
    @SerializedName("edge_media_to_caption")
    val edge_media_to_caption: Edge_media_to_caption,
    @SerializedName("shortcode")
    val shortcode: String,
    @SerializedName("product_type")
    val product_type: String?,
    @SerializedName("edge_media_to_comment")
    val edge_media_to_comment: Edge_media_to_comment,
    @SerializedName("taken_at_timestamp")
    val taken_at_timestamp: Long,
    @SerializedName("edge_media_preview_like")
    val edge_media_preview_like: Edge_media_preview_like,
    @SerializedName("edge_sidecar_to_children")
    val edge_sidecar_to_children: EdgeSidecarToChildren?,
    @SerializedName("viewer_has_liked")
    val viewer_has_liked: Boolean,
    @SerializedName("viewer_has_saved")
    val viewer_has_saved: Boolean,
    @SerializedName("viewer_has_saved_to_collection")
    val viewer_has_saved_to_collection: Boolean,
    @SerializedName("viewer_in_photo_of_you")
    val viewer_in_photo_of_you: Boolean,
    @SerializedName("viewer_can_reshare")
    val viewer_can_reshare: Boolean,
    @SerializedName("thumbnail_resources")
    val thumbnail_resources: List<Thumbnail_resources>
) {
    override fun toString(): String {
        // Builds a new Gson on each call and writes the whole post, nested objects included, under
        // the same JSON keys used to read it.
        return Gson().toJson(this)
    }
}
