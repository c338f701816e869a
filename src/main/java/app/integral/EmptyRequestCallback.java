/*
 * Implements ResponseCallback with empty success and failure handlers, so the results of integral
 * reports sent through it are discarded.
 */
package app.integral;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

import app.core.http.ResponseCallback;

/**
 * 空回调 - 丢弃积分上报结果
 */
final class EmptyRequestCallback implements ResponseCallback {
    @Override
    public void onSuccess2(IRequest request, IResponse response) {}

    @Override
    public void onFailure(IRequest request, IResponse response) {}
}
