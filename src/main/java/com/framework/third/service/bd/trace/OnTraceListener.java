/*
 * Reports binding, trace start/stop and gather start/stop as a flag plus error text; the binding
 * flag marks an error, not success.
 */
package com.framework.third.service.bd.trace;

public interface OnTraceListener {

    void onBindServiceCallback(boolean connectionError , String errorInfo);

    void onStartTraceCallback(boolean is_success , String errorInfo);

    void onStopTraceCallback(boolean is_success , String errorInfo);

    void onStartGatherCallback(boolean is_success , String errorInfo);

    void onStopGatherCallback(boolean is_success , String errorInfo);
}
