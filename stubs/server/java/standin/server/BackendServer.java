// Stand-in for the app's REST backend (the real one can't be had here): a small HTTP server on
// 127.0.0.1 that answers the endpoints the app's jobs reach (data/remote/RemoteService.kt) from an
// in-memory store filled from data.json, plus the plain sign-in page that stands in for the SSO
// provider's hosted page. Errors come back in the app's error shape {"errorCode","errorMessage"}.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public final class BackendServer {

    /** An answer in the app's error shape, with its HTTP status. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        static ApiError badRequest(String message) {
            return new ApiError(400, "400", message);
        }

        static ApiError notFound(String what) {
            return new ApiError(404, "404", what + " not found");
        }
    }

    /** Who may call a route. */
    enum Access { OPEN, SESSION, SESSION_OR_ID_TOKEN }

    interface Handler {
        Reply handle(Request request) throws IOException;
    }

    static final class Request {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        Headers headers;
        byte[] body = new byte[0];
        Store.Session session;

        Store.Account account() {
            return session.account;
        }

        JsonObject user() {
            return session.account.data;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String requireHeader(String name) {
            String v = header(name);
            if (Json.blank(v)) {
                throw ApiError.badRequest("header " + name + " is missing");
            }
            return v;
        }

        String param(String name) {
            return params.get(name);
        }

        /** A numeric path value; anything else names nothing that exists. */
        int id(String name) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                throw ApiError.notFound(name + " " + params.get(name));
            }
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonObject json() {
            try {
                JsonElement e = Json.parse(bodyText());
                if (e.isJsonObject()) {
                    return e.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // answered below
            }
            throw ApiError.badRequest("a JSON object body is required");
        }

        Map<String, String> form() {
            return parseQuery(bodyText());
        }

        /** The address the app used to reach this server, for links that point back at it. */
        String base() {
            String host = header("Host");
            return "http://" + (Json.blank(host) ? "127.0.0.1" : host);
        }
    }

    static final class Reply {
        int status = 200;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body;
        String contentType;

        static Reply json(JsonElement e) {
            Reply r = new Reply();
            r.body = Json.GSON.toJson(Json.out(e)).getBytes(StandardCharsets.UTF_8);
            r.contentType = "application/json; charset=utf-8";
            return r;
        }

        static Reply empty() {
            return new Reply();
        }

        static Reply bytes(byte[] body, String contentType) {
            Reply r = new Reply();
            r.body = body;
            r.contentType = contentType;
            return r;
        }

        static Reply html(int status, String page) {
            Reply r = bytes(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            r.status = status;
            return r;
        }

        static Reply redirect(String location) {
            Reply r = new Reply();
            r.status = 302;
            r.headers.put("Location", location);
            return r;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Access access;
        final Handler handler;

        Route(String method, String pattern, Access access, Handler handler) {
            this.method = method;
            this.pattern = split(pattern);
            this.access = access;
            this.handler = handler;
        }

        boolean matches(String[] segments, Map<String, String> params) {
            if (segments.length != pattern.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String p = pattern[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    found.put(p.substring(1, p.length() - 1), segments[i]);
                } else if (!p.equals(segments[i])) {
                    return false;
                }
            }
            params.putAll(found);
            return true;
        }
    }

    /** The routing table the handler groups fill. */
    final class Router {
        void get(String pattern, Handler h) {
            routes.add(new Route("GET", pattern, Access.SESSION, h));
        }

        void post(String pattern, Handler h) {
            routes.add(new Route("POST", pattern, Access.SESSION, h));
        }

        void add(String method, String pattern, Access access, Handler h) {
            routes.add(new Route(method, pattern, access, h));
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;

    private BackendServer(Store store, HttpServer http, ExecutorService executor) {
        this.store = store;
        this.http = http;
        this.executor = executor;
        Router router = new Router();
        AuthRoutes.register(router, store);
        NetworkRoutes.register(router, store);
        ContentRoutes.register(router, store);
        JobRoutes.register(router, store);
        router.add("GET", "/files/{key}", Access.OPEN, this::file);
    }

    /** Starts the server on 127.0.0.1:port with the state read from dataFile. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        Store store = new Store(dataFile);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(store, http, executor);
        http.createContext("/", server::exchange);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** For tests: a copy of what the stand-in holds for the user with this e-mail. */
    public JsonObject user(String email) {
        synchronized (store) {
            return store.accountByEmail(email).data.deepCopy();
        }
    }

    /** For tests: changes the user's data as actions outside the app would (the web app, HR). */
    public void changeUser(String email, Consumer<JsonObject> change) {
        synchronized (store) {
            change.accept(store.accountByEmail(email).data);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        BackendServer server = start(port, data);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.port() + "/ (data " + data + ")");
        Thread.currentThread().join();
    }

    private Reply file(Request r) {
        Store.StoredFile f = store.files.get(r.param("key"));
        if (f == null) {
            throw ApiError.notFound("file");
        }
        return Reply.bytes(f.bytes, f.contentType);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.headers = ex.getRequestHeaders();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                r.query.putAll(parseQuery(rawQuery));
            }
            r.body = readAll(ex.getRequestBody());
            reply = dispatch(r);
        } catch (ApiError e) {
            reply = error(e);
        } catch (RuntimeException e) {
            reply = error(new ApiError(500, "500", "stand-in failure: " + e));
        }
        Headers h = ex.getResponseHeaders();
        for (Map.Entry<String, String> en : reply.headers.entrySet()) {
            h.set(en.getKey(), en.getValue());
        }
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            h.set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply dispatch(Request r) throws IOException {
        String[] segments = split(r.path);
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = new HashMap<>();
            if (!route.matches(segments, params)) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            r.params.putAll(params);
            synchronized (store) {
                if (route.access != Access.OPEN) {
                    r.session = authenticate(r, route.access == Access.SESSION_OR_ID_TOKEN);
                }
                return route.handler.handle(r);
            }
        }
        if (pathKnown) {
            throw new ApiError(405, "405", r.method + " is not allowed on " + r.path);
        }
        throw ApiError.notFound("endpoint " + r.path);
    }

    /** The session named by the access_token header (or, where allowed, the jwt_token header). */
    private Store.Session authenticate(Request r, boolean idTokenAllowed) {
        String access = r.header("access_token");
        if (!Json.blank(access)) {
            Store.Session s = store.byAccess.get(access);
            if (s == null || s.accessExpires < System.currentTimeMillis()) {
                throw new ApiError(401, "401", "access token is invalid or expired");
            }
            return s;
        }
        String jwt = r.header("jwt_token");
        if (idTokenAllowed && !Json.blank(jwt)) {
            Store.Session s = store.byJwt.get(jwt);
            if (s == null) {
                throw new ApiError(401, "401", "token is invalid");
            }
            return s;
        }
        throw new ApiError(401, "401", "not signed in");
    }

    private static Reply error(ApiError e) {
        Reply r = Reply.json(Json.obj("errorCode", e.code, "errorMessage", e.getMessage()));
        r.status = e.status;
        return r;
    }

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                parts.add(decode(s));
            }
        }
        return parts.toArray(new String[0]);
    }

    /** Percent-decoding of one path segment ('+' stays a plus, as in a path). */
    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The first part of a multipart/form-data body named name: {filename, content type, bytes}. */
    static Object[] multipartPart(Request r, String name) {
        String ct = r.header("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) {
            throw ApiError.badRequest("a multipart body is required");
        }
        String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            if (next < 0 || headStart >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String partName = attribute(head, "name");
            if (name.equals(partName)) {
                String fileName = attribute(head, "filename");
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                int start = headEnd + 4;
                int end = next - 2; // the CRLF before the delimiter
                byte[] content = new byte[Math.max(0, end - start)];
                System.arraycopy(body, start, content, 0, content.length);
                return new Object[]{fileName, type, content};
            }
            pos = next;
        }
        throw ApiError.badRequest("multipart part '" + name + "' is missing");
    }

    private static String attribute(String head, String attr) {
        String key = attr + "=\"";
        int i = head.indexOf("; " + key);
        if (i < 0) {
            return null;
        }
        int start = i + 2 + key.length();
        return head.substring(start, head.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
