package urls

import java.net.URLEncoder

/**
 * The remote hosts the app calls. A URL keeps the host the code names unless the JVM property stub.host
 * (e.g. "http://127.0.0.1:8080") is set; then every remote host maps to that server (stubs/server).
 */
object ApiUrls {
    @JvmStatic
    fun host(url: String): String = System.getProperty("stub.host")
        ?.let { url.replaceFirst(Regex("^https?://[^/?#]+"), it.trimEnd('/')) } ?: url

    fun getHighlightsUrl(userId: String) = graphQl("highlights", "{\"user_id\":\"$userId\",\"include_highlight_reels\":true}")

    fun userPostsUrl(userId: String, after: String?) = graphQl("posts", "{\"id\":\"$userId\",\"first\":12,\"after\":\"${after ?: ""}\"}")

    fun igtvUrl(userId: String, after: String?) = graphQl("igtv", "{\"id\":\"$userId\",\"first\":12,\"after\":\"${after ?: ""}\"}")

    private fun graphQl(query: String, variables: String) =
        host("https://www.instagram.com/graphql/query/?query=$query&variables=" + URLEncoder.encode(variables, "UTF-8"))
}
