package apiserver;

// JSON shapes shared by the API server stand-in's endpoints, keyed as the app's model classes read them.

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.Store.n;
import static apiserver.Store.s;

final class Views {

    private Views() {
    }

    /** An ordered JSON object from key/value pairs. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    /** One page (limit, 1-based page; defaults 10 and 1) of the list. */
    static <T> List<T> page(List<T> all, ApiServer.Req req) {
        int limit = Math.max(1, req.num("limit", 10));
        int page = Math.max(1, req.num("page", 1));
        long from = (long) (page - 1) * limit;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
    }

    /** Newest first by the "create_at" member ("yyyy-MM-dd HH:mm:ss" sorts as text). */
    static List<JsonObject> newest(Iterable<JsonObject> items) {
        List<JsonObject> out = new ArrayList<>();
        items.forEach(out::add);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "create_at")).reversed());
        return out;
    }

    static String iso(String time) {
        return time.replace(' ', 'T');
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String channelImage(JsonObject ch) {
        String img = s(ch, "image");
        return img.isEmpty() ? "/img/channel.png?channel" + s(ch, "id") : img;
    }

    static String mapIcon(JsonObject ch) {
        return "/img/pin.png?pin-" + s(ch, "category").toLowerCase().replace(' ', '-');
    }

    static boolean isLive(Store st, JsonObject ch) {
        for (String b : st.live) if (s(st.broadcasts.get(b), "channel_id").equals(s(ch, "id"))) return true;
        return false;
    }

    static int followCount(Store st, JsonObject ch) {
        return st.count("follow:" + s(ch, "id"), n(ch, "followers"));
    }

    static int alertCount(Store st, JsonObject ch) {
        return st.count("alert:" + s(ch, "id"), 0);
    }

    static int likeCount(Store st, String type, JsonObject item) {
        return st.count("like:" + type + ":" + s(item, "id"), n(item, "likes"));
    }

    static int shareCount(Store st, String type, JsonObject item) {
        return st.shares(type, s(item, "id"), n(item, "shares"));
    }

    /** Ads as AdsModel: ads_view_type ("IMAGE"/"Youtube"), image {BANNER_L, BANNER_M, BANNER_S}, youtube_url. */
    static List<Object> ads(Store st) {
        List<Object> out = new ArrayList<>();
        for (JsonObject a : st.ads) {
            out.add(m("ads_view_type", s(a, "ads_view_type"), "image", a.get("image"),
                    "youtube_url", s(a, "youtube_url")));
        }
        return out;
    }

    /** A broadcast as ChannelLiveModel (the "live now" strip). */
    static Map<String, Object> liveChannel(Store st, JsonObject b) {
        JsonObject ch = st.channels.get(s(b, "channel_id"));
        return m("broadcast_id", s(b, "id"), "channel_id", s(ch, "id"), "channel_name", s(ch, "name"),
                "channel_image", channelImage(ch));
    }

    /** A broadcast as BroadcastDetailModel / BroadCastJDL for this user. */
    static Map<String, Object> broadcast(Store st, JsonObject b, String user) {
        JsonObject ch = st.channels.get(s(b, "channel_id"));
        String id = s(b, "id");
        return m("broadcast_id", id, "broadcast_title", s(b, "title"), "broadcast_type", s(b, "type"),
                "broadcast_url", s(b, "url"), "broadcast_status", st.live.contains(id) ? "Online" : "Offline",
                "broadcast_address", s(b, "address"), "create_at", iso(s(b, "create_at")),
                "channel_id", s(ch, "id"), "channel_name", s(ch, "name"), "channel_image", channelImage(ch),
                "channel_address", s(ch, "address"), "channel_lat", s(ch, "lat"), "channel_lang", s(ch, "lang"),
                "likes", String.valueOf(likeCount(st, "BROADCAST", b)),
                "total_shared", String.valueOf(shareCount(st, "BROADCAST", b)),
                "follow_count", String.valueOf(followCount(st, ch)),
                "is_like", st.flag("like:BROADCAST:" + id, user), "is_follow", st.flag("follow:" + s(ch, "id"), user));
    }

    /** A broadcast as OfflineShowBroadCastDetail (legacy lists and detail) for this user. */
    static Map<String, Object> legacyBroadcast(Store st, JsonObject b, String user) {
        JsonObject ch = st.channels.get(s(b, "channel_id"));
        String id = s(b, "id");
        String chId = s(ch, "id");
        String date = s(b, "create_at");
        return m("id", id, "channel_id", chId, "channelid", chId, "channel_name", s(ch, "name"),
                "title", s(b, "title"), "title_type", s(b, "type"), "description", s(b, "title"),
                "url", s(b, "url"), "image", channelImage(ch), "category", s(ch, "category"),
                "user_follow", st.flag("follow:" + chId, user), "updateat", date.substring(0, 10),
                "follow", String.valueOf(followCount(st, ch)), "likes", String.valueOf(likeCount(st, "BROADCAST", b)),
                "user_like", st.flag("like:BROADCAST:" + id, user), "alert", String.valueOf(alertCount(st, ch)),
                "alertCount", st.flag("alert:" + chId, user), "address", s(b, "address"),
                "lant", s(ch, "lat"), "lang", s(ch, "lang"), "start_date", date.substring(0, 10),
                "end_date", date.substring(0, 10), "start_time", date.substring(11), "end_time", date.substring(11),
                "combine", st.live.contains(id) ? "Live" : "Offline", "comment_count", "0",
                "share_count", String.valueOf(shareCount(st, "BROADCAST", b)), "view_count", String.valueOf(n(b, "views")),
                "sponsors", "", "ads", ads(st));
    }

    /** A news item as NewsModel; create_at with a 'T' (home, detail) or a space (channel news). */
    static Map<String, Object> news(Store st, JsonObject nw, String user, boolean isoTime) {
        JsonObject ch = st.channels.get(s(nw, "channel_id"));
        List<Object> images = new ArrayList<>();
        for (String url : Store.strings(nw, "images")) images.add(m("url", url));
        String time = s(nw, "create_at");
        return m("news_id", s(nw, "id"), "news_title", s(nw, "title"), "news_description", s(nw, "description"),
                "news_address", s(nw, "address"), "create_at", isoTime ? iso(time) : time,
                "update_at", isoTime ? iso(time) : time,
                "channel_id", s(ch, "id"), "channel_name", s(ch, "name"), "channel_image", channelImage(ch),
                "channel_address", s(ch, "address"), "is_follow", st.flag("follow:" + s(ch, "id"), user),
                "is_alert", st.flag("alert:" + s(ch, "id"), user), "is_like", st.flag("like:NEWS:" + s(nw, "id"), user),
                "likes", likeCount(st, "NEWS", nw), "total_shared", shareCount(st, "NEWS", nw), "images", images);
    }

    /** A gallery as GalleryModel with its images (GalleryImageModel) for this user. */
    static Map<String, Object> gallery(Store st, JsonObject g, String user) {
        JsonObject ch = st.channels.get(s(g, "channel_id"));
        List<Object> images = new ArrayList<>();
        for (var e : g.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            images.add(m("id", s(img, "id"), "gallery_id", s(g, "id"), "url", s(img, "url"),
                    "is_like", st.flag("like:GALLERY_IMAGE:" + s(img, "id"), user),
                    "likes", likeCount(st, "GALLERY_IMAGE", img), "total_shared", shareCount(st, "GALLERY_IMAGE", img)));
        }
        return m("gallery_id", s(g, "id"), "gallery_name", s(g, "name"), "gallery_address", s(g, "address"),
                "create_at", iso(s(g, "create_at")), "channel_id", s(ch, "id"), "channel_name", s(ch, "name"),
                "channel_image", channelImage(ch), "is_follow", st.flag("follow:" + s(ch, "id"), user),
                "is_like", st.flag("like:GALLERY:" + s(g, "id"), user), "likes", likeCount(st, "GALLERY", g),
                "total_shared", shareCount(st, "GALLERY", g), "total_images", images.size(), "gallery_image", images);
    }

    /** A story as StoriesModel. */
    static Map<String, Object> story(Store st, JsonObject sto) {
        JsonObject ch = st.channels.get(s(sto, "channel_id"));
        List<Object> images = new ArrayList<>();
        for (String url : Store.strings(sto, "images")) images.add(m("images", url));
        return m("story_id", s(sto, "id"), "address", s(sto, "address"), "create_at", iso(s(sto, "create_at")),
                "channel_id", s(ch, "id"), "channel_name", s(ch, "name"), "channel_image", channelImage(ch),
                "stories_image", images);
    }

    /** An event as UpcomingEventModel (news tab pager). */
    static Map<String, Object> upcoming(Store st, JsonObject e) {
        JsonObject ch = st.channels.get(s(e, "channel_id"));
        List<String> images = Store.strings(e, "images");
        return m("event_id", s(e, "id"), "event_name", s(e, "name"), "channel_id", s(ch, "id"),
                "channel_name", s(ch, "name"), "channel_image", channelImage(ch), "address", s(e, "address"),
                "image", images.isEmpty() ? channelImage(ch) : images.get(0), "start_date", s(e, "start_date") + "T" + s(e, "start_time"),
                "start_time", s(e, "start_time"));
    }
}
