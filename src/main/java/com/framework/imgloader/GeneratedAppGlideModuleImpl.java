/*
 * Root image-loader module that combines one app module with an OkHttp library module. It creates
 * the app module once in the constructor. It then hands option setup and the manifest-parsing
 * decision to the app module, and it registers components from both modules on the shared
 * registry. It lists no extra module classes, and it gives the retriever a factory that builds
 * RequestManagerImpl instances.
 */
package com.framework.imgloader;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.framework.imgloader.api.init.FrameworkGlideModule;
import com.framework.imgloader.api.init.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final FrameworkGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new FrameworkGlideModule();
        // These messages are written only when the "Glide" tag is loggable at DEBUG level.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.framework.imgloader.api.init" + ".FrameworkGlideModule");
            Log.d("Glide", "Discovered LibraryGlideModule from annotation: com.framework.imgloader.api.init" + ".OkHttpGlideModule");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    @NonNull
    public Set<Class<?>> getModuleClasses() {
        // An empty set means no module classes are excluded.
        return Collections.emptySet();
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The library module registers first and the app module second, each on the same Glide and
        // Registry. A new OkHttpGlideModule is created on every call.
        new OkHttpGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @NonNull
    @Override
    DefaultRequestManagerFactory getRequestManagerFactory() {
        return new DefaultRequestManagerFactory();
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }
}
