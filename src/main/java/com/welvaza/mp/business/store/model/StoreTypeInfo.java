/*
 * Serializable grouping of stores under one provider type, identified by an int code and a display
 * name.
 */
package com.welvaza.mp.business.store.model;

import java.io.Serializable;
import java.util.List;

public class StoreTypeInfo implements Serializable {
    public int serviceProviderTypeCode;

    public String serviceProviderTypeName;

    public List<StoreInfo> storeInfoList;
}
