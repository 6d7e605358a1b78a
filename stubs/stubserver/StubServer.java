/*
 * Stand-in backend server for tests and tries (the real backend cannot be had here). One small HTTP
 * server on the JDK's com.sun.net.httpserver, serving under one base URL the paths of
 * http/HttpConfig (RootNetUrl and PlatSecurityUrl both point at it through the "jggl.server"
 * setting). It answers in the envelope the app's beans read ({success, code, message, result}),
 * keeps its data in memory, loaded at start from the JSON files in data/ beside it, and does the
 * real work: checks passwords, issues tokens, pages, filters and stores what is posted.
 * Each Api class registers its paths in register(); they are listed in APIS.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    /** The modules serving the paths, each in its own file. */
    static final Api[] APIS = {new CommonApi(), new UserApi(), new BoardApi(), new RiskApi(), new HomeApi(), new TroubleApi(), new GasMixApi(), new VideoApi()};

    public interface Api {
        void register(StubServer server);
    }

    public interface Handler {
        /** Returns the answer object (an envelope from ok/fail, or any object sent as it is). */
        Object handle(Req req) throws Exception;
    }

    private static StubServer instance;
    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** In-memory data: collection name -> records. */
    public final Map<String, JsonArray> db = new ConcurrentHashMap<>();
    /** token -> user id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Every request served, "METHOD path?query", for tests to read. */
    public final List<String> log = new ArrayList<>();
    public final Gson gson = new Gson();

    /** Starts the one server of this process (on a free port) or returns it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
        }
        return instance;
    }

    public static StubServer get() {
        return instance;
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        for (Api api : APIS) {
            api.register(this);
        }
        http.start();
        reset();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the seed data and forgets tokens and the request log. */
    public synchronized void reset() throws IOException {
        db.clear();
        tokens.clear();
        synchronized (log) {
            log.clear();
        }
        File dir = new File(System.getProperty("user.dir"), "stubs/stubserver/data");
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            // "${base}" in the data stands for this server's address.
            String text = Files.readString(f.toPath()).replace("${base}", baseUrl());
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                db.put(e.getKey(), e.getValue().getAsJsonArray());
            }
        }
    }

    /** Registers a handler for a path (any method); "{id}" matches one path segment. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public JsonArray table(String name) {
        return db.computeIfAbsent(name, k -> new JsonArray());
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        try {
            Req req = new Req(this, ex);
            synchronized (log) {
                log.add(req.method + " " + ex.getRequestURI());
            }
            Handler h = find(req);
            if (h == null) {
                status = 404;
                answer = fail(404, "no such path " + req.path);
            } else {
                synchronized (this) {
                    answer = h.handle(req);
                }
            }
        } catch (Exception e) {
            answer = fail(500, String.valueOf(e));
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "application/octet-stream" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Handler find(Req req) {
        Handler h = routes.get(req.path);
        if (h != null) {
            return h;
        }
        String[] parts = req.path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] p = e.getKey().split("/");
            if (p.length != parts.length) continue;
            boolean match = true;
            for (int i = 0; i < p.length && match; i++) {
                if (p[i].equals("{id}")) req.pathId = parts[i];
                else match = p[i].equals(parts[i]);
            }
            if (match) return e.getValue();
        }
        return null;
    }

    // ---- answers ----

    public static JsonObject ok(Object result) {
        return envelope(true, 200, "操作成功！", result);
    }

    public static JsonObject fail(int code, String message) {
        return envelope(false, code, message, null);
    }

    public static JsonObject envelope(boolean success, int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", new Gson().toJsonTree(result));
        o.addProperty("timestamp", System.currentTimeMillis());
        return o;
    }

    /** One page of list in jeecg's IPage shape: records, total, size, current, pages. */
    public static JsonObject page(List<JsonObject> list, Req req) {
        int pageNo = Math.max(1, req.intParam("pageNo", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) {
            records.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", list.size());
        page.addProperty("size", pageSize);
        page.addProperty("current", pageNo);
        page.addProperty("pages", (list.size() + pageSize - 1) / pageSize);
        return page;
    }
}
