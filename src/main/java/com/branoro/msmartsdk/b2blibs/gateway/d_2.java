package com.branoro.msmartsdk.b2blibs.gateway;

import android.content.Context;

import com.branoro.msmartsdk.b2blibs.common.ErrorInfo;
import com.branoro.msmartsdk.common.network.http.HttpDispatcher;

/**
 * 网关请求客户端的简名入口（交给 {@link GatewayClient}）：
 * b() 房屋列表，a(houseId) 网关信息，a(id, topic) 透传，a(context) 检查升级，
 * a(syncId, sessionId, userId, key) 更新会话，c() 当前服务地址。结果为 {@link b_2}。
 */
public class d_2 extends GatewayClient {

    public d_2() {
        super();
    }

    public b_2 b() throws Exception {
        return new b_2(fetchHouseList());
    }

    public b_2 a(String houseId) throws Exception {
        return new b_2(getGatewayInfo(houseId));
    }

    public b_2 a(String applianceId, String topic) throws Exception {
        return new b_2(sendTransport(applianceId, topic));
    }

    public b_2 a(Context context) throws Exception {
        return new b_2(checkAppUpdate(context));
    }

    public void a(String syncId, String sessionId, String userId, String customKey) {
        updateAppUserSession(syncId, sessionId, userId, customKey);
    }

    /**
     * 网关请求当前使用的服务地址（未改向时为 null，即按各请求自带的主机）
     */
    public String c() {
        return HttpDispatcher.getBaseUrl();
    }

    /**
     * 请求结果：a() 错误（成功时为 null），b() 原始应答文本，c() 是否成功
     */
    public static class b_2 {

        private final PostResult result;

        public b_2(PostResult result) {
            this.result = result;
        }

        public ErrorInfo a() {
            return result.getError();
        }

        public String b() {
            return result.getRawData();
        }

        public boolean c() {
            return result.isSuccess();
        }

        @Override
        public String toString() {
            return result.toString();
        }
    }
}
