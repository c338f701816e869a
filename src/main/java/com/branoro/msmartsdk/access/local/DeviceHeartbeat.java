/*
 * Watches a device link for silence using messages on a main-looper Handler. Every send or receive
 * restarts a 10-second idle timer that sends a heartbeat packet, and a send also starts a 3-second
 * reply check. If that check fires before any data arrives, the code enters the waiting state and
 * sends three heartbeats. If nothing arrives after those, it reports onHeartbeatFailed. Any
 * received data clears waiting and all pending timers.
 */
package com.branoro.msmartsdk.access.local;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.common.utils.LogUtils;

public class DeviceHeartbeat {
    private final DeviceSocket socket;
    private final String deviceSn;
    private final String deviceId;
    /**
     * Stays null when the socket was not connected at construction, which turns onDataSent,
     * onDataReceived, stop and message handling into no-ops.
     */
    private volatile Handler handler;
    private boolean enabled = true;


    public interface HeartbeatListener {
        void onHeartbeatFailed(String deviceSn);
    }

    private static final int HEARTBEAT_DELAY = 10 * 1000; // 10秒
    private static final int MSG_ON_DATE_SENT_AFTER_RECEIVED = 4097;
    private static final int MSG_ON_HEART_BEAT_TIME_OUT = 4098;
    private static final int MSG_ON_DATA_SENT = 4099;
    private static final int MSG_ON_HEARTBEAT_FAILED = 4100;
    private HeartbeatListener listener;
    /**
     * Set once a reply check expires, and cleared by received data, stop, setEnabled(false) or a
     * failure report. It is written from other threads and read on the main looper.
     */
    private volatile boolean waiting;


    public DeviceHeartbeat(DeviceSocket socket, String deviceSn, String deviceId) {
        this.socket = socket;
        this.deviceSn = deviceSn;
        this.deviceId = deviceId;
        if (this.socket == null || !this.socket.isConnected()) {
            LogUtils.error("Socket not connected!");
            return;
        }

        Handler.Callback callback = new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                //首先检查socket是否连通
                if (!socket.isConnected()) {
                    return true;
                }

                if (handler == null) {
                    return true;
                }

                switch (msg.what) {
                    // 收到数据包10秒后，发一个心跳包
                    case MSG_ON_DATE_SENT_AFTER_RECEIVED:
                        if (!waiting) {
                            onHeartbeatTimeout();
                        }
                        break;
                    // 收到心跳响应超时，发心跳包
                    case MSG_ON_HEART_BEAT_TIME_OUT:
                        if (waiting) {
                            onHeartbeatTimeout();
                            // Only the last of the three retries carries arg1 1. Example: a send
                            // at 0 s with no reply gives the reply check at 3 s and heartbeats at
                            // about 3, 5 and 6 s. The failure then fires at about 9 s unless data
                            // arrives first.
                            if (msg.arg1 == 1) {
                                handler.sendEmptyMessageDelayed(MSG_ON_HEARTBEAT_FAILED, 3000L);
                            }
                        }
                        break;
                    // 发送数据包3秒后，没有收到应答，发一个心跳包
                    case MSG_ON_DATA_SENT:
                        if (!waiting) {
                            waiting = true;
                            //心跳包发送
                            handler.sendEmptyMessage(MSG_ON_HEART_BEAT_TIME_OUT);
                            handler.sendEmptyMessageDelayed(MSG_ON_HEART_BEAT_TIME_OUT, 2000L);
                            Message msg1 = handler.obtainMessage(MSG_ON_HEART_BEAT_TIME_OUT, 1, 0);
                            handler.sendMessageDelayed(msg1, 3000L);
                        }
                        break;
                    // 心跳响应超时
                    case MSG_ON_HEARTBEAT_FAILED:
                        // Without a listener (after stop) the message is dropped and waiting stays
                        // set.
                        if (listener == null) {
                            return true;
                        }
                        listener.onHeartbeatFailed(deviceSn);
                        waiting = false;
                        break;
                }
                return true;
            }
        };
        // The handler uses the main looper, so all timer logic and the listener callback run on
        // the main thread; the first idle heartbeat is due 10 seconds after construction.
        this.handler = new Handler(Looper.getMainLooper(), callback);
        this.handler.removeMessages(MSG_ON_DATE_SENT_AFTER_RECEIVED);
        this.handler.sendEmptyMessageDelayed(MSG_ON_DATE_SENT_AFTER_RECEIVED, 10000L);
    }

    public void stop() {
        waiting = false;
        if (handler != null) {
            handler.removeMessages(MSG_ON_HEARTBEAT_FAILED);
            handler.removeMessages(MSG_ON_DATA_SENT);
            handler.removeMessages(MSG_ON_HEART_BEAT_TIME_OUT);
            handler.removeMessages(MSG_ON_DATE_SENT_AFTER_RECEIVED);
        }
        listener = null;
    }

    /**
     * Disabling clears waiting and every pending timer, and onDataSent and onDataReceived then do
     * nothing. Enabling again schedules nothing, so timers resume only with the next send or
     * receive.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!this.enabled) {
            waiting = false;
            handler.removeMessages(MSG_ON_HEARTBEAT_FAILED);
            handler.removeMessages(MSG_ON_DATA_SENT);
            handler.removeMessages(MSG_ON_DATE_SENT_AFTER_RECEIVED);
            handler.removeMessages(MSG_ON_HEART_BEAT_TIME_OUT);
        }
    }

    public void setListener(HeartbeatListener listener) {
        this.listener = listener;
    }

    private byte[] buildHeartbeatPacket() {
        DataPacket datagram = DataPacket.create(new byte[0], (short) 0x007b, 0, deviceId, true, false);
        // A null packet from create becomes IllegalArgumentException, thrown on the main looper.
        if (datagram == null) {
            throw new IllegalArgumentException();
        }
        return datagram.toBytes();
    }

    // send begin
    public void onDataSent(byte[] data) {
        if (handler == null || !enabled) {
            return;
        }
        // Earlier reply checks are not removed, so back-to-back sends queue several; while waiting
        // they are ignored.
        handler.sendEmptyMessageDelayed(MSG_ON_DATA_SENT, 3000L);
        handler.removeMessages(MSG_ON_DATE_SENT_AFTER_RECEIVED);
        handler.sendEmptyMessageDelayed(MSG_ON_DATE_SENT_AFTER_RECEIVED, HEARTBEAT_DELAY);
    }

    // received datagram
    public void onDataReceived(byte[] data) {
        if (handler == null || !enabled) {
            return;
        }
        waiting = false;
        handler.removeMessages(MSG_ON_HEARTBEAT_FAILED);
        handler.removeMessages(MSG_ON_DATA_SENT);
        handler.removeMessages(MSG_ON_HEART_BEAT_TIME_OUT);
        handler.removeMessages(MSG_ON_DATE_SENT_AFTER_RECEIVED);
        handler.sendEmptyMessageDelayed(MSG_ON_DATE_SENT_AFTER_RECEIVED, HEARTBEAT_DELAY);
    }

    private void sendPacket(byte[] sendBytes) {
        final byte[] tmpArray = sendBytes;
        // The write goes to a pool thread because this is called from the main looper.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                if (socket.isConnected()) {
                    socket.send(tmpArray);
                }
            }
        });
    }

    private void onHeartbeatTimeout() {
        if (handler != null) {
            byte[] sendBytes = buildHeartbeatPacket();
            sendPacket(sendBytes);
            // A heartbeat counts as a send, so it arms its own reply check and restarts the idle
            // timer.
            onDataSent(null);
        }
    }


}
