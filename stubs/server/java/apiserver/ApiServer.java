package apiserver;

// Stands in for the app's REST backend (own "api/" and "api1.1/" server, the resume upload and the
// YouTube Data API "videos" statistics call) so tests and local runs talk to 127.0.0.1 only. It also serves the
// placeholder images that it names: the seed's "/img/<kind>.png?<picture>" addresses are resolved against its own
// address, and each kind is one file (the query only tells the pictures apart).

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    /** One request: form/query parameters and, for multipart bodies, the uploaded files. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        /** The first non-null parameter among the given names, trimmed; "" when none is sent. */
        String p(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null) return v.trim();
            }
            return "";
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Route {
        Object handle(Req req);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();

    private ApiServer(int port) throws IOException {
        store = new Store();
        OwnApi.register(routes, store);
        LegacyApi.register(routes, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.createContext("/img/", this::image);
        http.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last sent to this mobile by send_otp.php (null when none is pending). */
    public String otpFor(String mobile) {
        return store.otpFor(mobile);
    }

    /** The form submissions of one kind ("help", "feedback", "userchannel", ...) held so far, oldest first. */
    public List<Map<String, String>> submissions(String kind) {
        synchronized (store) {
            return new ArrayList<>(store.forms.getOrDefault(kind, List.of()));
        }
    }

    /** How many requests this server has had for the path (e.g. "/api/getHomeGallery"). */
    public int hits(String path) {
        synchronized (store) {
            return hits.getOrDefault(path, 0);
        }
    }

    /** Makes exactly these broadcasts the ones live now. */
    public void setLive(String... broadcastIds) {
        synchronized (store) {
            store.live.clear();
            store.live.addAll(List.of(broadcastIds));
        }
    }

    /** Replaces the app_code and update_type that version.php serves. */
    public void setVersion(String appCode, String updateType) {
        synchronized (store) {
            store.version.addProperty("app_code", appCode);
            store.version.addProperty("update_type", updateType);
        }
    }

    /** A copy of the stored user's fields (null when there is no such user). */
    public Map<String, String> user(String id) {
        synchronized (store) {
            Map<String, String> u = store.user(id);
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    /** Publishes a recorded (not live) broadcast of the channel; returns its id. */
    public String addBroadcast(String channelId, String title, String createAt) {
        synchronized (store) {
            return store.addBroadcast(channelId, title, createAt);
        }
    }

    /** Adds an image at the end of the story's images. */
    public void addStoryImage(String storyId, String image) {
        synchronized (store) {
            store.stories.get(storyId).getAsJsonArray("images").add(image);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server on http://127.0.0.1:" + server.port() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            Route route = routes.get(ex.getRequestURI().getPath());
            if (route == null) {
                code = 404;
                body = Map.of("status", false, "success", 404, "message", "No such endpoint");
            } else {
                Req req = parse(ex);
                synchronized (store) {
                    hits.merge(ex.getRequestURI().getPath(), 1, Integer::sum);
                    body = route.handle(req);
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            body = Map.of("status", false, "success", 400, "message", "Bad request: " + e.getMessage());
        }
        byte[] out = GSON.toJson(body).replace("\"/img/", "\"http://127.0.0.1:" + port() + "/img/")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** GET /img/<name>: the placeholder image of that name from resources/img/, or 404. */
    private void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        InputStream in = name.matches("[a-z]+\\.png") ? ApiServer.class.getResourceAsStream("/img/" + name) : null;
        byte[] out = in == null ? new byte[0] : readAll(in);
        ex.getResponseHeaders().set("Content-Type", in == null ? "text/plain" : "image/png");
        ex.sendResponseHeaders(in == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, type, req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: file parts go to req.files, the others to req.params. */
    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String raw = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        String delim = "--" + boundary;
        int at = raw.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (raw.startsWith("--", start)) break;
            int next = raw.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            int headEnd = raw.indexOf("\r\n\r\n", start);
            if (headEnd < 0 || headEnd > next) break;
            String head = raw.substring(start, headEnd);
            String name = head.replaceAll("(?is).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] value = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            if (head.matches("(?is).*\\bfilename=\"[^\"]*\".*")) {
                req.fileNames.put(name, head.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1"));
                req.files.put(name, value);
            } else {
                req.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
