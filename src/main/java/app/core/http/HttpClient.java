/*
 * Holds one process-wide OkHttpClient, built on first use from AppInitializer's network
 * configuration, and turns request settings into OkHttp Request builders and calls. Static helpers
 * adjust an OkHttpClient.Builder (retries, body logging, redirects, direct connections, cookie
 * jar, SSL sockets, hostname checks) and must run before that builder is built. The build methods
 * each set URL, tag and optional headers, then turn a parameter object into a query string, a form
 * or JSON body, or a multipart body; newCall finishes the builder against the shared client, and
 * the tag set here is what cancelByTag matches. BaseRequest2 reads the static timeouts when each
 * request is constructed.
 */
package app.core.http;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.StringUtil2;
import com.framework.net.Call;
import com.framework.net.CookieJar;
import com.framework.net.Dispatcher;
import com.framework.net.FormBody;
import com.framework.net.Headers;
import com.framework.net.MediaType;
import com.framework.net.MultipartBody;
import com.framework.net.OkHttpClient;
import com.framework.net.Request;
import com.framework.net.RequestBody;
import com.framework.net.internal.Util;
import com.framework.net.logging.HttpLoggingInterceptor;

import c.d.c.f.progress.ProgressListener;
import c.d.c.f.progress.ProgressRequestBody;
import app.core.http.ssl.SslHelper;
import app.common.base.init.AppInitializer;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import javax.net.ssl.HostnameVerifier;

import okio.BufferedSink;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpClient {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built instance.
     */
    private static volatile HttpClient instance;
    /**
     * Assigned only by the private constructor, so the instance methods rely on getInstance having
     * created the client.
     */
    private static volatile OkHttpClient okHttpClient;
    /**
     * No initializer, so it stays 0 until setTimeouts runs; the other three start at 60000.
     */
    protected static int connectTimeout;
    protected static int readTimeout = 60000;
    protected static int writeTimeout = 60000;
    protected static int callTimeout = 60000;

    private HttpClient() {
        okHttpClient = AppInitializer.getInstance().createNetConfig().build();
    }

    public static void setTimeouts(int con, int read, int write, int call) {
        connectTimeout = con;
        readTimeout = read;
        writeTimeout = write;
        callTimeout = call;
    }

    public static HttpClient getInstance() {
        // The unsynchronized check skips locking once the instance exists; the second check inside
        // the lock stops two threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public static void setRetryOnFailure(OkHttpClient.Builder builder, boolean retry) {
        builder.retryOnConnectionFailure(retry);
    }

    public static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs request and response lines, headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
    }

    public static void setFollowRedirects(OkHttpClient.Builder builder, boolean follow) {
        builder.followRedirects(follow);
    }

    public static void disableProxy(OkHttpClient.Builder builder) {
        // Answers every URI with NO_PROXY so connections go direct regardless of system proxy
        // settings; connectFailed has nothing to retry and does nothing.
        ProxySelector no = new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {

            }
        };
        builder.proxySelector(no);
    }

    public static void addInterceptor(OkHttpClient.Builder builder, CookieJar interceptor) {
        // Installs the given CookieJar as the cookie store for every call made by the client this
        // builder produces.
        builder.cookieJar(interceptor);
    }

    public static void addCertificatePin(OkHttpClient.Builder builder, SslHelper.SslParams sslParams) {
        builder.sslSocketFactory(sslParams.sslSocketFactory, sslParams.trustManager);
    }

    public static void setSslCertificates(OkHttpClient.Builder builder, String bksPassword, String alias, String
            clientPassword) {
        // Both assets are opened in the resource header, so they are closed once
        // SslHelper.getSslParams returns, and that call has to read them fully before then. On an
        // IOException the trace is printed and the builder keeps its earlier SSL setup.
        try (InputStream certificate1 = com.framework.initializer.AppInitializer.getContext().getAssets().open("server.crt");
             InputStream bksFile = com.framework.initializer.AppInitializer.getContext().getAssets().open("c_client.bks")) {
            InputStream[] certificates = new InputStream[]{
                    certificate1
            };
            addCertificatePin(builder, SslHelper.getSslParams(certificates, bksFile, clientPassword));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void setHostnameVerifier(OkHttpClient.Builder builder, HostnameVerifier
            hostnameVerifier) {
        builder.hostnameVerifier(hostnameVerifier);
    }

    public Request.Builder buildGetRequest(String tag, String url, Object queryParams, Headers headers) {
        Request.Builder builder = new Request.Builder();
        // The parameter object is merged into the URL here, because a GET is built without a body.
        builder.url(appendQueryParams(url, queryParams));
        builder.get();
        builder.tag(tag);
        // Headers are applied only when there is at least one, so an empty Headers object leaves
        // the builder's defaults.
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
        }
        return builder;
    }

    public Request.Builder buildCallbackRequest(String tag, String url, MediaType mediaType, Object queryParams, Headers headers, ResponseCallback
            callback, ObservableEmitter<IResponse> emitter) {
        // Multipart is chosen by comparing the media types' string forms; mediaType must not be
        // null, since toString is called on it.
        boolean isMultipart = mediaType.toString().equals(BaseRequest2.MEDIA_MULTIPART.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
        }
        // Outside multipart the body format follows the parameter's type, not mediaType: a Map
        // with MEDIA_JSON still gives a form body, and mediaType is used only for the empty
        // fallback below.
        RequestBody body = isMultipart ? buildMultipartBody(queryParams) : buildBody(queryParams);
        if (body == null) {
            // Fallback when there is no usable parameter (null, or a type buildBody ignores): b
            // returns mediaType and a writes nothing to the sink.
            body = new RequestBody() {
                @Override
                @Nullable
                public MediaType b() {
                    return mediaType;
                }

                @Override
                public void a(BufferedSink sink) throws IOException {

                }
            };
        } else if (isMultipart && callback instanceof ProgressListener) {
            // Only non-empty multipart bodies for a callback that is also a ProgressListener are
            // wrapped, with the emitter handed to ProgressRequestBody.
            body = new ProgressRequestBody(body, emitter);
        }
        builder.post(body);
        return builder;
    }

    /**
     * Sends the parameters as a PATCH body built with buildBody only; there is no multipart path
     * and the URL is used as given.
     */
    public Request.Builder buildMediaRequest(String tag, String url, MediaType mediaType, Object queryParams, Headers headers) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
        }
        RequestBody body = buildBody(queryParams);
        if (body == null) {
            body = new RequestBody() {
                @Override
                @Nullable
                public MediaType b() {
                    return mediaType;
                }

                @Override
                public void a(BufferedSink sink) throws IOException {

                }
            };
        }
        builder.patch(body);
        return builder;
    }

    /**
     * Builds a DELETE request, with a body when buildBody produces one and without one otherwise,
     * for example for a null parameter.
     */
    public Request.Builder buildPostRequest(String tag, String url, Object queryParams, Headers headers) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
        }
        RequestBody body = buildBody(queryParams);
        if (body != null) {
            builder.delete(body);
        } else builder.delete();
        return builder;
    }

    /**
     * Builds a HEAD request, which carries only URL, tag and headers.
     */
    public Request.Builder buildBodylessRequest(String tag, String url, Headers headers) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
        }
        builder.head();
        return builder;
    }

    /**
     * Builds a PUT request, falling back to the same empty body as the other body-carrying
     * builders.
     */
    public Request.Builder buildBodyRequest(String tag, String url, MediaType mediaType, Object queryParams, Headers headers) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.tag(tag);
        if (headers != null && headers.size() > 0) {
            builder.headers(headers);
        }
        RequestBody body = buildBody(queryParams);
        if (body == null) {
            body = new RequestBody() {
                @Override
                @Nullable
                public MediaType b() {
                    return mediaType;
                }

                @Override
                public void a(BufferedSink sink) throws IOException {

                }
            };
        }
        builder.put(body);
        return builder;
    }

    public void cancelByTag(String tag) {
        // A null or empty tag cancels nothing, and calls built with a null tag never match here,
        // so only cancelAll reaches them.
        if (TextUtils.isEmpty(tag)) return;
        Dispatcher dispatcher = okHttpClient.dispatcher();
        // Locking the dispatcher keeps its queued and running lists steady while both are walked;
        // tags compare with equals against the String set by the build methods.
        synchronized (dispatcher) {
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }

    public Call newCall(Request.Builder request) {
        // The builder is built afresh on each call, so one builder can produce several calls.
        return okHttpClient.newCall(request.build());
    }

    private RequestBody buildBody(Object object) {
        // Returns null for null and for types not handled below (a List or Integer, say), which
        // lets each caller pick its own fallback.
        if (object != null) {
            if (object instanceof Map) {
                FormBody.Builder builder = new FormBody.Builder();
                Map<String, Object> map = (Map<String, Object>) object;
                if (map.size() > 0) {
                    Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                    for (Map.Entry<String, Object> entry : entrySet) {
                        // Values are cast to String, so a non-String value throws
                        // ClassCastException; null becomes an empty value, so {a: null, b: "x"}
                        // encodes as a=&b=x. An empty map still gives an empty form body rather
                        // than null.
                        builder.add(entry.getKey(), entry.getValue() != null ? (String) entry.getValue() : "");
                    }
                }
                return builder.build();
            } else if (object instanceof JSONObject || object instanceof JSONArray || object instanceof String) {
                // JSON objects, arrays and plain strings are all sent as their text with the
                // application/json media type.
                return RequestBody.create(BaseRequest2.MEDIA_JSON, object.toString());
            }
        }
        return null;
    }

    private RequestBody buildMultipartBody(Object object) {
        // Each file part uses the file's name as its filename and multipart/form-data as its
        // content type; the file's bytes are read when the body is written, not here.
        if (object != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(BaseRequest2.MEDIA_MULTIPART);
            if (object instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) object;
                if (map.size() > 0) {
                    Set<Map.Entry<String, Object>> entrySet = map.entrySet();
                    for (Map.Entry<String, Object> entry : entrySet) {
                        // The value's type picks the part kind: collections and String arrays
                        // become file parts, a String becomes a file or text part, and anything
                        // else becomes text through String.valueOf, so null is sent as "null".
                        Object value = entry.getValue();
                        // Each collection element is cast to String and sent as one file part
                        // under the map key, with no check that the file exists.
                        if (value instanceof Collection) {
                            Iterator<?> iterator = ((Collection<?>) value).iterator();
                            while (iterator.hasNext()) {
                                File file = new File((String) iterator.next());
                                try {
                                    // When StringUtil2.needsEncoding reports true, the filename is
                                    // URL-encoded in UTF-8, where a space becomes +, so photo
                                    // 1.jpg would go out as photo+1.jpg.
                                    String name = StringUtil2.needsEncoding(file.getName()) ? URLEncoder.encode(file.getName(), Util.UTF_8.name())
                                            : file.getName();
                                    builder.addFormDataPart(entry.getKey(), name, RequestBody.create(BaseRequest2.MEDIA_MULTIPART, file));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (value instanceof String[]) {
                            String[] strings = (String[]) value;
                            for (String url : strings) {
                                File file = new File(url);
                                try {
                                    String name = StringUtil2.needsEncoding(file.getName()) ? URLEncoder.encode(file.getName(), Util.UTF_8.name())
                                            : file.getName();
                                    builder.addFormDataPart(entry.getKey(), name, RequestBody.create(BaseRequest2.MEDIA_MULTIPART, file));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (value instanceof String) {
                            String url = (String) value;
                            File file = new File(url);
                            // A single string becomes a file part only if that path exists;
                            // otherwise it is sent as a plain text part holding the string itself.
                            if (file.exists()) {
                                try {
                                    String name = StringUtil2.needsEncoding(file.getName()) ? URLEncoder.encode(file.getName(), Util.UTF_8.name())
                                            : file.getName();
                                    builder.addFormDataPart(entry.getKey(), name, RequestBody.create(BaseRequest2.MEDIA_MULTIPART, file));
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            } else builder.addFormDataPart(entry.getKey(), url);
                        } else builder.addFormDataPart(entry.getKey(), String.valueOf(value));
                    }
                }
            } else if (object instanceof List) {
                List<Object> list = (List<Object>) object;
                for (Object obj : list) {
                    // Only String elements count, each becoming a file part named "file"; other
                    // element types are skipped.
                    if (obj instanceof String) {
                        File file = new File((String) obj);
                        try {
                            String name = StringUtil2.needsEncoding(file.getName()) ? URLEncoder.encode(file.getName(), Util.UTF_8.name())
                                    : file.getName();
                            builder.addFormDataPart("file", name, RequestBody.create(BaseRequest2.MEDIA_MULTIPART, file));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (object instanceof JSONObject) {
                // A JSON object goes as one text part per key.
                JSONObject json = (JSONObject) object;
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    builder.addFormDataPart(key, json.optString(key));
                }
            } else if (object instanceof String[]) {
                String[] strings = (String[]) object;
                for (String url : strings) {
                    File file = new File(url);
                    try {
                        String name = StringUtil2.needsEncoding(file.getName()) ? URLEncoder.encode(file.getName(), Util.UTF_8.name())
                                : file.getName();
                        builder.addFormDataPart("file", name, RequestBody.create(BaseRequest2.MEDIA_MULTIPART, file));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else if (object instanceof String) {
                String url = (String) object;
                // Unlike a String map value, a top-level path is not checked for existence and
                // always becomes a file part named "file".
                File file = new File(url);
                try {
                    String name = StringUtil2.needsEncoding(file.getName()) ? URLEncoder.encode(file.getName(), Util.UTF_8.name())
                            : file.getName();
                    builder.addFormDataPart("file", name, RequestBody.create(BaseRequest2.MEDIA_MULTIPART, file));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Any other non-null type, such as an Integer, adds no parts before building.
            return builder.build();
        }
        return null;
    }

    private String appendQueryParams(String url, Object queryParams) {
        // Only a null parameter leaves the URL untouched; every other case first makes sure a "?"
        // is present.
        if (queryParams == null) return url;
        try {
            if (!url.contains("?")) {
                url += "?";
            }
            if (queryParams instanceof Map) {
                Map<String, String> params = (Map<String, String>) queryParams;
                StringBuilder dataBuilder = new StringBuilder();
                Set<String> keySet = params.keySet();
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = params.get(key);
                    // Keys are written as given and only values are URL-encoded, with null giving
                    // an empty value, so "/s" with {q: "a b", p: null} becomes "/s?q=a+b&p=", in
                    // the map's key order.
                    dataBuilder.append(key).append("=").
                            append(value != null ? URLEncoder.encode(
                                    value, Util.UTF_8.name()) : "");
                    if (iterator.hasNext()) {
                        dataBuilder.append("&");
                    }
                }
                return url + dataBuilder.toString();
            }  //拼接动态参数- url路径上有 @param@ 格式  这样会按照顺序进行替换
            else if (queryParams instanceof List) {
                List<String> params = (List<String>) queryParams;
                for (String param : params) {
                    if (url.contains("@param@")) {
                        // quoteReplacement keeps $ and \ in a value literal; extra values are
                        // ignored once no placeholder remains, and leftover placeholders stay. The
                        // "?" added above remains, so "/user/@param@" with ["7"] gives "/user/7?".
                        url = url.replaceFirst("@param@", Matcher.quoteReplacement(param));
                    }
                }
                return url;
            }  //拼接动态Object参数- url路径上有 @param@ 格式  这样会按照顺序进行替换
            else if (queryParams instanceof Object[]) {
                Object[] params = (Object[]) queryParams;
                for (Object param : params) {
                    if (url.contains("@param@")) {
                        // String.valueOf turns a null element into the text null.
                        url = url.replaceFirst("@param@", Matcher.quoteReplacement(String.valueOf(param)));
                    }
                }
                return url;
            }    //如果参数是JSONObject对象
            else if (queryParams instanceof JSONObject) {
                // The whole JSON text is encoded and placed straight after the "?" with no key
                // name.
                return url + URLEncoder.encode(queryParams.toString(), Util.UTF_8.name());
            }
            //如果参数是JSONArray对象
            else if (queryParams instanceof JSONArray) {
                return url + URLEncoder.encode(queryParams.toString(), Util.UTF_8.name());
            }
            //如果参数是String或数字、字符
            else if (queryParams instanceof String || queryParams instanceof Integer || queryParams instanceof Float
                    || queryParams instanceof Double || queryParams instanceof Character || queryParams instanceof Long) {
                // For example 42 on "/item" gives "/item?42"; types not listed, such as Boolean,
                // fall through and return the URL with only the "?" added.
                return url + URLEncoder.encode(String.valueOf(queryParams), Util.UTF_8.name());
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }
}
