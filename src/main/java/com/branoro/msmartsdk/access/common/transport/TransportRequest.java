/*
 * Holds one device request: target device, request and expected response message types, message
 * id, body bytes, timeout and flags for response, signing and encryption. Both constructors turn
 * signing and encryption on and derive the response flag from the response type. TransportExecutor
 * reads the getters to build and send a DataPacket and writes the sent id back through
 * setMessageID.
 */
package com.branoro.msmartsdk.access.common.transport;

import java.io.Serializable;

/**
 * 请求参数包装类
 * */
public class TransportRequest implements Serializable {
    /**
     * Milliseconds; TransportExecutor uses it as the latch wait when no timeout is passed.
     */
    public static final int DEFAULT_REQUEST_TIMEOUT = 5000; //默认消息超时时间5秒

    protected String mDeviceID;  //设备标识
    protected short mMessageType; //消息类型
    protected short mResponseMessageType; //响应消息类型
    protected int mMessageID; //消息ID
    protected byte[] mBodyData; //消息体数据
    protected int mTimeout; //请求超时设置
    protected boolean mNeedResponse; //是否需要设备响应
    protected boolean mNeedSign; //请求是否需要签名
    protected boolean mNeedEncrypt; //请求是否需要加密

    /**
     * 创建请求参数
     * @param bodyData          消息体数据
     * @param deviceID          设备ID
     * @param messageID         消息ID
     * @param messageType       消息类型
     * @param responseMsgType   响应消息类型
     * */
    public TransportRequest(String deviceID, short messageType, short responseMsgType, int messageID, byte[] bodyData) {
        mDeviceID = deviceID;
        mMessageType = messageType;
        mResponseMessageType = responseMsgType;
        mMessageID = messageID;
        mBodyData = bodyData;
        mTimeout = DEFAULT_REQUEST_TIMEOUT;
        // The mask turns the sign-extended short into 0 to 65535 before comparing: (short)0x8001
        // gives 32769 > 32768, so a reply is awaited, while 0x8000 and 0x0001 give false. Without
        // the mask any type with the top bit set would be negative and never exceed 0x8000.
        mNeedResponse = (responseMsgType & 0x0000FFFF) > 0x00008000;
        mNeedSign = true;
        mNeedEncrypt = true;
    }

    /**
     * 创建请求参数，设置超时时间
     * @param bodyData          消息体数据
     * @param deviceID          设备ID
     * @param messageID         消息ID
     * @param messageType       消息类型
     * @param responseMsgType   响应消息类型
     * @param timeout           请求超时时间
     * */
    public TransportRequest(String deviceID, short messageType, short responseMsgType, int messageID, byte[] bodyData, int timeout) {
        mDeviceID = deviceID;
        mMessageType = messageType;
        mResponseMessageType = responseMsgType;
        mMessageID = messageID;
        mBodyData = bodyData;
        // As in the other constructor, mNeedResponse is derived from responseMsgType.
        mTimeout = timeout;
        mNeedResponse = (responseMsgType & 0x0000FFFF) > 0x00008000;
        mNeedSign = true;
        mNeedEncrypt = true;
    }

    public byte[] getBodyData() {
        return mBodyData;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public int getMessageID() {
        return mMessageID;
    }

    public short getMessageType() {
        return mMessageType;
    }

    public short getResponseMessageType() {
        return mResponseMessageType;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public boolean isNeedEncrypt() {
        return mNeedEncrypt;
    }

    public boolean isNeedResponse() {
        return mNeedResponse;
    }

    public boolean isNeedSign() {
        return mNeedSign;
    }

    public void setBodyData(byte[] bodyData) {
        this.mBodyData = bodyData;
    }

    public void setDeviceID(String deviceID) {
        this.mDeviceID = deviceID;
    }

    public void setMessageID(int messageID) {
        this.mMessageID = messageID;
    }

    public void setMessageType(short messageType) {
        this.mMessageType = messageType;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.mNeedEncrypt = needEncrypt;
    }

    /**
     * Overrides the value derived from the response type; the response type itself has no setter.
     */
    public void setNeedResponse(boolean needResponse) {
        this.mNeedResponse = needResponse;
    }

    public void setNeedSign(boolean needSign) {
        this.mNeedSign = needSign;
    }

    public void setTimeout(int timeout) {
        this.mTimeout = timeout;
    }
}
