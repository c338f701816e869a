/*
 * Runs one background broadcast scan at a time and passes replies to registered listeners.
 * startScan and stopScan, synchronized on the instance, set the scanning flag and the scanThread
 * reference. The loop keeps running only while it is still the thread stored in scanThread, so a
 * stopped thread winds down without disturbing a newer scan. Start and stop callbacks run on the
 * caller's thread, and onDeviceFound runs on the scan thread.
 */
package com.branoro.msmartsdk.access.local;

import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.protocol.DataPacket;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 局域网设备发现：每轮向 255.255.255.255:{@value #SCAN_PORT} 广播一个空消息体的数据报
 * （消息类型 {@value #SCAN_MESSAGE_TYPE}），在 {@value #ROUND_MILLIS} 毫秒内收取设备的应答
 * （数据报，消息体为 {@link DeviceScanResult} 的格式），直到 {@link #stopScan()}。
 */
public class LocalDeviceScanner {

    public static final int SCAN_PORT = 6445;
    public static final short SCAN_MESSAGE_TYPE = 0x0092;
    private static final int ROUND_MILLIS = 2000;
    private static final String TAG = "LocalDeviceScanner";

    private static final LocalDeviceScanner INSTANCE = new LocalDeviceScanner();

    public interface ScanListener {

        void onScanStarted();

        void onDeviceFound(DeviceScanResult result);

        void onScanStopped();
    }

    /**
     * Copy-on-write lets the scan thread iterate while other threads add or remove listeners.
     */
    private final List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean scanning;
    private volatile boolean paused;
    private volatile Thread scanThread;

    protected LocalDeviceScanner() {
    }

    public static LocalDeviceScanner getInstance() {
        return INSTANCE;
    }

    public void addScanListener(ScanListener listener) {
        // Duplicates are ignored. A listener added during a scan gets onScanStarted at once, so it
        // sees the same start event as earlier listeners.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (scanning) {
                listener.onScanStarted();
            }
        }
    }

    public void removeScanListener(ScanListener listener) {
        listeners.remove(listener);
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * 开始扫描；正在扫描时不重复启动
     */
    public synchronized void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        for (ScanListener listener : listeners) {
            listener.onScanStarted();
        }
        scanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                scanLoop();
            }
        }, TAG);
        // As a daemon, a running scan does not keep the JVM from exiting.
        scanThread.setDaemon(true);
        scanThread.start();
    }

    public synchronized void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        if (scanThread != null) {
            scanThread.interrupt();
            // Clearing scanThread ends the old loop even if startScan runs again first, because
            // the new thread is stored here and the old thread's scanThread == self check then
            // fails.
            scanThread = null;
        }
        for (ScanListener listener : listeners) {
            listener.onScanStopped();
        }
    }

    /**
     * 暂停或恢复广播（升级等独占局域网的操作期间暂停）
     */
    void setPaused(boolean paused) {
        // While paused, the loop still receives replies and keeps its round timing; only the
        // broadcast is skipped.
        this.paused = paused;
    }

    private void scanLoop() {
        DatagramSocket socket = null;
        Thread self = Thread.currentThread();
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            // The 200 ms limit bounds each receive, so stop and pause changes are noticed within
            // about that time.
            socket.setSoTimeout(200);
            byte[] probe = DataPacket.create(new byte[0], SCAN_MESSAGE_TYPE, 0, null, false, false).toBytes();
            byte[] buffer = new byte[1024];
            while (scanning && scanThread == self) {
                if (!paused) {
                    socket.send(new DatagramPacket(probe, probe.length, InetAddress.getByName("255.255.255.255"), SCAN_PORT));
                }
                // With ROUND_MILLIS at 2000, an idle round is about ten 200 ms receive attempts,
                // so probes go out roughly every two seconds.
                long end = System.currentTimeMillis() + ROUND_MILLIS;
                while (scanning && scanThread == self && System.currentTimeMillis() < end) {
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(reply);
                    } catch (SocketTimeoutException e) {
                        continue;
                    }
                    // The buffer is reused, so only the received length is copied. A datagram
                    // longer than 1024 bytes arrives truncated.
                    onReply(Arrays.copyOf(reply.getData(), reply.getLength()));
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "scan stopped: " + e.getMessage());
            synchronized (this) {
                // Checked under the monitor, so a failing old thread cannot stop a scan started
                // after it.
                if (scanThread == self) {
                    stopScan();
                }
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    private void onReply(byte[] data) {
        DataPacket packet = DataPacket.parse(data);
        // && binds tighter than ||, so the packet is dropped when it cannot be parsed, or when it
        // has the probe's shape (scan type and empty body), such as this scanner's own broadcast
        // heard back.
        if (packet == null || packet.getMessageType() == SCAN_MESSAGE_TYPE && packet.getBody().length == 0) {
            return;
        }
        DeviceScanResult result = DeviceScanResult.parseDataBytes(packet.getBody());
        // Each round reports every answering device again, with no deduplication here.
        if (result == null || result.getDeviceSN() == null) {
            return;
        }
        for (ScanListener listener : listeners) {
            listener.onDeviceFound(result);
        }
    }
}
