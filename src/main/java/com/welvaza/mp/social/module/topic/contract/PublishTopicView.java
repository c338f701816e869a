/*
 * Callback surface the publish presenter uses to tell its screen that a post has finished,
 * including the sensitive-word case.
 */
package com.welvaza.mp.social.module.topic.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

public class PublishTopicView extends BaseViewWrapper {
    protected PublishTopicView(@NonNull BaseView view) {
        super(view);
    }

    public void onPublished() {
    }
}
