package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see {@link Backend}): one parsed request. Parameters from the
 * query string, a form body, a multipart body (text parts; file parts are kept by name) and the
 * top level of a JSON body are merged into {@link #params}. The session comes from the cookie set
 * at sign-in (or an accessToken/token header or parameter).
 */
public final class Req {
    static final String COOKIE = "UHOME_SESSION";

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, List<String>> files = new LinkedHashMap<>();
    /** The bytes of each file part, in the order of {@link #files}. */
    public final Map<String, List<byte[]>> fileData = new LinkedHashMap<>();
    public JsonElement json;
    public final Map<String, String> headers = new LinkedHashMap<>();
    final Store store;
    String session;
    String newSession;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        this.method = ex.getRequestMethod();
        String p = ex.getRequestURI().getRawPath();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        this.path = p;
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else if (type.contains("json") || (body[0] == '{' || body[0] == '[')) {
                String text = new String(body, StandardCharsets.UTF_8);
                try {
                    json = JsonParser.parseString(text);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            params.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (RuntimeException notJson) {
                    parseQuery(text);
                }
            } else {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            }
        }
        String cookie = headers.get("cookie");
        if (cookie != null) {
            for (String c : cookie.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    session = kv[1];
                }
            }
        }
        if (session == null) {
            session = headers.containsKey("accesstoken") ? headers.get("accesstoken") : headers.get("token");
        }
        if (session == null && !p(("accessToken")).isEmpty()) {
            session = p("accessToken");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            String k = decode(kv[0]);
            if (kv.length == 1 && (k.startsWith("{") || k.startsWith("["))) {
                // a JSON object appended to the URL (HttpClient.appendQueryParams)
                try {
                    JsonElement e = JsonParser.parseString(k);
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                            JsonElement v = en.getValue();
                            params.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                    json = e;
                    continue;
                } catch (RuntimeException ignored) {
                    // plain key
                }
            }
            params.put(k, kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (name == null) {
                continue;
            }
            if (file != null) {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(file);
                fileData.computeIfAbsent(name, k -> new ArrayList<>()).add(value.getBytes(StandardCharsets.ISO_8859_1));
                // a request whose data was a JSON text goes out as a "file" part named by that text
                String text = decode(file);
                if (text.startsWith("{")) {
                    parseQuery(java.net.URLEncoder.encode(text, StandardCharsets.UTF_8));
                }
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** A parameter, "" when absent. */
    public String p(String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    /** The first present parameter of several names, "" when none. */
    public String any(String... keys) {
        for (String k : keys) {
            String v = params.get(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    public int i(String key, int def) {
        try {
            return Integer.parseInt(p(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JsonObject jsonObj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The signed-in user, or null. */
    public JsonObject userOrNull() {
        return session == null ? null : store.userBySession(session);
    }

    /** The signed-in user; without one the call fails with the app's "not signed in" code. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) {
            throw new Backend.Fail("0000001", "登录已失效，请重新登录");
        }
        return u;
    }

    /** The last segment of the path (an id carried in the path). */
    public String tail() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The signed-in user's id (fails like {@link #user()} without one). */
    public String userId() {
        return Backend.Json.str(user(), "userId");
    }

    /** Stores every uploaded file part; returns their paths ("/upload/ID/NAME"), served back by GET. */
    public List<String> saveUploads() {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : files.entrySet()) {
            for (int i = 0; i < e.getValue().size(); i++) {
                out.add(store.saveUpload(e.getValue().get(i), fileData.get(e.getKey()).get(i)));
            }
        }
        return out;
    }

    /** Opens a session for the user; the reply sets it as a cookie. */
    public String signIn(JsonObject user) {
        newSession = store.openSession(user);
        session = newSession;
        return newSession;
    }

    /** The community of this call: the parameter or header, else the user's current one. */
    public String community() {
        String c = any("communityId", "organId");
        if (c.isEmpty()) {
            c = headers.getOrDefault("communityid", "");
        }
        if (c.isEmpty()) {
            JsonObject u = userOrNull();
            c = u == null ? "" : Backend.Json.str(u, "communityId");
        }
        return c;
    }

    /** Page number (1-based) as the app names it. */
    public int pageNo() {
        String v = any("pageNo", "pageNum", "page", "currentPage", "pageIndex", "curPage", "pageNumber", "pageno");
        try {
            return Math.max(1, Integer.parseInt(v));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public int pageSize() {
        String v = any("pageSize", "pageLength", "pageLimit", "size", "numPerPage", "limit", "rows", "pagesize", "pageCount");
        try {
            int n = Integer.parseInt(v);
            return n > 0 ? n : 10;
        } catch (NumberFormatException e) {
            return 10;
        }
    }
}
