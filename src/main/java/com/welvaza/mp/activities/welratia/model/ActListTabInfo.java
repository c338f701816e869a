package com.welvaza.mp.activities.welratia.model;

/**
 * Description: Tab内容
 */

public class ActListTabInfo {
    // 是否系统推荐
    public String isRecommend;
    // tab名称
    public String name;
}
