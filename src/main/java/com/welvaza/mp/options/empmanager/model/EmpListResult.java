/*
 * One page of employees: the paginator plus the EmpInfo entries on that page.
 */
package com.welvaza.mp.options.empmanager.model;

import com.welvaza.baselib.bean.common.Paginator;

import java.util.ArrayList;

public class EmpListResult {

    public Paginator paginator;
    public ArrayList<EmpInfo> empList;
}
