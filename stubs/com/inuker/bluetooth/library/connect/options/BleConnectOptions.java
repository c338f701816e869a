// Stand-in for the BluetoothKit library (com.inuker.bluetooth.library.connect.options.BleConnectOptions): connect options and their builder (b_2).
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {

    private final int connectRetry;
    private final int connectTimeout;
    private final int serviceDiscoverRetry;
    private final int serviceDiscoverTimeout;

    BleConnectOptions(b_2 builder) {
        this.connectRetry = builder.connectRetry;
        this.connectTimeout = builder.connectTimeout;
        this.serviceDiscoverRetry = builder.serviceDiscoverRetry;
        this.serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    public int getConnectRetry() {
        return connectRetry;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getServiceDiscoverRetry() {
        return serviceDiscoverRetry;
    }

    public int getServiceDiscoverTimeout() {
        return serviceDiscoverTimeout;
    }

    public static class b_2 {
        int connectRetry;
        int connectTimeout = 30000;
        int serviceDiscoverRetry;
        int serviceDiscoverTimeout = 30000;

        /** 连接重试次数 */
        public b_2 a(int retry) {
            connectRetry = retry;
            return this;
        }

        /** 连接超时（毫秒） */
        public b_2 b(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** 发现服务重试次数 */
        public b_2 c(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        /** 发现服务超时（毫秒） */
        public b_2 d(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions a() {
            return new BleConnectOptions(this);
        }
    }
}
