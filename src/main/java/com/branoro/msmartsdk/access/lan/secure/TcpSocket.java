/*
 * Wraps one java.net.Socket per instance. Connect with tryConnect, adjust options, then read and
 * write raw bytes.
 */
package com.branoro.msmartsdk.access.lan.secure;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * 与设备的 TCP 连接
 */
public class TcpSocket {

    private final Socket socket = new Socket();

    /**
     * 在超时时间内连接，成功返回 true，超时或被拒绝返回 false
     */
    public boolean tryConnect(SocketAddress address, int timeout) throws IOException {
        // A timeout or a refused connection gives false, but other IOExceptions, such as an
        // unreachable network, propagate. Calling this again on a connected instance throws from
        // Socket.
        try {
            socket.connect(address, timeout);
            return socket.isConnected();
        } catch (java.net.SocketTimeoutException | java.net.ConnectException e) {
            return false;
        }
    }

    public void setKeepAlive(boolean on) throws IOException {
        socket.setKeepAlive(on);
    }

    public void setSoTimeout(int timeout) throws IOException {
        socket.setSoTimeout(timeout);
    }

    public int read(byte[] buffer) throws IOException {
        // Returns -1 at end of stream, and throws SocketTimeoutException when a timeout set
        // through setSoTimeout passes with no data.
        return socket.getInputStream().read(buffer);
    }

    public void write(byte[] data) throws IOException {
        socket.getOutputStream().write(data);
        socket.getOutputStream().flush();
    }

    public void close() throws IOException {
        socket.close();
    }
}
