/*
 * Runs an HTTP server on localhost that matches each request's method and path against registered
 * regex routes, passes a parsed Request to the first matching handler, and writes the handler's
 * result as JSON, text or raw bytes. start() builds it once per JVM: it loads the Store from the
 * .json files in the data directory, registers each top-level *Routes class found in this
 * package's class-path directory in name order, then listens on PORT with four worker threads. All
 * handlers share the Store, whose rows are mutable JsonObjects kept only in memory. A handler's
 * exception becomes a 500 error reply, and an unmatched request becomes a 404.
 */
package com.norrenia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (which can't be had): a small HTTP server on this machine that
 * holds its own data and serves the endpoints the app's jobs call. It starts from the seed files in
 * stubs/server/data/*.json (each a JSON object of named collections of JSON objects), keeps every
 * write in memory and reads it back. Each part registers its endpoints in a class named *Routes
 * in this package (found by name at start). The app reaches it through the DOMAIN_NAME setting.
 */
public final class StubServer {

    public static final int PORT = Integer.getInteger("stubserver.port", 18080);

    /** One part's endpoints. */
    public interface Routes {
        void register(StubServer server);
    }

    public interface Handler {
        /** Returns the body (serialized as JSON unless a String) or a {@link Reply}. */
        Object handle(Request request) throws Exception;
    }

    /** A reply with its own status and body. */
    public static final class Reply {
        final int status;
        final Object body;
        final String contentType;

        public Reply(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        public Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> vars = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as JSON (an empty object when there is none or it is a form). */
        public JsonObject json() {
            String t = text().trim();
            if (t.startsWith("{")) {
                return JsonParser.parseString(t).getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            String type = header("Content-Type");
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                parseForm(t, o);
            }
            return o;
        }

        /** A value from the path variables, the query, or the JSON/form body, in that order. */
        public String param(String name) {
            if (vars.containsKey(name)) return vars.get(name);
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = json().get(name);
            return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }

        public int intParam(String name, int def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public long longVar(String name) {
            return Long.parseLong(vars.get(name));
        }

        private static void parseForm(String t, JsonObject o) {
            for (String kv : t.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                o.addProperty(k, v);
            }
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private static StubServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();
    /** Every request seen, "METHOD path?query", newest last (tests read it). */
    public final List<String> log = new CopyOnWriteArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    /** Starts the server once per JVM (seeded, all parts' routes registered) and returns it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer s = new StubServer();
            s.store.load(new File(System.getProperty("stubserver.data", "stubs/server/data")));
            s.registerAll();
            s.listen(PORT);
            instance = s;
        }
        return instance;
    }

    /** The base URL the app's DOMAIN_NAME setting points at. */
    public static String baseUrl() {
        return "http://localhost:" + PORT;
    }

    /** Registers a handler; path segments written {name} are captured into request.vars. */
    public StubServer route(String method, String path, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuffer re = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(re, "([^/]+)");
        }
        m.appendTail(re);
        routes.add(new Route(method, Pattern.compile(re.toString()), names, handler));
        return this;
    }

    public StubServer get(String path, Handler h) {
        return route("GET", path, h);
    }

    public StubServer post(String path, Handler h) {
        return route("POST", path, h);
    }

    public StubServer put(String path, Handler h) {
        return route("PUT", path, h);
    }

    public StubServer delete(String path, Handler h) {
        return route("DELETE", path, h);
    }

    private void registerAll() {
        // found through the class loader: under Robolectric's sandbox loader the classes have no CodeSource
        File dir = new File(StubServer.class.getClassLoader()
                .getResource(StubServer.class.getPackage().getName().replace('.', '/')).getPath());
        String[] names = dir.list();
        if (names == null) return;
        java.util.Arrays.sort(names);
        for (String n : names) {
            if (n.endsWith("Routes.class") && !n.contains("$")) {
                try {
                    Class<?> c = Class.forName(StubServer.class.getPackage().getName() + "." + n.replace(".class", ""));
                    ((Routes) c.getDeclaredConstructor().newInstance()).register(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("localhost", port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't listen on " + port, e);
        }
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String rawQuery = ex.getRequestURI().getRawQuery();
        log.add(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            body = bo.toByteArray();
        }
        Request req = new Request(method, path, ex.getRequestHeaders(), body);
        if (rawQuery != null) {
            JsonObject q = new JsonObject();
            Request.parseForm(rawQuery, q);
            for (String k : q.keySet()) req.query.put(k, q.get(k).getAsString());
        }
        Reply reply = null;
        for (Route r : routes) {
            if (!r.method.equals(method)) continue;
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            for (int i = 0; i < r.names.size(); i++) {
                req.vars.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            try {
                Object out = r.handler.handle(req);
                reply = out instanceof Reply ? (Reply) out : new Reply(200, out);
            } catch (Exception e) {
                reply = error(500, 500, String.valueOf(e));
            }
            break;
        }
        if (reply == null) reply = error(404, 404, "no stand-in endpoint for " + method + " " + path);
        byte[] out;
        if (reply.body == null) out = new byte[0];
        else if (reply.body instanceof byte[]) out = (byte[]) reply.body;
        else if (reply.body instanceof String) out = ((String) reply.body).getBytes(StandardCharsets.UTF_8);
        else out = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The backend's error shape: {"code":..,"message":..} with the HTTP status. */
    public static Reply error(int status, int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new Reply(status, o);
    }

    /** One page of a list as {"total":n,"data":[...]} (page counted from 1). */
    public static JsonObject page(List<JsonObject> all, int page, int size) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        int from = Math.max(0, (page - 1) * size);
        for (int i = from; i < Math.min(all.size(), from + size); i++) a.add(all.get(i));
        o.addProperty("total", all.size());
        o.add("data", a);
        return o;
    }

    /** In-memory collections of JSON objects, seeded from files, with numeric ids. */
    public static final class Store {
        private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
        private long nextId = 100000;

        synchronized void load(File dir) {
            File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
            if (files == null) return;
            java.util.Arrays.sort(files);
            for (File f : files) {
                try {
                    JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()),
                            StandardCharsets.UTF_8)).getAsJsonObject();
                    for (String name : o.keySet()) {
                        List<JsonObject> t = table(name);
                        for (JsonElement e : o.getAsJsonArray(name)) t.add(e.getAsJsonObject());
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        public synchronized List<JsonObject> table(String name) {
            return tables.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
        }

        /** Rows whose field equals the value (compared as strings). */
        public List<JsonObject> where(String table, String field, Object value) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : table(table)) {
                JsonElement e = o.get(field);
                if (e != null && !e.isJsonNull() && e.getAsString().equals(String.valueOf(value))) out.add(o);
            }
            return out;
        }

        public JsonObject find(String table, String field, Object value) {
            List<JsonObject> l = where(table, field, value);
            return l.isEmpty() ? null : l.get(0);
        }

        /** Adds a row, giving it a new numeric "id" when it has none; returns it. */
        public synchronized JsonObject insert(String table, JsonObject row) {
            if (!row.has("id")) row.addProperty("id", nextId++);
            table(table).add(row);
            return row;
        }

        public synchronized long newId() {
            return nextId++;
        }

        public boolean remove(String table, String field, Object value) {
            return table(table).removeAll(where(table, field, value));
        }
    }
}
