package com.welvaza.mp.activities.welratia.model;

import java.util.List;

/**
 * Description: 活动列表
 */

public class ActListInfo {
    // 总页数
    public int totalPage;
    // 页码
    public int pageNo;
    // 每页数量
    public int pageSize;
    // 活动列表对象
    public List<ActListItemInfo> actInfoList;
}
