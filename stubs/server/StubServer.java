// Stand-in for every remote service the app calls, none of which can be reached here: the Instagram web
// pages (post / reel / IGTV / story / highlight / profile pages with window._sharedData, and their ?__a=1 JSON),
// the Instagram private API (media info, user info, user stories, highlight reels, collections), the profile
// GraphQL pages (posts, IGTV, highlights), the instore parse service, the TikTok / Facebook video resolver,
// the curated-stories API, the per-site page scripts the web page downloads, the CDN art and the media files.
// Every answer is built from the request (shortcode, media id, user id, cursor, query) over the small
// catalogue below; unknown ones give 404. Media are placeholders made here: a solid-colour image, a tiny
// MP4-ish byte file.
// The app maps every host it calls to this server when the JVM property stub.host is set (urls.ApiUrls):
// https://i.instagram.com/api/v1/... -> http://127.0.0.1:PORT/api/v1/...
// Start: java stubs/server/StubServer.java [port]   (port 0 or absent: a free one; the port is printed)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    // ---------------------------------------------------------------- catalogue
    record User(long pk, String username, String fullName, String bio, boolean isPrivate, boolean verified,
                int followers, int following, String colour) {}
    record Media(boolean video, String colour) {}
    // kind: post, reel or igtv; more than one media item makes a carousel
    record Post(String code, String owner, String kind, String caption, long takenAt, List<Media> media) {}
    record Story(long pk, String owner, Media media, long takenAt) {}
    record Highlight(String id, String owner, String title, List<Media> items) {}
    record Collection(String id, String name, List<String> codes) {}
    record Curated(String userId, String username, String fullName, String category, List<Media> stories) {}
    record Clip(String site, String id, String owner, String title, String colour) {}

    static Media img(String c) { return new Media(false, c); }
    static Media vid(String c) { return new Media(true, c); }

    static final long NOW = 1_700_000_000L;
    static final List<User> USERS = List.of(
            new User(1001, "alice", "Alice Lens", "Photos of light and water", false, true, 1200, 180, "#E91E63"),
            new User(1002, "bob", "Bob Private", "Only for friends", true, false, 40, 55, "#3F51B5"),
            new User(1003, "carol", "Carol Travels", "Trips and reels", false, false, 860, 300, "#009688"),
            new User(1004, "dave", "Dave Daily", "A photo a day", false, false, 510, 90, "#FF5722"));
    static final List<Post> POSTS = new ArrayList<>(List.of(
            new Post("Cimage01", "alice", "post", "Morning light #sun #city", NOW - 1000, List.of(img("#FF9800"))),
            new Post("Cvideo01", "alice", "post", "Waves #sea", NOW - 2000, List.of(vid("#2196F3"))),
            new Post("Ccarou01", "alice", "post", "Weekend #trip", NOW - 3000,
                    List.of(img("#F44336"), vid("#4CAF50"), img("#9C27B0"))),
            new Post("Cimage02", "alice", "post", "Old town", NOW - 4000, List.of(img("#795548"))),
            new Post("Cimage03", "alice", "post", "Night #city", NOW - 5000, List.of(img("#263238"))),
            new Post("Creel001", "alice", "reel", "Quick cut #reel", NOW - 6000, List.of(vid("#FFEB3B"))),
            new Post("Cigtv001", "alice", "igtv", "Long walk", NOW - 7000, List.of(vid("#00BCD4"))),
            new Post("Cigtv002", "alice", "igtv", "Harbour tour", NOW - 8000, List.of(vid("#8BC34A"))),
            new Post("Cprivat1", "bob", "post", "Friends only", NOW - 1500, List.of(img("#607D8B"))),
            new Post("Creel002", "carol", "reel", "Mountains #travel", NOW - 2500, List.of(vid("#CDDC39"))),
            new Post("Cimage04", "carol", "post", "Lake view #travel", NOW - 3500, List.of(img("#03A9F4")))));
    static {   // dave: 15 posts Cdpost01..15 and 13 IGTV Cdigtv16..28, more than one 12-item page of each
        for (int i = 1; i <= 28; i++) POSTS.add(new Post(String.format(i <= 15 ? "Cdpost%02d" : "Cdigtv%02d", i), "dave", i <= 15 ? "post" : "igtv",
                "Day " + i, NOW - 10_000 - 100L * i, List.of(new Media(i > 15, String.format("#%06X", i * 0x2F4A1B & 0xFFFFFF)))));
    }
    static final List<Story> STORIES = List.of(
            new Story(5001, "alice", img("#FFC107"), NOW - 600), new Story(5002, "alice", vid("#673AB7"), NOW - 300),
            new Story(5101, "carol", img("#FF5722"), NOW - 900));
    static final List<Highlight> HIGHLIGHTS = List.of(
            new Highlight("17890001", "alice", "Travel", List.of(img("#3F51B5"), vid("#E91E63"))),
            new Highlight("17890002", "alice", "Food", List.of(img("#FF9800"))),
            new Highlight("17890101", "carol", "Peaks", List.of(vid("#4CAF50"), img("#9E9E9E"))));
    static final List<Collection> COLLECTIONS = List.of(
            new Collection("17880001", "Saved", List.of("Cimage01", "Creel001", "Ccarou01", "Cimage04")));
    static final List<String> CATEGORIES = List.of("celebs", "fashion", "music", "travel");
    static final List<Curated> CURATED = List.of(
            new Curated("2001", "stage.star", "Stage Star", "celebs", List.of(img("#E91E63"), vid("#9C27B0"))),
            new Curated("2002", "fast.runner", "Fast Runner", "fashion", List.of(vid("#4CAF50"))),
            new Curated("2003", "loud.band", "Loud Band", "music", List.of(img("#FFC107"), img("#FF5722"))),
            new Curated("2004", "far.away", "Far Away", "travel", List.of(img("#03A9F4"))));
    static final List<Clip> CLIPS = List.of(
            new Clip("tiktok", "7001", "dancer", "Dance step", "#F50057"),
            new Clip("tiktok", "7002", "cook", "Fast noodles", "#FF6D00"),
            new Clip("facebook", "8001", "Page One", "Harbour at dusk", "#1565C0"));
    // the page scripts WebFragment downloads (by file name) and injects into the sites it opens
    static final Map<String, String> SCRIPTS = Map.of(
            "InstaJS.js", script(1, "article"), "FbDownloader.js", script(2, "body"),
            "TikTokDownloader.js", script(3, "body"), "Twitter.js", script(6, "article"),
            "TwitterIntercept.js", "window.__appIntercept = true;",
            "Dailymotion.js", "function handleDownload() { const items = []; document.querySelectorAll('video[src]')"
                    + ".forEach(v => items.push({url: v.src, mimeType: 'video/mp4', thumbnail: v.poster || ''}));"
                    + " Android.showDownloadableItems(JSON.stringify(items)); }");

    // adds a download button to each container; a tap hands its media to the app's Android bridge
    static String script(int platform, String container) {
        return "document.querySelectorAll('" + container + "').forEach(function (c) {"
                + " if (c.querySelector('.app-dl')) return; var b = document.createElement('button');"
                + " b.className = 'app-dl'; b.textContent = 'Download'; b.onclick = function () {"
                + " var urls = []; c.querySelectorAll('video[src], img[src]').forEach(function (m) { urls.push(m.src); });"
                + " var thumb = (c.querySelector('img[src]') || {}).src || '';"
                + " Android.savePost(urls.join(','), thumb, location.href, document.title, '', '',"
                + " urls.length > 1 ? 'true' : 'false', " + platform + "); }; c.appendChild(b); });";
    }

    // ---------------------------------------------------------------- server
    static final Map<String, Media> MEDIA = new HashMap<>();

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        indexMedia();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 0), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("stub server listening on http://127.0.0.1:" + server.getAddress().getPort());
        System.out.flush();
    }

    static void indexMedia() {
        for (Post p : POSTS) for (int i = 0; i < p.media().size(); i++) MEDIA.put(p.code() + "_" + i, p.media().get(i));
        for (Story s : STORIES) MEDIA.put("story_" + s.pk(), s.media());
        for (Highlight h : HIGHLIGHTS) for (int i = 0; i < h.items().size(); i++) MEDIA.put("hl" + h.id() + "_" + i, h.items().get(i));
        for (User u : USERS) MEDIA.put("pic_" + u.username(), img(u.colour()));
        for (Curated c : CURATED) {
            MEDIA.put("pic_" + c.username(), img("#78909C"));
            for (int i = 0; i < c.stories().size(); i++) MEDIA.put("cur" + c.userId() + "_" + i, c.stories().get(i));
        }
        for (Clip c : CLIPS) MEDIA.put(c.site() + "_" + c.id(), vid(c.colour()));
    }

    /** One request: strip the path, find its route, answer 404 when nothing matches. */
    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
            String base = "http://" + Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1");
            Req r = new Req(ex, path, q, base);
            Object answer = route(r);
            if (answer == null) send(ex, 404, "application/json", json(o("message", "not found: " + path, "status", "fail")));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", e.toString()); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    record Req(HttpExchange ex, String path, Map<String, List<String>> q, String base) {
        String p(String k) { List<String> v = q.get(k); return v == null ? null : v.get(0); }
        boolean loggedIn() { String c = ex.getRequestHeaders().getFirst("Cookie"); return c != null && c.contains("sessionid="); }
        String body() throws IOException { return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8); }
        String media(String key, String ext) { return base + "/media/" + key + "." + ext; }
    }

    /** Answers the request and returns a non-null marker, or returns null for a 404. */
    static Object route(Req r) throws IOException {
        String p = r.path();
        Matcher m;
        if ((m = match("/media/([A-Za-z0-9_.-]+)\\.(jpg|png|mp4)", p)) != null) return media(r, m.group(1), m.group(2));
        if ((m = match("/(onboarding|speed-dials)/([A-Za-z0-9_-]+)\\.(gif|webp|png)|/(ic_no_ad)\\.(webp)", p)) != null)
            return image(r, 512, 512, "#B0BEC5", "gif".equals(m.group(3)) ? "gif" : "png");
        if ((m = match("/v0/b/[^/]+/o/([A-Za-z]+\\.js)", p)) != null)
            return SCRIPTS.containsKey(m.group(1)) ? text(r, 200, "application/javascript", SCRIPTS.get(m.group(1))) : null;
        if ((m = match("/(p|reel|tv)/([A-Za-z0-9_-]+)/?", p)) != null) return postPage(r, m.group(2));
        if ((m = match("/stories/highlights/(\\d+)/?", p)) != null) return highlightPage(r, m.group(1));
        if ((m = match("/stories/([A-Za-z0-9._]+)/(\\d+)/?", p)) != null) return storyPage(r, m.group(1), Long.parseLong(m.group(2)));
        if (p.equals("/graphql/query/") || p.equals("/graphql/query")) return graphql(r);
        if (p.startsWith("/api/v1/")) {
            if (!r.loggedIn()) return send(r.ex(), 403, "application/json", json(o("message", "login_required", "status", "fail")));
            if ((m = match("/api/v1/media/(\\d+)/info/?", p)) != null) return mediaInfo(r, Long.parseLong(m.group(1)));
            if ((m = match("/api/v1/users/(\\d+)/info/?", p)) != null) return userInfo(r, Long.parseLong(m.group(1)));
            if ((m = match("/api/v1/feed/user/(\\d+)/reel_media/?", p)) != null) return userStories(r, Long.parseLong(m.group(1)));
            if (match("/api/v1/feed/reels_media/?", p) != null) return reelsMedia(r);
            if ((m = match("/api/v1/feed/collection/(\\d+)/posts/?", p)) != null) return collection(r, m.group(1));
            return null;
        }
        if ((m = match("/parse/([a-z-]+)", p)) != null) return parse(r);
        if (p.equals("/video/tiktok")) return tiktok(r);
        if (p.equals("/video/facebook")) return facebook(r);
        if (p.equals("/story/category/list"))
            return ok(r, o("statusCode", 200, "result", o("categoryList", CATEGORIES), "error", null));
        if (p.equals("/story")) return curated(r);
        if ((m = match("/([A-Za-z0-9._]+)/?", p)) != null) return profile(r, m.group(1));
        return null;
    }

    // ---------------------------------------------------------------- Instagram web pages and ?__a=1 JSON
    static Object postPage(Req r, String code) throws IOException {
        Post post = post(code);
        if (post == null) return null;
        User u = user(post.owner());
        if ("1".equals(r.p("__a"))) return ok(r, o("items", u.isPrivate() ? List.of() : List.of(item(r, post)), "num_results", 1, "status", "ok"));
        // a private account the viewer does not follow shows no media
        Object graphql = u.isPrivate() ? o() : o("shortcode_media", shortcodeMedia(r, post));
        return page(r, post.caption(), o("PostPage", List.of(o("graphql", graphql))));
    }

    static Object highlightPage(Req r, String id) throws IOException {
        Highlight h = HIGHLIGHTS.stream().filter(x -> x.id().equals(id)).findFirst().orElse(null);
        if (h == null) return null;
        User u = user(h.owner());
        return page(r, h.title(), o("StoriesPage", List.of(o("user", o("id", "" + u.pk(), "username", u.username()),
                "highlight", o("id", h.id(), "title", h.title())))));
    }

    static Object storyPage(Req r, String username, long pk) throws IOException {
        User u = user(username);
        if (u == null || STORIES.stream().noneMatch(s -> s.pk() == pk && s.owner().equals(username))) return null;
        return page(r, username, o("StoriesPage", List.of(o("user", o("id", "" + u.pk(), "username", u.username())))));
    }

    static Object profile(Req r, String username) throws IOException {
        User u = user(username);
        if (u == null) return null;
        List<Post> posts = timeline(u, false);
        Map<String, Object> gUser = o("id", "" + u.pk(), "username", u.username(), "full_name", u.fullName(),
                "biography", u.bio(), "profile_pic_url", r.media("pic_" + u.username(), "jpg") + "?w=150&h=150",
                "profile_pic_url_hd", r.media("pic_" + u.username(), "jpg") + "?w=320&h=320",
                "is_private", u.isPrivate(), "is_verified", u.verified(), "followed_by_viewer", false,
                "requested_by_viewer", false, "edge_follow", o("count", u.following()),
                "edge_followed_by", o("count", u.followers()), "edge_owner_to_timeline_media", o("count", posts.size()));
        if ("1".equals(r.p("__a"))) return ok(r, o("graphql", o("user", gUser)));
        return page(r, u.fullName(), o("ProfilePage", List.of(o("graphql", o("user", gUser)))));
    }

    static Object page(Req r, String title, Map<String, Object> entryData) throws IOException {
        String html = "<!DOCTYPE html>\n<html><head><title>" + title.replace("<", "") + "</title></head><body>\n"
                + "<script type=\"text/javascript\">window._sharedData = " + json(o("entry_data", entryData))
                + ";</script>\n</body></html>";
        return text(r, 200, "text/html; charset=utf-8", html);
    }

    static Map<String, Object> shortcodeMedia(Req r, Post p) {
        User u = user(p.owner());
        Map<String, Object> m = node(r, p, 0);
        m.put("__typename", p.media().size() > 1 ? "GraphSidecar" : p.media().get(0).video() ? "GraphVideo" : "GraphImage");
        m.put("shortcode", p.code());
        m.put("owner", o("id", "" + u.pk(), "username", u.username(), "full_name", u.fullName(),
                "profile_pic_url", r.media("pic_" + u.username(), "jpg") + "?w=150&h=150", "is_private", u.isPrivate(),
                "followed_by_viewer", false, "requested_by_viewer", false));
        m.put("edge_media_to_caption", o("edges", List.of(o("node", o("text", p.caption())))));
        if (p.media().size() > 1) {
            List<Object> edges = new ArrayList<>();
            for (int i = 0; i < p.media().size(); i++) edges.add(o("node", node(r, p, i)));
            m.put("edge_sidecar_to_children", o("edges", edges));
        }
        return m;
    }

    static Map<String, Object> node(Req r, Post p, int i) {
        Media md = p.media().get(i);
        String key = p.code() + "_" + i;
        List<Object> res = new ArrayList<>();
        for (int w : new int[]{320, 640, 1080}) res.add(o("src", r.media(key, "jpg") + "?w=" + w + "&h=" + w, "config_width", w, "config_height", w));
        Map<String, Object> n = o("id", "" + (id(p.code()) + i), "is_video", md.video(),
                "display_url", r.media(key, "jpg") + "?w=1080&h=1080", "display_resources", res);
        if (md.video()) n.put("video_url", r.media(key, "mp4") + "?q=720");
        return n;
    }

    // ---------------------------------------------------------------- private API shapes
    static Map<String, Object> candidates(Req r, String key, boolean tall) {
        List<Object> c = new ArrayList<>();
        for (int w : new int[]{1080, 640, 320}) {
            int h = tall ? w * 16 / 9 : w;
            c.add(o("width", w, "height", h, "url", r.media(key, "jpg") + "?w=" + w + "&h=" + h));
        }
        return o("candidates", c);
    }

    static List<Object> videoVersions(Req r, String key, boolean tall) {
        List<Object> v = new ArrayList<>();
        int type = 101;
        for (int q : new int[]{720, 480}) v.add(o("type", type++, "width", q, "height", tall ? q * 16 / 9 : q,
                "url", r.media(key, "mp4") + "?q=" + q, "id", key + "_" + q));
        return v;
    }

    static Map<String, Object> miniUser(Req r, User u) {
        return o("pk", u.pk(), "username", u.username(), "full_name", u.fullName(), "is_private", u.isPrivate(),
                "is_verified", u.verified(), "profile_pic_url", r.media("pic_" + u.username(), "jpg") + "?w=150&h=150",
                "profile_pic_id", u.pk() + "_pic", "friendship_status", o("following", false, "outgoing_request", false,
                        "is_bestie", false, "is_feed_favorite", false, "is_restricted", false));
    }

    /** One media item in the private API's form (also the ?__a=1 and collection items). */
    static Map<String, Object> item(Req r, Post p) {
        User u = user(p.owner());
        long pk = id(p.code());
        boolean carousel = p.media().size() > 1;
        Media first = p.media().get(0);
        Map<String, Object> it = o("id", pk + "_" + u.pk(), "pk", pk, "code", p.code(), "taken_at", p.takenAt(),
                "media_type", carousel ? 8 : first.video() ? 2 : 1, "original_width", 1080, "original_height", 1080,
                "product_type", carousel ? "carousel_container" : "reel".equals(p.kind()) ? "clips" : "igtv".equals(p.kind()) ? "igtv" : "feed",
                "caption", o("pk", pk + 7, "text", p.caption(), "user_id", u.pk(), "media_id", pk + "_" + u.pk(),
                        "created_at", p.takenAt(), "created_at_utc", p.takenAt(), "type", 1, "status", "Active",
                        "content_type", "comment", "bit_flags", 0),
                "caption_is_edited", false, "like_count", 10 + (int) (pk % 90), "has_liked", false, "photo_of_you", false,
                "device_timestamp", p.takenAt() * 1000, "user", miniUser(r, u));
        if (carousel) {
            List<Object> children = new ArrayList<>();
            for (int i = 0; i < p.media().size(); i++) {
                Media md = p.media().get(i);
                String key = p.code() + "_" + i;
                Map<String, Object> c = o("id", (pk + i + 1) + "_" + u.pk(), "pk", pk + i + 1, "media_type", md.video() ? 2 : 1,
                        "original_width", 1080, "original_height", 1080, "image_versions2", candidates(r, key, false));
                if (md.video()) c.put("video_versions", videoVersions(r, key, false));
                children.add(c);
            }
            it.put("carousel_media_count", children.size());
            it.put("carousel_media", children);
            it.put("image_versions2", candidates(r, p.code() + "_0", false));
        } else {
            it.put("image_versions2", candidates(r, p.code() + "_0", false));
            if (first.video()) {
                it.put("video_versions", videoVersions(r, p.code() + "_0", false));
                it.put("video_duration", 12.5);
                it.put("has_audio", true);
                it.put("view_count", 300);
                it.put("play_count", 450);
            }
        }
        return it;
    }

    static Object mediaInfo(Req r, long mediaId) throws IOException {
        Post p = POSTS.stream().filter(x -> id(x.code()) == mediaId).findFirst().orElse(null);
        if (p == null) return send(r.ex(), 400, "application/json", json(o("message", "Media not found or unavailable", "status", "fail")));
        boolean hidden = user(p.owner()).isPrivate();
        return ok(r, o("items", hidden ? List.of() : List.of(item(r, p)), "num_results", hidden ? 0 : 1, "status", "ok"));
    }

    static Object userInfo(Req r, long pk) throws IOException {
        User u = USERS.stream().filter(x -> x.pk() == pk).findFirst().orElse(null);
        if (u == null) return null;
        Map<String, Object> m = miniUser(r, u);
        m.putAll(o("biography", u.bio(), "media_count", timeline(u, false).size(), "follower_count", u.followers(),
                "following_count", u.following()));
        return ok(r, o("user", m, "status", "ok"));
    }

    static Map<String, Object> reelItem(Req r, String key, long pk, Media md, User u, long takenAt) {
        Map<String, Object> it = o("id", pk + "_" + u.pk(), "pk", "" + pk, "code", Long.toString(pk, 36), "taken_at", takenAt,
                "expiring_at", takenAt + 86400, "media_type", md.video() ? 2 : 1, "original_width", 1080, "original_height", 1920,
                "image_versions2", candidates(r, key, true), "user", o("pk", u.pk(), "is_private", u.isPrivate()),
                "product_type", "story", "has_audio", md.video());
        if (md.video()) {
            it.put("video_versions", videoVersions(r, key, true));
            it.put("video_duration", 8.0);
        }
        return it;
    }

    static Object userStories(Req r, long pk) throws IOException {
        User u = USERS.stream().filter(x -> x.pk() == pk).findFirst().orElse(null);
        if (u == null) return null;
        List<Object> items = new ArrayList<>();
        for (Story s : STORIES) if (s.owner().equals(u.username())) items.add(reelItem(r, "story_" + s.pk(), s.pk(), s.media(), u, s.takenAt()));
        return ok(r, o("id", "" + u.pk(), "items", items, "user", miniUser(r, u), "status", "ok"));
    }

    static Object reelsMedia(Req r) throws IOException {
        Map<String, Object> reels = new LinkedHashMap<>();
        for (String id : r.q().getOrDefault("reel_ids", List.of())) {
            for (String one : id.split(",")) {
                String hid = one.startsWith("highlight:") ? one.substring(10) : one;
                HIGHLIGHTS.stream().filter(h -> h.id().equals(hid)).findFirst().ifPresent(h -> reels.put(one, highlightReel(r, h)));
            }
        }
        return ok(r, o("reels", reels, "status", "ok"));
    }

    static Map<String, Object> highlightReel(Req r, Highlight h) {
        User u = user(h.owner());
        List<Object> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < h.items().size(); i++) {
            long pk = Long.parseLong(h.id()) * 10 + i;
            items.add(reelItem(r, "hl" + h.id() + "_" + i, pk, h.items().get(i), u, NOW - 86400L * (i + 2)));
            ids.add("" + pk);
        }
        Map<String, Object> user = miniUser(r, u);
        user.remove("friendship_status");
        return o("id", "highlight:" + h.id(), "title", h.title(), "reel_type", "highlight_reel", "items", items,
                "media_ids", ids, "media_count", items.size(), "created_at", NOW - 86400 * 30, "latest_reel_media", NOW,
                "seen", 0, "can_reply", true, "can_reshare", true, "user", user,
                "cover_media", coverMedia(r, h));
    }

    static Map<String, Object> coverMedia(Req r, Highlight h) {
        return o("crop_rect", List.of(0.0, 0.2, 1.0, 0.76), "media_id", h.id() + "0_" + user(h.owner()).pk(),
                "cropped_image_version", o("width", 150, "height", 150, "url", r.media("hl" + h.id() + "_0", "jpg") + "?w=150&h=150"));
    }

    static Object collection(Req r, String id) throws IOException {
        Collection c = COLLECTIONS.stream().filter(x -> x.id().equals(id)).findFirst().orElse(null);
        if (c == null) return null;
        int from = parseInt(r.p("max_id"), 0), count = parseInt(r.p("count"), 12);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < Math.min(c.codes().size(), from + count); i++) items.add(o("media", item(r, post(c.codes().get(i)))));
        boolean more = from + count < c.codes().size();
        return ok(r, o("items", items, "more_available", more, "next_max_id", more ? "" + (from + count) : null,
                "auto_load_more_enabled", true, "status", "ok"));
    }

    // ---------------------------------------------------------------- profile GraphQL pages
    /** query=posts|igtv|highlights, variables={"id"|"user_id": "...", "first": n, "after": "cursor"}. */
    static Object graphql(Req r) throws IOException {
        String vars = Optional.ofNullable(r.p("variables")).orElse("{}");
        String uid = Optional.ofNullable(field(vars, "id")).orElse(field(vars, "user_id"));
        User u = USERS.stream().filter(x -> ("" + x.pk()).equals(uid)).findFirst().orElse(null);
        String query = r.p("query");
        if (u == null || query == null) return null;
        if (query.equals("highlights")) {
            List<Object> edges = new ArrayList<>();
            for (Highlight h : HIGHLIGHTS) if (h.owner().equals(u.username())) edges.add(o("node", o("__typename", "GraphHighlightReel",
                    "id", h.id(), "title", h.title(), "cover_media", coverMedia(r, h),
                    "cover_media_cropped_thumbnail", o("url", r.media("hl" + h.id() + "_0", "jpg") + "?w=150&h=150"))));
            boolean story = STORIES.stream().anyMatch(s -> s.owner().equals(u.username()));
            return ok(r, o("data", o("user", o("has_public_story", story, "edge_highlight_reels", o("edges", edges))), "status", "ok"));
        }
        boolean igtv = query.equals("igtv");
        if (!igtv && !query.equals("posts")) return null;
        List<Post> all = timeline(u, igtv);
        int from = parseInt(field(vars, "after"), 0), first = parseInt(field(vars, "first"), 12);
        List<Object> edges = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + first); i++) edges.add(o("node", igtv ? igtvNode(r, all.get(i)) : userPost(r, all.get(i))));
        boolean next = from + first < all.size();
        Map<String, Object> media = o("count", all.size(), "page_info", o("has_next_page", next, "end_cursor", next ? "" + (from + first) : null), "edges", edges);
        return ok(r, o("data", o("user", o(igtv ? "edge_felix_video_timeline" : "edge_owner_to_timeline_media", media)), "status", "ok"));
    }

    static Map<String, Object> userPost(Req r, Post p) {
        Map<String, Object> n = shortcodeMedia(r, p);
        n.put("id", id(p.code()));
        n.putAll(o("product_type", "reel".equals(p.kind()) ? "clips" : "feed", "taken_at_timestamp", p.takenAt(),
                "thumbnail_src", r.media(p.code() + "_0", "jpg") + "?w=640&h=640", "media_preview", "", "has_audio", p.media().get(0).video(),
                "video_view_count", 300, "edge_media_to_comment", o("count", 3, "page_info", o("has_next_page", false, "end_cursor", null)),
                "edge_media_preview_like", o("count", 10 + id(p.code()) % 90, "edges", List.of()),
                "viewer_has_liked", false, "viewer_has_saved", false, "viewer_has_saved_to_collection", false, "viewer_in_photo_of_you", false));
        n.putIfAbsent("video_url", "");
        List<Object> thumbs = new ArrayList<>();   // the grid's tiles use the third of these
        for (int w : new int[]{150, 240, 320, 480, 640}) thumbs.add(o("src", r.media(p.code() + "_0", "jpg") + "?w=" + w + "&h=" + w, "config_width", w, "config_height", w));
        n.put("thumbnail_resources", thumbs);
        return n;
    }

    static Map<String, Object> igtvNode(Req r, Post p) {
        return o("__typename", "GraphVideo", "id", "" + id(p.code()), "shortcode", p.code(), "title", p.caption(),
                "display_url", r.media(p.code() + "_0", "jpg") + "?w=1080&h=1080", "thumbnail_src", r.media(p.code() + "_0", "jpg") + "?w=640&h=640",
                "is_video", true, "is_published", true, "product_type", "igtv", "taken_at_timestamp", p.takenAt(),
                "video_duration", 95.0, "video_view_count", 1200, "edge_liked_by", o("count", 40), "edge_media_preview_like", o("count", 40),
                "edge_media_to_comment", o("count", 2), "edge_media_to_caption", o("edges", List.of(o("node", o("text", p.caption())))));
    }

    static List<Post> timeline(User u, boolean igtv) {
        List<Post> l = new ArrayList<>();
        for (Post p : POSTS) if (p.owner().equals(u.username()) && igtv == "igtv".equals(p.kind())) l.add(p);
        return l;
    }

    // ---------------------------------------------------------------- instore parse, video resolvers, curated stories
    /** POST /parse/{type} with {postUrl, postCategory, response}: the post with its media links. */
    static Object parse(Req r) throws IOException {
        String body = r.body(), url = Optional.ofNullable(field(body, "postUrl")).orElse("");
        Matcher m = Pattern.compile("/(?:p|reel|tv)/([A-Za-z0-9_-]+)").matcher(url);
        Post p = m.find() ? post(m.group(1)) : null;
        if (p == null || user(p.owner()).isPrivate()) return ok(r, o("result", null, "statusCode", 404, "error", o("type", "NotFound",
                "errorDescription", "no post for " + url, "errorUserTitle", "Not found", "errorUserMsg", "This post could not be found.")));
        User u = user(p.owner());
        List<Object> urls = new ArrayList<>(), tags = new ArrayList<>();
        for (int i = 0; i < p.media().size(); i++) urls.add(r.media(p.code() + "_" + i, p.media().get(i).video() ? "mp4" : "jpg") + (p.media().get(i).video() ? "?q=720" : "?w=1080&h=1080"));
        for (String w : p.caption().split(" ")) if (w.startsWith("#")) tags.add(w);
        return ok(r, o("statusCode", 200, "error", null, "result", o("postUrl", url, "userName", u.username(), "fullName", u.fullName(),
                "postThumb", r.media(p.code() + "_0", "jpg") + "?w=320&h=320", "desc", p.caption(), "mediaUrls", urls, "localPaths", List.of(),
                "hashTags", tags, "postCategory", parseInt(field(body, "postCategory"), 1), "platform", 1, "postType", "POST",
                "mimeType", p.media().size() == 1 && p.media().get(0).video() ? "video/mp4" : "image/jpg", "dateSaved", System.currentTimeMillis())));
    }

    static Clip clip(String site, String url) {
        if (url == null) return null;
        for (Clip c : CLIPS) if (c.site().equals(site) && url.matches(".*(/video/|/videos/|v=|/watch/|fb\\.watch/)" + c.id() + "\\b.*")) return c;
        return null;
    }

    /** POST /video/tiktok with {"url": link}. */
    static Object tiktok(Req r) throws IOException {
        String url = field(r.body(), "url");
        Clip c = clip("tiktok", url);
        if (c == null) return null;
        return ok(r, o("video", o("postUrl", url, "thumb", r.media("tiktok_" + c.id(), "jpg") + "?w=540&h=960",
                "urls", List.of(r.media("tiktok_" + c.id(), "mp4") + "?q=720"), "title", c.title(), "username", c.owner())));
    }

    /** GET /video/facebook?url=link. */
    static Object facebook(Req r) throws IOException {
        Clip c = clip("facebook", r.p("url"));
        if (c == null) return send(r.ex(), 404, "application/json", json(o("status", "error", "p", "facebook", "mess", "Video not found")));
        String v = r.media("facebook_" + c.id(), "mp4");
        return ok(r, o("status", "ok", "p", "facebook", "links", o("hd", v + "?q=720", "sd", v + "?q=480"), "duration", "0:12",
                "title", c.title(), "thumbnail", r.media("facebook_" + c.id(), "jpg") + "?w=640&h=360", "urlHD", v + "?q=720"));
    }

    /** POST /story with form fields category=...: the curated users of those categories with their stories. */
    static Object curated(Req r) throws IOException {
        Set<String> wanted = new HashSet<>(query(r.body()).getOrDefault("category", List.of()));
        List<Object> users = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000; // stories live a day from now, as the app's expiry rule expects
        for (Curated c : CURATED) {
            if (!wanted.contains(c.category())) continue;
            List<Object> stories = new ArrayList<>();
            for (int i = 0; i < c.stories().size(); i++) {
                Media md = c.stories().get(i);
                String key = "cur" + c.userId() + "_" + i, pic = r.media(key, "jpg") + "?w=1080&h=1920";
                stories.add(o("storyPk", Long.parseLong(c.userId()) * 100 + i, "userId", c.userId(), "caption", c.fullName() + " " + (i + 1),
                        "imageUrl", pic, "videoUrl", md.video() ? r.media(key, "mp4") + "?q=720" : "", "thumbnailUrl", r.media(key, "jpg") + "?w=320&h=568",
                        "takenAt", now - 3600L * (i + 1), "expiringAt", now + 86400, "watched", false));
            }
            users.add(o("userId", c.userId(), "username", c.username(), "fullName", c.fullName(), "category", c.category(),
                    "profilePicUrl", r.media("pic_" + c.username(), "jpg") + "?w=150&h=150", "story", stories));
        }
        return ok(r, o("statusCode", 200, "result", users, "error", null));
    }

    // ---------------------------------------------------------------- media files
    static Object media(Req r, String key, String ext) throws IOException {
        Media md = MEDIA.get(key);
        if (md == null || ("mp4".equals(ext) && !md.video())) return null;
        if (!"mp4".equals(ext))
            return image(r, parseInt(r.p("w"), 1080), parseInt(r.p("h"), parseInt(r.p("w"), 1080)), md.colour(), "jpg".equals(ext) ? "jpg" : "png");
        return video(r, 256 * 1024 * parseInt(r.p("q"), 720) / 720);
    }

    static Object image(Req r, int w, int h, String colour, String format) throws IOException {
        BufferedImage img = new BufferedImage(Math.max(1, Math.min(w, 2048)), Math.max(1, Math.min(h, 2048)), BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(colour.substring(1), 16);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return bytes(r, "jpg".equals(format) ? "image/jpeg" : "image/" + format, out.toByteArray(), false);
    }

    /** An MP4-ish byte file: an ftyp box, then an mdat box of filler, sent slowly enough to be paused or cancelled. */
    static Object video(Req r, int size) throws IOException {
        byte[] b = new byte[size];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, b, 0, head.length);
        int mdat = size - head.length;
        byte[] box = {(byte) (mdat >>> 24), (byte) (mdat >>> 16), (byte) (mdat >>> 8), (byte) mdat, 'm', 'd', 'a', 't'};
        System.arraycopy(box, 0, b, head.length, box.length);
        for (int i = head.length + box.length; i < size; i++) b[i] = (byte) (i * 31);
        return bytes(r, "video/mp4", b, true);
    }

    /** Sends a file; honours HEAD and "Range: bytes=N-" (206), as a resumed download asks. */
    static Object bytes(Req r, String type, byte[] b, boolean slow) throws IOException {
        HttpExchange ex = r.ex();
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range);
        if (m != null && m.find()) from = Math.min(Integer.parseInt(m.group(1)), b.length);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int code = from > 0 ? 206 : 200;
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", "" + (b.length - from));
            ex.sendResponseHeaders(code, -1);
            return Boolean.TRUE;
        }
        ex.sendResponseHeaders(code, b.length - from);
        OutputStream out = ex.getResponseBody();
        for (int i = from; i < b.length; i += 16 * 1024) {
            out.write(b, i, Math.min(16 * 1024, b.length - i));
            out.flush();
            if (slow) try { Thread.sleep(10); } catch (InterruptedException e) { break; }
        }
        return Boolean.TRUE;
    }

    // ---------------------------------------------------------------- helpers
    static Post post(String code) { return POSTS.stream().filter(p -> p.code().equals(code)).findFirst().orElse(null); }
    static User user(String name) { return USERS.stream().filter(u -> u.username().equals(name)).findFirst().orElse(null); }

    /** A shortcode read as base 64 over Instagram's alphabet: the media id. */
    static long id(String code) {
        String a = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        long id = 0;
        for (char c : code.toCharArray()) id = id * 64 + a.indexOf(c);
        return id;
    }

    static Matcher match(String regex, String s) { Matcher m = Pattern.compile(regex).matcher(s); return m.matches() ? m : null; }
    static int parseInt(String s, int def) { try { return s == null ? def : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; } }

    /** The string or number value of a key in a flat piece of JSON, or null. */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|(-?\\d+))").matcher(json);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2).replace("\\/", "/").replace("\\\"", "\"") : m.group(3);
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof String s) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20 || c == '<') b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            return b.append('"').toString();
        }
        if (v instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, x) -> j.add(json(k.toString()) + ":" + json(x)));
            return j.toString();
        }
        if (v instanceof List<?> l) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            l.forEach(x -> j.add(json(x)));
            return j.toString();
        }
        return v.toString();
    }

    static Object ok(Req r, Map<String, Object> body) throws IOException { return send(r.ex(), 200, "application/json", json(body)); }
    static Object text(Req r, int code, String type, String s) throws IOException { return send(r.ex(), code, type, s); }

    static Object send(HttpExchange ex, int code, String type, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", "" + b.length);
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, b.length);
            ex.getResponseBody().write(b);
        }
        return Boolean.TRUE;
    }
}
