/*
 * Serializable time slot with an id, service hour text, status and selection flag.
 */
package com.welvaza.baselib.bean.common;

import java.io.Serializable;

/**
 * 时间
 * 
 */
public class TimeInfo implements Serializable {

    // 是否被选中
    public boolean isChoosed;
    public String serviceHour;
    public int id;
    
    public int status;

}
