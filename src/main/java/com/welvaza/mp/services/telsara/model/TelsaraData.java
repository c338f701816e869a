package com.welvaza.mp.services.telsara.model;

import com.welvaza.baselib.bean.common.PaginatorInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class TelsaraData implements Serializable {
    /**
     * Paging state sent along with the list. loadTelsaraList asks for ten entries per page.
     */
    public PaginatorInfo paginator;
    public ArrayList<TelsaraActivityInfo> activityList;
}
