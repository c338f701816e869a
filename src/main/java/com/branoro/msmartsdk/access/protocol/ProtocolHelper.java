package com.branoro.msmartsdk.access.protocol;

/**
 * 局域网请求的默认参数
 */
public final class ProtocolHelper {

    private ProtocolHelper() {
    }

    /**
     * 默认消息 id：0，由 {@link DataPacket#create} 在组包时分配
     */
    public static int getDefaultParam() {
        return 0;
    }
}
