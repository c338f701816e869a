/*
 * Presenter contract that holds a selected TalkSquareItemInfo topic, set and read back through its
 * accessors, and publishes content either with one picture string or with a list of image URIs.
 */
package com.welvaza.mp.social.module.topic.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.List;

public interface PublishTopicPresenterApi extends IBasePresenter {
    TalkSquareItemInfo getSelectedTopic();

    void publishTopic(String content, String picture);

    void publishWithImages(String content, List<String> imageUris);

    void setSelectedTopic(TalkSquareItemInfo topic);
}
