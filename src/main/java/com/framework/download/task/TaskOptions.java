/*
 * Empty marker interface that DownloadTaskBuilder implements.
 */
package com.framework.download.task;

public interface TaskOptions {
}
