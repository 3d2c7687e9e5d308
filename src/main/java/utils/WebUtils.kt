package utils

import android.net.Uri
import android.util.Patterns
import android.webkit.URLUtil
import android.webkit.WebView

/** The URL of the entry before the current one in this WebView's back/forward list (the page it came from). */
val WebView.currentUrl: String?
    get() = copyBackForwardList().let { if (it.currentIndex > 0) it.getItemAtIndex(it.currentIndex - 1)?.url else null }

/** The host of this URL, or "" when it has none. */
fun String.hostOf(): String = Uri.parse(this).host.orEmpty()

/** A URL as typed stays (https:// added when it has no scheme); any other text becomes a web search. */
fun sanitizeUrl(text: String): String {
    val input = text.trim()
    return when {
        URLUtil.isNetworkUrl(input) || input == "about:blank" -> input
        !input.contains(' ') && Patterns.WEB_URL.matcher(input).matches() -> "https://$input"
        else -> "https://www.google.com/search?q=" + Uri.encode(input)
    }
}
