/*
 * Checked exception for a failed image load, with or without a cause.
 */
package com.framework.imgloader.load.engine;

/**
 * 图片加载失败
 */
public class GlideException extends Exception {

    public GlideException(String message) {
        super(message);
    }

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
