/*
 * Resolves the downloadable media of one post and hands the result to a ScrapeCallback. scrape()
 * is the entry point. A remote-config flag can send the whole job to the server parser; otherwise
 * logged-out users go to start(), and logged-in users call a media-info API by numeric id. start()
 * reads the page HTML with Jsoup and routes to the stories, highlight, items or graphql parsing,
 * falling back to a Volley JSON request. The parsers fill the mutable post and then call
 * onScrapingCompleted. Every failure path goes through reportError, which logs an analytics event
 * and calls onScrapingFailed.
 */
package app.download

import android.os.Bundle
import app.ads2.Analytics
import app.ads2.AppUtils
import logging.DebugLog
import app.profiles.model.RecentProfile
import api.InstagramApi
import app.network.InstoreApi
import prefs.SharedPrefs
import app.repository.ApiResult
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.calvetec.roomdb.downloads.model.Post
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonObject
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.task.App
import com.task.model.ServerParseResponse
import com.task.model.mediaInfo.CarouselMedia
import com.task.model.mediaInfo.ImageCandidate
import com.task.model.mediaInfo.ImageVersions2
import com.task.model.mediaInfo.MediaInfoResponse
import com.task.model.mediaInfo.VideoVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.jsoup.Jsoup
import urls.ApiUrls

/**
 * Resolves the downloadable media of a single post.
 */
class PostMediaScraper(
    post: Post,
    private val isResolutionSelectionEnabled: Boolean,
    val listener: ScrapeCallback
) {
    /**
     * The shown methods change this post's fields (names, description, hashtags, thumbnail,
     * mediaUrls) in place and pass the same object to the listener, rather than replacing it.
     */
    var post: Post = post
        private set
    private val tag = "PostMediaScraper"
    /**
     * Lazy, so the Firebase instance is fetched only on first use.
     */
    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    /**
     * Read once per scraper instance on first access, so a later config change does not affect a
     * scraper that has already read it.
     */
    private val serverParserEnabled by lazy { remoteConfig.getBoolean("isServerParserEnabled") }
    /**
     * Read once on first access and cached for this instance; defaults to false when the key is
     * absent.
     */
    private val loggedIn by lazy {
        SharedPrefs.getBoolean(
            "LOGGED_IN_INSTA",
            false
        )
    }

    @kotlin.jvm.Throws(java.io.IOException::class)
    private fun parseItems(items: JSONArray) {
        // An empty items array is taken to mean a private post the viewer does not follow. The
        // method returns before onRecentProfile, so the listener gets only the failure.
        if (items.length() == 0) {
            reportError("Post from a private account which user is not following.")
            return
        }
        // Only the first item is used; any further items in the array are ignored.
        val item = items.getJSONObject(0)
        val user = item.getJSONObject("user")
        this.post.userName = user.getString("username")
        this.post.fullName = user.optString("full_name")
        // The profile is reported before the media is parsed, so the listener may already hold it
        // when a later step throws. The pk is converted with toString, so both numeric and string
        // pk values work.
        listener.onRecentProfile(
            RecentProfile(
                0, user.get("pk").toString(),
                post.fullName,
                this.post.userName,
                user.getString("profile_pic_url"),
                user.getJSONObject("friendship_status").getBoolean("following"),
                user.getBoolean("is_private"),
                user.getJSONObject("friendship_status").getBoolean("outgoing_request")
            )
        )
        // A missing or null caption makes getJSONObject throw; the catch turns that into an empty
        // description.
        try {
            this.post.desc = item.getJSONObject("caption").getString("text")
        } catch (e: java.lang.Exception) {
            this.post.desc = ""
        }
        // The text is split only on single spaces, and trailing empty tokens are dropped. For
        // example, "nice\n#tag" stays one token that does not start with "#", so no hashtag is
        // taken from it.
        val words =
            this.post.desc.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (str in words) {
            if (str.startsWith("#")) {
                // Requires hashTags to be non-null. Each token that starts with "#" is added in
                // caption order.
                post.hashTags!!.add(str)
            }
        }
        // There are two output shapes. With resolution selection on, the listener gets a
        // MediaLinks holding typed version lists; with it off, the listener gets the post with a
        // flat mediaUrls list.
        if (isResolutionSelectionEnabled) {
            val moshi = Moshi.Builder().build()
            // As handled here, type 2 carries video_versions and type 8 carries carousel_media.
            // Any other value is parsed as a single image.
            when (item.getInt("media_type")) {
                2 -> {
                    val candidates = item.getJSONObject("image_versions2").getJSONArray("candidates")
                    // The last candidate becomes the thumbnail; with three candidates, that is
                    // index 2.
                    this.post.postThumb =
                        candidates.getJSONObject(candidates.length() - 1).getString("url")
                    val videoAdapter: JsonAdapter<List<VideoVersion>> = moshi.adapter(
                        Types.newParameterizedType(
                            MutableList::class.java,
                            VideoVersion::class.java
                        )
                    )
                    // The org.json array is turned back into a string so that Moshi can build
                    // typed VideoVersion objects from it. A JSON null makes the !! below throw.
                    val videoVersions = videoAdapter.fromJson(item.getJSONArray("video_versions").toString())
                    // MediaLinks takes the type, images, videos and carousel in that order. Only
                    // the slot that matches the type is filled; the others are null.
                    listener.onScrapingCompleted(
                        this.post,
                        MediaLinks(2, null, videoVersions!!, null)
                    )
                }

                // Each carousel child becomes a CarouselMedia that keeps its own candidates, its
                // optional videos and its original size.
                8 -> {
                    val carouselArray = item.getJSONArray("carousel_media")
                    val mediaItemList = ArrayList<CarouselMedia>()
                    val length = carouselArray.length()
                    for (index in 0 until length) {
                        val carouselItem = carouselArray.getJSONObject(index)
                        val itemCandidates =
                            carouselItem.getJSONObject("image_versions2").getJSONArray("candidates")
                        // Only the first child sets the thumbnail, again using its last candidate.
                        if (index == 0) {
                            this.post.postThumb =
                                itemCandidates.getJSONObject(itemCandidates.length() - 1).getString("url")
                        }
                        // A new Moshi adapter is built on each pass of the loop to decode this
                        // child's candidate list.
                        val imageVersions = ImageVersions2(
                            moshi.adapter<List<ImageCandidate>>(
                                Types.newParameterizedType(
                                    MutableList::class.java,
                                    ImageCandidate::class.java
                                )
                            ).fromJson(
                                itemCandidates.toString()
                            )!!
                        )
                        val itemMediaType = carouselItem.getInt("media_type")
                        // Only children of type 2 carry a video list. Every other child gets null,
                        // and video_versions is not read for it.
                        val list = if (itemMediaType == 2) moshi.adapter<List<VideoVersion>>(
                            Types.newParameterizedType(
                                MutableList::class.java, VideoVersion::class.java
                            )
                        )
                            .fromJson(carouselItem.getJSONArray("video_versions").toString())!! else null
                        // The id is read as a string and the pk as a long, which is then converted
                        // to a string.
                        mediaItemList.add(
                            CarouselMedia(
                                carouselItem.getString("id"), imageVersions, list,
                                itemMediaType, carouselItem.getInt("original_height"),
                                carouselItem.getInt("original_width"),
                                carouselItem.getLong("pk").toString()
                            )
                        )
                    }
                    listener.onScrapingCompleted(
                        this.post,
                        MediaLinks(8, null, null, mediaItemList)
                    )
                }

                else -> {
                    val candidates = item.getJSONObject("image_versions2").getJSONArray("candidates")
                    this.post.postThumb =
                        candidates.getJSONObject(candidates.length() - 1).getString("url")
                    val adapter: JsonAdapter<List<ImageCandidate>> = moshi.adapter(
                        Types.newParameterizedType(
                            MutableList::class.java,
                            ImageCandidate::class.java
                        )
                    )
                    val imageCandidates = adapter.fromJson(candidates.toString())
                    listener.onScrapingCompleted(
                        this.post,
                        MediaLinks(1, ImageVersions2(imageCandidates!!), null, null)
                    )
                }
            }
        } else {
            // In the flat path, carousel posts give one URL per child and all other types give one
            // URL for the item.
            if (item.getInt("media_type") == 8) {
                val carouselArray = item.getJSONArray("carousel_media")
                val candidates =
                    carouselArray.getJSONObject(0).getJSONObject("image_versions2").getJSONArray(
                        "candidates"
                    )
                this.post.postThumb = candidates.getJSONObject(candidates.length() - 1).getString(
                    "url"
                )
                // This reads the same carousel_media array again, this time to collect the URLs.
                val carouselItems = item.getJSONArray("carousel_media")
                for (i in 0 until carouselItems.length()) {
                    val carouselItem = carouselItems.getJSONObject(i)
                    // Children for which mediaUrlOf returns null are skipped, so mediaUrls can be
                    // shorter than the carousel.
                    AppUtils.mediaUrlOf(carouselItem)?.let { post.mediaUrls.add(it) }
                }
            } else {
                val candidates =
                    item.getJSONObject("image_versions2").getJSONArray("candidates")
                this.post.postThumb =
                    candidates.getJSONObject(candidates.length() - 1).getString("url")
                AppUtils.mediaUrlOf(item)?.let { post.mediaUrls.add(it) }
            }
            // Completion is reported even when no URL was collected.
            listener.onScrapingCompleted(this.post)
        }
    }

    /**
     * Handles the older graphql shape. The media is under shortcode_media, and the owner and
     * caption sit in different fields than in the items shape.
     */
    private fun parseGraphQl(graphQl: JSONObject) {
        if (graphQl.has("shortcode_media")) {
            val mediaObj = graphQl.getJSONObject("shortcode_media")
            // The thumbnail here is display_url, not a candidate entry.
            this.post.postThumb = mediaObj.getString("display_url")
            val owner = mediaObj.getJSONObject("owner")
            this.post.fullName = owner.getString("full_name")
            post.userName = owner.getString("username")
            // The owner id is already a string. The following state comes from followed_by_viewer,
            // and the pending request from requested_by_viewer.
            listener.onRecentProfile(
                RecentProfile(
                    0, owner.getString("id"),
                    post.fullName,
                    post.userName,
                    owner.getString("profile_pic_url"),
                    owner.getBoolean("followed_by_viewer"),
                    owner.getBoolean("is_private"),
                    owner.getBoolean("requested_by_viewer")
                )
            )
            // The caption is the first edge's node text. With no edges, getJSONObject(0) throws
            // and the description becomes empty.
            try {
                this.post.desc =
                    mediaObj.getJSONObject("edge_media_to_caption").getJSONArray("edges")
                        .getJSONObject(0).getJSONObject("node").getString("text")
            } catch (e: java.lang.Exception) {
                this.post.desc = ""
            }
            val words =
                this.post.desc.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (str in words) {
                if (str.startsWith("#")) {
                    post.hashTags!!.add(str)
                }
            }
            // Single images and videos are the two typenames listed. Any other typename is read as
            // a sidecar through edge_sidecar_to_children.
            if (mediaObj.getString("__typename") == "GraphImage" || mediaObj.getString("__typename") == "GraphVideo") {
                if (mediaObj.getBoolean("is_video")) {
                    post.mediaUrls.add(mediaObj.getString("video_url"))
                } else {
                    // The last display resource is taken as the image URL.
                    val resources = mediaObj.getJSONArray("display_resources")
                    post.mediaUrls.add(
                        resources.getJSONObject(resources.length() - 1)
                            .getString("src")
                    )
                }
                listener.onScrapingCompleted(this.post)
            } else {
                // Each sidecar child follows the same rule: video_url for videos, otherwise the
                // src of the last display resource.
                val edges = mediaObj.getJSONObject("edge_sidecar_to_children").getJSONArray("edges")
                for (i in 0 until edges.length()) {
                    val node = edges.getJSONObject(i).getJSONObject("node")
                    if (node.getBoolean("is_video")) {
                        post.mediaUrls.add(node.getString("video_url"))
                    } else {
                        val resources = node.getJSONArray("display_resources")
                        post.mediaUrls.add(
                            resources.getJSONObject(resources.length() - 1)
                                .getString("src")
                        )
                    }
                }
                listener.onScrapingCompleted(this.post)
            }
        } else {
            // A graphql object without shortcode_media is reported with the same private-account
            // message as an empty items array.
            reportError("Post from a private account which user is not following.")
        }
    }


    /**
     * Logs the analytics event and reports the error to the listener.
     */
    private fun reportError(message: String) {
        // All failures pass through here, so every onScrapingFailed call is paired with one
        // MediaLinkError event that carries the URL, post type, platform, login state and message.
        Analytics.logEvent(
            "MediaLinkError",
            Bundle().apply {
                putString("url", post.postUrl)
                putString("postType", AppUtils.postTypeName(post.postCategory))
                putString("PlatformName", AppUtils.platformName(post.platform))
                // Sent as the string "true" or "false".
                putString("isLoggedIn", loggedIn.toString())
                putString("error", message)
            }
        )
        listener.onScrapingFailed(message)
    }

    /**
     * Posts the raw response, wrapped with the post URL and category, to the parse endpoint under
     * the given type id. A fresh bearer token is requested for each call.
     */
    private suspend fun parseOnServer(instaResponse: JSONObject, type: String) {
        when (val result = AppUtils.execute(
            call = {
                RetrofitProvider()
                    .getInstoreRetrofit()
                    .create(InstoreApi::class.java)
                    .parse(
                        bearerToken = JwtProvider().getToken(),
                        id = type,
                        body = JSONObject().also {
                            it.put("postUrl", post.postUrl)
                            it.put("postCategory", post.postCategory)
                            // The response is nested as a JSON object, not as a string. scrape()
                            // passes an empty object here, so the server then has only the URL and
                            // category to work from.
                            it.put("response", instaResponse)
                        }.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                    )
            }
        )) {
            is ApiResult.Success -> {
                // The success payload is cast to ServerParseResponse.
                val response = result.data as ServerParseResponse
                // A successful HTTP call can still fail through the statusCode in the body. In
                // that case the server's user message is reported, or a generic message when it
                // has none.
                if (response.statusCode == 200) {
                    val parsedPost = response.result
                    if (parsedPost != null) {
                        // A result with no media URLs counts as a failure even when the status is
                        // 200.
                        if (parsedPost.mediaUrls.isEmpty()) {
                            reportError("Flow worked fine but no media link(s) obtained.")
                        } else {
                            listener.onScrapingCompleted(parsedPost)
                        }
                    } else {
                        reportError("No result from ServerParser")
                    }
                } else {
                    reportError(response.error?.errorUserMsg ?: "Some error occurred")
                }
            }

            is ApiResult.Failure -> {
                // With no throwable or no message, toString on the null gives the text "null".
                reportError(result.throwable?.message.toString())
            }

            is ApiResult.Loading -> {}
        }
    }

    private suspend fun requestJson(error: String? = null) {
        val url = when {
            post.postUrl.startsWith("https://www.instagram.com/p/") ->
                "https://www.instagram.com/p/" +
                        post.postUrl.split("https://www.instagram.com/p/")[1].split("/")[0] +
                        "/?__a=1&__d=1"

            post.postUrl.startsWith("https://www.instagram.com/tv/") ->
                "https://www.instagram.com/tv/" +
                        post.postUrl.split("https://www.instagram.com/tv/")[1].split("/")[0] +
                        "/?__a=1&__d=1"

            post.postUrl.startsWith("https://www.instagram.com/reel/") ->
                "https://www.instagram.com/reel/" +
                        post.postUrl.split("https://www.instagram.com/reel/")[1].split("/")[0] +
                        "/?__a=1&__d=1"

            else -> ""
        }
        // When start() fell back here after an exception, its message is reported instead of "Link
        // Unknown".
        if (url.isEmpty()) {
            reportError(error ?: "Link Unknown")
            return
        }

        // Both listeners only forward to member methods, so the response handling and errors stay
        // in one place.
        val jsonListener = Response.Listener<JSONObject> { response ->
            onJsonResponse(response)
        }
        val errorListener = Response.ErrorListener { onVolleyError(it) }
        val instaRequest = object : JsonObjectRequest(
            Request.Method.GET, ApiUrls.host(url), null, jsonListener, errorListener
        ) {
            // Every request carries the stored cookie string as its Cookie header. A null value
            // makes the !! throw.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                val cookie = SharedPrefs.getString("COOKIES_INSTAGRAM")
                headers["Cookie"] = cookie!!
                return headers
            }
        }
        // The request is only enqueued. This function returns before the response arrives, so the
        // listener is called later from the Volley callbacks.
        App.volleyRequestQueue.add(instaRequest)
    }

    private fun onJsonResponse(response: JSONObject) {
        // With the server parser on, the raw JSON is sent to the server untouched and no local
        // parsing runs.
        if (serverParserEnabled) {
            // The Volley callback is not a coroutine, so a coroutine on the main thread runs the
            // suspend parseOnServer. The callback returns at once, and the thread stays free while
            // the server call runs.
            CoroutineScope(Dispatchers.Main).launch {
                parseOnServer(response, "post")
            }
        } else {
            // Any exception from local parsing, such as a missing key or a failed !!, becomes one
            // reportError call.
            try {
                if (response.has("items")) {
                    parseItems(response.getJSONArray("items"))
                } else if (response.has("graphql")) {
                    parseGraphQl(response.getJSONObject("graphql"))
                } else {
                    reportError("Unknown response structure")
                }
            } catch (e: Exception) {
                reportError(e.message ?: "Some error occurred")
            }
        }
    }

    private fun onVolleyError(error: VolleyError?) {
        // A null error is reported as the text "null".
        reportError(error.toString())
    }

    /**
     * Decision order: the server-scraper flag comes first, then the login state, then category 6
     * highlights, and last the media-info API.
     */
    suspend fun scrape() {
        if (this.remoteConfig.getBoolean("isServerScraperEnabled")) {
            parseOnServer(JSONObject(), "post")
            return
        }
        if (!loggedIn) {
            start()
        } else {
            // A category 6 post whose URL is not a highlights URL goes through the page scraping
            // in start().
            if (post.postCategory == 6) {
                if (!post.postUrl.startsWith("https://www.instagram.com/stories/highlights/")) {
                    start()
                    return
                }
                HighlightMediaScraper(post,
                    post.postUrl.split("/")[5].split("?")[0],
                    object : HighlightMediaScraper.HighlightListener {
                        override fun onHighlightReady(post: Post) {
                            // Completes with the post that the highlight scraper hands back.
                            listener.onScrapingCompleted(post)
                        }

                        override fun onHighlightError(error: ApiResult.Failure<*>) {
                            reportError(error.throwable?.message ?: "Error in HighlightMediaScraper")
                        }

                    }).start()
                return
            }
            // The query is removed first, so segment indexes count from the path alone.
            val url = post.postUrl.split("?")[0]
            // For story links, segment 5 must be numeric. For ".../stories/user/123/", the id is
            // 123. For other links, segment 4 (for example "ABC" in ".../p/ABC/") is converted by
            // AppUtils.toId.
            val mediaId: Long = if (url.contains("/stories/")) {
                url.split("/")[5].replace("/", "")
                    .toLong()
            } else {
                AppUtils.toId(url.split("/")[4])
            }
            // Defaults to an empty string when no cookies are stored.
            val cookies = SharedPrefs.getString("COOKIES_INSTAGRAM", "")!!
            val apiResult = AppUtils.execute(
                call = {
                    if (serverParserEnabled) {
                        DebugLog.forTag(tag).process("ServerParser is enabled, attempting to parse on server.")
                        RetrofitProvider().getInstagramRetrofit().create(
                            InstagramApi::class.java
                        ).parseMediaInfo(cookies, mediaId)
                    } else {
                        RetrofitProvider().getInstagramRetrofit().create(
                            InstagramApi::class.java
                        ).getMediaInfo(cookies, mediaId)
                    }
                }
            )
            when (apiResult) {
                is ApiResult.Success -> {
                    try {
                        when (apiResult.data) {
                            is MediaInfoResponse -> {
                                // Only the first item is used. An empty list throws, and the catch
                                // below reports it.
                                val item = (apiResult.data as MediaInfoResponse).items.get(0)
                                post.userName = item.user.username
                                post.fullName =
                                    item.user.full_name
                                listener.onRecentProfile(
                                    RecentProfile(
                                        0,
                                        item.user.pk.toString(),
                                        post.fullName,
                                        post.userName,
                                        item.user.profile_pic_url,
                                        item.user.friendship_status.following,
                                        item.user.is_private,
                                        item.user.friendship_status.outgoing_request
                                    )
                                )
                                post.userName = item.user.username
                                // The description is overwritten only when a caption exists;
                                // otherwise the post keeps the description it already had.
                                if (item.caption != null) {
                                    post.desc = item.caption!!.text
                                }
                                // Unlike the JSON parsers, this split keeps empty tokens. They
                                // never start with "#", so they add nothing.
                                if (post.desc.isNotEmpty()) {
                                    post.desc.split(" ").forEach {
                                        if (it.startsWith("#")) {
                                            post.hashTags!!.add(it)
                                        }
                                    }
                                }
                                // In this path the thumbnail is the first candidate, not the last
                                // one as in parseItems. A media type other than 1, 2 or 8 leaves
                                // postThumb unchanged but still completes.
                                if (isResolutionSelectionEnabled) {
                                    when (item.media_type) {
                                        1 -> {
                                            post.postThumb =
                                                item.image_versions2!!.candidates.first().url
                                        }

                                        2 -> {
                                            post.postThumb =
                                                item.image_versions2!!.candidates.first().url
                                        }

                                        // A carousel takes its thumbnail from the first child's
                                        // first candidate, and the !! requires carousel_media to
                                        // be present.
                                        8 -> {
                                            post.postThumb =
                                                item.carousel_media!![0].image_versions2.candidates[0].url
                                        }
                                    }
                                    // The item's own version lists are passed on directly, so the
                                    // MediaLinks type matches item.media_type.
                                    listener.onScrapingCompleted(
                                        post, MediaLinks(
                                            item.media_type, item.image_versions2,
                                            item.video_versions,
                                            item.carousel_media
                                        )
                                    )
                                } else {
                                    when (item.media_type) {
                                        1 -> {
                                            post.postThumb =
                                                item.image_versions2!!.candidates.first().url
                                            AppUtils.mediaUrlOf(item)?.let { post.mediaUrls.add(it) }
                                        }

                                        2 -> {
                                            post.postThumb =
                                                item.image_versions2!!.candidates.first().url
                                            AppUtils.mediaUrlOf(item)?.let { post.mediaUrls.add(it) }
                                        }

                                        // Each child for which mediaUrlOf returns a URL adds one
                                        // entry, in carousel order.
                                        8 -> {
                                            post.postThumb =
                                                item.carousel_media!![0].image_versions2.candidates[0].url
                                            item.carousel_media!!.forEach {
                                                AppUtils.mediaUrlOf(it)?.let { url ->
                                                    post.mediaUrls.add(url)
                                                }
                                            }
                                        }
                                    }
                                    listener.onScrapingCompleted(post)
                                }
                            }

                            is JsonObject -> {
                                // A raw JSON answer is sent to server parsing under the type
                                // "media-info".
                                parseJsonObject(apiResult.data as JsonObject, "media-info")
                            }

                            else -> {
                                reportError("Unknown response type")
                            }
                        }
                    } catch (e: Exception) {
                        // Reports the exception message, or a generic message when there is none,
                        // and also prints the stack trace.
                        reportError(e.message ?: "Some error occurred")
                        e.printStackTrace()
                    }
                }

                is ApiResult.Failure -> {
                    reportError(apiResult.throwable?.message.toString())
                }

                is ApiResult.Loading -> {}
            }

        }
    }

    /**
     * Scrapes the post page HTML with Jsoup and reads its embedded shared-data JSON. Local parse
     * failures fall back to requestJson.
     */
    suspend fun start() {
        val connection = Jsoup.connect(ApiUrls.host(post.postUrl))
        val cookie = SharedPrefs.getString("COOKIES_INSTAGRAM", "")
        // Cookies are attached only for instagram.com hosts. "a=1; b=2" is split into "a=1" and "
        // b=2", and the names are trimmed to "a" and "b".
        if (cookie != "" && isInstagramUrl(post.postUrl)) {
            cookie?.split(";")?.let { cookieEntries ->
                for (c in cookieEntries) {
                    val pair = c.split("=")
                    connection.cookie(pair[0].trim(), pair[1])
                }
            }
        }
        try {
            // The JSON is cut out between the script prefix and ";</script>". If the prefix is
            // missing, substringAfter returns the whole page, JSONObject throws, and the catch
            // falls back to requestJson.
            val document = connection.get().toString()
                .substringAfter("<script type=\"text/javascript\">window._sharedData = ").substringBefore(";</script>")
            val entryData = JSONObject(document).getJSONObject("entry_data")
            if (entryData.has("StoriesPage")) {
                val storiesArray = entryData.getJSONArray("StoriesPage")
                val storiesPage = storiesArray.getJSONObject(0)
                post.userName = storiesPage.getJSONObject("user").getString("username")
                post.fullName = post.userName
                // A highlight subtree is handed to HighlightMediaScraper, with the highlight title
                // stored as the description.
                if (storiesPage.has("highlight")) {
                    post.desc = storiesPage.getJSONObject("highlight").getString("title")
                    HighlightMediaScraper(
                        post,
                        storiesPage.getJSONObject("highlight").getString("id"),
                        object :
                            HighlightMediaScraper.HighlightListener {
                            override fun onHighlightReady(highLightPost: Post) {
                                // Completes with this scraper's post field, not with the
                                // callback's argument.
                                listener.onScrapingCompleted(post)
                            }

                            override fun onHighlightError(failure: ApiResult.Failure<*>) {
                                reportError(failure.throwable?.message.toString())
                            }
                        }).start()
                    return
                }
                // The story id is path segment 5 with any query removed, and it is compared with
                // each story's id below.
                val shortCode = post.postUrl.split("/")[5]
                    .split("?")[0]
                    .replace("/", "")

                val storiesRequest = JSONObject()
                storiesRequest.put("userId", storiesPage.getJSONObject("user").getString("id"))
                StoriesScraper(storiesRequest, object : StoriesListener() {
                    override fun onStories(stories: JSONObject) {
                        for (i in 0 until stories.getJSONArray("stories").length()) {
                            val story = stories.getJSONArray("stories").getJSONObject(i)
                            // The first story whose id matches completes the scrape and returns.
                            // If none matches, the scrape reports "Story Expired".
                            if (story.getString("id") == shortCode) {

                                post.postThumb = story.getString("thumbnail")
                                post.mediaUrls.add(story.getString("url"))
                                listener.onScrapingCompleted(post)
                                return
                            }
                        }
                        reportError("Story Expired")
                    }

                    override fun onError(error: String) {
                        reportError(error)
                    }
                }).start()
                return
            }
            // ProfilePage and PostPage are handled the same way: items first, then graphql,
            // otherwise the JSON request.
            if (entryData.has("ProfilePage")) {
                val profilePage = entryData.getJSONArray("ProfilePage").getJSONObject(0)
                if (profilePage.has("items")) {
                    parseItems(profilePage.getJSONArray("items"))
                    return
                } else if (profilePage.has("graphql")) {
                    parseGraphQl(profilePage.getJSONObject("graphql"))
                    return
                } else {
                    requestJson()
                    return
                }
            }
            if (entryData.has("PostPage")) {
                val profilePage = entryData.getJSONArray("PostPage").getJSONObject(0)
                if (profilePage.has("items")) {
                    parseItems(profilePage.getJSONArray("items"))
                    return
                } else if (profilePage.has("graphql")) {
                    parseGraphQl(profilePage.getJSONObject("graphql"))
                    return
                } else {
                    requestJson()
                    return
                }
            }
            reportError("Unknown Page: ${entryData.keys()}")
        } catch (e: Exception) {
            // Any exception in this block, including one thrown by parseItems or parseGraphQl
            // after onRecentProfile was called, triggers requestJson with that message.
            requestJson(e.message)
        }
    }

    private suspend fun parseJsonObject(instaResponse: JsonObject, type: String) {
        // The Gson object is turned into an org.json object through its string form.
        parseOnServer(JSONObject(instaResponse.toString()), type)
    }

    private fun isInstagramUrl(url: String): Boolean {
        val host = try {
            java.net.URI(url).host
        } catch (e: Exception) {
            null
        } ?: return false
        val normalized = host.lowercase()
        return normalized == "instagram.com" || normalized.endsWith(".instagram.com")
    }
}
