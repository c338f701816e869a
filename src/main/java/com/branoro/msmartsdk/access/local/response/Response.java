package com.branoro.msmartsdk.access.local.response;

import com.branoro.msmartsdk.access.protocol.DataPacket;

/**
 * 局域网基础数据结构类，所有局域网出参实体类都继承自该类</br>
 * Basic data structure classes for all local network parameters inherit directly from this class</br>
 */
public abstract class Response {

    /**
     * 由继承类负责实现，负责将解析函数
     * @param payload  数据包
     */
    public abstract Response parseDataBytes(DataPacket payload);
}
