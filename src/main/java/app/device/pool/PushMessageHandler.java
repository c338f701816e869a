/*
 * Turns a cloud push JSON string into an SDK event: handleMessage parses pushType and looks up the
 * push class registered for that code in TYPES. Gson fills that class from the "message" object,
 * and the outer userId and homegroupId are copied onto it. An event coded with the push type and
 * carrying the push object's Bundle then goes to EventDispatcher. A message that fails at any step
 * is logged and dropped.
 */
package app.device.pool;

import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.msmartsdk.access.network.push.DeviceAlarmPush;
import com.branoro.msmartsdk.access.network.push.DeviceBindPush;
import com.branoro.msmartsdk.access.network.push.DeviceControlPush;
import com.branoro.msmartsdk.access.network.push.DeviceOfflinePush;
import com.branoro.msmartsdk.access.network.push.DeviceSharePush;
import com.branoro.msmartsdk.access.network.push.DeviceStatusPush;
import com.branoro.msmartsdk.access.network.push.DeviceTransferPush;
import com.branoro.msmartsdk.access.network.push.FamilyRemovePush;
import com.branoro.msmartsdk.access.network.push.FriendRemovePush;
import com.branoro.msmartsdk.access.network.push.FriendRequestPush;
import com.branoro.msmartsdk.access.network.push.GroupInvitePush;
import com.branoro.msmartsdk.access.network.push.GroupMemberPush;
import com.branoro.msmartsdk.access.network.push.HeartbeatPush;
import com.branoro.msmartsdk.access.network.push.HomegroupPush;
import com.branoro.msmartsdk.access.network.push.ModePush;
import com.branoro.msmartsdk.access.network.push.NoticePush;
import com.branoro.msmartsdk.access.network.push.PushMessage;
import com.branoro.msmartsdk.access.network.push.SceneTriggerPush;
import com.branoro.msmartsdk.access.network.push.ShareCancelPush;
import com.branoro.msmartsdk.access.network.push.UserJoinPush;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理云端推送：消息形如 {"pushType":"0x6008","userId":"..","homegroupId":"..","message":{...}}，
 * 按推送类型解析为对应的推送对象，再以推送类型为事件码分发 SDK 事件（附加数据为推送对象的字段）。
 */
public class PushMessageHandler {

    private static final String TAG = "PushMessageHandler";
    /**
     * Push code to the class the body is parsed into, filled once in the static block; a code
     * absent here makes handleMessage log and drop the message.
     */
    private static final Map<Integer, Class<? extends PushMessage>> TYPES = new HashMap<>();
    private final Gson gson = new Gson();

    static {
        // Keys are the numeric pushType values, so the text "0x6008" parses to 24584, the same int
        // as the literal 0x6008.
        TYPES.put(0x6002, GroupInvitePush.class);
        TYPES.put(0x6003, GroupMemberPush.class);
        TYPES.put(0x6004, DeviceBindPush.class);
        TYPES.put(0x6005, DeviceSharePush.class);
        TYPES.put(0x6006, DeviceControlPush.class);
        TYPES.put(0x6007, FamilyRemovePush.class);
        TYPES.put(0x6008, DeviceStatusPush.class);
        TYPES.put(0x6010, DeviceOfflinePush.class);
        TYPES.put(0x6011, DeviceAlarmPush.class);
        TYPES.put(0x6012, FriendRequestPush.class);
        TYPES.put(0x6013, FriendRemovePush.class);
        TYPES.put(0x6014, HomegroupPush.class);
        TYPES.put(0x6015, DeviceTransferPush.class);
        TYPES.put(0x6016, NoticePush.class);
        TYPES.put(0x6017, ModePush.class);
        TYPES.put(0x6018, SceneTriggerPush.class);
        TYPES.put(0x6019, HeartbeatPush.class);
        TYPES.put(0x6020, ShareCancelPush.class);
        TYPES.put(0x6021, UserJoinPush.class);
    }

    /**
     * 解析并分发一条推送；无法识别的消息只记录日志
     */
    public void handleMessage(String pushMsg) {
        if (TextUtils.isEmpty(pushMsg)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(pushMsg);
            // A missing or unparsable pushType becomes -1, which has no entry in TYPES and so ends
            // in the unknown-type branch.
            int type = parseType(json.optString("pushType"));
            Class<? extends PushMessage> clazz = TYPES.get(type);
            if (clazz == null) {
                LogUtils.warn(TAG, "unknown push type: " + json.optString("pushType"));
                return;
            }
            JSONObject body = json.optJSONObject("message");
            // With no message object Gson still gets "{}" and returns an instance with default
            // fields instead of nothing.
            PushMessage message = gson.fromJson(body == null ? "{}" : body.toString(), clazz);
            message.setUserId(json.optString("userId", null));
            message.setFamilyId(json.optString("homegroupId", null));
            // The raw body text is stored on the message and also handed to onData; both get null
            // when the message object is absent.
            message.setPushMessage(body == null ? null : body.toString());
            message.onData(body == null ? null : body.toString());

            Bundle extra = message.toBundle(message);
            // A null Bundle from toBundle is replaced by an empty one, so the event always carries
            // extras.
            MSmartEvent event = new MSmartEvent(type, message.getContent(), extra == null ? new Bundle() : extra);
            EventDispatcher.getInstance().routeEvent(event);
            EventDispatcher.getInstance().dispatchEvent(event);
        } catch (Exception e) {
            LogUtils.error(TAG, "handle push message failed: " + e.getMessage());
        }
    }

    private static int parseType(String type) {
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        try {
            // Example: "0x6010" parses base 16 to 24592, "24592" parses as decimal to the same
            // value, and text like "0xZZ" or a number too large for an int throws and gives -1.
            return type.startsWith("0x") || type.startsWith("0X") ? Integer.parseInt(type.substring(2), 16) : Integer.parseInt(type);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
