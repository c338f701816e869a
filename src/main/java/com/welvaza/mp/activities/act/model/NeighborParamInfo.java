/*
 * Mutable parameter bean for an activity query. It holds the group, count, issue time, sort order,
 * service id, status, type id and user id, each with a plain getter and setter.
 */
package com.welvaza.mp.activities.act.model;

public class NeighborParamInfo {

    private String activityGroup;
    private int activityNum;
    private String issueTime;
    /**
     * The setters store values unchanged with no checks, so null strings and any int or long value
     * are kept as given.
     */
    private String orderBy;
    private int serviceId;
    private int status;
    /**
     * typeId is a long while serviceId and status are ints, matching the types of ActivityInfo's
     * servicetypeId and serviceId.
     */
    private long typeId;
    private String userId;

    public String getActivityGroup() {
        return activityGroup;
    }

    public void setActivityGroup(String activityGroup) {
        this.activityGroup = activityGroup;
    }

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
