// Stand-in for the library's servers (OPAC API, statistics, activations, Findaway, downloads): one in-memory HTTP server.
package libraryserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Serves the app's Retrofit interfaces on 127.0.0.1 (port 8089 unless told otherwise), one request at a time. */
public final class LibraryServer implements HttpHandler {
    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static ExecutorService executor;
    private static LibraryState state;

    private final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Library server stand-in listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts a fresh server (state seeded again from library-data.json) and returns its state. */
    public static synchronized LibraryState start(int port) throws IOException {
        stop();
        state = LibraryState.load();
        LibraryServer handler = new LibraryServer();
        new OpacRoutes(state).register(handler);
        new ServiceRoutes(state).register(handler);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", handler);
        executor = Executors.newSingleThreadExecutor();
        server.setExecutor(executor);
        server.start();
        return state;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    public static synchronized LibraryState state() {
        return state;
    }

    interface Handler {
        Object handle(Req req) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** A file answer: bytes with their content type. */
    record Bytes(String type, byte[] data) {
    }

    /** An error answer the app reads: the code is in every field that the app's error models parse. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final JsonObject extra = new JsonObject();

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        /** Adds a field to the error body (the device-limit error lists the active devices). */
        ApiError with(String key, JsonElement value) {
            extra.add(key, value);
            return this;
        }

        JsonObject body() {
            JsonObject o = extra.deepCopy();
            o.addProperty("code", code);
            o.addProperty("errorCode", code);
            o.addProperty("ERROR", code);
            o.addProperty("error", getMessage());
            return o;
        }
    }

    /** One request: path parameters, query, form fields, JSON or raw body, headers. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query;
        final Map<String, List<String>> form;
        final byte[] body;
        final HttpExchange exchange;

        Req(HttpExchange ex, byte[] body) {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            this.query = parse(ex.getRequestURI().getRawQuery());
            this.body = body;
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            this.form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parse(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        }

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String name, int def) {
            String v = q(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String f(String name) {
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> fs(String name) {
            List<String> v = new ArrayList<>(form.getOrDefault(name, List.of()));
            v.addAll(form.getOrDefault(name + "[]", List.of()));
            return v;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                return GSON.fromJson(s, JsonElement.class);
            } catch (RuntimeException e) {
                throw new ApiError(400, "ERROR_BAD_REQUEST", "Body is not JSON");
            }
        }

        JsonObject jsonObject() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new ApiError(400, "ERROR_BAD_REQUEST", "A JSON object is expected");
            return e.getAsJsonObject();
        }

        /** This server's own URL as the client reached it, ending in '/'. */
        String base() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort()) + "/";
        }

        private static Map<String, List<String>> parse(String raw) {
            Map<String, List<String>> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return map;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = decode(i < 0 ? pair : pair.substring(0, i));
                map.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : decode(pair.substring(i + 1)));
            }
            return map;
        }

        static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body = readAll(ex.getRequestBody());
            Req req = new Req(ex, body);
            Object result;
            int status = 200;
            try {
                result = dispatch(req);
            } catch (ApiError e) {
                status = e.status;
                result = e.body();
            } catch (RuntimeException e) {
                status = 500;
                result = new ApiError(500, "ERROR_SERVER", String.valueOf(e)).body();
            }
            if (result == null) {
                ex.sendResponseHeaders(status == 200 ? 204 : status, -1);
                return;
            }
            byte[] out;
            String type;
            if (result instanceof Bytes) {
                out = ((Bytes) result).data();
                type = ((Bytes) result).type();
            } else {
                String text = result instanceof JsonElement ? GSON.toJson((JsonElement) result) : GSON.toJson(result);
                out = text.getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        }
    }

    private Object dispatch(Req req) throws IOException {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            req.params.clear();
            for (int i = 0; i < r.names.size(); i++) req.params.put(r.names.get(i), Req.decode(m.group(i + 1)));
            return r.handler.handle(req);
        }
        if (pathKnown) throw new ApiError(405, "ERROR_METHOD_NOT_ALLOWED", req.method + " " + req.path);
        throw new ApiError(404, "ERROR_NOT_FOUND", "No such endpoint: " + req.method + " " + req.path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
