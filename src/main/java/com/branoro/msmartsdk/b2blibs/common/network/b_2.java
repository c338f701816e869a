package com.branoro.msmartsdk.b2blibs.common.network;

import android.net.NetworkInfo;

/**
 * 网络变化监听：a(info) 已连接，b(info) 已断开，a(old, new) 网络切换
 */
public interface b_2 {

    void a(NetworkInfo networkInfo);

    void b(NetworkInfo networkInfo);

    void a(NetworkInfo olderInfo, NetworkInfo networkInfo);
}
