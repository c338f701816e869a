/*
 * Holds immutable download settings built through the nested builder. Every build() call replaces
 * the shared current instance that getInstance() returns, so the most recent build wins. When
 * nothing has been built, getInstance() lazily builds a default one using double-checked locking.
 * Consumers such as the HTTP client holder and the download runnable read getInstance() at the
 * moment of use, not at task creation.
 */
package com.framework.download;

/**
 * 下载组件配置：连接/读取超时、是否断点续传、User-Agent、下载目录、默认文件名。
 * 由 {@link #builder()} 构建；{@link #getInstance()} 取最近构建的一份，没有构建过时用默认值。
 */
public class DownloadConfig {

    /**
     * The current configuration, written by build() and by the lazy default; volatile so that
     * other threads see the newest one.
     */
    private static volatile DownloadConfig instance;

    private final int connectTimeout;
    private final int readTimeout;
    private final boolean breakpointResume;
    private final String userAgent;
    private final String downloadPath;
    private final String defaultName;

    private DownloadConfig(DownloadConfigBuilder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.breakpointResume = builder.breakpointResume;
        this.userAgent = builder.userAgent;
        this.downloadPath = builder.downloadPath;
        this.defaultName = builder.defaultName;
    }

    public static DownloadConfigBuilder builder() {
        return new DownloadConfigBuilder();
    }

    public static DownloadConfig getInstance() {
        if (instance == null) {
            synchronized (DownloadConfig.class) {
                if (instance == null) {
                    // The default builder's build() already assigns instance itself; this
                    // assignment stores the same object again.
                    instance = new DownloadConfigBuilder().build();
                }
            }
        }
        return instance;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isBreakpointResume() {
        return breakpointResume;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public static class DownloadConfigBuilder {
        /**
         * Defaults are 15000 ms for both timeouts, resume off, no user agent, no download path,
         * and the file name "download".
         */
        private int connectTimeout = 15000;
        private int readTimeout = 15000;
        private boolean breakpointResume;
        private String userAgent;
        private String downloadPath;
        private String defaultName = "download";

        public DownloadConfigBuilder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public DownloadConfigBuilder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public DownloadConfigBuilder setBreakpointResume(boolean breakpointResume) {
            this.breakpointResume = breakpointResume;
            return this;
        }

        public DownloadConfigBuilder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public DownloadConfigBuilder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        /** 构建并作为当前配置（{@link DownloadConfig#getInstance()}）。 */
        public DownloadConfig build() {
            // Building any config makes it the global current one and replaces the previous one.
            DownloadConfig config = new DownloadConfig(this);
            instance = config;
            return config;
        }
    }
}
