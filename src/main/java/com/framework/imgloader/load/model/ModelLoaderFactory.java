package com.framework.imgloader.load.model;

/**
 * 创建 ModelLoader 的工厂，注册在 Registry 中
 */
public interface ModelLoaderFactory<Model, Data> {

    ModelLoader<Model, Data> build(MultiModelLoaderFactory multiFactory);

    void teardown();
}
