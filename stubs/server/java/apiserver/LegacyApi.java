package apiserver;

// The legacy "api/*.php" and "api1.1/*.php" endpoints ({success:200, message, detail} envelopes), the
// resume upload and the YouTube Data API "videos" statistics call of the API server stand-in.

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.Store.s;
import static apiserver.Views.m;

final class LegacyApi {

    private static final String[] RANKS = {"muni", "mataji", "ellak", "chullak", "chullikani", "ellkani"};

    private final Store st;

    private LegacyApi(Store st) {
        this.st = st;
    }

    static void register(Map<String, ApiServer.Route> routes, Store st) {
        LegacyApi a = new LegacyApi(st);
        routes.put("/api1.1/version.php", a::version);
        routes.put("/api/send_otp.php", a::sendOtp);
        routes.put("/api/compare_otp.php", a::compareOtp);
        routes.put("/api/login.php", a::login);
        routes.put("/api/outside_user.php", a::outsideUser);
        routes.put("/api/update_profile.php", a::updateProfile);
        routes.put("/api/notificationview.php", a::notificationCount);
        routes.put("/api/notification.php", a::notifications);
        routes.put("/api/notificationchange.php", a::notificationsRead);
        routes.put("/api1.1/exploretv.php", a::exploreTv);
        routes.put("/api/aacharyamember.php", a::saintMembers);
        routes.put("/api/aacharyamemberdetail.php", a::saintMemberDetail);
        routes.put("/api/channelvedio.php", a::channelVideos);
        routes.put("/api/follower.php", a::follower);
        routes.put("/api/alert.php", a::alert);
        routes.put("/api/likes.php", a::likes);
        routes.put("/api/share.php", a::share);
        routes.put("/api/show_broadcast.php", a::showBroadcast);
        routes.put("/api/boardcastdetail.php", a::broadcastDetail);
        routes.put("/api/offline_broadcast.php", a::offlineBroadcasts);
        routes.put("/api/24tirthankar.php", a::tirthankarBroadcasts);
        routes.put("/api/channel_location2.php", a::locations);
        routes.put("/api/help.php", r -> a.form(r, "help", "mobile", "message"));
        routes.put("/api/feedback.php", r -> a.form(r, "feedback", "mobile", "message"));
        routes.put("/api/userevent.php", r -> a.form(r, "userevent", "name", "mobile", "message"));
        routes.put("/api/userchannel.php", r -> a.form(r, "userchannel", "name", "mobile", "channelname", "message"));
        routes.put("/api/workwithjdl2.php", r -> a.form(r, "workwithjdl2", "name", "mobile", "email"));
        routes.put("/api/resume-upload.php", a::resumeUpload);
        routes.put("/youtube/v3/videos", a::youtubeVideos);
    }

    private static Map<String, Object> fail(int code, String message) {
        return m("success", code, "message", message);
    }

    private static String user(ApiServer.Req r) {
        return r.p("userid", "user_id", "user");
    }

    private Object version(ApiServer.Req r) {
        if (!r.p("app_id").equals("com.draveto.xinalive")) return fail(404, "Unknown app");
        return m("success", 200, "message", "Latest version", "details", m("app_code", s(st.version, "app_code"),
                "description", s(st.version, "description"), "update_type", s(st.version, "update_type")));
    }

    // ---- account

    private Object sendOtp(ApiServer.Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches("\\+?[0-9]{10,13}")) return fail(400, "Enter a valid mobile number");
        String code = st.newOtp(mobile);
        System.out.println("OTP for " + mobile + ": " + code);
        return m("success", 200, "message", "OTP sent to " + mobile, "detail", m("mobile", mobile));
    }

    private Object compareOtp(ApiServer.Req r) {
        String mobile = r.p("mobile");
        if (!st.checkOtp(mobile, r.p("otp"))) return fail(400, "Wrong OTP");
        Map<String, String> u = st.findOrCreate("mobile", mobile);
        if (!r.p("tokenid").isEmpty()) u.put("tokenid", r.p("tokenid"));
        return m("success", 200, "message", "OTP verified", "detail", profile(u));
    }

    private static Map<String, Object> profile(Map<String, String> u) {
        Map<String, Object> p = m();
        for (String k : new String[]{"id", "name", "email", "mobile", "gender", "dob", "country", "state", "city",
                "jainims", "digamber", "bakiwal", "image"}) {
            p.put(k, u.getOrDefault(k, ""));
        }
        return p;
    }

    private Object login(ApiServer.Req r) {
        Map<String, String> u = st.user(user(r));
        if (u == null) return fail(404, "User not found");
        if (!r.p("tokenid").isEmpty()) u.put("tokenid", r.p("tokenid"));
        return m("success", 200, "message", "Welcome", "detail", profile(u));
    }

    private Object outsideUser(ApiServer.Req r) {
        String email = r.p("email");
        String googleId = r.p("google_id");
        if (email.isEmpty() && googleId.isEmpty()) return fail(400, "Email or Google id required");
        Map<String, String> u = null;
        for (Map<String, String> x : st.users.values()) {
            if (!googleId.isEmpty() && googleId.equals(x.get("google_id"))) u = x;
        }
        if (u == null) u = email.isEmpty() ? st.findOrCreate("google_id", googleId) : st.findOrCreate("email", email);
        for (String k : new String[]{"name", "email", "google_id", "image", "tokenid"}) {
            if (!r.p(k).isEmpty()) u.put(k, r.p(k));
        }
        return m("success", 200, "message", "Signed in", "detail", profile(u));
    }

    private Object updateProfile(ApiServer.Req r) {
        Map<String, String> u = st.user(user(r));
        if (u == null) return fail(404, "User not found");
        for (String k : new String[]{"name", "email", "password", "mobile", "whatapp", "gender", "dob", "country", "state", "city",
                "jainims", "digamber", "bakiwal"}) {
            if (!r.p(k).isEmpty()) u.put(k, r.p(k));
        }
        return m("success", 200, "message", "Profile updated", "detail", profile(u));
    }

    // ---- notifications

    private Object notificationCount(ApiServer.Req r) {
        String user = user(r);
        int unread = 0;
        for (String id : st.notifications.keySet()) if (!st.isRead(user, id)) unread++;
        return m("success", 200, "message", unread + " unread", "count", unread);
    }

    private Object notifications(ApiServer.Req r) {
        String user = user(r);
        List<Object> detail = new ArrayList<>();
        for (JsonObject n : Views.newest(st.notifications.values())) {
            JsonObject ch = st.channels.get(s(n, "channel_id"));
            detail.add(m("id", s(n, "id"), "type", s(n, "type"), "channelid", s(ch, "id"),
                    "channelimage", Views.channelImage(ch), "title", s(n, "title"), "msg", s(n, "msg"),
                    "create_at", s(n, "create_at"), "is_read", st.isRead(user, s(n, "id")) ? "1" : "0"));
        }
        return m("success", 200, "message", detail.size() + " notifications", "detail", detail);
    }

    private Object notificationsRead(ApiServer.Req r) {
        st.markAllRead(user(r));
        return m("success", 200, "message", "Notifications read");
    }

    // ---- explore

    private Object exploreTv(ApiServer.Req r) {
        String user = user(r);
        List<Object> followed = new ArrayList<>();
        List<Object> tirthankar = new ArrayList<>();
        List<Object> saints = new ArrayList<>();
        List<Object> pathshala = new ArrayList<>();
        List<Object> temples = new ArrayList<>();
        for (JsonObject ch : st.channels.values()) {
            String id = s(ch, "id");
            Map<String, Object> brief = m("channelid", id, "channelname", s(ch, "name"), "channelimage", Views.channelImage(ch));
            switch (s(ch, "category")) {
                case "24 Tirthankar": tirthankar.add(brief); break;
                case "Jain Paathshala": pathshala.add(brief); break;
                case "Jain Temple": temples.add(brief); break;
                case "Saints": if (s(ch, "sangh").isEmpty()) saints.add(brief); break;
                default: break;
            }
            if (st.has("follow:" + id, user)) {
                followed.add(m("channel_id", id, "channel_name", s(ch, "name"), "category", s(ch, "category"),
                        "image", Views.channelImage(ch), "description", s(ch, "description"), "address", s(ch, "address"),
                        "alert", String.valueOf(Views.alertCount(st, ch)), "sub_category1", s(ch, "rank"),
                        "sub_category2", "", "follow", String.valueOf(Views.followCount(st, ch)), "lang", s(ch, "lang"),
                        "lat", s(ch, "lat"), "bannerimage", "/img/banner.png?banner" + id,
                        "useralert", st.has("alert:" + id, user) ? 1 : 0, "userfollow", 1));
            }
        }
        List<Object> slider = new ArrayList<>();
        for (JsonObject sl : st.slider) slider.add(m("id", s(sl, "id"), "image", s(sl, "image")));
        return m("success", 200, "message", "Explore", "slider", slider, "followed", followed, "tirthankar", tirthankar,
                "saints", saints, "pathshala", pathshala, "jaintemple", temples, "detail", List.of());
    }

    private List<JsonObject> members(String sangh, String rank) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : st.channels.values()) {
            if (s(ch, "sangh").equals(sangh) && s(ch, "rank").equalsIgnoreCase(rank)) out.add(ch);
        }
        return out;
    }

    private Object saintMembers(ApiServer.Req r) {
        JsonObject head = st.channels.get(r.p("aacharyaid"));
        if (head == null || !s(head, "category").equals("Saints") || !s(head, "sangh").isEmpty()) {
            return fail(404, "No sangh found");
        }
        Map<String, Object> d = m("channel_id", s(head, "id"), "channelname", s(head, "name"),
                "channelimage", Views.channelImage(head));
        for (String rank : RANKS) {
            List<JsonObject> ms = members(s(head, "id"), rank);
            d.put(rank, String.valueOf(ms.size()));
            d.put(rank + "_name", ms.isEmpty() ? "" : s(ms.get(0), "name"));
            d.put(rank + "_image", ms.isEmpty() ? "/img/sangh.png?" + rank : Views.channelImage(ms.get(0)));
        }
        return m("success", 200, "message", "Sangh", "detail", d);
    }

    private Object saintMemberDetail(ApiServer.Req r) {
        JsonObject head = st.channels.get(r.p("aacharyaid"));
        if (head == null) return m("success", 404, "message", "No sangh found", "detail", List.of());
        List<Object> detail = new ArrayList<>();
        for (JsonObject ch : members(s(head, "id"), r.p("text"))) detail.add(memberView(ch));
        return m("success", 200, "message", detail.size() + " members", "detail", detail);
    }

    /** A sangh member channel as ShowBroadCastDetail (keys of the Offline shape). */
    private Map<String, Object> memberView(JsonObject ch) {
        String url = "";
        for (JsonObject b : Views.newest(st.broadcasts.values())) {
            if (s(b, "channel_id").equals(s(ch, "id"))) {
                url = s(b, "url");
                break;
            }
        }
        return m("id", s(ch, "id"), "channel_id", s(ch, "id"), "channelid", s(ch, "id"), "channel_name", s(ch, "name"),
                "image", Views.channelImage(ch), "category", s(ch, "category"), "follow", String.valueOf(Views.followCount(st, ch)), "url", url);
    }

    // ---- channel videos and broadcasts

    private Object channelVideos(ApiServer.Req r) {
        String user = user(r);
        JsonObject ch = st.channels.get(r.p("channelid", "channel_id"));
        if (ch == null) return m("success", 404, "message", "Channel not found", "detail", List.of(), "ads", List.of());
        String id = s(ch, "id");
        List<Object> detail = new ArrayList<>();
        for (JsonObject b : Views.newest(st.broadcasts.values())) {
            if (!s(b, "channel_id").equals(id)) continue;
            Map<String, Object> v = Views.legacyBroadcast(st, b, user);
            v.remove("ads");
            v.put("broadcastid", s(b, "id"));
            v.put("type", s(b, "type"));
            v.put("date", s(b, "create_at"));
            v.put("updateat", s(b, "create_at"));
            v.put("duration", s(b, "duration"));
            v.put("totalViews", String.valueOf(Store.n(b, "views")));
            v.put("thumbnail", "https://img.youtube.com/vi/" + s(b, "url") + "/0.jpg");
            detail.add(v);
        }
        return m("success", 200, "message", detail.size() + " videos", "channelId", id, "channelName", s(ch, "name"),
                "follow", String.valueOf(Views.followCount(st, ch)), "alert", String.valueOf(Views.alertCount(st, ch)),
                "userFollow", st.flag("follow:" + id, user), "userAlert", st.flag("alert:" + id, user),
                "detail", detail, "ads", Views.ads(st));
    }

    private Object follower(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channelid"));
        if (ch == null) return fail(404, "Channel not found");
        if (st.user(user(r)) == null) return fail(401, "Please login first");
        int counter = st.toggle("follow:" + s(ch, "id"), user(r));
        return m("success", 200, "message", counter % 2 == 1 ? "Following" : "Unfollowed", "detail",
                m("channelid", s(ch, "id"), "counter", String.valueOf(counter), "totalNoFollow", String.valueOf(Views.followCount(st, ch))));
    }

    private Object alert(ApiServer.Req r) {
        JsonObject ch = st.channels.get(r.p("channelid"));
        if (ch == null) return fail(404, "Channel not found");
        if (st.user(user(r)) == null) return fail(401, "Please login first");
        int counter = st.toggle("alert:" + s(ch, "id"), user(r));
        return m("success", 200, "message", counter % 2 == 1 ? "Alerts on" : "Alerts off", "detail",
                m("counter", String.valueOf(counter), "totalNoAlert", Views.alertCount(st, ch)));
    }

    private Object likes(ApiServer.Req r) {
        JsonObject b = st.broadcasts.get(r.p("broadcastid"));
        if (b == null) return fail(404, "Broadcast not found");
        if (st.user(user(r)) == null) return fail(401, "Please login first");
        int counter = st.toggle("like:BROADCAST:" + s(b, "id"), user(r));
        return m("success", 200, "message", counter % 2 == 1 ? "Liked" : "Like removed", "detail",
                m("counter", String.valueOf(counter), "likes", String.valueOf(Views.likeCount(st, "BROADCAST", b))));
    }

    private Object share(ApiServer.Req r) {
        JsonObject b = st.broadcasts.get(r.p("broadcastid"));
        if (b == null) return fail(404, "Broadcast not found");
        st.shareOnce(user(r), "BROADCAST", s(b, "id"), "share.php");
        return m("success", 200, "message", "Shared");
    }

    private Object showBroadcast(ApiServer.Req r) {
        List<Object> detail = new ArrayList<>();
        for (String id : st.live) detail.add(Views.legacyBroadcast(st, st.broadcasts.get(id), user(r)));
        return m("success", 200, "message", detail.size() + " live", "detail", detail);
    }

    private Object broadcastDetail(ApiServer.Req r) {
        JsonObject b = st.broadcasts.get(r.p("boardcastid", "broadcastid"));
        if (b == null) return m("success", 404, "message", "Broadcast not found", "detail", List.of());
        Map<String, Object> d = Views.legacyBroadcast(st, b, user(r));
        d.put("map_icon", Views.mapIcon(st.channels.get(s(b, "channel_id"))));
        return m("success", 200, "message", "Broadcast", "detail", List.of(d));
    }

    private Object offlineBroadcasts(ApiServer.Req r) {
        return legacyList(r, null);
    }

    private Object tirthankarBroadcasts(ApiServer.Req r) {
        return legacyList(r, "24 Tirthankar");
    }

    private Object legacyList(ApiServer.Req r, String category) {
        List<Object> detail = new ArrayList<>();
        for (JsonObject b : Views.newest(st.broadcasts.values())) {
            if (st.live.contains(s(b, "id")) && category == null) continue;
            if (category != null && !s(st.channels.get(s(b, "channel_id")), "category").equals(category)) continue;
            detail.add(Views.legacyBroadcast(st, b, user(r)));
        }
        List<Object> online = new ArrayList<>();
        for (String id : st.live) {
            JsonObject ch = st.channels.get(s(st.broadcasts.get(id), "channel_id"));
            online.add(m("id", s(ch, "id"), "name", s(ch, "name"), "image", Views.channelImage(ch)));
        }
        List<Object> slider = new ArrayList<>();
        for (JsonObject sl : st.slider) slider.add(m("image", s(sl, "image")));
        return m("success", 200, "message", detail.size() + " broadcasts", "onlinechannel", online, "slider", slider,
                "detail", detail);
    }

    private Object locations(ApiServer.Req r) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject ch : st.channels.values()) {
            if (s(ch, "lat").isEmpty() || s(ch, "lang").isEmpty()) continue;
            String cat = s(ch, "category");
            data.add(m("id", s(ch, "id"), "name", s(ch, "name"),
                    "is_type", cat.equals("Saints") ? "SAINTS" : cat, "is_live", Views.isLive(st, ch) ? "online" : "offline",
                    "address", s(ch, "address"), "latitude", s(ch, "lat"), "longitude", s(ch, "lang"),
                    "icon", Views.mapIcon(ch), "create_at", s(ch, "update_at"), "update_at", s(ch, "update_at")));
        }
        for (JsonObject e : st.events.values()) {
            if (s(e, "end_date").compareTo(Views.today()) < 0) continue;
            data.add(m("id", "event_" + s(e, "id"), "name", s(e, "name"), "is_type", "EVENT", "is_live", "offline",
                    "address", s(e, "address"), "latitude", s(e, "latitude"), "longitude", s(e, "longitude"),
                    "icon", "/img/pin.png?pin-event", "create_at", s(e, "start_date") + " " + s(e, "start_time"),
                    "update_at", s(e, "start_date") + " " + s(e, "start_time")));
        }
        try {
            double lat = Double.parseDouble(r.p("lat"));
            double lng = Double.parseDouble(r.p("longitude"));
            data.sort((a, b) -> Double.compare(dist(a, lat, lng), dist(b, lat, lng)));
        } catch (NumberFormatException ignored) {
            // no position sent: keep the stored order
        }
        return m("status", "TRUE", "message", data.size() + " places", "data", data);
    }

    private static double dist(Map<String, Object> place, double lat, double lng) {
        double dLat = Double.parseDouble((String) place.get("latitude")) - lat;
        double dLng = Double.parseDouble((String) place.get("longitude")) - lng;
        return dLat * dLat + dLng * dLng;
    }

    // ---- forms and the resume upload

    private Object form(ApiServer.Req r, String kind, String... required) {
        for (String k : required) if (r.p(k).isEmpty()) return fail(400, "Please fill in " + k);
        Map<String, String> rec = st.submit(kind, r.params);
        return m("success", 200, "message", "Thank you, we have received your request", "detail", m("id", rec.get("id")));
    }

    private Object resumeUpload(ApiServer.Req r) {
        Map<String, String> application = st.form("workwithjdl2", r.p("id"));
        byte[] file = r.files.get("file");
        if (application == null) return fail(404, "Application not found");
        if (file == null || file.length == 0) return fail(400, "No file uploaded");
        String original = r.fileNames.getOrDefault("file", "");
        String ext = original.matches(".*\\.[A-Za-z0-9]{1,5}") ? original.substring(original.lastIndexOf('.')) : "";
        try {
            Path dir = Files.createDirectories(Paths.get("target", "uploads"));
            Path saved = dir.resolve("resume-" + application.get("id") + "-" + System.nanoTime() + ext);
            Files.write(saved, file);
            application.put("resume", saved.toAbsolutePath().toString());
            application.put("resume_name", original);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return m("success", 200, "message", "Resume uploaded", "detail", m("id", application.get("id")));
    }

    // ---- YouTube Data API v3: GET videos?part=statistics&id=a,b&key=...

    private Object youtubeVideos(ApiServer.Req r) {
        // The key parameter is never read, so a request with no API key gets a full answer in this
        // stub, whereas the YouTube Data API turns such a request away with an error.
        List<Object> items = new ArrayList<>();
        for (String id : r.p("id").split(",")) {
            for (JsonObject b : st.broadcasts.values()) {
                // One requested id that matches the url of several stored broadcasts yields one
                // item per broadcast here, while YouTube returns a single item per video id.
                if (!id.isEmpty() && s(b, "url").equals(id)) {
                    Map<String, Object> item = m("kind", "youtube#video", "id", id);
                    // Only "statistics" in part is honoured: a missing or other part just gives
                    // items without statistics in this stub, unlike YouTube, which rejects a
                    // request that has no part and fills in the other parts it names.
                    if (r.p("part").contains("statistics")) {
                        // commentCount is always "0" in this stub, and viewCount and likeCount
                        // come from the stored broadcast and its likes rather than from the
                        // video's real counts as on YouTube.
                        item.put("statistics", m("viewCount", String.valueOf(Store.n(b, "views")),
                                "likeCount", String.valueOf(Views.likeCount(st, "BROADCAST", b)), "commentCount", "0"));
                    }
                    items.add(item);
                }
            }
        }
        // The response carries no etag fields, which the YouTube Data API includes on the list and
        // on each item.
        return m("kind", "youtube#videoListResponse", "items", items,
                "pageInfo", m("totalResults", items.size(), "resultsPerPage", items.size()));
    }
}
