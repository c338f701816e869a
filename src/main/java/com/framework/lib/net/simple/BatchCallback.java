package com.framework.lib.net.simple;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import java.util.List;

/**
 * Receives all collected results at once. onStart is an optional hook, called when stopOnError
 * resets a batch.
 */
public abstract class BatchCallback implements Callback {
    /**
     * called once all responses are collected<br/>
     * requests and responses share the same index
     */
    public abstract void onBatchResult(RequestContext context, List<IRequest> requests, List<IResponse> responses);

    public void onStart(){}
}
