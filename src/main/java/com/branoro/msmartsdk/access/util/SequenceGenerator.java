package com.branoro.msmartsdk.access.util;

import com.branoro.msmartsdk.access.protocol.DataPacket;

/**
 * 局域网消息 id 序列（与 {@link DataPacket} 自动分配的 id 同一序列）
 */
public final class SequenceGenerator {

    private SequenceGenerator() {
    }

    public static int next() {
        return DataPacket.nextMessageId();
    }
}
