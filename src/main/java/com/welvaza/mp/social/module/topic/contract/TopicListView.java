/*
 * View wrapper for a topic list. showRefreshComplete and showLoadMoreComplete forward to
 * onRefreshComplete and onLoadMoreComplete, while showList and showTopics have empty bodies here.
 */
package com.welvaza.mp.social.module.topic.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.ArrayList;

public class TopicListView extends BaseViewWrapper {
    protected TopicListView(@NonNull BaseView view) {
        super(view);
    }

    public void showList() {
    }

    public void showTopics(ArrayList<TalkSquareItemInfo> topics) {
    }

    /**
     * Subclasses that override onRefreshComplete receive the signal through this call.
     */
    public void showRefreshComplete() {
        onRefreshComplete();
    }

    public void showLoadMoreComplete() {
        onLoadMoreComplete();
    }

    public void onRefreshComplete() {
    }

    public void onLoadMoreComplete() {
    }
}
