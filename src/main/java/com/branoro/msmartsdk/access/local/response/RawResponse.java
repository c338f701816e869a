/*
 * Keeps the packet body unparsed; parseDataBytes stores it on this instance and returns that same
 * instance.
 */
package com.branoro.msmartsdk.access.local.response;

import com.branoro.msmartsdk.access.protocol.DataPacket;

public class RawResponse extends Response{

    private byte[] data;

    public byte[] getData() {
        return data;
    }


    @Override
    public Response parseDataBytes(DataPacket payload) {

        data = payload.getBody();
        return this;
    }
}
