/*
 * Publishes a short text post that shares a pictorial item, reusing the quiz-posting screen it
 * extends. The parent's image entry is hidden, the content box gets a fixed height and a share
 * hint, and a share card shows the item's picture and title. Tapping the card opens the item's
 * detail. publish checks the trimmed length against a 5 to 140 range before handing off to the
 * parent, and submitQuiz sends the text through the presenter's publishContent.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.mp.social.module.ugc.model.SendQuizInfo;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;

public class SharePgcActivity extends AddQuizActivity {

    private ImageView pgcShareImg;

    @Override
    protected void submitQuiz() {
        presenter.publishContent(getContent());
    }

    protected int minLength() {
        return 5;
    }

    protected int maxLength() {
        return 140;
    }

    @Override
    protected void publish() {
        // Length is measured after trimming, so "  abc  " counts 3 and gets the too-short tip
        // naming 5. A 141-character body gets the input tip naming 140, and only text within 5 to
        // 140 reaches super.publish.
        int quizLength = getContent().trim().length();
        if (quizLength == 0) {
            showToastRes(StringRes2.please_input_quiz_content);
            return;
        } else if (quizLength < minLength()) {
            showToast(getString(StringRes2.add_tips_short, String.valueOf(minLength())));
            return;
        } else if (quizLength > maxLength()) {
            showToast(getString(StringRes2.input_tip, String.valueOf(maxLength())));
            return;
        }
        super.publish();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        /*隐藏创建主题的图片入口*/
        findViewById(ResourceIds.create_iv_view).setVisibility(View.GONE);

        //显示分享内容
        View pgcShareContiner = findViewById(ResourceIds.pgc_share);
        pgcShareContiner.setVisibility(View.VISIBLE);
        pgcShareContiner.setOnClickListener(this);

        //输入框定高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  getResources().getDimensionPixelSize(DimenRes2.x230));
        // The edit box's params are replaced with LinearLayout ones: full width and the x230
        // dimension in pixels as a fixed height.
        contentEdit.setLayoutParams(params);

        pgcShareImg = findViewById(ResourceIds.pgc_share_pic);
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own clicks first. The card navigates only when its tag holds a
        // SendQuizInfo, whose objId and linkTitle become the detail's id and name.
        super.onClick(v);
        int id = v.getId(); //分享弹层
        if(id == ResourceIds.pgc_share
                && v.getTag() != null
                && v.getTag() instanceof SendQuizInfo) {
            SendQuizInfo sendQuizInfo = (SendQuizInfo)v.getTag();
            Intent shareIntent = new Intent(this, PictorialDetailActivity.class);
            shareIntent.putExtra("pictorial_id", sendQuizInfo.objId);
            shareIntent.putExtra("pictorial_name", sendQuizInfo.linkTitle);
            startActivity(shareIntent);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        contentEdit.setHint(StringRes2.pgc_share_hint);
        if(presenter.getShareInfo() != null){
            // The picture shows only when the share info has a non-empty image URL, but the load
            // is issued either way with a placeholder.
            pgcShareImg.setVisibility(presenter.getShareInfo() != null
                    && !TextUtils.isEmpty(presenter.getShareInfo().pgcImgUrl)? View.VISIBLE:View.GONE);
            ImageLoaderFacade.loadWithPlaceholderSized((Context)this, pgcShareImg,
                    "https://pic.example" +  presenter.getShareInfo().pgcImgUrl,
                    DrawableRes2.pic_default_150x110);

            ((TextView)findViewById(ResourceIds.pgc_share_title)).setText(presenter.getShareInfo() != null?presenter.getShareInfo().linkTitle:"");
        }
    }

}
