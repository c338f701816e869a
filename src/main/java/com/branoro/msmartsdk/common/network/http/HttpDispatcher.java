/*
 * Runs HTTP requests over HttpURLConnection and stores each outcome in an HttpCall. dispatch
 * creates the call. With a callback, the call executes on a thread pool and the result is reported
 * on the main thread; without one, execution waits for the first read of the call. perform builds
 * the URL from the shared base address, sends the payload, reads the body, and turns the status
 * and parser output into the values passed to HttpCall.fill.
 */
package com.branoro.msmartsdk.common.network.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求分发器：按方法发出请求，用解析器解析响应，再把结果交给回调（主线程）。
 * 没有回调时返回的调用在首次读取结果时同步执行。
 */
public class HttpDispatcher {

    /** 非空时替换请求中的主机部分（协议+主机+端口），例如测试时指向本机服务。 */
    private static volatile String baseUrl;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public <T> HttpCall<T> dispatchDefault(HttpRequest request, ResponseParser<T> handler, ResponseCallback<T> callback) {
        return dispatch(request, handler, callback, "GET");
    }

    public <T> HttpCall<T> dispatchPost(HttpRequest request, ResponseParser<T> handler, ResponseCallback<T> callback) {
        return dispatch(request, handler, callback, "POST");
    }

    public <T> HttpCall<T> dispatchPut(HttpRequest request, ResponseParser<T> handler, ResponseCallback<T> callback) {
        return dispatch(request, handler, callback, "PUT");
    }

    public <T> HttpCall<T> dispatchDelete(HttpRequest request, ResponseParser<T> handler, ResponseCallback<T> callback) {
        return dispatch(request, handler, callback, "DELETE");
    }

    private <T> HttpCall<T> dispatch(HttpRequest request, ResponseParser<T> handler, final ResponseCallback<T> callback, String method) {
        final HttpCall<T> call = new HttpCall<>(this, request, handler, method);
        // Without a callback nothing is scheduled; the returned call stays idle until one of its
        // getters runs it.
        if (callback != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    call.execute();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // isSuccess does not rerun the request here, because execute already
                            // finished on the worker thread. Successful calls go to
                            // handleResponse, all others to onResponse.
                            if (call.isSuccess()) {
                                callback.handleResponse(call);
                            } else {
                                callback.onResponse(call);
                            }
                        }
                    });
                }
            });
        }
        return call;
    }

    /**
     * 同步执行请求并把结果写入调用对象。
     */
    <T> void perform(HttpCall<T> call, HttpRequest request, ResponseParser<T> handler, String method) {
        HttpURLConnection connection = null;
        int status = -1;
        String body = null;
        try {
            String query = encodeParams(request.getRequestParams());
            boolean hasBody = "POST".equals(method) || "PUT".equals(method);
            String url = buildUrl(request);
            // Query parameters go into the URL unless they can become the body. For GET and DELETE
            // they always do; for POST and PUT, only when a JSON body or files take the body. For
            // example, a POST with only a=1 sends a=1 as a form body, while a POST with a=1 and a
            // JSON body puts ?a=1 on the URL.
            if (!hasBody || request.getBodyData() != null || !request.getRequestFileParams().isEmpty()) {
                if (query.length() > 0) {
                    // A URL that already has a query gets the parameters joined with &.
                    url += (url.contains("?") ? "&" : "?") + query;
                }
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // The single timeout, 15000 ms unless changed on the request, bounds both connecting
            // and each read.
            connection.setConnectTimeout(request.getRequestTimeout());
            connection.setReadTimeout(request.getRequestTimeout());
            if (hasBody) {
                connection.setDoOutput(true);
                byte[] payload;
                // Body precedence: files first, then the JSON text, then the form-encoded
                // parameters.
                if (!request.getRequestFileParams().isEmpty()) {
                    String boundary = "----msmart" + System.currentTimeMillis();
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    payload = multipart(boundary, request.getRequestFileParams());
                } else if (request.getBodyData() != null) {
                    connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                    payload = request.getBodyData().getBytes("UTF-8");
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                    payload = query.getBytes("UTF-8");
                }
                OutputStream out = connection.getOutputStream();
                out.write(payload);
                out.close();
            }
            status = connection.getResponseCode();
            // Statuses of 400 and above come through the error stream, which may be null; the body
            // is then the empty string.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? "" : readAll(in);
        } catch (IOException e) {
            // Network or I/O failure: every code is -1, the exception message is kept, and there
            // is no body or data. The finally block still disconnects before this return
            // completes.
            call.fill(-1, -1, -1, e.getMessage(), null, null, false);
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // Any status outside 200-299 fails without parsing, and all three codes hold the status.
        // For example, a 404 gives code, resultCode and subErrorCode 404 and the message HTTP 404,
        // with the body kept.
        if (status < 200 || status >= 300) {
            call.fill(status, status, status, "HTTP " + status, body, null, false);
            return;
        }
        // With no parser, the result codes are 0 and the cast is unchecked. A caller whose T is
        // not String therefore gets ClassCastException where it reads the data, not here.
        if (handler == null) {
            // 无解析器时原样返回文本
            call.fill(status, 0, 0, null, body, cast(body), true);
            return;
        }
        try {
            T data = handler.parse(body);
            boolean ok = handler.isSuccess();
            // A body that is not a JSON object makes the JSONObject constructor throw, and the
            // catch below records that as a failure.
            if (data == null && ok) {
                // a parser that keeps no result (Void) hands on the "result" text: HttpRequestHelper reads it as its raw data
                Object result = new org.json.JSONObject(body).opt("result");
                data = result == null ? null : cast(result.toString());
            }
            call.fill(status, handler.getErrorCode(), handler.getSubErrorCode(), handler.getErrorMessage(), body, data, ok);
        } catch (Exception e) {
            // A parser that set an error code before throwing keeps it in both resultCode and
            // subErrorCode; otherwise both are -1. For example, errorCode 1001 gives 1001 twice,
            // and errorCode 0 gives -1 twice.
            int code = handler.getErrorCode();
            call.fill(status, code == 0 ? -1 : code, code == 0 ? -1 : code, e.getMessage(), body, null, false);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    private static String buildUrl(HttpRequest request) {
        String base = baseUrl != null ? baseUrl : com.framework.net.HttpClientConfig.getServerOverride(); // the app's one server setting
        if (base == null || base.length() == 0) {
            String host = request.getHost();
            base = host.startsWith("http://") || host.startsWith("https://") ? host : "https://" + host;
        }
        if (base.endsWith(":")) {
            base = base.substring(0, base.length() - 1);
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + request.getRequestPath();
    }

    private static String encodeParams(Map<String, Object> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Null values are skipped, and entries follow the map's order. URLEncoder form-encodes
            // keys and values, so {a=x y, b=null, c=2} gives a=x+y&c=2.
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * Builds the whole multipart body in memory. Each map entry becomes one part, named by its key
     * and carrying the file's name and a generic binary content type; the closing boundary follows
     * the last part.
     */
    private static byte[] multipart(String boundary, Map<String, File> files) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            out.writeBytes("--" + boundary + "\r\n");
            out.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n");
            out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
            FileInputStream in = new FileInputStream(file);
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.writeBytes("\r\n");
        }
        out.writeBytes("--" + boundary + "--\r\n");
        out.flush();
        return bytes.toByteArray();
    }

    /**
     * Reads to the end of the stream and decodes it as UTF-8, whatever charset the response
     * declares.
     */
    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
