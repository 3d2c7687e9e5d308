package download

/**
 * One media file found on a page, as listed in DownloadBottomSheet.
 */
data class DownloadItem(
    val url: String,
    var isSelected: Boolean,
    val title: String? = null,
    val subTitle: String? = null,
    val mimeType: String? = null,
    val thumbnailUrl: String? = null
)
