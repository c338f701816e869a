/*
 * Runs one request against a DeviceChannel on AsyncTask's thread pool and reports the outcome
 * through a RequestHandle. RequestTask.call() wraps the request in a DataPacket and sends it. When
 * a reply is needed, it registers as state and message listener and blocks on a one-count latch
 * until a matching reply, a disconnect or the timeout. Each path yields a TransportResult whose
 * code is 0 on success, and doInBackground passes it to onPostExecute and on to the handle unless
 * the task was cancelled.
 */
package com.branoro.msmartsdk.access.common.transport;

import android.os.AsyncTask;
import android.os.Bundle;

import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.access.local.DeviceChannel;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TransportExecutor {
    @SuppressWarnings({"NullableProblems", "NullArgumentToVariableArgMethod"})
    public <T> RequestHandle<T> execute(DeviceChannel device, TransportRequest params, ResultResolver<T> resolver, ResultCallback<T> callback) {
        RequestTask<T> requestTask = new RequestTask<>(device, params, resolver);
        RequestHandle<T> requestHandle = new RequestHandle();

        // doInBackground runs call() off the main thread; the other overrides run on the main
        // thread and only forward to the handle.
        AsyncTask<Void, Bundle, TransportResult<T>> task = new AsyncTask<Void, Bundle, TransportResult<T>>() {
            @Override
            protected TransportResult<T> doInBackground(Void... voids) {
                TransportResult<T> result = null;
                try {
                    //请求数据
                    result = requestTask.call();
                } catch (TimeoutException ex) {
                    // A TimeoutException comes from the latch wait expiring in call() and becomes
                    // code 4610; any other exception becomes 4608.
                    result = new TransportResult<>(4610, "Timeout", null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    result = new TransportResult<>(4608, "Transport failed", null);
                }
                // Returning null once cancelled makes onPostExecute skip delivery, while
                // onCancelled marks the handle finished.
                return !isCancelled() ? result : null;
            }

            @Override
            protected void onCancelled() {
                requestHandle.cancel();
            }

            @Override
            protected void onPostExecute(TransportResult<T> result) {
                if (result != null) {
                    requestHandle.deliverResult(result);
                }
            }

            @Override
            protected final void onProgressUpdate(Bundle... progress) {
                // Only the first bundle of a progress batch is forwarded.
                if (progress != null && progress.length > 0) {
                    requestHandle.deliverProgress(progress[0]);
                }
            }
        };

        // Task and callback must be set before executeOnExecutor, since deliverResult drops
        // results while the task is null.
        requestHandle.setTask(task);
        requestHandle.setCallback(callback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return requestHandle;
    }

    /**
     * The listener callbacks run on the channel's thread while call() blocks on its own, so they
     * share state through the volatile connected flag, the latch and response; connected is true
     * only during the wait.
     */
    private class RequestTask<T> implements Callable<TransportResult<T>>, DeviceChannel.StateListener, DeviceChannel.MessageListener {
        private DeviceChannel device;
        private final TransportRequest request;
        private final ResultResolver<T> resolver;

        /**
         * Read once at construction, so changing the request's flag afterwards has no effect on
         * this task.
         */
        private final boolean needResponse;
        /**
         * Starts as the requested id and is replaced by the id of the packet actually built, which
         * onMessage compares against.
         */
        private volatile int messageId;
        private volatile boolean connected;
        private CountDownLatch latch;
        private DataPacket response;

        public RequestTask(DeviceChannel device, TransportRequest params, ResultResolver<T> resolver) {
            this.device = device;
            this.request = params;
            this.resolver = resolver;
            this.needResponse = request.isNeedResponse();
            this.messageId = params.getMessageID();
        }

        /**
         * With a packet and a resolver, the resolved data and the resolver's description replace
         * responseMsg, and a resolver that returns null or throws yields code 4611 with the
         * exception message. Otherwise the given code and message pass through, e.g.
         * buildResult(4612, "Device not connected!", null).
         */
        private TransportResult<T> buildResult(int responseCode, String responseMsg, DataPacket responseMessage) {
            //解析原始数据
            if (responseMessage != null && resolver != null) {
                try {
                    T data = resolver.resolve(responseMessage);
                    TransportResult<T> result = new TransportResult<T>(responseCode, resolver.getDescription(), responseMessage);
                    if (data != null) {
                        result.setData(data);
                    } else {
                        throw new IllegalArgumentException("Resolver failed!");
                    }
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    return new TransportResult<T>(4611, e.getMessage(), responseMessage);
                }
            }
            return new TransportResult<T>(responseCode, responseMsg, responseMessage);
        }


        @Override
        public void onDisconnected(DeviceChannel device) {
            // Acts only while call() is waiting. It clears device before opening the latch, so
            // call() can tell a disconnect from a reply once it wakes.
            if (connected && latch != null) {
                this.device.removeMessageListener(this);
                this.device.removeStateListener(this);
                connected = false;
                this.device = null;
                latch.countDown();
            }
        }

        @Override
        public TransportResult<T> call() throws Exception {
            // A null or disconnected channel fails with 4612 before anything is built or sent.
            if (device == null || !device.isConnected()) {
                //设备未连接
                return buildResult(4612, "Device not connected!", null);
            }

            DataPacket requestMessage = DataPacket.create(
                    request.getBodyData(),
                    request.getMessageType(),
                    request.getMessageID(),
                    request.getDeviceID(),
                    request.isNeedSign(),
                    request.isNeedEncrypt());
            if (requestMessage == null) {
                //不能完成消息包装
                return buildResult(4608, "Transport failed", null);
            } else {
                // The built packet's id is written back so the request reports the id that was
                // sent.
                messageId = requestMessage.getMessageId();
                request.setMessageID(messageId);

                //发送消息
                int ret = device.sendPacket(requestMessage);
                // Only a positive return from sendPacket counts as sent; zero or negative yields
                // 4611.
                if (ret > 0) {
                    //等待返回
                    if (needResponse) {
                        //进行监听设备响应
                        try {
                            // The latch must exist before the listeners are added, because
                            // onMessage and onDisconnected ignore callbacks while it is null.
                            latch = new CountDownLatch(1);
                            device.addStateListener(this);
                            device.addMessageListener(this);
                            connected = true;

                            // Waits up to the request timeout in milliseconds, 5000 by default;
                            // true means onMessage or onDisconnected counted down.
                            if (latch.await(request.getTimeout(), TimeUnit.MILLISECONDS)) {
                                if (device == null) {
                                    return buildResult(-104, "Device disconnected", null);
                                }
                                return buildResult(0, "Success", response);
                            } else {
                                throw new TimeoutException("RequestTimeout");
                            }
                        } finally {
                            // the device is cleared when it disconnects while waiting
                            if (device != null) {
                                device.removeStateListener(this);
                                device.removeMessageListener(this);
                            }
                            // Clearing connected stops late messages or disconnects from touching
                            // this task after the wait.
                            connected = false;
                        }
                    } else {
                        //无需设备返回
                        response = DataPacket.create(
                                null,
                                request.getMessageType(),
                                messageId,
                                request.mDeviceID,
                                false,
                                false);
                        // No reply is awaited: the response is a body-less packet built with the
                        // sent type and id, so a resolver still runs on it and a null result from
                        // it turns this into 4611.
                        return buildResult(0, "Transport success!", response);
                    }
                } else {
                    return buildResult(4611, "Message id is valid!", null);
                }
            }
        }

        @Override
        public void onConnected(DeviceChannel device) {
            //ignore
        }

        @Override
        public void onConnectFailed(DeviceChannel device, int error) {
            //ignore
        }

        @Override
        public void onMessage(DeviceChannel device, DataPacket message) {
            // A message counts only during the wait and only with the expected response type;
            // other messages are ignored silently, and an id mismatch is logged.
            if (connected && latch != null && message != null) {
                if (message.getMessageType() == request.getResponseMessageType()) {
                    //消息类型匹配
                    if (message.getMessageType() == (short) 0x8088) {
                        //此类型的响应不校验消息ID
                        this.response = message;
                        latch.countDown();
                    } else if (message.getMessageId() == this.messageId) {
                        //消息ID匹配
                        this.response = message;
                        latch.countDown();
                    } else {
                        LogUtils.error("MsgID error,getMsgID:" + message.getMessageType() + " mMessageID:" + messageId);
                    }

                }
            }
        }
    }
}
