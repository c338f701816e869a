/*
 * Fetches a GlideUrl's bytes through the network client, synchronously on the calling thread, and
 * reports either the stream or a failure to the DataCallback. loadData sets call and body; until
 * it has run, cancel and cleanup have nothing to act on. cancel aborts the in-flight call from
 * another thread, and cleanup closes the response body behind the stream given to onDataReady.
 */
package com.framework.imgloader.api.init;

import com.framework.imgloader.Priority;
import com.framework.imgloader.load.DataSource;
import com.framework.imgloader.load.data.DataFetcher;
import com.framework.imgloader.load.model.GlideUrl;
import com.framework.net.Call;
import com.framework.net.Request;
import com.framework.net.Response;
import com.framework.net.ResponseBody;
import com.framework.net.e;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 用网络客户端取网络图片数据（同步，在加载线程调用）
 */
public class UrlFetcher implements DataFetcher<InputStream> {
    private final e.Factory client;
    private final GlideUrl url;
    /**
     * Volatile because cancel may run on a different thread from loadData.
     */
    private volatile Call call;
    /**
     * Kept so cleanup can close it; the stream passed to onDataReady reads from this body.
     */
    private ResponseBody body;

    public UrlFetcher(e.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
        Request.Builder builder = new Request.Builder().url(url.toStringUrl());
        // Adds every header from the GlideUrl, or none when it has none, since getHeaders then
        // returns an empty map.
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        call = client.newCall(builder.build());
        try {
            Response response = call.execute();
            body = response.body();
            // An unsuccessful response and a missing body both count as failure; for example, a
            // 404 reports an IOException whose message is "HTTP 404 " followed by the url.
            if (!response.isSuccessful() || body == null) {
                callback.onLoadFailed(new IOException("HTTP " + response.code() + " " + url));
                return;
            }
            callback.onDataReady(body.byteStream());
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // body is still null if loadData has not run or the response had no body.
        if (body != null) {
            body.close();
        }
    }

    @Override
    public void cancel() {
        // Read once into a local, so a concurrent reassignment of call cannot happen between the
        // null check and the cancel.
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
