/*
 * Manages one device's local TCP link. connect() creates a DeviceSocket and runs its blocking
 * connect on a new thread. On success it starts a DeviceHeartbeat and fires onConnected; on
 * failure it tears down and fires onConnectFailed with the socket's code. Data read by the socket
 * is parsed into DataPackets, fed to the heartbeat and passed to MessageListeners, while
 * sendPacket writes packets and arms the heartbeat's reply timer. A closed stream or a failed
 * heartbeat both lead to disconnect() and then onDisconnected.
 */
package com.branoro.msmartsdk.access.local;

import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DeviceChannel {
    private DeviceSocket socket;
    private volatile DeviceHeartbeat mDeviceHeartbeat;
    private String ip;
    private final String deviceSn;
    private String deviceId;

    // 状态监听集合
    private final Set<StateListener> stateListeners;
    // 数据接受监听集合
    private final Set<MessageListener> messageListeners;
    // 连接超时时间
    private int timeout;


    private DeviceSocket.SocketListener socketListener = new DeviceSocket.SocketListener() {
        @Override
        public void onData(DeviceSocket socket, byte[] data) {
            onDataReceived(data);
        }

        @Override
        public void onClosed(DeviceSocket socket) {
            notifyDisconnected();
        }
    };

    public DeviceChannel(String deviceSn, String deviceId) {
        this.deviceId = deviceId;
        this.deviceSn = deviceSn;
        this.stateListeners = new CopyOnWriteArraySet<>();
        this.messageListeners = new CopyOnWriteArraySet<>();
        this.timeout = 3000;
    }

    /**
     * Runs on the main looper after heartbeats get no reply; it drops the heartbeat, then tears
     * the channel down and reports onDisconnected.
     */
    private DeviceHeartbeat.HeartbeatListener heartbeatListener = new DeviceHeartbeat.HeartbeatListener() {

        @Override
        public void onHeartbeatFailed(String deviceSn) {
            LogUtils.error("DeviceChannel", "onHeartbeatFailed devSN:" + deviceSn);
            if (mDeviceHeartbeat != null) {
                mDeviceHeartbeat.stop();
                mDeviceHeartbeat = null;
            }
            notifyDisconnected();
        }
    };


    /**
     * Replaces any earlier heartbeat so its timers stop, then reports onConnected. When connect()
     * reuses a connected socket this runs again, so listeners can see onConnected more than once
     * for one link. A new heartbeat starts enabled regardless of earlier setHeartbeatEnabled
     * calls.
     */
    private void startHeartbeat() {
        if (mDeviceHeartbeat != null) {
            mDeviceHeartbeat.stop();
            mDeviceHeartbeat = null;
        }
        mDeviceHeartbeat = new DeviceHeartbeat(socket, deviceSn, deviceId);
        mDeviceHeartbeat.setListener(heartbeatListener);
        for (StateListener listener : stateListeners) {
            listener.onConnected(this);
        }
    }

    /**
     * 断开设备.
     */
    private void notifyDisconnected() {
        LogUtils.info("notifyDisconnect");
        // Disconnecting first also clears the socket's listener, so no further data or close
        // callbacks reach this channel.
        disconnect();
        for (StateListener listener : stateListeners) {
            listener.onDisconnected(this);
        }
    }


    public interface StateListener {

        void onConnected(DeviceChannel deviceChannel);

        void onConnectFailed(DeviceChannel deviceChannel, int code);

        void onDisconnected(DeviceChannel deviceChannel);
    }

    public interface MessageListener {

        void onMessage(DeviceChannel deviceChannel, DataPacket wifiDatagram);

    }

    public String getDeviceSn() {
        return deviceSn;
    }


    public synchronized boolean isConnected() {
        return this.socket != null && socket.isConnected();
    }


    public boolean removeStateListener(StateListener listener) {
        return listener != null && stateListeners.remove(listener);
    }


    public String getIp() {
        return ip;
    }

    public boolean removeMessageListener(MessageListener listener) {
        return listener != null && messageListeners.remove(listener);
    }


    /**
     * 开启或关闭心跳检测
     *
     * @param heartbeat
     */
    public void setHeartbeatEnabled(boolean heartbeat) {
        LogUtils.info("mDeviceHeartbeat:" + mDeviceHeartbeat);
        // Does nothing until connected, and the setting is lost when a reconnect creates a new
        // heartbeat.
        if (mDeviceHeartbeat != null) {
            mDeviceHeartbeat.setEnabled(heartbeat);
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    
    public boolean addStateListener(StateListener listener) {
        return listener != null && stateListeners.add(listener);
    }


    public boolean addMessageListener(MessageListener listener) {
        return listener != null && messageListeners.add(listener);
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

  
    /**
     * With the same address, a connected socket is kept and only gets a fresh heartbeat, and one
     * still connecting is left alone; a different address disconnects the old socket first. The
     * connect attempts then run on a new thread, so this returns at once and the outcome arrives
     * through StateListener.
     */
    public synchronized void connect(String ip, int port) {
        if (socket != null) {
            if (!socket.getIp().equals(ip) || socket.getPort() != port) {
                socket.disconnect();
                socket = null;
            } else if (socket.isConnected()) {
                startHeartbeat();
                return;
            } else if (socket.isConnecting()) {
                return;
            } else {
                socket = null;
            }
        }
        this.ip = ip;
        socket = new DeviceSocket(ip, port);
        socket.setListener(this.socketListener);
        new Thread(new Runnable() {

            @Override
            public void run() {
                onSocketConnected(socket);
            }
        }).start();
    }

    /**
     * 发送数据报，失败返回 -1
     *
     * @param wifiDatagram
     * @return
     */
    public int sendPacket(DataPacket wifiDatagram) {
        // Result is the packet's message id on success; -1 when not connected, given null,
        // serialized to null, or not written.
        if (!isConnected() || wifiDatagram == null) {
            return -1;
        }
        // Local copy because disconnect() may null the field on another thread after the check.
        DeviceSocket current = socket;
        byte[] data = wifiDatagram.toBytes();
        if (data != null && current != null && current.send(data)) {
            if (mDeviceHeartbeat != null) {
                mDeviceHeartbeat.onDataSent(data);
            }
            return wifiDatagram.getMessageId();
        }
        return -1;
    }

    // 断开连接
    /** Same as {@link #getIp()}. */
    public String getDeviceIp() {
        return getIp();
    }

    /** Same as {@link #disconnect()}. */
    public void close() {
        disconnect();
    }

    /**
     * Stopping the heartbeat first removes its pending timers. DeviceSocket.disconnect drops the
     * listener, so an explicit disconnect does not come back as onDisconnected.
     */
    public synchronized void disconnect() {
        if (mDeviceHeartbeat != null) {
            mDeviceHeartbeat.stop();
            mDeviceHeartbeat = null;
        }
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
    }

    // 连接失败
    private void notifyConnectFailed(int code) {
        // code is the socket's last result: -1 when an attempt returned false or the socket was
        // already connecting or connected, -2 on an I/O error.
        disconnect();
        for (StateListener listener : stateListeners) {
            listener.onConnectFailed(this, code);
        }
    }

    // 连接设备
    private void onSocketConnected(DeviceSocket socket) {
        if (this.socket == null || socket != this.socket || this.socket.isConnecting()) {
            return;
        }

        // Blocks outside the lock so disconnect and isConnected are not held up during the
        // attempts.
        int count = socket.connect(timeout);
        // Checked here and again under the lock because disconnect() or a connect to another
        // address may have replaced the socket while connect blocked; a stale result is then
        // dropped without any callback.
        if (this.socket == null || socket != this.socket) {
            return;
        }
        synchronized (this) {
            if (this.socket == null || socket != this.socket) {
                return;
            }
            if (count == 0) {
                // 开启心跳包
                startHeartbeat();
                // 通知连接成功
            } else {
                // 通知连接失败
                notifyConnectFailed(count);
            }
        }
    }

    // 数据返回
    public void onDataReceived(byte[] data) {
        DataPacket wifiDatagram;
        wifiDatagram = DataPacket.parse(data);
        if (wifiDatagram == null) {
            LogUtils.error("error,wifiDatagram == null");
            return;
        }
        // Fed before the type filter so heartbeat replies still reset the heartbeat's timers, even
        // though they never reach MessageListeners.
        if (mDeviceHeartbeat != null) {
            mDeviceHeartbeat.onDataReceived(data);
        }


        // 过滤掉心跳类型的响应包
        if (wifiDatagram.getMessageType() != (short) 0x807B) {
            for (MessageListener listener : messageListeners) {
                listener.onMessage(this, wifiDatagram);
            }
        }


    }

}
