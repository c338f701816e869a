/*
 * Lets the image loader fetch GlideUrl models as input streams through a network client. The
 * factory gives each loader it builds its own stored client. With the no-argument constructor,
 * that client is one shared instance, created once with ProgressInterceptor added so that
 * URL-keyed progress listeners get callbacks.
 */
package com.framework.imgloader.api.init;

import androidx.annotation.NonNull;

import com.framework.imgloader.load.Options;
import com.framework.imgloader.load.model.GlideUrl;
import com.framework.imgloader.load.model.ModelLoader;
import com.framework.imgloader.load.model.ModelLoaderFactory;
import com.framework.imgloader.load.model.MultiModelLoaderFactory;
import com.framework.net.e;
import com.framework.net.OkHttpClient;

import app.common.base.init.AppInitializer;

import java.io.InputStream;

public class UrlModelLoader implements ModelLoader<GlideUrl, InputStream> {


	private final e.Factory client;

	public UrlModelLoader(@NonNull e.Factory client) {

		this.client = client;
	}


	@Override
	public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
		// The model itself serves as the load key, and the fetcher runs the request with the
		// stored client.
		return new LoadData<>(model, new UrlFetcher(client, model));
	}

	@Override
	public boolean handles(@NonNull GlideUrl model) {
		// Accepts every GlideUrl.
		return true;
	}

	public static class UrlModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

		private static volatile e.Factory sharedClient;
		private final e.Factory client;

		/**
		 * Default constructor, uses a shared client with {@link ProgressInterceptor} installed.
		 */
		public UrlModelLoaderFactory() {
			this(getInternalClient());
		}

		private static e.Factory getInternalClient() {
			// Double-checked locking: the volatile field lets other threads see the fully built
			// client once it is assigned. Only the first call reads the app's net config, so
			// settings changed later never reach this client.
			if (sharedClient == null) {
				synchronized (UrlModelLoaderFactory.class) {
					if (sharedClient == null) {
						OkHttpClient.Builder builder = AppInitializer.getInstance().getNetConfig();
						builder.addInterceptor(new ProgressInterceptor());
						sharedClient = builder.build();
					}
				}
			}
			return sharedClient;
		}

		@NonNull
		@Override
		public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
			return new UrlModelLoader(client);
		}

		@Override
		public void teardown() {
		}

		public UrlModelLoaderFactory(@NonNull e.Factory client) {
			this.client = client;
		}
	}
}
