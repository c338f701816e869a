/*
 * Base for the generated root module. Subclasses must list their module classes and may supply a
 * request manager factory.
 */
package com.framework.imgloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.framework.imgloader.manager.RequestManagerRetriever;
import com.framework.imgloader.module.AppGlideModule;

import java.util.Set;

abstract class GeneratedAppGlideModule extends AppGlideModule {
  @NonNull
  abstract Set<Class<?>> getModuleClasses();

  /**
   * Returning null here means no custom factory is supplied.
   */
  @Nullable
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return null;
  }
}
