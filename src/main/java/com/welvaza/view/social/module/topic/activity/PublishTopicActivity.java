/*
 * Composes and publishes a user post under a chosen topic, with pictures for image-type topics.
 * The topic is picked in ChooseTopicListActivity through request code 10085 and stored in the
 * presenter. Its pgcType decides whether the image area is visible, whether the text needs at
 * least two characters, and whether publishing goes through publishWithImages or publishTopic.
 * Pictures come from the Taotie camera, album and preview calls and land in the
 * EditableImageLayout, which in turn asks this activity to load thumbnails and open the picker
 * popup. Once the presenter reports success, the activity finishes with result code 22361.
 */
package com.welvaza.view.social.module.topic.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res6.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.OnPicTypeSelectListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.mp.social.module.topic.contract.PublishTopicView;
import com.welvaza.mp.social.module.topic.contract.PublishTopicPresenterApi;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;
import com.welvaza.mp.social.module.topic.presenter.PublishTopicPresenter;
import com.welvaza.mp.social.module.ugc.enums.TopicTypeEnums;

import java.util.ArrayList;
import java.util.List;

/**
 * description 发布UGC动态
 */

public class PublishTopicActivity extends BaseActivity<PublishTopicPresenterApi>
        implements View.OnClickListener {
    private CheckBox agreeCheck;
    private EditText topicDescEt;
    private TextView topicNameTv;
    private EditableImageLayout editImgLay;
    /**
     * Created lazily on first use and then reused, so repeated add taps share one popup.
     */
    private SelectPicTypePopupWindow picTypePopup;

    private void showPicTypePopup() {
        if (picTypePopup == null) {
            picTypePopup = new SelectPicTypePopupWindow(this, picTypeListener);
        }
        // A second tap while the popup is open does nothing, and a finishing activity gets no
        // popup, so none is attached to a window that is going away.
        if (picTypePopup.isPopupShowing()) {
            return;
        }
        if (!isFinishing()) {
            picTypePopup.showPopup();
        }
    }

    private OnPicTypeSelectListener picTypeListener = new OnPicTypeSelectListener() {
        @Override
        public void onTakePhoto() { // 拍照
            // The camera result is delivered with code 0. Each returned ImageInfo is appended, and
            // a null or empty result leaves the layout unchanged.
            Taotie.from(PublishTopicActivity.this).capture().deliverResult(0, new Taotie.ResultCallback() {
                @Override
                public void onResult(int type, ArrayList<ImageInfo> result) {
                    if (null != result && result.size() > 0) {
                        for (ImageInfo item : result) {
                            editImgLay.addImage(item);
                        }
                    }
                }
            });

        }

        @Override
        public void onCancel() { // 取消

        }

        @Override
        public void onSelectAlbum() { // 相册
            // Asks only for the free slots. With a maximum of 9 and 3 images already added,
            // selectMore(6) lets the album return at most six more.
            Taotie.from(PublishTopicActivity.this).selectMore(editImgLay.getMaxSize()
                    - editImgLay.getUrlSize())
                    .deliverResult(1, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int type, ArrayList<ImageInfo> result) {
                            if (null != result && result.size() > 0) {
                                for (ImageInfo item : result) {
                                    editImgLay.addImage(item);
                                }
                            }
                        }
                    });
        }
    };


    private EditableImageLayout.OnImageViewOptionListener imageOptionListener
            = new EditableImageLayout.OnImageViewOptionListener() {
        @Override
        public void loadImage(ImageView imgView, String imgPath, int type) {
            // type 2: the path is relative to the image server
            if (type == 2) {
                ImageLoaderFacade.
                        loadWithPlaceholderSized(PublishTopicActivity.this, imgView,
                                "https://pic.cdn.example" + imgPath, DrawableRes2.pic_default_260x390);
            } else {
                // Any other type hands the path to the loader unchanged, and both branches show
                // the same placeholder while loading.
                ImageLoaderFacade.
                        loadWithPlaceholderSized(PublishTopicActivity.this, imgView,
                                imgPath, DrawableRes2.pic_default_260x390);
            }

        }

        @Override
        public void selectImages(int position, String imgPath, int type) {
            // Opens a preview of all current images at the tapped position. The list handed back
            // replaces the layout's content outright, so whatever the preview returns becomes the
            // new set of images.
            Taotie.from(PublishTopicActivity.this).
                    preview(position, (ArrayList<ImageInfo>) editImgLay.getImageInfos()).
                    deliverResult(0, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int type, ArrayList<ImageInfo> result) {
                            editImgLay.setImageListsAndShow(result);
                        }
                    });
        }

        @Override
        public void onAddClick(int position) {
            // The layout's add slot opens the camera/album popup.
            showPicTypePopup();
        }

        @Override
        public void onImageDeleted(int position, String imgPath) {
        }
    };

    @Override
    protected int getLayoutId() {
        return LayoutRes.act_publish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code used when opening the topic chooser. A cancelled chooser or any
        // other request is ignored.
        if (10085 == requestCode && resultCode == RESULT_OK) {// 选择了话题
            TalkSquareItemInfo item = (TalkSquareItemInfo) data.getSerializableExtra("topic_id");
            if (null == item) {
                return;
            }
            // Picking the topic that is already selected keeps the typed text and images. Only a
            // different objId resets the form.
            if (null != presenter.getSelectedTopic()
                    && item.objId.equals(presenter.getSelectedTopic().objId)) {
                return;
            }
            presenter.setSelectedTopic(item);
            if (TopicTypeEnums.TOPIC_IMAGE.value() == presenter.getSelectedTopic().pgcType) {
                editImgLay.setVisibility(View.VISIBLE);
            } else {
                editImgLay.setVisibility(View.GONE);
            }
            // Text and images are cleared because the new topic's rules, such as minimum length
            // and required images, may differ from the previous topic's.
            topicDescEt.setText("");
            editImgLay.setImageListsAndShow(new ArrayList<ImageInfo>());
            topicNameTv.setText(presenter.getSelectedTopic().title);
            // Each drawable needs bounds before setCompoundDrawables. Here the bounds are its
            // minimum size, giving a topic icon on the left and a more arrow on the right.
            Drawable drawable = getResources().getDrawable(DrawableRes2.icon_topic);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            Drawable moreIcon = getResources().getDrawable(DrawableRes2.btn_more_black);
            moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(),
                    moreIcon.getMinimumHeight());
            topicNameTv.setCompoundDrawables(drawable, null, moreIcon, null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.LButton) {
            this.finish();
        } else if (view.getId() == ResourceIds.RButton) {// 发布
            // Taps that ClickThrottle reports as rapid are dropped, so one tap burst does not send
            // several publishes.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            TalkSquareItemInfo item = presenter.getSelectedTopic();
            if (null == item) {
                showToast(StringRes2.please_choose_topic);
                return;
            }
            int minLength = 0;
            // Only word topics need text, at least two characters. Image topics and other types
            // accept empty text.
            if (TopicTypeEnums.TOPIC_WORDS.value() == item.pgcType) {
                minLength = 2;
            }
            String topicDesc = topicDescEt.getText().toString();
            // Text made only of newlines and spaces counts as empty. Otherwise the original text,
            // spaces included, is checked and sent. For example, "\n  " becomes "" and fails the
            // 2-character rule, while " a " stays 3 characters long and passes.
            String topicDesc2 = topicDesc.replaceAll("\n", "");
            String topicDesc3 = topicDesc2.replaceAll(" ", "");
            if (topicDesc3.equals("")) {
                topicDesc = "";
            }

            if (minLength > topicDesc.length()) {
                showToastText(getString(StringRes2.add_tips_short, String.valueOf(minLength)));
                return;
            }

            // 70 characters is the upper limit for every topic type, counted on the text as
            // checked above.
            if (topicDesc.length() > 70) {
                showToastText(getString(StringRes2.input_tip, String.valueOf(70)));
                return;
            }
            // 获取图片地址
            List<String> paths = editImgLay.getUploadViewPathList();
            // Image topics need at least one picture, and an empty list stops here before the
            // agreement check.
            if (TopicTypeEnums.TOPIC_IMAGE.value() == item.pgcType && paths.size() <= 0) {// 图片为空
                showToast(StringRes2.topic_img_tip);
                return;
            }
            // The agreement checkbox is the last check, reached only after all content rules pass.
            if (!agreeCheck.isChecked()) {
                showToast(StringRes2.ugc_add_agree);
                return;
            }

            // Image topics send the picture paths along with the text, and other types pass an
            // empty string as the second argument.
            if (TopicTypeEnums.TOPIC_IMAGE.value() == item.pgcType) {
                presenter.publishWithImages(topicDesc, paths);
            } else {
                presenter.publishTopic(topicDesc, "");
            }


        } else if (view.getId() == ResourceIds.release_regulations) {

            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            // Opens the disclaimer page through an implicit web-view action, with the address
            // built on AppConfig.baseUrl and a localized title.
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/protocol/disclaimer.html");
            intent.putExtra("params_title", getResources().getString(StringRes2.disclaimer_str));
            startActivity(intent);

        } else if (view.getId() == ResourceIds.topic_name) {
            Intent intent = new Intent(this, ChooseTopicListActivity.class);
            // The current topic's objId goes along so the chooser can highlight it. With nothing
            // selected, the chooser gets no id.
            if (null != presenter.getSelectedTopic()) {
                intent.putExtra("topic_id", presenter.getSelectedTopic().objId);
            }
            // 10085 must match the code checked in onActivityResult, or the chosen topic is never
            // applied.
            startActivityForResult(intent, 10085);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {

        Button leftButton = (Button) findViewById(ResourceIds.LButton);
        Button btnRight = (Button) findViewById(ResourceIds.RButton);
        leftButton.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        leftButton.setText(StringRes2.release);
        // 发布
        btnRight.setVisibility(View.VISIBLE);
        // The right button is the publish control, handled by the RButton branch of onClick.
        btnRight.setText(StringRes2.ok);
        btnRight.setTextColor(getResources().getColor(ColorRes2.gray1));
        topicDescEt = (EditText) findViewById(ResourceIds.topic_desc_et);
        editImgLay = (EditableImageLayout) findViewById(ResourceIds.create_iv_view);
        editImgLay.setOnImageViewOptionListener(imageOptionListener);
        topicNameTv = (TextView) findViewById(ResourceIds.topic_name);
        topicNameTv.setOnClickListener(this);
        findViewById(ResourceIds.release_regulations).setOnClickListener(this);
        agreeCheck = (CheckBox) findViewById(ResourceIds.release_agree);
        // Sets up the loading dialog with the creating text for the publish step; it is not shown
        // here.
        initLoadingDialog(false, StringRes2.creating);
    }

    @Override
    protected PublishTopicPresenterApi createPresenter() {
        return new PublishTopicPresenter(new PublishTopicView(this) {

            @Override
            public void onPublished() {
                super.onPublished();
                // 22361 is set only on this success path, so the caller can tell a publish from a
                // plain back press.
                PublishTopicActivity.this.setResult(22361);
                PublishTopicActivity.this.finish();
            }
        });
    }
}
