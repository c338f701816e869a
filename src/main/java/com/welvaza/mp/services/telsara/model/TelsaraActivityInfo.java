package com.welvaza.mp.services.telsara.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One telsara activity and its employees. EmployeeDetailInfo is Serializable too.
 */
public class TelsaraActivityInfo implements Serializable {

    public int activityId;
    public String activityName;
    public ArrayList<EmployeeDetailInfo> empeeList;
}
