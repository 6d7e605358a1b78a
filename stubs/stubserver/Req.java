/*
 * Part of the stand-in backend server (see StubServer): one request, with its query, its form or
 * JSON body, its uploaded files and the user of its token.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final StubServer server;
    public final String method;
    public final String path;
    /** Query parameters and form fields. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON body, or an empty object. */
    public JsonObject body = new JsonObject();
    /** Uploaded files: field name -> {file name, bytes}. */
    public final Map<String, Object[]> files = new LinkedHashMap<>();
    public final String token;
    /** The value matched by "{id}" in the route. */
    public String pathId;

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        token = ex.getRequestHeaders().getFirst("X-Access-Token");
        parseQuery(ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (raw.length > 0) {
            if (type.contains("json")) {
                JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) body = e.getAsJsonObject();
            } else if (type.contains("multipart")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseQuery(new String(raw, StandardCharsets.UTF_8));
            }
        }
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = between(head, "name=\"", "\"");
            String fileName = between(head, "filename=\"", "\"");
            if (fileName != null) {
                files.put(name, new Object[] {fileName, content.getBytes(StandardCharsets.ISO_8859_1)});
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String a, String b) {
        int i = s.indexOf(a);
        if (i < 0) return null;
        int j = s.indexOf(b, i + a.length());
        return j < 0 ? null : s.substring(i + a.length(), j);
    }

    /** A parameter from the query/form, else from the JSON body, else null. */
    public String param(String name) {
        if (params.containsKey(name)) return params.get(name);
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The user record of the request's token, or null. */
    public JsonObject user() {
        String id = token == null ? null : server.tokens.get(token);
        return id == null ? null : Data.byId(server.table("users"), id);
    }
}
