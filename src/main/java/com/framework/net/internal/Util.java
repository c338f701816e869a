package com.framework.net.internal;

import java.nio.charset.Charset;

/**
 * Shared constants of the network package.
 */
public final class Util {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Util() {
    }
}
