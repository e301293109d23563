package apiserver;

// The "api/<camelCase>" endpoints (v2) of the API server stand-in: {status, message, result} envelopes.

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.Store.s;
import static apiserver.Views.m;

final class OwnApi {

    private final Store st;

    private OwnApi(Store st) {
        this.st = st;
    }

    static void register(Map<String, ApiServer.Route> routes, Store st) {
        OwnApi a = new OwnApi(st);
        routes.put("/api/jdl_tv", a::jdlTv);
        routes.put("/api/getAllNews", a::allNews);
        routes.put("/api/getHomeGallery", a::homeGallery);
        routes.put("/api/getSerachChannel", a::searchChannel);
        routes.put("/api/getChannelDetail", a::channelDetail);
        routes.put("/api/getChannelContactUs", a::channelContact);
        routes.put("/api/getPunyarjakDetails", a::punyarjak);
        routes.put("/api/channelAlert", a::channelAlert);
        routes.put("/api/channelFollow", a::channelFollow);
        routes.put("/api/getAllChannelgallery", a::channelGalleries);
        routes.put("/api/getgalleryDetails", a::channelGalleryImages);
        routes.put("/api/getChannelNews", a::channelNews);
        routes.put("/api/getNewsDetail", a::newsDetail);
        routes.put("/api/addNewslikes", a::newsLike);
        routes.put("/api/getUpcomingEventDetail", a::eventDetail);
        routes.put("/api/getEventLike", a::eventLike);
        routes.put("/api/getGalleryDetail", a::galleryDetail);
        routes.put("/api/addGallerylikes", a::galleryLike);
        routes.put("/api/getGalleryImageLikeUnlike", a::galleryImageLike);
        routes.put("/api/getShare", a::share);
        routes.put("/api/getStoryDetail", a::storyDetail);
        routes.put("/api/getFollowAlertChannels", a::followAlertChannels);
        routes.put("/api/getBroadcastDetail", a::broadcastDetail);
        routes.put("/api/getOnlineChannel", a::onlineChannels);
        routes.put("/api/broadcastLikeUnlike", a::broadcastLike);
        routes.put("/api/addpunyarjak", a::addPunyarjak);
        routes.put("/api/categoryList", a::categories);
    }

    private static Map<String, Object> ok(String message, Object result) {
        return m("status", true, "message", message, "result", result);
    }

    private static Map<String, Object> fail(String message) {
        return m("status", false, "success", 404, "message", message);
    }

    private static String user(ApiServer.Req r) {
        return r.p("user_id", "userid", "user");
    }

    /** The desired on/off state sent by the client ("1"/"0"), or null when it is neither. */
    private static Boolean desired(ApiServer.Req r, String name) {
        String v = r.p(name);
        return v.equals("1") ? Boolean.TRUE : v.equals("0") ? Boolean.FALSE : null;
    }

    private Object jdlTv(ApiServer.Req r) {
        String user = user(r);
        List<Object> live = new ArrayList<>();
        for (String id : st.live) live.add(Views.liveChannel(st, st.broadcasts.get(id)));
        List<Object> result = new ArrayList<>();
        for (JsonObject b : Views.page(Views.newest(st.broadcasts.values()), r)) result.add(Views.broadcast(st, b, user));
        Map<String, Object> out = ok(result.isEmpty() ? "No more videos" : "Videos", result);
        out.put("live_channel", live);
        out.put("ads", Views.ads(st));
        return out;
    }

    private Object allNews(ApiServer.Req r) {
        String user = user(r);
        List<Object> result = new ArrayList<>();
        for (JsonObject n : Views.page(Views.newest(st.news.values()), r)) result.add(Views.news(st, n, user, true));
        List<Object> upcoming = new ArrayList<>();
        for (JsonObject e : st.events.values()) {
            if (s(e, "end_date").compareTo(Views.today()) >= 0) upcoming.add(Views.upcoming(st, e));
        }
        Map<String, Object> out = ok(result.isEmpty() ? "No more news" : "News", result);
        out.put("upcoming_events", upcoming);
        return out;
    }

    private Object homeGallery(ApiServer.Req r) {
        String user = user(r);
        List<Object> result = new ArrayList<>();
        for (JsonObject g : Views.page(Views.newest(st.galleries.values()), r)) result.add(Views.gallery(st, g, user));
        List<Object> stories = new ArrayList<>();
        for (JsonObject s : Views.newest(st.stories.values())) stories.add(Views.story(st, s));
        Map<String, Object> out = ok(result.isEmpty() ? "No more galleries" : "Galleries", result);
        out.put("stories", stories);
        return out;
    }

    private Object searchChannel(ApiServer.Req r) {
        String q = r.p("search").toLowerCase();
        List<Object> result = new ArrayList<>();
        for (JsonObject ch : st.channels.values()) {
            if (s(ch, "name").toLowerCase().contains(q)) {
                result.add(m("channel_id", s(ch, "id"), "channel_name", s(ch, "name"), "channel_image", Views.channelImage(ch)));
            }
        }
        Map<String, Object> out = ok(result.size() + " channels found", result);
        if (result.isEmpty()) out.put("status", false);
        return out;
    }

    private Object channelDetail(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channel_id", "channelid"));
        if (ch == null) return fail("Channel not found");
        String user = user(r);
        String id = s(ch, "id");
        List<Object> banners = new ArrayList<>();
        banners.add(m("image", "/img/banner.png?banner" + id));
        banners.add(m("image", Views.channelImage(ch)));
        String description = s(ch, "description");
        return ok("Channel", m("channel_id", id, "channel_name", s(ch, "name"), "channel_address", s(ch, "address"),
                "channel_description", description.isEmpty() ? "<p>" + s(ch, "name") + "</p>" : description,
                "channel_image", Views.channelImage(ch), "channel_category", s(ch, "category"),
                "channel_update_at", Views.iso(s(ch, "update_at").isEmpty() ? "2024-01-01 00:00:00" : s(ch, "update_at")),
                "channel_banners", banners, "is_follow", st.flag("follow:" + id, user),
                "is_alert", st.flag("alert:" + id, user), "follow_count", Views.followCount(st, ch),
                "is_live", Views.isLive(st, ch), "channel_lat", s(ch, "lat"), "channel_lang", s(ch, "lang"),
                "channel_map_icon", Views.mapIcon(ch)));
    }

    private Object channelContact(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channel_id", "channelid"));
        if (ch == null) return fail("Channel not found");
        JsonObject c = ch.getAsJsonObject("contact");
        if (c == null) return fail("No contact details for this channel");
        return ok("Contact", m("name", s(c, "name"), "profile_image", Views.channelImage(ch),
                "mobile_no", s(c, "mobile_no"), "email", s(c, "email"), "address", s(c, "address"),
                "description", s(c, "description")));
    }

    private Object punyarjak(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channel_id", "channelid"));
        if (ch == null) return fail("Channel not found");
        if (s(ch, "punyarjak").isEmpty()) return fail("This channel has no Punyarjak scheme");
        return ok("Punyarjak", m("channel_id", s(ch, "id"), "description", s(ch, "punyarjak")));
    }

    private Object channelAlert(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channel_id"));
        Boolean on = desired(r, "status");
        if (ch == null) return fail("Channel not found");
        if (st.user(user(r)) == null) return fail("Please login first");
        if (on == null) return fail("status must be 1 or 0");
        st.set("alert:" + s(ch, "id"), user(r), on);
        return ok(on ? "Alerts turned on" : "Alerts turned off", m("channel_id", s(ch, "id"),
                "status", on ? "1" : "0", "alert_type_ids", on ? r.p("alert_type_ids") : ""));
    }

    private Object channelFollow(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channel_id"));
        Boolean on = desired(r, "status");
        if (ch == null) return fail("Channel not found");
        if (st.user(user(r)) == null) return fail("Please login first");
        if (on == null) return fail("status must be 1 or 0");
        st.set("follow:" + s(ch, "id"), user(r), on);
        return ok(on ? "You are following " + s(ch, "name") : "You unfollowed " + s(ch, "name"),
                m("channel_id", s(ch, "id"), "status", on ? "1" : "0", "follow_count", Views.followCount(st, ch)));
    }

    private Object channelGalleries(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channelid", "channel_id"));
        if (ch == null) return m("success", "FALSE", "message", "Channel not found", "detail", List.of());
        List<Object> detail = new ArrayList<>();
        for (JsonObject g : Views.newest(st.galleries.values())) {
            if (!s(g, "channel_id").equals(s(ch, "id"))) continue;
            var images = g.getAsJsonArray("images");
            detail.add(m("id", Integer.parseInt(s(g, "id")), "galleryname", s(g, "name"),
                    "mainimage", images.size() > 0 ? s(images.get(0).getAsJsonObject(), "url") : Views.channelImage(ch),
                    "count", String.valueOf(images.size()), "channelname", s(ch, "name")));
        }
        return m("success", "TRUE", "message", detail.size() + " galleries", "detail", detail);
    }

    private Object channelGalleryImages(ApiServer.Req r) {
        JsonObject g = st.galleries.get(r.p("galleryid", "gallery_id"));
        String channel = r.p("channelid", "channel_id");
        if (g == null || (!channel.isEmpty() && !channel.equals(s(g, "channel_id")))) {
            return m("success", "FALSE", "message", "Gallery not found", "detail", List.of());
        }
        List<Object> detail = new ArrayList<>();
        for (var e : g.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            detail.add(m("id", Integer.parseInt(s(img, "id")), "url", s(img, "url"),
                    "likes", Views.likeCount(st, "GALLERY_IMAGE", img), "create_at", s(g, "create_at"),
                    "update_at", s(g, "create_at")));
        }
        return m("success", "TRUE", "message", detail.size() + " images", "detail", detail);
    }

    private Object channelNews(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channel_id", "channelid"));
        if (ch == null) return m("status", false, "message", "Channel not found", "result", List.of());
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : Views.newest(st.news.values())) if (s(n, "channel_id").equals(s(ch, "id"))) mine.add(n);
        List<Object> result = new ArrayList<>();
        for (JsonObject n : Views.page(mine, r)) result.add(Views.news(st, n, user(r), false));
        return ok(result.size() + " news", result);
    }

    private Object newsDetail(ApiServer.Req r) {
        JsonObject n = st.news.get(r.p("news_id"));
        if (n == null) return m("status", false, "success", 404, "message", "News not found", "result", List.of());
        return ok("News", List.of(Views.news(st, n, user(r), true)));
    }

    private Object newsLike(ApiServer.Req r) {
        JsonObject n = st.news.get(r.p("news_id"));
        Boolean on = desired(r, "is_like");
        if (n == null) return m("success", 404, "message", "News not found");
        if (st.user(user(r)) == null) return m("success", 401, "message", "Please login first");
        if (on == null) return m("success", 400, "message", "is_like must be 1 or 0");
        st.set("like:NEWS:" + s(n, "id"), user(r), on);
        return m("success", 200, "message", on ? "Liked" : "Like removed", "data", m("news_id", s(n, "id"),
                "is_like", on ? "1" : "0", "likes", Views.likeCount(st, "NEWS", n)));
    }

    private Object eventDetail(ApiServer.Req r) {
        JsonObject e = st.events.get(r.p("event_id"));
        if (e == null) return fail("Event not found");
        String user = user(r);
        JsonObject ch = st.channels.get(s(e, "channel_id"));
        List<Object> images = new ArrayList<>();
        int i = 1;
        for (String url : Store.strings(e, "images")) {
            images.add(m("id", s(e, "id") + "-" + i++, "event_id", s(e, "id"), "image", url, "status", "1"));
        }
        return ok("Event", m("event_id", s(e, "id"), "channel_id", s(ch, "id"), "channel_name", s(ch, "name"),
                "channel_image", Views.channelImage(ch), "event_name", s(e, "name"), "description", s(e, "description"),
                "start_date", s(e, "start_date"), "end_date", s(e, "end_date"), "start_time", s(e, "start_time"),
                "end_time", s(e, "end_time"), "address", s(e, "address"), "latitude", s(e, "latitude"),
                "longitude", s(e, "longitude"), "likes", Views.likeCount(st, "EVENT", e),
                "share_count", Views.shareCount(st, "EVENT", e), "is_like", st.flag("like:EVENT:" + s(e, "id"), user),
                "is_follow", st.flag("follow:" + s(ch, "id"), user), "status", "1", "image", images));
    }

    private Object eventLike(ApiServer.Req r) {
        JsonObject e = st.events.get(r.p("event_id"));
        Boolean on = desired(r, "status");
        if (e == null) return fail("Event not found");
        if (st.user(user(r)) == null) return fail("Please login first");
        if (on == null) return fail("status must be 1 or 0");
        st.set("like:EVENT:" + s(e, "id"), user(r), on);
        return ok(on ? "Liked" : "Like removed", m("event_id", s(e, "id"),
                "like_count", Views.likeCount(st, "EVENT", e), "status", on ? "1" : "0"));
    }

    private Object galleryDetail(ApiServer.Req r) {
        JsonObject g = st.galleries.get(r.p("gallery_id"));
        if (g == null) return fail("Gallery not found");
        return ok("Gallery", Views.gallery(st, g, user(r)));
    }

    private Object galleryLike(ApiServer.Req r) {
        JsonObject g = st.galleries.get(r.p("gallery_id"));
        Boolean on = desired(r, "is_like");
        if (g == null) return m("success", 404, "message", "Gallery not found");
        if (st.user(user(r)) == null) return m("success", 401, "message", "Please login first");
        if (on == null) return m("success", 400, "message", "is_like must be 1 or 0");
        st.set("like:GALLERY:" + s(g, "id"), user(r), on);
        return m("success", 200, "message", on ? "Liked" : "Like removed", "data", m("gallery_id", s(g, "id"),
                "is_like", on ? "1" : "0", "likes", Views.likeCount(st, "GALLERY", g)));
    }

    private Object galleryImageLike(ApiServer.Req r) {
        JsonObject img = st.galleryImages.get(r.p("image_id"));
        Boolean on = desired(r, "status");
        String gallery = r.p("gallery_id");
        if (img == null || (!gallery.isEmpty() && !gallery.equals(s(img, "gallery_id")))) return fail("Image not found");
        if (st.user(user(r)) == null) return fail("Please login first");
        if (on == null) return fail("status must be 1 or 0");
        st.set("like:GALLERY_IMAGE:" + s(img, "id"), user(r), on);
        return ok(on ? "Liked" : "Like removed", m("gallery_id", s(img, "gallery_id"), "image_id", s(img, "id"),
                "like_count", Views.likeCount(st, "GALLERY_IMAGE", img), "status", on ? "1" : "0"));
    }

    /** The shared item of a getShare type, or null. */
    private JsonObject shareable(String type, String id) {
        switch (type) {
            case "BROADCAST": return st.broadcasts.get(id);
            case "NEWS": return st.news.get(id);
            case "GALLERY": return st.galleries.get(id);
            case "GALLERY_IMAGE": return st.galleryImages.get(id);
            case "EVENT": return st.events.get(id);
            default: return null;
        }
    }

    private Object share(ApiServer.Req r) {
        String type = r.p("type").toUpperCase();
        JsonObject item = shareable(type, r.p("share_id"));
        if (item == null) return fail("Nothing to share");
        if (!r.p("status").equals("0")) {
            st.shareOnce(user(r), type, s(item, "id"), "getShare");
        }
        return ok("Shared", m("share_id", s(item, "id"), "type", type,
                "share_count", String.valueOf(Views.shareCount(st, type, item))));
    }

    private Object storyDetail(ApiServer.Req r) {
        JsonObject s = st.stories.get(r.p("story_id"));
        return s == null ? fail("Story not found") : ok("Story", Views.story(st, s));
    }

    private Object followAlertChannels(ApiServer.Req r) {
        String user = user(r);
        if (st.user(user) == null) return m("status", false, "message", "Please login first", "result", List.of());
        List<Object> result = new ArrayList<>();
        for (JsonObject ch : st.channels.values()) {
            String id = s(ch, "id");
            if (st.has("follow:" + id, user) || st.has("alert:" + id, user)) {
                result.add(m("channel_id", id, "channel_name", s(ch, "name"), "channel_image", Views.channelImage(ch),
                        "is_follow", st.flag("follow:" + id, user), "is_alert", st.flag("alert:" + id, user)));
            }
        }
        return ok(result.size() + " channels", result);
    }

    private Object broadcastDetail(ApiServer.Req r) {
        JsonObject b = st.broadcasts.get(r.p("broadcast_id"));
        if (b == null) return m("status", false, "success", 404, "message", "Broadcast not found", "result", List.of());
        return ok("Broadcast", List.of(Views.broadcast(st, b, user(r))));
    }

    private Object onlineChannels(ApiServer.Req r) {
        List<JsonObject> live = new ArrayList<>();
        for (String id : st.live) live.add(st.broadcasts.get(id));
        List<Object> result = new ArrayList<>();
        for (JsonObject b : Views.page(live, r)) result.add(Views.liveChannel(st, b));
        return ok(result.size() + " live", result);
    }

    private Object broadcastLike(ApiServer.Req r) {
        JsonObject b = st.broadcasts.get(r.p("broadcast_id"));
        Boolean on = desired(r, "status");
        if (b == null) return fail("Broadcast not found");
        if (st.user(user(r)) == null) return fail("Please login first");
        if (on == null) return fail("status must be 1 or 0");
        st.set("like:BROADCAST:" + s(b, "id"), user(r), on);
        return ok(on ? "Liked" : "Like removed", m("broadcast_id", s(b, "id"),
                "like_count", String.valueOf(Views.likeCount(st, "BROADCAST", b)), "status", on ? "1" : "0"));
    }

    private Object addPunyarjak(ApiServer.Req r) {
        if (r.p("name").isEmpty() || r.p("mobile").isEmpty()) return fail("Name and mobile are required");
        boolean known = r.p("category").isEmpty();
        for (JsonObject c : st.categories) known |= s(c, "name").equalsIgnoreCase(r.p("category"));
        if (!known) return fail("Unknown category");
        Map<String, String> rec = st.submit("addpunyarjak", r.params);
        return m("status", true, "message", "Thank you, we will contact you soon (request " + rec.get("id") + ")");
    }

    private Object categories(ApiServer.Req r) {
        List<Object> detail = new ArrayList<>();
        for (JsonObject c : st.categories) detail.add(m("id", s(c, "id"), "name", s(c, "name"), "image", s(c, "image")));
        return m("success", 200, "message", detail.size() + " categories", "detail", detail);
    }
}
