/*
 * Abstract base screen for publishing a post. It binds the title buttons, the text field, the
 * community label, the image grid and the agreement checkbox. It wires image picking, capture and
 * preview through Taotie, and it creates the presenter whose view callbacks drive submission and
 * closing. The right button runs publish: that checks the agreement box, then either passes image
 * paths to the presenter or calls the subclass's submitQuiz straight away. Subclasses override
 * initContentView, initListeners and publish, and call super first, because the fields they use
 * are bound there.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.framework.view.dialog.listener.PicTypeSelectListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.mp.social.module.ugc.contract.VisibilityAwareView;
import com.welvaza.mp.social.module.ugc.contract.AddQuizViewPresenterApi;
import com.welvaza.mp.social.module.ugc.model.SendQuizInfo;
import com.welvaza.mp.social.module.ugc.presenter.AddQuizViewPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布本界面
 */
@SuppressLint("NewApi")
public abstract class AddQuizActivity extends BaseActivity<AddQuizViewPresenterApi> implements
        View.OnClickListener {

    protected Button leftButton;
    private Button rightButton;
    protected EditText contentEdit;
    protected EditableImageLayout imageLayout;
    protected TextView communityNameView;
    private TextView regulationsView;
    private CheckBox agreeCheckBox;

    /**
     * Bridges the image grid to loaders and pickers. For child position 2 the url gets a fixed
     * host prefix; every other position loads the url as given. The same placeholder is used on
     * failure.
     */
    private EditableImageLayout.OnImageViewOptionListener imageOptionListener = new EditableImageLayout.OnImageViewOptionListener() {

        @Override
        public void loadImage(ImageView imageView, String url, int childItemPosition) {
        	if(childItemPosition==2){
        		ImageLoaderFacade.loadWithPlaceholderSized(AddQuizActivity.this, imageView, "https://pic.example"+url, DrawableRes2.pic_default_260x390);//图片加载失败时，显示默认图
        	}
            else ImageLoaderFacade.loadWithPlaceholderSized(AddQuizActivity.this, imageView, url, DrawableRes2.pic_default_260x390);//图片加载失败时，显示默认图
        }

        @Override
        public void selectImages(int position, String path, final int childItemPosition) {
            // After preview, the returned list replaces the whole grid rather than being appended.
            Taotie.from(AddQuizActivity.this).preview(position, (ArrayList<ImageInfo>) imageLayout.getImageInfos())
                    .deliverResult(10010,
                            new Taotie.ResultCallback() {
                                @Override
                                public void onResult(int requestCode, ArrayList<ImageInfo> infos) {
                                    imageLayout.setImageListsAndShow(infos);
                                }
                            });
        }

        @Override
        public void onAddClick(int position) {
            showPicTypePopup();
        }

        @Override
        public void onImageDeleted(int imageCount, String lastPath) {
        }

    };

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is only hidden when there is an active input manager and a focused view
        // with a window token; otherwise nothing happens.
        if (imm != null && imm.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showPicTypePopup() {
        hideKeyboard();
        SelectPicTypePopupWindow pw = new SelectPicTypePopupWindow(AddQuizActivity.this, picTypeListener);
        pw.clearAndDismiss();
    }

    private PicTypeSelectListener picTypeListener = new PicTypeSelectListener() {

        @Override
        public void onCancel() {
        }

        @Override
        public void onPickFromAlbum() {
            // Only the free slots can be picked. For example, with a maximum of 9 and 3 images
            // already present, selectMore(6) is requested.
            Taotie.from(AddQuizActivity.this).selectMore(imageLayout.getMaxSize() - imageLayout.getUrlSize()).deliverResult(
                    1, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int requestCode, ArrayList<ImageInfo> obj) {
                            if (obj != null && obj.size() > 0) {
                                for (ImageInfo str : obj) {
                                    imageLayout.addImage(str);
                                }
                            }
                        }
                    });
        }

        @Override
        public void onTakePhoto() {
            // Captured images are appended one by one, the same way as album picks; a null or
            // empty result adds nothing.
            Taotie.from(AddQuizActivity.this).capture().deliverResult(0, new Taotie.ResultCallback() {

                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> obj) {
                    if (obj != null && obj.size() > 0) {
                        for (ImageInfo str : obj) {
                            imageLayout.addImage(str);
                        }
                    }
                }
            });
        }
    };

    protected String getContent() {
        return contentEdit.getText().toString();
    }

    protected List<String> getImagePaths() {
        return imageLayout.getUploadViewPathList();
    }

    /**
     * submitQuiz is called directly by publish when there are no images. Its only other caller
     * here is onReleaseData in the presenter's view.
     */
    protected abstract void submitQuiz();

    /**
     * The default close sets result code 22361 with no data.
     */
    protected void finishWithResult() {
        setResult(22361);
        finish();
    }

    /**
     * Subclasses run their field checks first and then call this. Without the agreement checkbox
     * ticked, nothing is sent.
     */
    protected void publish() {
        if (!agreeCheckBox.isChecked()) {//判断是否同意的声明
            showToastRes(StringRes2.ugc_add_agree);
            return;
        }
        // With images, only the paths go to the presenter here, and submitQuiz is not called
        // directly.
        if (getImagePaths().size() > 0) {
            presenter.setImages(getImagePaths());
        } else {
            submitQuiz();
        }
    }

    @Override
    protected void initContentView(final Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        leftButton = (Button) findViewById(ResourceIds.LButton);
        rightButton = (Button) findViewById(ResourceIds.RButton);
        contentEdit = (EditText) findViewById(ResourceIds.quiz_desc_et);
        communityNameView = (TextView) findViewById(ResourceIds.community_name);
        imageLayout = (EditableImageLayout) findViewById(ResourceIds.create_iv_view);
        agreeCheckBox = (CheckBox) findViewById(ResourceIds.release_agree);
        regulationsView = (TextView) findViewById(ResourceIds.release_regulations);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.add_quiz;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.LButton) {
            // 头部的回退按钮
            this.finish();
        } else if (viewId == ResourceIds.RButton) {
            // Rapid repeat taps are dropped, so one tap does not publish twice.
            if (ClickThrottle.isRapidClick())
                return;
            publish();
        } else if (viewId == ResourceIds.release_regulations)//进入动态发布规则界面
        {
            // The rules page opens through an implicit action, with the disclaimer URL and title
            // passed as extras.
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/protocol/disclaimer.html");
            intent.putExtra("params_title", this.getResources().getString(StringRes2.disclaimer_str));
            startActivity(intent);
        }      
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The extra is optional. Only a real SendQuizInfo is stored, and subclasses read it after
        // calling super.
        Serializable sendQuizInfoObj = getIntent().getSerializableExtra("send_quiz_info");
        if (sendQuizInfoObj instanceof SendQuizInfo) {
            presenter.setSendQuizInfo((SendQuizInfo) sendQuizInfoObj);
        }

        leftButton.setText(StringRes2.release);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(StringRes2.ok);
        rightButton.setTextColor(getResources().getColor(ColorRes2.gray1));
        // The community row is hidden when the presenter's content is empty.
        communityNameView.setVisibility(TextUtils.isEmpty(presenter.getContent()) ? View.GONE : View.VISIBLE);
        communityNameView.setText(presenter.getContent());
        showLoadingRes(false, StringRes2.creating);
    }

    @Override
    protected void loadData() {
        super.loadData();
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        imageLayout.setOnImageViewOptionListener(imageOptionListener);
        regulationsView.setOnClickListener(this);
    }

    @Override
    protected AddQuizViewPresenterApi createPresenter() {
        // onLoadData and onRefreshData both close through finishWithResult, so subclasses can
        // change how the screen closes. onReleaseData runs submitQuiz.
        return new AddQuizViewPresenter(new VisibilityAwareView(this) {

            @Override
            public void onLoadData() {
                super.onLoadData();
                finishWithResult();
            }

            @Override
            public void onRefreshData() {
                finishWithResult();
            }


            @Override
            public void onReleaseData() {
                super.onReleaseData();
                submitQuiz();
            }
        });
    }
}
