package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see {@link Backend}): the in-memory data. Named collections of
 * JSON records, first filled from server/seed.json (class path, else the file
 * stubs/server/seed.json, else the file named by the system property "server.seed"); whatever
 * the app posts is added here and listed back.
 */
public final class Store {
    final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private long nextId = 100000;
    /** Verification codes "sent" by SMS, by phone number; a test reads them with {@link #smsCode}. */
    final Map<String, String> sms = new HashMap<>();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        String text = null;
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in != null) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        if (text == null) {
            String prop = System.getProperty("server.seed");
            File f = new File(prop != null ? prop : "stubs/server/seed.json");
            if (!f.isFile()) {
                throw new IOException("seed not found: server/seed.json on the class path or " + f.getAbsolutePath());
            }
            text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A named collection (created empty when absent). */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** A named single record (created empty when absent). */
    public synchronized JsonObject object(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** The seed's data afresh, keeping the open sessions and the id counter (a test class starts from the seed). */
    synchronized Store reload() throws IOException {
        Store fresh = load();
        fresh.sessions.putAll(sessions);
        fresh.nextId = nextId;
        return fresh;
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** Adds a record, giving it an "id" when it has none; returns it. */
    public synchronized JsonObject add(String name, JsonObject record) {
        if (!record.has("id")) {
            record.addProperty("id", Long.parseLong(newId()));
        }
        list(name).add(record);
        return record;
    }

    public synchronized List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (e.isJsonObject() && test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Records whose key equals the value (as text). */
    public List<JsonObject> where(String name, String key, String value) {
        return where(name, o -> Backend.Json.str(o, key).equals(value));
    }

    public JsonObject find(String name, String key, String value) {
        List<JsonObject> l = where(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized boolean remove(String name, String key, String value) {
        JsonArray a = list(name);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).isJsonObject() && Backend.Json.str(a.get(i).getAsJsonObject(), key).equals(value)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    synchronized String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, Backend.Json.str(user, "userId"));
        user.addProperty("accessToken", token);
        return token;
    }

    synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    synchronized JsonObject userBySession(String token) {
        String id = sessions.get(token);
        return id == null ? null : find("users", "userId", id);
    }

    private final java.util.Random random = new java.util.Random(7);

    /** A seeded random source (lottery draws), so runs repeat. */
    public java.util.Random random() {
        return random;
    }

    /** Uploaded file bytes by path. */
    private final Map<String, byte[]> uploads = new HashMap<>();

    public synchronized String saveUpload(String name, byte[] bytes) {
        String path = "upload/" + newId() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, bytes);
        return "/" + path; // root-relative, as the seed's files: the app puts an image host before it
    }

    /**
     * The bytes of an uploaded file, or of a file the seed ships (stubs/server/files/..., such as the seed users'
     * avatars), or null. The path may carry an image host's prefix before the file's own ("small" + path).
     */
    public synchronized byte[] upload(String path) {
        for (int i = 0; i < path.length() && !path.contains(".."); i++) {
            String p = path.substring(i);
            if (uploads.containsKey(p)) {
                return uploads.get(p);
            }
            File f = new File(System.getProperty("server.files", "stubs/server/files"), p);
            if (f.isFile()) {
                try {
                    return Files.readAllBytes(f.toPath());
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The last verification code sent to the phone number, or null. */
    public synchronized String smsCode(String tel) {
        return sms.get(tel);
    }

    /** Page of a list: items (pageNo-1)*size .. pageNo*size. */
    public static <T> List<T> page(List<T> all, int pageNo, int size) {
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
