// Stand-in for the app's backend server (not a library): a small HTTP server on the loopback
// interface that answers the app's API paths from seed data and keeps what the app sends in memory.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Routes are kept in one map, path (no leading slash) -> handler, plus a prefix map for trees such
 * as img/ and uploads/. Each app family installs its own part: FamilyB answers the paths of
 * uni.ddzw123.mvp.retrofit.ApiStores (under api/) with the envelope {code, message, data}; a family-A
 * part can register its own prefix with {@link #route} / {@link #prefix} and its own envelope.
 *
 * <p>The app finds the server through the system property "ddzw.api.base" = {@link #baseUrl()}.
 * Static test hooks act on the server started last.
 */
public final class Backend {
    private static volatile Backend current;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Route> prefixes = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadSeq = new AtomicInteger();
    private final FamilyB familyB;

    private static final class Upload {
        final String contentType;
        final byte[] data;

        Upload(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private Backend(int port, Path seedB) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);

        prefix("img/", request -> new Reply(200, "image/png", Png.forName(request.path)));
        prefix("uploads/", request -> {
            Upload upload = uploads.get(request.path);
            return upload == null ? Reply.text(404, "text/plain", "not found")
                    : new Reply(200, upload.contentType, upload.data);
        });
        prefix("h5/", request -> Reply.text(200, "text/html; charset=utf-8",
                "<html><body><h1>" + request.path + "</h1></body></html>"));

        familyB = new FamilyB(this, Seed.load("seed-b.json", seedB, baseUrl));
        familyB.install();
        new FamilyA(this, Seed.load("seed-a.json", null, baseUrl)).install();
    }

    /**
     * Starts a server on the loopback interface; port 0 picks a free one.
     */
    public static Backend start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * Same, with family B's seed read from the given file instead of stubs/backend/seed-b.json.
     */
    public static Backend start(int port, Path seedB) throws IOException {
        Backend backend = new Backend(port, seedB);
        backend.server.start();
        current = backend;
        return backend;
    }

    /**
     * "http://127.0.0.1:PORT/", the value for the app's "ddzw.api.base" setting.
     */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    /**
     * The server started last (null when stopped).
     */
    public static Backend current() {
        return current;
    }

    /**
     * Adds or replaces the handler of one exact path (no leading slash).
     */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * Adds a handler for every path starting with the prefix; exact routes win, then the longest prefix.
     */
    public void prefix(String pathPrefix, Route route) {
        prefixes.put(pathPrefix, route);
    }

    /**
     * Keeps an uploaded file and returns its path on this server ("uploads/N.ext").
     */
    String storeUpload(String contentType, String fileName, byte[] data) {
        String ext = "";
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            ext = fileName.substring(fileName.lastIndexOf('.')).toLowerCase();
        }
        String path = "uploads/" + uploadSeq.incrementAndGet() + ext;
        uploads.put(path, new Upload(contentType == null ? "application/octet-stream" : contentType, data));
        return path;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            byte[] body = Request.readAll(exchange.getRequestBody());
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders(), body);
            Route route = find(path);
            reply = route == null ? Reply.json(404, error(404, "no route: " + path)) : route.handle(request);
        } catch (Exception e) {
            reply = Reply.json(500, error(500, String.valueOf(e)));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Route find(String path) {
        Route route = routes.get(path);
        if (route != null) return route;
        String best = null;
        for (String p : prefixes.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        return best == null ? null : prefixes.get(best);
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    // ---- test hooks (act on the server started last) ----

    private static FamilyB b() {
        Backend backend = current;
        if (backend == null) throw new IllegalStateException("no backend stand-in running");
        return backend.familyB;
    }

    /**
     * The last SMS code sent to the phone (login, change of phone or progress query), or null.
     */
    public static String lastCode(String phone) {
        return b().lastCode(phone);
    }

    /**
     * Click/point reports received, oldest first: kind "point" (province, city, area, point,
     * resource_mark, jump_link), "point_data" (point, message, point_data) or "borrow"
     * (resource_id, partner_id, jump_link); each with the reporting user's "phone" or null.
     */
    public static List<JsonObject> reports() {
        return b().reports();
    }

    /**
     * Feedback received: phone, type, content, img_url.
     */
    public static List<JsonObject> feedbacks() {
        return b().feedbacks();
    }

    /**
     * Locations submitted: phone plus the geo_* fields.
     */
    public static List<JsonObject> locations() {
        return b().locations();
    }

    /**
     * Plays the carrier's part of one-key sign-in: the token the sign-in SDK hands the app now
     * stands for this phone number (once).
     */
    public static void oneKeyNumber(String carrierToken, String phone) {
        b().oneKeyNumber(carrierToken, phone);
    }

    /**
     * Plays the user finishing the face check of an order (same as opening its certify_url).
     */
    public static void passFace(String orderNo) {
        b().passFace(orderNo);
    }

    /**
     * Plays the payment platform's notice that the deposit of an order was frozen: an order whose
     * freeze string was issued moves from state 0 to 5. Returns false when it was not issued.
     */
    public static boolean confirmFreeze(String orderNo) {
        return b().confirmFreeze(orderNo);
    }

    /**
     * What the server holds for a phone (profile, identity, contacts, addresses, history, ...), or
     * null when no account has that phone.
     */
    public static JsonObject user(String phone) {
        return b().userSnapshot(phone);
    }

    /**
     * The orders of a phone, newest first, as the order detail shows them.
     */
    public static List<JsonObject> orders(String phone) {
        return b().ordersOf(phone);
    }
}
