// Stand-in for the app's backend servers (feed, profile, login, push, purchases, config, analytics, and the
// style processing and store servers), which can't be reached here: one small HTTP server on a loopback
// port that keeps its state in memory. This file does HTTP, routing, sessions and JSON; Social holds users,
// posts and the rest, Styles the style catalogue, the renderer and the store.
// Tests: StandInServer s = StandInServer.start(0); s.url() is "http://127.0.0.1:<port>/"; s.stop().
// main starts it on 8080 (or the port given as argument) and blocks.
package server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    /** An unsuccessful answer; its body is {"status": status}, as network.StatusResponse reads it. */
    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String status) {
            super(status);
            this.code = code;
        }
    }

    /** A non-JSON answer (images, model files). */
    static class Raw {
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Req {
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        HttpExchange ex;
        byte[] body;
        /** The signed-in caller, or null for a request without credentials. */
        Social.User user;

        String q(String name) {
            return query.get(name);
        }

        String p(String name) {
            return params.get(name);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        Double dbl(String name) {
            return toDouble(q(name));
        }

        int integer(String name, int otherwise) {
            try {
                return q(name) == null ? otherwise : Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "invalid_" + name);
            }
        }

        /** The caller; a 401 for a request without a session. */
        Social.User me() {
            if (user == null) throw new HttpError(401, "unauthorized");
            return user;
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        Object json() {
            try {
                return JSON.fromJson(text());
            } catch (Exception e) {
                throw new HttpError(400, "invalid_json");
            }
        }

        /** multipart/form-data parts by name. */
        Map<String, byte[]> multipart() {
            String type = header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) throw new HttpError(400, "invalid_multipart");
            String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            Map<String, byte[]> parts = new HashMap<>();
            int pos = indexOf(body, delimiter, 0);
            while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
                int head = pos + delimiter.length + 2;
                int data = indexOf(body, headEnd, head);
                int next = data < 0 ? -1 : indexOf(body, delimiter, data);
                if (next < 0) break;
                Matcher name = PART_NAME.matcher(new String(body, head, data - head, StandardCharsets.UTF_8));
                if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, data + 4, next - 2));
                pos = next;
            }
            return parts;
        }
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Social social;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        Styles styles = new Styles(this);
        social = new Social(this, styles);
        social.routes(this);
        styles.routes(this);
        // The pages that the app's terms and privacy links open.
        on("GET", "/terms", r -> page("Terms of Use"));
        on("GET", "/privacy", r -> page("Privacy Policy"));
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    private static Raw page(String title) {
        String html = "<!DOCTYPE html><title>" + title + "</title><h1>" + title + "</h1><p>The stand-in server's placeholder page.</p>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts a server on the loopback address; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL, with a trailing slash, as the app's host settings take it. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** For tests only: what the purchase status answers (unpaid until a test says otherwise). */
    public void setSubscribed(boolean subscribed) {
        synchronized (social) {
            social.subscribed = subscribed;
        }
    }

    /** For tests only: the purchase tokens received through /iap/token, oldest first. */
    public List<String> iapTokens() {
        synchronized (social) {
            return new ArrayList<>(social.iapTokens);
        }
    }

    /** For tests only: how many times /iap/cancel was called. */
    public int iapCancels() {
        synchronized (social) {
            return social.iapCancels;
        }
    }

    /** For tests only: the push tokens registered through /push_setup, each with its app id and user. */
    public Map<String, Object> pushTokens() {
        synchronized (social) {
            return new HashMap<>(social.pushTokens);
        }
    }

    /** For tests only: the device infos sent to /device_info, by the prisma-device-id header. */
    public Map<String, Object> devices() {
        synchronized (social) {
            return new HashMap<>(social.devices);
        }
    }

    /** For tests only: the analytics events received through /track and /create, oldest first. */
    public List<Object> events() {
        synchronized (social) {
            return new ArrayList<>(social.events);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.url());
        Thread.currentThread().join();
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req();
            req.ex = ex;
            req.body = readAll(ex.getRequestBody());
            // Taken as sent: URI would read "//model/x" (a base URL with a trailing slash, plus "/model/x") as a host.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String[] segments = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/").split("/");
            parseQuery(q < 0 ? null : target.substring(q + 1), req.query);
            Object result;
            synchronized (social) {
                String userId = req.header("prisma-user-id"), token = req.header("prisma-user-token");
                if (userId != null || token != null) {
                    req.user = social.session(userId, token);
                    if (req.user == null && !"auth".equals(segments.length > 1 ? segments[1] : "")) {
                        throw new HttpError(401, "unauthorized");
                    }
                }
                result = match(ex.getRequestMethod(), segments, req.params).handle(req);
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                for (Map.Entry<String, String> h : raw.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
                send(ex, 200, raw.type, raw.body);
            } else {
                send(ex, 200, "application/json; charset=utf-8", JSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (HttpError e) {
            send(ex, e.code, "application/json; charset=utf-8", JSON.toJson(obj("status", e.getMessage())).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"status\":\"server_error\"}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private Handler match(String method, String[] segments, Map<String, String> params) throws IOException {
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != segments.length) continue;
            params.clear();
            boolean matches = true;
            for (int i = 0; i < segments.length && matches; i++) {
                String s = route.segments[i];
                if (s.startsWith("{")) {
                    params.put(s.substring(1, s.length() - 1), URLDecoder.decode(segments[i], "UTF-8"));
                } else {
                    matches = s.equals(segments[i]);
                }
            }
            if (matches) return route.handler;
        }
        throw new HttpError(404, "not_found");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = from; i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Double toDouble(String value) {
        try {
            return value == null || value.trim().isEmpty() ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A JSON object from alternating names and values; null values are left out when written. */
    static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        return map;
    }
}
