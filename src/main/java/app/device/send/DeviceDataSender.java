/*
 * Sends a byte payload to one device and picks the path from the state of the device's pooled
 * channel. A connected channel gets a direct transport request, and the reply body goes to the
 * callback. Otherwise the payload is framed as a packet, encoded and sent through a cloud API,
 * whose reply is decoded back into a packet. Errors on either path carry the message id in their
 * extras.
 */
package app.device.send;

import android.os.Bundle;

import app.device.mapper.BundleMapper;
import app.device.pool.DevicePoolManager;
import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cloud.response.TokenResult;
import com.branoro.msmartsdk.access.common.transport.ResultCallback;
import com.branoro.msmartsdk.access.common.transport.TransportExecutor;
import com.branoro.msmartsdk.access.common.transport.TransportRequest;
import com.branoro.msmartsdk.access.common.transport.TransportResult;
import com.branoro.msmartsdk.access.cipher.DeviceSnEncoder;
import com.branoro.msmartsdk.access.local.DeviceChannel;
import com.branoro.msmartsdk.access.local.response.RawResponse;
import com.branoro.msmartsdk.access.local.response.TypedResponseParser;
import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.access.cloud.request.ApplianceCloudApi;
import com.branoro.msmartsdk.common.network.http.HttpResponse;
import com.branoro.msmartsdk.common.network.http.ResponseCallback;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

public class DeviceDataSender {

    /**
     * 发送数据给设备
     *
     * @param deviceSn device serial number
     * @param data     data
     * @param callback callback
     * @return messageId, or -1 if no channel exists for the device
     */
    public static int send(String deviceSn, byte[] data, MSmartDataCallback<byte[]> callback) {
        // With no channel, callers get -1 instead of a message id, and the callback, if there is
        // one, gets an error with code -1.
        DeviceChannel deviceChannel = DevicePoolManager.getInstance().getChannelById(deviceSn);
        if (deviceChannel == null) {
            LogUtils.error("SendDataHelper", "Error,sendDevData,deviceChannel == null");
            if (callback != null) {
                callback.onError(new MSmartErrorMessage(-1, "deviceChannel == null", null));
            }
            return -1;
        }
        // The same id goes out with the request and into the error extras on both paths, so
        // callers can link later events to this send.
        final int messageId = DataPacket.nextMessageId();
        if (deviceChannel.isConnected()) {
            TransportRequest request = new TransportRequest(deviceSn,
                    (short) 32,
                    (short) -32736,
                    messageId,
                    data);
            new TransportExecutor().execute(deviceChannel, request, new TypedResponseParser<>(RawResponse.class), new ResultCallback<RawResponse>() {
                @Override
                protected void onSuccess(TransportResult<RawResponse> result) {
                    // Replies whose message id differs from the one sent are dropped, so the
                    // callback only hears the reply to this request.
                    if (callback != null && result.getResponse() != null &&
                            messageId == result.getResponse().getMessageId()) {
                        callback.onComplete(result.getData().getData());
                    }
                }

                @Override
                protected void onFailure(int code, String msg, Bundle extras) {
                    // Incoming extras are reused when present and a fresh Bundle is made
                    // otherwise, so messageId is always added.
                    if (callback != null) {
                        if (extras != null) {
                            extras.putInt("messageId", messageId);
                        } else {
                            extras = new Bundle();
                            extras.putInt("messageId", messageId);
                        }
                        callback.onError(new MSmartErrorMessage(code, msg, extras));
                    }
                }
            });
        } else {
            // The cloud path frames the payload itself, turns it into a string and encodes it with
            // the SDK cipher key before sending.
            byte[] appData = DataPacket.create(data, (short) 32, messageId, deviceSn, false, false).toBytes();
            String plainText = ByteCodec.encodeBytes(appData);
            String sendData = DeviceSnEncoder.encode(plainText, SdkConfig.getInstance().getCipherKey());

            new ApplianceCloudApi().sendTransparentCommand(sendData, deviceSn).enqueue(new ResponseCallback<TokenResult>() {
                @Override
                protected void onResponse(HttpResponse<TokenResult> response) {
                    // Once the base onResponse has run, this override always reports an error
                    // built from the response and tagged with messageId.
                    super.onResponse(response);
                    if (callback != null) {
                        MSmartErrorMessage error = BundleMapper.toErrorMessage(response);
                        Bundle extras = error.getExtras() != null ? (Bundle) error.getExtras() : new Bundle();
                        extras.putInt("messageId", messageId);
                        error.setExtras(extras);
                        callback.onError(error);
                    }
                }

                @Override
                protected void handleResponse(HttpResponse<TokenResult> response) {
                    // A successful reply carries a token that is decoded with the same cipher key
                    // and parsed as a packet; its body goes to the callback, and the packet is
                    // handed to the pool's onLanMessage.
                    if (response.isSuccess()) {
                        String sendData1 = DeviceSnEncoder.decode(response.getData().token, SdkConfig.getInstance().getCipherKey());
                        byte[] replyData = ByteCodec.decodeString(sendData1);
                        LogUtils.debug("Replay by wan request:" + ByteCodec.formatBytes(replyData));
                        DataPacket reply = DataPacket.parse(replyData);
                        byte[] bodyData = null;
                        // If parsing yields no packet, the callback gets null data rather than an
                        // error.
                        if (reply != null) {
                            bodyData = reply.getBody();
                        }
                        if (callback != null) {
                            callback.onComplete(bodyData);
                        }
                        DevicePoolManager.getInstance().onLanMessage(reply);
                    } else if (callback != null) {
                        MSmartErrorMessage error = BundleMapper.toErrorMessage(response);
                        Bundle extras = error.getExtras() != null ? (Bundle) error.getExtras() : new Bundle();
                        extras.putInt("messageId", messageId);
                        error.setExtras(extras);
                        callback.onError(error);
                    }
                }
            });
        }
        // Results arrive only through the callback, and the returned id is the one placed in the
        // error extras.
        return messageId;
    }
}
