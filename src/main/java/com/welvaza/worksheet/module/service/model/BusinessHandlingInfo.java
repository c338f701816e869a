/*
 * Serializable record of one handled business: order and service ids, service name, status code
 * and name, user name and creation time, all as text.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;

/**
 * 业务办理记录
 */
public class BusinessHandlingInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String busOrderId;
    //创建时间
    public String crtTime;
    public String serviceId;
    public String serviceName;
    public String status;
    public String statusName;
    public String userName;
}
