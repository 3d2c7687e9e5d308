package unnamed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.task.model.userposts.MediaEdge

/**
 * The children of a sidecar (multi-media) post; Gson fills it from "edge_sidecar_to_children".
 */
@Keep
data class EdgeSidecarToChildren(
    @SerializedName("edges")
    val edges: List<MediaEdge>?
)
