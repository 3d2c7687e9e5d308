package ui.util

/**
 * Formats timestamp to human-readable relative time
 * Handles both milliseconds and seconds
 *
 * Rules:
 * - < 1 min: "just now"
 * - 1-2 min: "1m"
 * - 2-50 min: "2m", "10m", etc.
 * - 50-90 min: "1h"
 * - 1.5-24 hours: "1h", "10h", etc.
 * - 24-48 hours: "yesterday"
 * - > 48 hours: "2d", "3d", etc.
 * Returns null for future or non-positive timestamps.
 */
fun formatTimeAgo(timestamp: Long): String? {
    // Handle both seconds and milliseconds
    var millisTimestamp = timestamp
    // Values below 10^12 are treated as seconds. For example, 5,000 becomes 5,000,000 ms.
    if (millisTimestamp < 1000000000000L) {
        millisTimestamp *= 1000
    }

    val now = System.currentTimeMillis()
    // The non-positive check comes after scaling, so negative input is still rejected.
    if (millisTimestamp > now || millisTimestamp <= 0) return null

    val diff = now - millisTimestamp
    val minute = 60000L
    val hour = 60 * minute

    return when {
        diff < 1 * minute -> "just now"
        diff < 2 * minute -> "1m"
        diff < 50 * minute -> "${diff / minute}m"
        // Compared as a Double; 1.5 hours is 5,400,000 ms.
        diff < 1.5 * hour -> "1h"
        // Integer division floors, so 90 to 119 minutes still shows "1h".
        diff < 24 * hour -> "${diff / hour}h"
        diff < 48 * hour -> "yesterday"
        else -> "${diff / (24 * hour)}d"
    }
}
