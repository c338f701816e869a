/*
 * Contract for turning a model that handles accepts into LoadData, which pairs a source key with
 * the DataFetcher that retrieves its data for the requested size and options.
 */
package com.framework.imgloader.load.model;

import com.framework.imgloader.load.data.DataFetcher;
import com.framework.imgloader.load.Options;

/**
 * 把一种图片模型（如 GlideUrl）变为可取数据的 DataFetcher
 */
public interface ModelLoader<Model, Data> {

    class LoadData<Data> {
        public final Object sourceKey;
        public final DataFetcher<Data> fetcher;

        public LoadData(Object sourceKey, DataFetcher<Data> fetcher) {
            this.sourceKey = sourceKey;
            this.fetcher = fetcher;
        }
    }

    LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);
}
