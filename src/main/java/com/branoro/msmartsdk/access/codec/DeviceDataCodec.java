/*
 * Converts between field maps and raw device bytes by building a JSON request and handing it to
 * the device type's script in LuaScriptManager. decodeStatus sends the cached status and the
 * hex-encoded payload, then returns the script's status fields as a Map. sendControl and sendQuery
 * build a control or query request and pass it to the shared send helper. That helper has the
 * script encode the request and hands the bytes to DeviceDataSender. Each public method catches
 * its own exceptions, logs them, and reports failure as null or -1.
 */
package com.branoro.msmartsdk.access.codec;

import app.device.send.DeviceDataSender;

import com.branoro.msmartsdk.access.protocol.lua.LuaScriptManager;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;

import org.json.JSONObject;

import java.util.Map;

/**
 * 设备状态与控制指令的编解码：JSON 与设备数据之间的转换由设备类型对应的脚本
 * （{@link LuaScriptManager}）完成，编好的数据经 {@link DeviceDataSender} 发给设备。
 */
public final class DeviceDataCodec {

    private static final String TAG = "DeviceDataCodec";
    private static final DeviceDataCodec INSTANCE = new DeviceDataCodec();

    private DeviceDataCodec() {
    }

    public static DeviceDataCodec getInstance() {
        return INSTANCE;
    }

    /**
     * 解析设备上报的状态数据
     *
     * @param status  当前缓存的状态，可为 null
     * @param body    设备数据
     * @return 解出的状态字段；没有脚本或解析失败时为 null
     */
    public Map decodeStatus(Map status, String deviceType, String deviceSubtype, byte[] body) {
        try {
            // The request has the shape
            // {"deviceinfo":{"deviceSubType":...},"status":{...},"msg":{"data":"<hex>"}}. With a
            // null subtype, org.json's put drops the key, which leaves deviceinfo empty.
            JSONObject input = new JSONObject();
            input.put("deviceinfo", new JSONObject().put("deviceSubType", deviceSubtype));
            input.put("status", status == null ? new JSONObject() : new JSONObject(status));
            input.put("msg", new JSONObject().put("data", ByteCodec.toHexString(body)));
            String json = LuaScriptManager.getInstance().decodeToJson(deviceType, input.toString());
            // A null reply means the type has no script, and that is reported as null rather than
            // as an empty map.
            if (json == null) {
                return null;
            }
            JSONObject result = new JSONObject(json);
            // The script may wrap the fields in a status object or return them flat. Both
            // {"status":{"power":"on"}} and {"power":"on"} reach jsonToMap as {"power":"on"}.
            if (result.has("status")) {
                result = result.getJSONObject("status");
            }
            return ByteCodec.jsonToMap(result.toString());
        } catch (Exception e) {
            LogUtils.error(TAG, "decodeStatus failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * 编码并发送控制指令
     *
     * @param param  要改变的字段
     * @param status 当前缓存的状态，可为 null
     * @return 消息 id；无法编码或无法发送时为 -1
     */
    public int sendControl(Map param, Map status, String deviceType, String deviceSubtype, String deviceId, MSmartDataCallback<byte[]> callback) {
        try {
            JSONObject input = new JSONObject();
            input.put("deviceinfo", new JSONObject().put("deviceSubType", deviceSubtype));
            // Null maps become empty objects, so the script always receives both the control key
            // and the status key.
            input.put("control", param == null ? new JSONObject() : new JSONObject(param));
            input.put("status", status == null ? new JSONObject() : new JSONObject(status));
            // The result is whatever DeviceDataSender.send returns, or -1 when encoding yields no
            // bytes.
            return send(deviceType, deviceId, input.toString(), callback);
        } catch (Exception e) {
            LogUtils.error(TAG, "sendControl failed: " + e.getMessage());
            return -1;
        }
    }

    /**
     * 编码并发送全量状态查询
     *
     * @return 消息 id；无法编码或无法发送时为 -1
     */
    public int sendQuery(String deviceType, String deviceSubtype, String deviceId, MSmartDataCallback<byte[]> callback) {
        try {
            JSONObject input = new JSONObject();
            input.put("deviceinfo", new JSONObject().put("deviceSubType", deviceSubtype));
            input.put("query", new JSONObject());
            return send(deviceType, deviceId, input.toString(), callback);
        } catch (Exception e) {
            LogUtils.error(TAG, "sendQuery failed: " + e.getMessage());
            return -1;
        }
    }

    /**
     * Shared by sendControl and sendQuery. Null bytes from the script mean there is no codec for
     * the type, so nothing is sent and the result is -1.
     */
    private int send(String deviceType, String deviceId, String json, MSmartDataCallback<byte[]> callback) {
        byte[] data = LuaScriptManager.getInstance().encodeJson(deviceType, json);
        if (data == null) {
            LogUtils.error(TAG, "no codec for device type " + deviceType);
            return -1;
        }
        return DeviceDataSender.send(deviceId, data, callback);
    }
}
