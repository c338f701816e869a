/*
 * A routable provider for trace work, covering setup from a service id, entity name and
 * BDTraceOptions, collection intervals, starting and stopping the trace and point gathering, paged
 * history queries answered through OnHistoryTrackCallback, and listeners for custom point
 * attributes and trace events.
 */
package com.framework.third.service.bd.trace;

import com.framework.router.facade.template.IProvider;

public interface BDTraceService extends IProvider {

    void init(long serviceId ,String entityName, BDTraceOptions options);

    void setInterval(int gatherInterval, int packInterval);

    void startTrace(int retryCount, int retryInterval);

    void stopTrace();

    void startGather();

    void stopGather();

    void destroy();

    boolean isGathering();

    /**
     * 查询段落内历史轨迹
     * @param startTime
     * @param endTime
     * @param page_index
     * @param pageSize
     */
    void requestHistoryTrack(String policyCode ,long startTime ,int time_interval ,long endTime , long page_index ,
                             boolean returnType , int pageSize , OnHistoryTrackCallback callback);

    void setOnCustomAttributeListener(OnCustomAttributeListener listener);

    void setOnTraceListener(OnTraceListener listener);
}
