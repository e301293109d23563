package apiserver;

// In-memory state of the API server stand-in: content from seed.json plus what users do (accounts,
// OTPs, follows, alerts, likes, shares, read notifications, form submissions, uploaded resumes).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    final Map<String, JsonObject> channels = new LinkedHashMap<>();
    final Map<String, JsonObject> broadcasts = new LinkedHashMap<>();
    final Map<String, JsonObject> news = new LinkedHashMap<>();
    final Map<String, JsonObject> galleries = new LinkedHashMap<>();
    final Map<String, JsonObject> galleryImages = new LinkedHashMap<>(); // image id -> image (with gallery_id)
    final Map<String, JsonObject> stories = new LinkedHashMap<>();
    final Map<String, JsonObject> events = new LinkedHashMap<>();
    final Map<String, JsonObject> notifications = new LinkedHashMap<>();
    final List<JsonObject> ads = new ArrayList<>();
    final List<JsonObject> slider = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final Set<String> live = new LinkedHashSet<>();
    final JsonObject version;

    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** Form submissions by kind ("help", "feedback", "userchannel", "userevent", "workwithjdl2", "addpunyarjak"). */
    final Map<String, List<Map<String, String>>> forms = new LinkedHashMap<>();

    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Set<String>> marks = new HashMap<>();   // "follow:ch", "alert:ch", "like:TYPE:id" -> users
    private final Map<String, Integer> shares = new HashMap<>();      // "TYPE:id" -> shares made here
    private final Map<String, String[]> lastShare = new HashMap<>(); // "user|TYPE:id" -> {endpoint, time}
    private final Map<String, Integer> counters = new HashMap<>();    // legacy toggle counters "mark|user"
    private final Map<String, Set<String>> read = new HashMap<>();    // user -> read notification ids
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextFormId = 1;

    Store() {
        JsonObject seed;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        version = seed.getAsJsonObject("version");
        index(seed, "channels", channels);
        index(seed, "broadcasts", broadcasts);
        index(seed, "news", news);
        index(seed, "galleries", galleries);
        index(seed, "stories", stories);
        index(seed, "events", events);
        index(seed, "notifications", notifications);
        for (JsonObject g : galleries.values()) {
            for (JsonElement e : g.getAsJsonArray("images")) {
                JsonObject img = e.getAsJsonObject();
                img.addProperty("gallery_id", s(g, "id"));
                galleryImages.put(s(img, "id"), img);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("ads")) ads.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("slider")) slider.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("live")) live.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Map<String, String> user = new LinkedHashMap<>();
            for (String k : u.keySet()) if (u.get(k).isJsonPrimitive()) user.put(k, u.get(k).getAsString());
            users.put(user.get("id"), user);
            nextUserId = Math.max(nextUserId, Integer.parseInt(user.get("id")) + 1);
            for (JsonElement c : u.getAsJsonArray("follows")) set("follow:" + c.getAsString(), user.get("id"), true);
            for (JsonElement c : u.getAsJsonArray("alerts")) set("alert:" + c.getAsString(), user.get("id"), true);
        }
    }

    private static void index(JsonObject seed, String key, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    /** A string member ("" when absent or null). */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An int member (0 when absent). */
    static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonArray a = o.getAsJsonArray(k);
        if (a != null) for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    String addBroadcast(String channelId, String title, String createAt) {
        int id = 1;
        for (String k : broadcasts.keySet()) id = Math.max(id, Integer.parseInt(k) + 1);
        JsonObject b = new JsonObject();
        b.addProperty("id", String.valueOf(id));
        b.addProperty("channel_id", channelId);
        b.addProperty("title", title);
        b.addProperty("type", "Pravachan");
        b.addProperty("url", "Vid" + id);
        b.addProperty("address", s(channels.get(channelId), "address"));
        b.addProperty("create_at", createAt);
        broadcasts.put(String.valueOf(id), b);
        return String.valueOf(id);
    }

    // ---- users and OTPs

    /** A registered user; null for guests ("0", "") and unknown ids. */
    Map<String, String> user(String id) {
        return users.get(id);
    }

    String newOtp(String mobile) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(mobile, code);
        return code;
    }

    String otpFor(String mobile) {
        synchronized (this) {
            return otps.get(mobile);
        }
    }

    /** True (and the code is used up) when the code is the one sent to this mobile. */
    boolean checkOtp(String mobile, String code) {
        String sent = otps.get(mobile);
        if (sent == null || !sent.equals(code)) return false;
        otps.remove(mobile);
        return true;
    }

    /** The user with this value under key, created with it when there is none. */
    Map<String, String> findOrCreate(String key, String value) {
        for (Map<String, String> u : users.values()) if (value.equalsIgnoreCase(u.getOrDefault(key, ""))) return u;
        Map<String, String> u = new LinkedHashMap<>();
        u.put("id", String.valueOf(nextUserId++));
        u.put(key, value);
        users.put(u.get("id"), u);
        return u;
    }

    // ---- follows, alerts, likes

    boolean has(String mark, String user) {
        return marks.getOrDefault(mark, Set.of()).contains(user);
    }

    String flag(String mark, String user) {
        return has(mark, user) ? "1" : "0";
    }

    void set(String mark, String user, boolean on) {
        Set<String> who = marks.computeIfAbsent(mark, k -> new HashSet<>());
        if (on) who.add(user); else who.remove(user);
    }

    /** How many users hold the mark, on top of the seed's count from elsewhere. */
    int count(String mark, int base) {
        return base + marks.getOrDefault(mark, Set.of()).size();
    }

    Set<String> marked(String mark) {
        return marks.getOrDefault(mark, Set.of());
    }

    /** Legacy toggle: flips the mark and returns a counter that is odd exactly when the mark is now on. */
    int toggle(String mark, String user) {
        boolean on = !has(mark, user);
        set(mark, user, on);
        String key = mark + "|" + user;
        int c = counters.getOrDefault(key, 0) + 1;
        if ((c % 2 == 1) != on) c++;
        counters.put(key, c);
        return c;
    }

    // ---- shares

    int shares(String type, String id, int base) {
        return base + shares.getOrDefault(type + ":" + id, 0);
    }

    void share(String type, String id) {
        shares.merge(type + ":" + id, 1, Integer::sum);
    }

    /**
     * Counts a share unless this same tap was just counted through the other endpoint (a player sends both
     * share.php and getShare for one share): via names the endpoint.
     */
    void shareOnce(String user, String type, String id, String via) {
        String key = user + "|" + type + ":" + id;
        String[] last = lastShare.get(key);
        if (last != null && !last[0].equals(via) && System.currentTimeMillis() - Long.parseLong(last[1]) < 10_000) {
            lastShare.remove(key);
            return;
        }
        share(type, id);
        lastShare.put(key, new String[]{via, String.valueOf(System.currentTimeMillis())});
    }

    // ---- notifications

    boolean isRead(String user, String notificationId) {
        return read.getOrDefault(user, Set.of()).contains(notificationId);
    }

    void markAllRead(String user) {
        read.computeIfAbsent(user, k -> new HashSet<>()).addAll(notifications.keySet());
    }

    // ---- form submissions

    Map<String, String> submit(String kind, Map<String, String> fields) {
        Map<String, String> rec = new LinkedHashMap<>(fields);
        rec.put("id", String.valueOf(nextFormId++));
        forms.computeIfAbsent(kind, k -> new ArrayList<>()).add(rec);
        return rec;
    }

    Map<String, String> form(String kind, String id) {
        for (Map<String, String> rec : forms.getOrDefault(kind, List.of())) if (rec.get("id").equals(id)) return rec;
        return null;
    }
}
