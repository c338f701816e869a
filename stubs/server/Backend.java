package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend HTTP API (the hosts behind AppConfig.baseUrl / h5BaseUrl and the
 * gateway host, paths such as authc-restapi/..., uhomecp-sso/..., cms-api/..., bms-api/...,
 * charging-api/..., order-user-api/..., act-api/...). A plain JDK HTTP server on 127.0.0.1 with
 * in-memory data loaded from server/seed.json; the app reaches it through
 * com.framework.net.HttpClientConfig.setServerOverride("http://127.0.0.1:PORT/").
 * <p>
 * Every answer is {"code":"0","message":...,"data":...} (code "0" is what the app's handlers test
 * for); a call that needs a signed-in user and carries no valid session gets code "0000001", which
 * BaseApiRequestHandler turns into a trip to the login screen.
 */
public final class Backend {

    /** One endpoint: gets the parsed request, returns the "data" value or a {@link Reply}. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer with a business error code. */
    public static final class Fail extends RuntimeException {
        final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A full answer body, for endpoints whose parsers read keys beside "data". */
    public static final class Reply {
        final JsonObject body;

        Reply(JsonObject body) {
            this.body = body;
        }

        public Reply put(String key, Object value) {
            body.add(key, Json.el(value));
            return this;
        }
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();
    /** What settling a payment order of each "kind" does (BillApi.settle). */
    static final Map<String, java.util.function.BiConsumer<Store, JsonObject>> PAID = new HashMap<>();
    private static HttpServer server;
    private static Store store;

    static {
        System.setProperty("sun.net.httpserver.idleInterval", "86400"); // the app's client reuses idle connections (no 30 s close)
        AccountApi.register();
        HomeApi.register();
        BillApi.register();
        VisitorApi.register();
        WorkOrderApi.register();
        SocialApi.register();
        MiscApi.register();
        HouseAuthApi.register();
        ActApi.register();
        IntegralApi.register();
        ServicesApi.register();
        ParkingApi.register();
        ShopApi.register();
        BusinessApi.register();
        DoorApi.register();
        SocialExtraApi.register();
        OrdersApi.register();
        ActivityPopupApi.register();
        SmartApi.register();
    }

    private Backend() {
    }

    static void route(String path, Handler h) {
        ROUTES.put(path, h);
    }

    /** Starts on a free port; returns the port. */
    public static synchronized int start() {
        return start(0);
    }

    /** Starts on the given port (0: a free one) with fresh data from the seed; returns the port. */
    public static synchronized int start(int port) {
        if (server != null) {
            return server.getAddress().getPort();
        }
        try {
            store = Store.load();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", Backend::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    /** The base URL to hand to HttpClientConfig.setServerOverride. */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + start() + "/";
    }

    /** Puts the data back to the seed (signed-in sessions stay open). */
    public static synchronized void reset() {
        try {
            store = store == null ? Store.load() : store.reload();
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The live data, for a test's own checks and settlements. */
    public static Store store() {
        return store;
    }

    public static Reply ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("message", "成功");
        o.addProperty("msg", "成功");
        if (data != null) {
            o.add("data", Json.el(data));
        }
        return new Reply(o);
    }

    public static Reply fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return new Reply(o);
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        int status = 200;
        try {
            Req r = new Req(ex, store);
            Handler h = ROUTES.get(r.path);
            for (int cut = r.path.lastIndexOf('/'); h == null && cut > 0; cut = r.path.lastIndexOf('/', cut - 1)) {
                h = ROUTES.get(r.path.substring(0, cut) + "/*"); // a route "a/b/*" takes the id in the path
            }
            byte[] file = h == null ? store.upload(r.path) : null;
            if (file != null) {
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(file);
                }
                return;
            }
            if (h == null) {
                status = 404;
                System.err.println("backend stand-in: no endpoint " + r.method + " " + r.path);
                reply = fail("404", "接口不存在: " + r.path);
            } else {
                synchronized (store) {
                    Object out = h.handle(r);
                    reply = out instanceof Reply ? (Reply) out : ok(out == null ? new JsonObject() : out);
                }
                if (r.newSession != null) {
                    ex.getResponseHeaders().add("Set-Cookie", Req.COOKIE + "=" + r.newSession + "; Path=/");
                }
            }
        } catch (Fail f) {
            reply = fail(f.code, f.getMessage());
        } catch (Exception e) {
            status = 500;
            e.printStackTrace(); // a handler's own fault: shown in the test output
            reply = fail("500", String.valueOf(e));
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Small JSON helpers over Gson's tree. */
    public static final class Json {
        private Json() {
        }

        public static JsonObject obj(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                o.add(String.valueOf(kv[i]), el(kv[i + 1]));
            }
            return o;
        }

        public static JsonArray arr(Iterable<?> items) {
            JsonArray a = new JsonArray();
            for (Object item : items) {
                a.add(el(item));
            }
            return a;
        }

        public static JsonElement el(Object v) {
            if (v == null) {
                return com.google.gson.JsonNull.INSTANCE;
            } else if (v instanceof JsonElement) {
                return (JsonElement) v;
            } else if (v instanceof Number) {
                return new JsonPrimitive((Number) v);
            } else if (v instanceof Boolean) {
                return new JsonPrimitive((Boolean) v);
            } else if (v instanceof Reply) {
                return ((Reply) v).body;
            } else if (v instanceof Iterable) {
                return arr((Iterable<?>) v);
            }
            return new JsonPrimitive(String.valueOf(v));
        }

        public static String str(JsonObject o, String key) {
            JsonElement e = o == null ? null : o.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public static int num(JsonObject o, String key) {
            try {
                return (int) Double.parseDouble(str(o, key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public static JsonObject copy(JsonObject o) {
            return o.deepCopy();
        }
    }
}
