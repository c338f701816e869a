/*
 * Maps each model class to one factory and lazily builds and caches one loader per class from it.
 * All three methods lock the same instance, so registration and lookup never interleave. When
 * replace swaps a factory, it tears the old one down and drops its cached loader, so the next
 * getModelLoader builds from the new factory.
 */
package com.framework.imgloader;

import com.framework.imgloader.load.model.ModelLoader;
import com.framework.imgloader.load.model.ModelLoaderFactory;
import com.framework.imgloader.load.model.MultiModelLoaderFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 已注册的模型加载器：模型类型 -> 工厂
 */
public final class Registry {
    /**
     * Insertion-ordered, with at most one factory per model class.
     */
    private final Map<Class<?>, ModelLoaderFactory<?, ?>> factories = new LinkedHashMap<>();
    /**
     * A loader is cached here only after a factory for its class was found, so every entry has a
     * matching factory.
     */
    private final Map<Class<?>, ModelLoader<?, ?>> loaders = new LinkedHashMap<>();

    public synchronized <Model, Data> Registry replace(Class<Model> modelClass, Class<Data> dataClass,
                                                       ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        ModelLoaderFactory<?, ?> old = factories.put(modelClass, factory);
        if (old != null) {
            old.teardown();
        }
        // Without this, getModelLoader would keep returning the loader built by the replaced
        // factory.
        loaders.remove(modelClass);
        return this;
    }

    public synchronized <Model, Data> Registry append(Class<Model> modelClass, Class<Data> dataClass,
                                                      ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        // The first registration wins: a later append for the same class is ignored and nothing is
        // torn down.
        if (!factories.containsKey(modelClass)) {
            factories.put(modelClass, factory);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoader<Model, Data> getModelLoader(Class<Model> modelClass) {
        ModelLoader<?, ?> loader = loaders.get(modelClass);
        if (loader == null) {
            ModelLoaderFactory<?, ?> factory = factories.get(modelClass);
            if (factory == null) {
                // No factory registered for this class: the caller gets null rather than an
                // exception.
                return null;
            }
            loader = factory.build(new MultiModelLoaderFactory());
            loaders.put(modelClass, loader);
        }
        return (ModelLoader<Model, Data>) loader;
    }
}
