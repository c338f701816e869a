/*
 * One page of topic-square results with its paging counters, as read by ChooseTopicListPresenter.
 */
package com.welvaza.mp.social.module.topic.model;

import java.util.List;

public class TalkSquareInfo {
    public List<TalkSquareItemInfo> mList;
    public int pageNo;
    public int pageSize;
    public int totalPage;
    public int totalSize;
}
