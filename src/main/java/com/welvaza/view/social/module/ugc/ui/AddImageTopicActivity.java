/*
 * Image-topic posting screen on top of the shared publish flow. At least one image is required,
 * and the text is optional but capped at 70 characters. The text goes to the presenter as the
 * location. Images carried in the incoming SendQuizInfo are shown up front.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.os.Bundle;

import app.res6.StringRes2;

import com.welvaza.baselib.bean.must.ImageInfo;

import java.util.ArrayList;

/**
 * 发布UGC-ImageTopic本界面
 */
public class AddImageTopicActivity extends AddQuizActivity {

    @Override
    protected void submitQuiz() {
        // The text is handed over through setLocation, not as a title or body.
        presenter.setLocation(this.getContent());
    }

    @Override
    protected void publish() {
        int len = this.getContent().trim().length();
        // There is no minimum length here: empty text passes, and only more than 70 trimmed
        // characters is refused.
        if (len > maxLength()) {
            showToast(getString(StringRes2.input_tip, String.valueOf(maxLength())));
            return;
        }
        if (imageLayout.getUploadViewPathList().size() <= 0) {
            showToastRes(StringRes2.topic_img_tip);
            return;
        }
        super.publish();
    }

    @Override
    protected void initContentView(final Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        contentEdit.setHint(StringRes2.add_topic_hint);
        //判断是否有图片需要显示
        if(presenter.getSendQuizInfo()!=null&&presenter.getSendQuizInfo().imgList!=null&&presenter.getSendQuizInfo().imgList.size()>0){
        	// The base initListeners has already stored any SendQuizInfo from the intent, so its
        	// image list can be turned into ImageInfo entries and shown here.
        	ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        	for(String imgpath : presenter.getSendQuizInfo().imgList){
        		imageInfos.add(new ImageInfo(1,imgpath));
        	}
        	imageLayout.setImageListsAndShow(imageInfos);
        }
    }

    protected int maxLength() {
        return 70;
    }
}
