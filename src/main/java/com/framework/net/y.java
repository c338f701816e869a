package com.framework.net;

/**
 * 客户端配置入口：b_2 为客户端构建器
 */
public final class y {

    private y() {
    }

    public static class b_2 extends OkHttpClient.Builder {
    }
}
