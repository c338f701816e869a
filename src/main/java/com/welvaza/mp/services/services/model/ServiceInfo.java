/*
 * Serializable service entry in which every field, including sort, is a String.
 */
package com.welvaza.mp.services.services.model;

import java.io.Serializable;

/**
 * 描述: 服务信息
 */
public class ServiceInfo implements Serializable{
    public  String id;
    public  String name;
    public  String sort;
    public  String description;
    public  String picture;
    public  String extend1;
}
