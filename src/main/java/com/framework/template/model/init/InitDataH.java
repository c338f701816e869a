/*
 * Holds one list of service items, null until assigned rather than empty.
 */
package com.framework.template.model.init;

import com.framework.template.model.other.ServiceItem;

import java.util.ArrayList;

/**
 * 可选的有偿服务项
 */
public class InitDataH implements InitData {
    public ArrayList<ServiceItem> serviceItems;
}
