/*
 * Reports download progress for image requests by wrapping every network response body so that
 * reads through it are counted against the content length. Callers put a listener under a URL
 * string in the shared static map. The interceptor looks that listener up by the request URL's
 * string form when the response comes back, so registration has to come before the request runs.
 * Percentages go only to that listener, are sent only when the value changes, and stop once the
 * whole body has been read.
 */
package com.framework.imgloader.api.init;

import androidx.annotation.Nullable;

import com.framework.imgloader.facade.ProgressListener;
import com.framework.net.Interceptor;
import com.framework.net.MediaType;
import com.framework.net.Request;
import com.framework.net.Response;
import com.framework.net.ResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 *
 *  处理进度回调
 **/
public class ProgressInterceptor implements Interceptor {

	/**
	 * Synchronized map shared by all interceptor instances; registering the same URL again
	 * replaces the earlier listener.
	 */
	static final Map<String, ProgressListener> listeners = Collections.synchronizedMap(new HashMap<>());

	public static void register(String url, ProgressListener listener) {
		listeners.put(url, listener);
	}

	public static void unregister(String url) {
		listeners.remove(url);
	}


	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		Response response = chain.proceed(request);
		String key = request.url().toString();
		ResponseBody body = response.body();

		Response.Builder builder = response.newBuilder();
		// The listener is fetched in the ProgressBody constructor, so a listener registered after
		// this point is not seen by this response.
		builder.body(new ProgressBody(key, body));

		return builder.build();
	}

	/**
	 * 处理包装过的ResponseBody
	 */
	class ProgressBody extends ResponseBody {

		private ResponseBody body;
		private ProgressListener listener;
		private BufferedSource source;


		ProgressBody(String url, ResponseBody responseBody) {
			this.body = responseBody;
			listener = listeners.get(url);
		}


		@Override
		public long contentLength() {
			return body.contentLength();
		}


		@Nullable
		@Override
		public MediaType contentType() {
			return body.contentType();
		}


		// 包装完成的BufferedSource
		@Override
		public BufferedSource source() {
			// Built once and cached, so every caller of source() reads the same counting stream; a
			// new wrapper would start bytesRead again from zero.
			if (source == null) {
				source = Okio.buffer(new ProgressSource(body.source()));
			}

			return source;
		}


		/**
		 * 读取，回调进度接口
		 **/
		private class ProgressSource extends ForwardingSource {

			// 当前读取字节数
			long bytesRead = 0;
			// 上次回调的百分比
			int lastPercent;

			ProgressSource(Source source) {
				super(source);
			}

			@Override
			public long read(Buffer sink, long byteCount) throws IOException {
				long read = super.read(sink, byteCount);

				if (listener == null) {
					return read;
				}

				// 获取contentLength()
				long contentLength = body.contentLength();
				// An unknown length (negative) gives no percentage, so the bytes pass through
				// without any callback.
				if (contentLength < 0) {
					return read;
				}

				// At end of stream, bytesRead is set to the full length, so the final call reports
				// 100 even if fewer bytes were counted.
				if (read == -1) { // 已经读完
					// 没有消耗字节，代表全部读取完毕
					bytesRead = contentLength;

				} else {
					// 累加已读取字节数
					bytesRead += read;

				}


				// 计算当前百分比
				int currentPercent = (int) ((100f * bytesRead) / contentLength);

				// For example, a contentLength of 2000 and a bytesRead of 500 give 25. lastPercent
				// starts at 0, so a 0% value is never reported.
				if (listener != null && currentPercent != lastPercent) {
					// 回调
					listener.onProgress(currentPercent);
				}

				// Clearing the listener sends every later read out at the early null check, so 100
				// is reported only once.
				if (listener != null && bytesRead == contentLength) {
					// 加载完毕后移除监听
					listener = null;
				}


				lastPercent = currentPercent;

				return read;
			}
		}
	}


}
