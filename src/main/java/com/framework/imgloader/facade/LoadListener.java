/*
 * Callbacks a caller supplies to learn whether an image load failed or finished.
 */
package com.framework.imgloader.facade;

public interface LoadListener {

	void onLoadFailed(Object model);

	void onResourceReady(Object resource);
}
