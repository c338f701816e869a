/*
 * Serves one TFTP read request in octet mode. start checks the request's mode and the file, then
 * reads the file in 512-byte blocks. Each block goes to the requester's address and port as a DATA
 * packet, and the next block is sent only after the matching ACK arrives. Progress is reported
 * only when the integer percent changes, and a short or empty block ends the transfer. Every
 * failure reports a status and returns, and the finally block closes the stream and the socket.
 */
package com.branoro.msmartsdk.access.local;

import com.branoro.msmartsdk.common.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 固件升级时的 TFTP 服务端（RFC 1350，只读）：收到设备的读请求后，从新端口把文件按 512 字节
 * 一块发给设备，每块等设备确认。状态通过 {@link StatusListener} 报告：
 * {@link #STATUS_PROGRESS}（data 为百分比）、{@link #STATUS_BAD_MODE}、{@link #STATUS_FILE_NOT_FIND}、
 * {@link #STATUS_SEND_OUTTIME}（data 为未确认的块号）。
 */
public class TftpReceiver {

    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_BAD_MODE = 2;
    public static final int STATUS_FILE_NOT_FIND = 3;
    public static final int STATUS_SEND_OUTTIME = 4;

    private static final String TAG = "TftpReceiver";
    private static final int BLOCK_SIZE = 512;
    /**
     * If the peer sends nothing, a block fails after MAX_RETRIES timeouts, which is about 15
     * seconds.
     */
    private static final int TIMEOUT_MILLIS = 3000;
    private static final int MAX_RETRIES = 5;
    private static final short OP_RRQ = 1;
    private static final short OP_DATA = 3;
    private static final short OP_ACK = 4;
    private static final short OP_ERROR = 5;

    public interface StatusListener {
        void onStatus(int status, int data);
    }

    private final DatagramPacket request;
    private final String filePath;
    private final StatusListener listener;

    /**
     * @param request  设备发来的第一个包（读请求）
     * @param filePath 要发送的文件
     */
    public TftpReceiver(DatagramPacket request, String filePath, StatusListener listener) {
        this.request = request;
        this.filePath = filePath;
        this.listener = listener;
    }

    /**
     * 处理读请求并发送整个文件（阻塞到发送完成或失败）
     */
    public void start() {
        DatagramSocket socket = null;
        InputStream in = null;
        try {
            // The socket is unbound, so it gets an ephemeral port. Under TFTP the transfer runs
            // from this new port, and the peer learns it from the source of the first DATA packet.
            socket = new DatagramSocket();
            socket.setSoTimeout(TIMEOUT_MILLIS);
            // Copies only the received bytes, because the packet's buffer may be longer than the
            // datagram and may start at an offset.
            byte[] data = Arrays.copyOfRange(request.getData(), request.getOffset(), request.getOffset() + request.getLength());
            String mode = parseMode(data);
            // A packet that is not an RRQ also yields a null mode and ends up here. Both cases get
            // TFTP error code 4.
            if (mode == null || !"octet".equalsIgnoreCase(mode)) {
                sendError(socket, 4, "bad mode");
                notifyStatus(STATUS_BAD_MODE, 0);
                return;
            }
            File file = filePath == null ? null : new File(filePath);
            if (file == null || !file.isFile()) {
                sendError(socket, 1, "file not found");
                notifyStatus(STATUS_FILE_NOT_FIND, 0);
                return;
            }
            long total = file.length();
            long sent = 0;
            in = new FileInputStream(file);
            byte[] block = new byte[BLOCK_SIZE];
            // TFTP block numbers start at 1 and are 16 bits wide. The mask at the end of the loop
            // wraps 65535 to 0.
            int blockNumber = 1;
            int lastPercent = -1;
            while (true) {
                int length = readBlock(in, block);
                byte[] packet = new byte[4 + length];
                packet[0] = 0;
                packet[1] = (byte) OP_DATA;
                packet[2] = (byte) (blockNumber >> 8);
                packet[3] = (byte) blockNumber;
                System.arraycopy(block, 0, packet, 4, length);
                // A timeout on every retry, or an ERROR from the peer, stops the transfer and
                // reports the block that was not acknowledged.
                if (!sendAndWaitAck(socket, packet, blockNumber)) {
                    notifyStatus(STATUS_SEND_OUTTIME, blockNumber);
                    return;
                }
                sent += length;
                // Example: a 1300-byte file is sent as 512, 512 and 276 bytes, reporting 39, 78
                // and 100. The long arithmetic avoids overflow, and an empty file reports 100
                // instead of dividing by zero.
                int percent = total == 0 ? 100 : (int) (sent * 100 / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    notifyStatus(STATUS_PROGRESS, percent);
                }
                // A block shorter than 512 bytes marks the end. A file whose length is an exact
                // multiple of 512 therefore ends with one extra empty block, and that block's ACK
                // is still awaited.
                if (length < BLOCK_SIZE) {
                    return;
                }
                blockNumber = (blockNumber + 1) & 0xFFFF;
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "tftp failed: " + e.getMessage());
            notifyStatus(STATUS_SEND_OUTTIME, 0);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * 读请求：2 字节操作码 1，文件名，0，模式，0；不是读请求时返回 null
     */
    private static String parseMode(byte[] data) {
        if (data.length < 4 || data[0] != 0 || data[1] != OP_RRQ) {
            return null;
        }
        int nameEnd = 2;
        while (nameEnd < data.length && data[nameEnd] != 0) {
            nameEnd++;
        }
        // Example: 00 01 'a' 00 "octet" 00 gives a name ending at 3 and mode bytes 4 to 8. If the
        // name has no terminating zero, modeStart runs past the end and null is returned.
        int modeStart = nameEnd + 1;
        int modeEnd = modeStart;
        while (modeEnd < data.length && data[modeEnd] != 0) {
            modeEnd++;
        }
        if (modeStart >= data.length) {
            return null;
        }
        return new String(data, modeStart, modeEnd - modeStart, StandardCharsets.US_ASCII);
    }

    /**
     * Loops because read may return fewer bytes than requested. The result is below 512 only at
     * end of file, so a short count reliably marks the last block.
     */
    private static int readBlock(InputStream in, byte[] block) throws java.io.IOException {
        int total = 0;
        while (total < block.length) {
            int n = in.read(block, total, block.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    private boolean sendAndWaitAck(DatagramSocket socket, byte[] packet, int blockNumber) throws java.io.IOException {
        byte[] buffer = new byte[BLOCK_SIZE + 4];
        for (int i = 0; i < MAX_RETRIES; i++) {
            // Each retry resends the same DATA packet and then reads until a matching ACK, an
            // ERROR or the timeout. Any other packet, such as an ACK for the previous block, is
            // ignored and the read continues.
            socket.send(new DatagramPacket(packet, packet.length, request.getAddress(), request.getPort()));
            try {
                while (true) {
                    DatagramPacket ack = new DatagramPacket(buffer, buffer.length);
                    socket.receive(ack);
                    if (ack.getLength() >= 4 && buffer[1] == OP_ACK
                            && (((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF)) == blockNumber) {
                        return true;
                    }
                    if (ack.getLength() >= 2 && buffer[1] == OP_ERROR) {
                        return false;
                    }
                }
            } catch (SocketTimeoutException e) {
                LogUtils.debug(TAG, "ack timeout, block " + blockNumber + " retry " + (i + 1));
            }
        }
        return false;
    }

    private void sendError(DatagramSocket socket, int code, String message) {
        try {
            byte[] text = message.getBytes(StandardCharsets.US_ASCII);
            // ERROR layout: opcode 5, a two-byte code, the ASCII message and a trailing zero. The
            // zero bytes come from array initialisation, and only the low byte of the code is
            // written.
            byte[] packet = new byte[5 + text.length];
            packet[1] = (byte) OP_ERROR;
            packet[3] = (byte) code;
            System.arraycopy(text, 0, packet, 4, text.length);
            socket.send(new DatagramPacket(packet, packet.length, request.getAddress(), request.getPort()));
        } catch (Exception e) {
            LogUtils.error(TAG, "send error failed: " + e.getMessage());
        }
    }

    private void notifyStatus(int status, int data) {
        if (listener != null) {
            listener.onStatus(status, data);
        }
    }
}
