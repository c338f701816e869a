/*
 * Holds one profession category with its id, name, order number and the professions under it.
 */
package com.welvaza.mp.options.profile.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 职业分类及其下的职业。
 */
public class ProfessionInfo implements Serializable {
    public String professionId;
    public String professionName;
    public String orderNo;
    /**
     * Starts as an empty list, so a category built without children still gives a list that can be
     * iterated.
     */
    public ArrayList<ProfessionChildInfo> childList = new ArrayList<>();
}
