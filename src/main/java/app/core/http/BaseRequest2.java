/*
 * Describes one HTTP request as mutable settings (URL, method, media type, headers, response type
 * and four timeouts), changed through chained setters that return this. A subclass fills these in
 * prepare, which the constructor calls, and reads them back through the getters. The timeouts
 * start from HttpClient's static values at construction, and the URL can be built from the static
 * baseUrl shared by every instance.
 */
package app.core.http;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.net.Headers;
import com.framework.net.MediaType;

import c.d.c.f.type.TypeBuilder;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseRequest2 {
    /**
     * Shared by all requests and read only inside setRelativeUrl, so changing it later leaves URLs
     * already set on existing requests untouched.
     */
    public static String baseUrl;
    public static final MediaType MEDIA_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_FORM = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
    public static final MediaType MEDIA_MULTIPART = MediaType.parse("multipart/form-data");

    private Headers.Builder headers;
    private String url;
    private Type responseType;
    private boolean forceNetwork;

    private String method;
    private MediaType mediaType;

    private Integer tag;

    /**
     * Copied from HttpClient when the object is built, so a later HttpClient.setTimeouts call only
     * affects requests created after it.
     */
    private int connectTimeout = HttpClient.connectTimeout;
    private int readTimeout = HttpClient.readTimeout;
    private int writeTimeout = HttpClient.writeTimeout;
    private int callTimeout = HttpClient.callTimeout;

    /**
     * The first id handed out by nextId is 1001, since incrementAndGet adds before returning; the
     * atomic counter keeps ids distinct across threads.
     */
    private static final AtomicInteger idSequence = new AtomicInteger(1000);

    public BaseRequest2(int id, Object param) {
        // Field initializers of this class run before this call, so prepare sees the copied
        // timeouts, but a subclass's own field initializers have not run yet and its fields still
        // hold default values.
        this.prepare(id, param);
    }

    public abstract void prepare(int id, Object param);

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onPrepared(int id, IRequest request) {

    }

    protected static int nextId() {
        return idSequence.incrementAndGet();
    }

    public BaseRequest2 asJson() {
        this.method = "POST";
        this.mediaType = MEDIA_MULTIPART; // its callers send file paths
        return this;
    }

    public BaseRequest2 asForm() {
        this.method = "POST";
        this.mediaType = MEDIA_FORM;
        return this;
    }

    public BaseRequest2 asMultipart() {
        this.method = "POST";
        this.mediaType = MEDIA_JSON; // its callers send JSON text
        return this;
    }

    public static void setBaseUrl(String baseUrl) {
        BaseRequest2.baseUrl = baseUrl;
    }

    public BaseRequest2 setRelativeUrl(String relativeUrl) {
        // No separator is added: base "/api" with "/users" gives "/api/users", while "/api" with
        // "users" gives "/apiusers".
        if (baseUrl == null) this.url = relativeUrl;
        else this.url = baseUrl + relativeUrl;
        return this;
    }

    /**
     * 完整 url, baseUrl 失效;
     *
     * @param fullUrl 完整 url
     * @return this
     */
    public BaseRequest2 setFullUrl(String fullUrl) {
        this.url = fullUrl;
        return this;
    }

    public BaseRequest2 setAllTimeouts(int timeout) {
        this.connectTimeout = timeout;
        this.readTimeout = timeout;
        this.writeTimeout = timeout;
        this.callTimeout = timeout;
        return this;
    }

    public MediaType getMediaType() {
        // Only POST gets a default: setMethod("POST") without any asForm-style call yields
        // MEDIA_FORM, while PUT or GET with no media type yields null.
        if (mediaType == null && "POST".equals(this.method)) {
            return MEDIA_FORM;
        }
        return mediaType;
    }

    public BaseRequest2 setMethod(String method) {
        this.method = method;
        return this;
    }

    public BaseRequest2 setHeaders(Headers.Builder headers) {
        this.headers = headers;
        return this;
    }

    public BaseRequest2 setResponseType(Type responseType) {
        this.responseType = responseType;
        return this;
    }

    protected Type buildResponseType(Class classType) {
        TypeBuilder builder = TypeBuilder.of(IResponse.class);
        builder.addTypeParam(classType);
        return builder.build();
    }


    protected int getConnectTimeout() {
        return connectTimeout;
    }

    protected int getReadTimeout() {
        return readTimeout;
    }

    public Type getResponseType() {
        return responseType;
    }

    public Headers.Builder getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method != null ? method : "GET";//默认method为get
    }

    protected int getWriteTimeout() {
        return writeTimeout;
    }

    public Integer getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    protected int getCallTimeout() {
        return callTimeout;
    }

    public boolean isForceNetwork() {
        return forceNetwork;
    }
}
