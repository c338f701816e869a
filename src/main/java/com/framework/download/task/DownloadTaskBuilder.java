/*
 * Collects a task's url, directory, file name, headers and tag, then build() hands itself to the
 * DownloadTask constructor, which reads these package-private fields directly.
 */
package com.framework.download.task;

import com.framework.download.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadTaskBuilder implements TaskOptions {

    HashMap<String, List<String>> headers;

    Priority priority = Priority.MEDIUM;

    Object tag;

    /**
     * Zero leaves the timeout to DownloadConfig when the task is built.
     */
    int connectTimeout;

    int readTimeout;

    String defaultName;

    String url;

    String dirPath;

    String fileName;

    public DownloadTaskBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /**
     * Null keys or values are ignored; the map and each key's list are created on demand, and a
     * repeated value is stored once: adding A=1 twice keeps [1].
     */
    public DownloadTaskBuilder addHeader(String key, String value) {
        if (key == null || value == null) {
            return this;
        }

        if (headers == null) {
            headers = new HashMap<String, List<String>>();
        }

        List<String> values = headers.get(key);

        if (values == null) {
            values = new ArrayList<String>();
            headers.put(key, values);
        }
        if (!values.contains(value)) {
            values.add(value);
        }
        return this;
    }

    public DownloadTaskBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public DownloadTask build() {
        return new DownloadTask(this);
    }
}
