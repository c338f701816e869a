/*
 * Base for turning a received DataPacket into a typed result; TransportExecutor calls resolve and
 * then reads description as the result text, so resolve may set description first.
 */
package com.branoro.msmartsdk.access.common.transport;

import com.branoro.msmartsdk.access.protocol.DataPacket;

public abstract class ResultResolver<Result> {
    protected final Class<Result> resultClass;
    protected String description;

    public ResultResolver(Class<Result> resultClass) {
        this.resultClass = resultClass;
    }

    public String getDescription() {
        return description;
    }

    protected abstract Result resolve(DataPacket message) throws IllegalAccessException, InstantiationException;
}
