/*
 * Contract for fetching raw data: loadData reports through one of the two DataCallback methods,
 * cleanup releases what was held and cancel aborts a fetch in progress; UrlFetcher implements it
 * for network streams.
 */
package com.framework.imgloader.load.data;

import com.framework.imgloader.Priority;
import com.framework.imgloader.load.DataSource;

/**
 * 取图片原始数据（在后台线程调用）
 */
public interface DataFetcher<T> {

    interface DataCallback<T> {

        void onDataReady(T data);

        void onLoadFailed(Exception e);
    }

    void loadData(Priority priority, DataCallback<? super T> callback);

    void cleanup();

    void cancel();

    Class<T> getDataClass();

    DataSource getDataSource();
}
