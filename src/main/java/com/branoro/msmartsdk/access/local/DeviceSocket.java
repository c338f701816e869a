/*
 * Wraps a TcpSocket for one address. connect blocks through up to three open attempts and, on
 * success, starts a thread that reads in a loop and hands each chunk to the listener. End of
 * stream or a read error marks the socket closed and fires onClosed once. The connecting and
 * connected flags gate connect, send and the read loop. disconnect clears both flags together with
 * the listener, so no callbacks follow.
 */
package com.branoro.msmartsdk.access.local;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.lan.secure.TcpSocket;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Locale;

public class DeviceSocket {
    private final String ip;
    private volatile boolean connected;
    private volatile boolean connecting;
    private volatile SocketListener listener = null;
    private TcpSocket connection = null;
    private final int port;

    public DeviceSocket(String ip, int port) {
        this.ip = ip;
        this.port = port;

        if (TextUtils.isEmpty(ip) || port <= 0) {
            return;
        }

        this.connected = false;
        this.connecting = false;
    }

    public interface SocketListener {
        void onData(DeviceSocket socket, byte[] data);

        void onClosed(DeviceSocket socket);
    }

    private void notifyClosed() {
        if (this.listener != null) {
            this.listener.onClosed(this);
        }
    }

    public boolean isConnected() {
        return this.connected;
    }

    public boolean isConnecting() {
        return this.connecting;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    private class ReadLoop implements Runnable {

        ReadLoop() {
        }

        @Override
        public void run() {
            // The loop ends once connected goes false, whether set by this thread or by
            // disconnect.
            while (DeviceSocket.this.connected) {
                try {
                    // Each read gets a fresh 1024-byte buffer and passes on exactly the bytes
                    // read; a count of 0 gives an empty array.
                    byte[] readBytes = new byte[1024];
                    int readCount = connection.read(readBytes);
                    if (readCount >= 0) {
                        // 读取到数据
                        byte[] data = Arrays.copyOfRange(readBytes, 0, readCount);
                        notifyDataReceived(data);
                    } else {
                        // 流关闭
                        LogUtils.verbose("ReadData: -1 -> " + toString());
                        connected = false;
                        notifyClosed();
                    }
                } catch (SocketTimeoutException e) {
                    LogUtils.verbose("ReadData: " + "SocketTimeoutException" + " -> " + e.getMessage());
                } catch (IOException e) {
                    LogUtils.verbose("ReadData: " + "IOException" + " -> " + e.getMessage());
                    // Guard so a read that fails because disconnect closed the connection does not
                    // report onClosed.
                    if (connected) {
                        connected = false;
                        notifyClosed();
                    }
                }
            }
        }
    }

    private void notifyDataReceived(byte[] data) {
        if (listener != null) {
            listener.onData(this, data);
        }
    }

    public int connect(int timeout) {
        // Returns -1 at once if a connect is in progress or done, so a second caller cannot open a
        // second connection.
        if (connecting || connected) {
            LogUtils.debug("DeviceSocket", "Has connected or connecting!");
            return -1;
        }
        connecting = true;
        int isSuccess;
        // retryCount is decremented after each attempt, so there are at most three. The result is
        // the last attempt's code: 0 on success, -1 when tryConnect returned false, -2 on
        // IOException.
        for (int retryCount = 3; ; ) {
            isSuccess = openSocket(ip, port, timeout);
            retryCount--;
            if (isSuccess == 0) {
                break;
            } else if (retryCount <= 0) {
                break;
            }
        }
        LogUtils.debug("DeviceSocket", String.format(Locale.getDefault(), "Connect %s:%d isSuccess:" + isSuccess, this.ip, this.port));
        connecting = false;
        if (isSuccess == 0) {
            connected = true;
            // The read thread starts only after connected is true, since its loop would exit at
            // once otherwise.
            new Thread(new ReadLoop()).start();
        } else {
            connected = false;
        }
        return isSuccess;
    }

    public void disconnect() {
        LogUtils.info("DeviceSocket", String.format(Locale.getDefault(), "Disconnect %s:%d ", this.ip, this.port));
        // Flags are cleared before close so the read loop stops and its error path stays silent;
        // dropping the listener stops any further callbacks.
        connecting = false;
        connected = false;
        if (this.connection != null) {
            try {
                this.connection.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        connection = null;
        listener = null;
    }

    public boolean send(byte[] data) {
        // Returns false rather than throwing when not connected or when write fails with any
        // exception.
        if (!connected) {
            return false;
        }
        try {
            connection.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.debug("DeviceSocket", String.format(Locale.getDefault(), "Send data %s failed, %s", ByteCodec.bytesToHex(data), e.toString()));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("DeviceSocket", String.format(Locale.getDefault(), "Send data %s failed, %s", ByteCodec.bytesToHex(data), e.toString()));
            return false;
        }
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    private int openSocket(String ip, int port, int timeout) {
        try {
            // 打开Socket
            connection = new TcpSocket();

            // 连接到服务端
            InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
            boolean isOpen = connection.tryConnect(socketAddress, timeout);
            if (isOpen) {
                // Keep-alive and the 15-second read timeout are applied only to a successful
                // connection.
                connection.setKeepAlive(true);
                connection.setSoTimeout(15000);
                LogUtils.debug("DeviceSocket", String.format(Locale.getDefault(), "Connect %s:%d success", ip, port));
                return 0;
            } else {
                LogUtils.debug("DeviceSocket", String.format(Locale.getDefault(), "Connect %s:%d failed", ip, port));
                return -1;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.debug("DeviceSocket", String.format(Locale.getDefault(), "Connect %s:%d failed,%s", ip, port, e.toString()));
            return -2;
        }
    }
}
