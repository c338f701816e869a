/*
 * Extends LoadListener with percentage callbacks, which the progress interceptor sends during
 * download.
 */
package com.framework.imgloader.facade;

/**
 *
 *  等待加载过程中加载完成的百分比
 **/
public interface ProgressListener extends LoadListener {

	void onProgress(int progress);

}
