/*
 * Thin synchronous layer over the inherited GatewayClient requests. Each request method runs the
 * inherited call on the calling thread, lets its exceptions propagate, and wraps the returned
 * PostResult in a Result without inspecting it.
 */
package com.branoro.msmartsdk.b2blibs.gateway;

import android.content.Context;

import com.branoro.msmartsdk.b2blibs.common.ErrorInfo;
import com.branoro.msmartsdk.common.network.http.HttpDispatcher;

/**
 * 网关请求客户端的入口（交给 {@link GatewayClient}）：
 * requestHouseList() 房屋列表，requestGatewayInfo(houseId) 网关信息，requestTransport(id, topic) 透传，requestAppUpdate(context) 检查升级，
 * updateSession(syncId, sessionId, userId, key) 更新会话，getBaseUrl() 当前服务地址。结果为 {@link Result}。
 */
public class GatewayApiClient extends GatewayClient {

    public GatewayApiClient() {
        super();
    }

    public Result requestHouseList() throws Exception {
        return new Result(fetchHouseList());
    }

    public Result requestGatewayInfo(String houseId) throws Exception {
        return new Result(getGatewayInfo(houseId));
    }

    public Result requestTransport(String applianceId, String topic) throws Exception {
        return new Result(sendTransport(applianceId, topic));
    }

    public Result requestAppUpdate(Context context) throws Exception {
        return new Result(checkAppUpdate(context));
    }

    public void updateSession(String syncId, String sessionId, String userId, String customKey) {
        // Passes the four values unchanged to the inherited updateAppUserSession; no Result is
        // produced.
        updateAppUserSession(syncId, sessionId, userId, customKey);
    }

    /**
     * 网关请求当前使用的服务地址（未改向时为 null，即按各请求自带的主机）
     */
    public String getBaseUrl() {
        // Reports only the value set through HttpDispatcher.setBaseUrl. When that value is null,
        // the dispatcher still tries the app's server override before falling back to a request's
        // own host.
        return HttpDispatcher.getBaseUrl();
    }

    /**
     * 请求结果：getError() 错误（成功时为 null），getRawData() 原始应答文本，isSuccess() 是否成功
     */
    public static class Result {

        /**
         * Every Result getter reads through this reference, so a Result built around null throws
         * NullPointerException on first use.
         */
        private final PostResult result;

        public Result(PostResult result) {
            this.result = result;
        }

        public ErrorInfo getError() {
            return result.getError();
        }

        public String getRawData() {
            return result.getRawData();
        }

        public boolean isSuccess() {
            return result.isSuccess();
        }

        @Override
        public String toString() {
            return result.toString();
        }
    }
}
