/*
 * Resolves a packet into a Result by creating a new instance of the result class and calling its
 * parseDataBytes.
 */
package com.branoro.msmartsdk.access.local.response;

import com.branoro.msmartsdk.access.common.transport.ResultResolver;
import com.branoro.msmartsdk.access.protocol.DataPacket;

public class TypedResponseParser<Result extends Response> extends ResultResolver<Result> {


    public TypedResponseParser(Class<Result> resultClass) {
        super(resultClass);
    }

    @Override
    protected Result resolve(DataPacket payload) throws IllegalAccessException, InstantiationException {
        // The result class needs an accessible no-argument constructor; reflection errors
        // propagate to the caller, and a null class gives null.
        return resultClass != null ? (Result) resultClass.newInstance().parseDataBytes(payload) : null;
    }

}
