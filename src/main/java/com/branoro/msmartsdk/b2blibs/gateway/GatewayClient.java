/*
 * Wraps a set of gateway HTTP endpoints. Each request method builds an HttpRequestHelper for one
 * path, sets its options, fills the body through buildParams and then runs it. fetchHouseList,
 * getGatewayInfo, sendTransport and checkAppUpdate block on executeSync and wrap the returned
 * Bundle in a PostResult. updateAppUserSession runs asynchronously and handles its result in a
 * callback. The user manager looked up at construction supplies the user id for every message id,
 * so it must be set before any request runs.
 */
package com.branoro.msmartsdk.b2blibs.gateway;

import android.content.Context;
import android.os.Bundle;

import com.branoro.msmartsdk.access.HttpRequestHelper;
import com.branoro.msmartsdk.b2blibs.common.B2bLogger;
import com.branoro.msmartsdk.b2blibs.common.ErrorInfo;
import com.branoro.msmartsdk.b2blibs.common.ErrorMessages;
import com.branoro.msmartsdk.b2blibs.common.json.JsonParser;
import com.branoro.msmartsdk.b2blibs.gateway.http.AppUserSessionUpdate;
import com.branoro.msmartsdk.openapi.MSmartSDK;
import com.branoro.msmartsdk.openapi.MSmartUserManager;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网关请求客户端。该类提供了一系列网关相关功能接口
 * <p>
 *     该类中的方法，除了{@link #updateAppUserSession(String, String, String, String)}方法以外均为阻塞方法。
 * </p>
 */

public class GatewayClient extends GatewayBase {

    private static final String LOG_TAG = "d";
    /**
     * Source of the user id embedded in message ids; set by initUserManager and read by
     * createMsgId and buildParams.
     */
    private MSmartUserManager userManager;

    public GatewayClient() {
        super();
        // Runs after the base constructor so that userManager is set before any request method can
        // reach buildParams, which would otherwise throw a NullPointerException on getUserID.
        initUserManager();
    }

    @Override
    public void initUserManager() {
        super.initUserManager();
        // Looked up by key from the SDK singleton; if that key maps to another type, the cast
        // throws ClassCastException here.
        userManager = (MSmartUserManager) MSmartSDK.getInstance().getSDKManager("user_manager");
    }

    public PostResult fetchHouseList() throws Exception{
        HttpRequestHelper helper = new HttpRequestHelper(
                "iot.gateway.example",
                10050,
                "v2/b2bgateway",
                "house/list"
        );
        helper.setEncryptMode((byte) 1);
        // Both arguments are null, so the body holds only msgid and no data object.
        helper.setBodyParams(buildParams(null, null));
        helper.build();
        // Blocks the calling thread until the helper returns its result Bundle.
        Bundle bundle = helper.executeSync();
        return new PostResult(bundle);
    }

    /**
     * 创建消息Id
     * <p>
     *     消息id格式为：{时间戳}{userId}，其中时间戳是截断为int类型的毫秒值。
     * </p>
     *
     * @return 新的消息Id文本
     */
    public synchronized String createMsgId(){
        // The int cast keeps only the low 32 bits of the milliseconds, so the prefix can be
        // negative; for example 4294967301 ms becomes 5, giving "5" followed by the user id. The
        // lock only serializes calls to this method, so two calls in the same millisecond still
        // return equal ids.
        return String.format("%s%s", (int)System.currentTimeMillis(), userManager.getUserID());
    }
    /**
     * 更新APP用户Session
     * @param syncId 同步ID
     * @param sessionId SessionID
     * @param userId 用户ID
     * @param customKey 自定义Key
     */
    public void updateAppUserSession(String syncId, String sessionId, String userId, String customKey){
        // These values go into the body's data object, while sessionId and customKey are handed to
        // the helper instead of the body.
        HashMap<String, Object> data = new HashMap<>();
        data.put("syncid", syncId);
        data.put("userid", userId);
        HttpRequestHelper helper = new HttpRequestHelper(
                "iot.gateway.example",
                10050,
                "v2/b2bgateway",
                "sync/app/user/session/update"
        );
        helper.setEncryptMode((byte) 1);
        helper.setTimeout(10 * 1000);
        helper.setAddSessionId(true);
        helper.setSessionId(sessionId);
        helper.setAppIdEnabled(true);
        helper.setBodyParams(buildParams(null, data));
        helper.setCustomKey(customKey);
        helper.setEncryptFields(new String[]{
                "syncid"
        });
        helper.setDecryptFields(
                "syncid",
                "sessionid"
        );
        helper.build();
        // Returns immediately; the callback runs when the request finishes.
        helper.executeAsync(new MSmartDataCallback<String>() {
            @Override
            public void onComplete(String resultData) {
                try{
                    // Parse errors are caught and logged under LOG_TAG, so they never reach the
                    // caller.
                    AppUserSessionUpdate bean = new JsonParser<AppUserSessionUpdate>(AppUserSessionUpdate.class).parse(resultData);
                } catch (Exception e){
                    B2bLogger.error(LOG_TAG, e.getMessage());
                }
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {

            }
        });
    }

    /**
     * 根据指定的房屋ID，获取网关信息
     * @param houseId 房屋ID
     * @return 网关信息结果{@link PostResult}
     * @throws Exception 异常
     */
    public PostResult getGatewayInfo(String houseId) throws Exception{
        HashMap<String, Object> data = new HashMap<>();
        data.put("houseid", houseId);

        HttpRequestHelper helper = new HttpRequestHelper(
                "iot.gateway.example",
                10050,
                "v2/b2bgateway",
                "gateway/info"
        );
        helper.setEncryptMode((byte) 1);
        helper.setBodyParams(buildParams(null, data));
        helper.build();
        Bundle bundle = helper.executeSync();
        return new PostResult(bundle);

    }

    /**
     * 请求透传数据
     * @param applianceId 设备ID
     * @param topic 主题
     * @return 请求结果{@link PostResult}
     * @throws Exception 异常
     */
    public PostResult sendTransport(String applianceId, String topic) throws Exception{
        // Top-level body fields, merged next to msgid rather than nested under data.
        HashMap<String,Object> message = new HashMap<>();
        message.put("topic", topic);
        message.put("applianceid", applianceId);
        // Left empty, so the body still carries an empty data object.
        HashMap<String,Object> data = new HashMap<>();
        HttpRequestHelper helper = new HttpRequestHelper(
                "iot.gateway.example",
                10050,
                "v2/b2bgateway",
                "transport"
        );
        helper.setEncryptMode((byte) 1);
        helper.setBodyParams(buildParams(message, data));
        helper.build();
        Bundle bundle = helper.executeSync();
        return new PostResult(bundle);
    }

    /**
     * App所有房屋升级接口
     * @param context Context
     * @return 升级信息结果{@link PostResult}
     * @throws Exception 异常
     */
    public PostResult checkAppUpdate(Context context) throws Exception{
        HashMap<String,Object> data = new HashMap<>();
        data.put("currentVersionCode", "2.0.10");
        data.put("houseId", "all");
        HttpRequestHelper helper = new HttpRequestHelper(
                "iot.gateway.example",
                10050,
                "v2/b2bgateway",
                "app/all/update/check"
        );
        helper.setEncryptMode((byte) 1);
        helper.setAppIdEnabled(true);
        helper.setClientType(true);

        helper.setBodyParams(buildParams(null, data));

        helper.build();
        Bundle bundle = helper.executeSync();
        return new PostResult(bundle);
    }
    private HashMap<String,Object> buildParams(HashMap<String, Object> message,  HashMap<String, Object> data){
        HashMap<String,Object> result = new HashMap<>();
        // Same {truncated millis}{userId} format as createMsgId, built inline without taking that
        // method's lock.
        String msgId = String.format("%s%s", (int)System.currentTimeMillis(), userManager.getUserID());

        result.put("msgid", msgId);
        if(message != null){
            // Copied after msgid, so a message key named msgid would replace the generated id.
            result.putAll(message);
        }
        if(data != null){
            try{
                // Each entry goes through JSONObject.put, where a null value leaves the key out
                // and a NaN or infinite number throws JSONException.
                JSONObject dataObj = new JSONObject();
                Set<Map.Entry<String,Object>> entrySet = data.entrySet();
                for(Map.Entry<String,Object> entry : entrySet){
                    String key = entry.getKey().toString();
                    Object value = entry.getValue();
                    dataObj.put(key, value);
                }
                result.put("data", dataObj);

            } catch (JSONException e){
                // On failure the result keeps msgid and any message fields but has no data key.
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onSDKEventNotify(MSmartEvent event) {

    }

    public static class PostResult{
        private boolean success;
        private ErrorInfo error;
        private String rawData;
        public PostResult(Bundle bundle) {
            // Bundle.getBoolean returns false when the key is missing, so an absent flag counts as
            // failure.
            success = bundle.getBoolean("is_success");
            rawData = bundle.getString("raw_data");
            // The error is converted only for failures; successful results keep error null.
            error = success ? null : ErrorMessages.fromMSmartError((MSmartErrorMessage) bundle.getSerializable("error"));
        }

        public ErrorInfo getError() {
            return error;
        }

        public String getRawData() {
            return rawData;
        }

        public boolean isSuccess() {
            return success;
        }

        @Override
        public String toString() {
            return "PostResult{ " +
                    "rawData='" + rawData + "' | " +
                    " error=" + error +
                    " | " + " isSuccess=" + success +
                    " | " + " this=" + super.toString() +
                    "}";
        }
    }
}
