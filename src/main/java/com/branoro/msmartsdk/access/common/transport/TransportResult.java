/*
 * Outcome of one transport request: a code where 0 means success, a description, the raw reply
 * packet, which may be null, and resolved data that only this package can set.
 */
package com.branoro.msmartsdk.access.common.transport;

import com.branoro.msmartsdk.access.protocol.DataPacket;

public class TransportResult<Result> {
    public final String description;
    public final int code;
    protected DataPacket response;
    protected Result data;

    public TransportResult(int code, String description, DataPacket response) {
        this.description = description;
        this.code = code;
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Result getData() {
        return data;
    }

    public DataPacket getResponse() {
        return response;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    void setData(Result data) {
        this.data = data;
    }
}
