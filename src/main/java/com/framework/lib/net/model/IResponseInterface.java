/*
 * Read-only response shape: a result code as a string, a description and typed data.
 */
package com.framework.lib.net.model;

/**
 * 接口返回数据：结果码、描述和数据
 */
public interface IResponseInterface<T> {

    String getStringResultCode();

    String getResultDesc();

    T getResultData();
}
