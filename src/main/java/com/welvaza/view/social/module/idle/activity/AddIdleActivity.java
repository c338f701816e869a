/*
 * Base form for publishing or editing a second-hand item; subclasses set the item type, show their
 * own fields and implement submitIdle. initContentView runs initViews, which binds the views and,
 * when an IdleVo extra is present, prefills the text and images. The header RButton validates the
 * input, then submit either hands new local image paths to the presenter or calls submitIdle with
 * an empty string. The presenter's onSubmit callback also calls submitIdle with an image string. A
 * successful save hides the keyboard and routes back according to the entrance_type extra.
 */
package com.welvaza.view.social.module.idle.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.localstore.CommonDataStore;
import app.res3.ColorRes2;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res6.ResourceIds;
import app.res5.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.util.KeyboardUtils;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.PicTypeListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.mp.social.module.idle.contract.AddIdleView;
import com.welvaza.mp.social.module.idle.contract.AddIdlePresenterApi;
import com.welvaza.mp.social.module.idle.model.IdleGoodsTypeVo;
import com.welvaza.mp.social.module.idle.model.IdleVo;
import com.welvaza.mp.social.module.idle.presenter.AddIdlePresenter;
import com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity;
import com.welvaza.view.social.module.ugc.ui.UGCListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布闲置
 */
@SuppressLint("NewApi")
public abstract class AddIdleActivity extends BaseActivity<AddIdlePresenterApi> implements View.OnClickListener {
    /**
     * Holds both images already stored on the server and newly picked local ones; its URL list and
     * upload path list feed validation and buildImageUrls.
     */
    private EditableImageLayout imageLayout;
    private EditText descEdit;
    private EditText titleEdit;
    private CheckBox agreeCheck;

    protected Button releaseButton;


    /**
     * Runs after a successful save. With no entrance_type the screen just finishes. Otherwise it
     * starts the UGC list, a main tab, the idle list or the personal page that matches the value,
     * passes the extras each target reads, and then finishes. For "tab_ugc_list" it also marks the
     * UGC list for refresh in CommonDataStore.
     */
    private void jumpByEntrance() {
        Intent intent = new Intent();
        String entrance_type = getIntent().getStringExtra("entrance_type");
        if (entrance_type != null && !TextUtils.isEmpty(entrance_type)) {
            if ("ugc_list".equals(entrance_type)) {
                intent.setClass(this, UGCListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("entrance_type", entrance_type);
            } else if ("tab_ugc_list".equals(entrance_type)) {
                intent.setAction("com.ganglian.uhome.action.MAIN");
                intent.putExtra("extra_data1", "TAB_UGC");
                CommonDataStore.getInstance().setUgcListNeedRefresh(true);
            } else if ("ugc_idle_list".equals(entrance_type)) {
                intent.setClass(this, IdleListActivity.class);
                intent.putExtra("entrance_type", entrance_type);
                // The idle list tab extra is added only when the presenter has a title.
                if (!TextUtils.isEmpty(presenter.getTitle())) {
                    intent.putExtra("idle_tab", presenter.getTitle());
                }
            } else if ("personal".equals(entrance_type)) {
                intent.setClass(this, PersonalHomePageActivity.class);
                intent.putExtra("entrance_type", entrance_type);
                intent.putExtra("extra_data1", String.valueOf(presenter.getIdleVo().userId));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if ("discover".equals(entrance_type)) {
                intent.setAction("com.ganglian.uhome.action.MAIN");
                intent.putExtra("extra_data1", "TAB_SERVICE");
            }
            startActivity(intent);
        }
        finish();
    }

    /**
     * Callbacks from the image grid. Type 2 marks a stored server path, as created in fillImages,
     * so loadImage adds the image host prefix; items of other types are loaded as given.
     */
    private EditableImageLayout.OnImageViewOptionListener imageOptionListener = new EditableImageLayout.OnImageViewOptionListener() {
        @Override
        public void loadImage(ImageView imageView, String item, int type) {
            if (type == 2) {
                ImageLoaderFacade.loadWithPlaceholderSized(AddIdleActivity.this, imageView, "https://pic.example" + item, DrawableRes2.pic_default_260x390);
            } else {
                ImageLoaderFacade.loadWithPlaceholderSized(AddIdleActivity.this, imageView, item, DrawableRes2.pic_default_260x390);
            }
        }

        @Override
        public void selectImages(int position, String url, int type) {
            // Opens a preview at the tapped position; the list delivered under request 10010
            // replaces the grid contents.
            Taotie.from(AddIdleActivity.this).preview(position, (ArrayList<ImageInfo>) imageLayout.getImageInfos()).deliverResult(10010, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> result) {
                    imageLayout.setImageListsAndShow(result);
                }
            });
        }

        @Override
        public void onAddClick(int position) {
            openPicChooser();
        }

        @Override
        public void onImageDeleted(int position, String url) {

        }
    };

    /**
     * Camera and album results are appended to the grid one at a time; a null or empty result
     * leaves the grid unchanged.
     */
    private PicTypeListener picTypeListener = new PicTypeListener() {
        @Override
        public void onCamera() {
            Taotie.from(AddIdleActivity.this).capture().deliverResult(
                    0, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> result) {
                    if (result != null && result.size() > 0) {
                        for (ImageInfo info : result) {
                            imageLayout.addImageInfo(info);
                        }
                    }
                }
            });
        }

        @Override
        public void onAlbum() {
            // Asks for no more than the free slots; for example, with a maximum of 9 and 3 images
            // shown, up to 6 can be picked.
            Taotie.from(AddIdleActivity.this).selectMore(imageLayout.getMaxSize() - imageLayout.getUrlSize()).deliverResult(
                    1, new Taotie.ResultCallback() {
                @Override
                public void onResult(int requestCode, ArrayList<ImageInfo> result) {
                    if (result != null && result.size() > 0) {
                        for (ImageInfo info : result) {
                            imageLayout.addImageInfo(info);
                        }
                    }
                }
            });
        }

        @Override
        public void onFile() {

        }
    };

    /**
     * Splits the comma-separated img string of the loaded IdleVo into type 2 entries and shows
     * them; it does nothing when no item is being edited.
     */
    private void fillImages() {
        if (this.presenter.getIdleVo() != null) {
            String[] urls = this.presenter.getIdleVo().img.split(",");
            ArrayList<ImageInfo> temps = new ArrayList<ImageInfo>();
            for (String url : urls) {
                temps.add(new ImageInfo(2, url));
            }
            imageLayout.setImageListsAndShow(temps);
        }
    }

    /**
     * Hides the keyboard before creating the picture source chooser wired to picTypeListener.
     */
    private void openPicChooser() {
        KeyboardUtils.hideKeyboard(this);
        final SelectPicTypePopupWindow mPicTypeWindow = new SelectPicTypePopupWindow(this, picTypeListener);
        mPicTypeWindow.clearAndDismiss();
    }

    protected String getDesc() {
        return descEdit.getText().toString();
    }

    protected String getIdleTitle() {
        return titleEdit.getText().toString();
    }

    /**
     * Prefills the title, description and category label from the loaded item. Overrides keep the
     * null guard and extend this method.
     */
    protected void fillForm() {
        if (this.presenter.getIdleVo() == null) {
            return;
        }
        titleEdit.setText(this.presenter.getIdleVo().title);
        descEdit.setText(this.presenter.getIdleVo().exp);
        ((TextView) findViewById(ResourceIds.idle_type)).setText(this.presenter.getIdleVo().className);
    }

    /**
     * Subclasses set their presenter type values and bind their own views before calling this,
     * because the edit prefill here calls fillForm, which an override may use to fill those views.
     * The header LButton, held in releaseButton, closes the screen, and RButton submits.
     */
    protected void initViews() {
        Serializable idleExtra = getIntent().getSerializableExtra("idle_vo");

        findViewById(ResourceIds.select_idle_type_view).setOnClickListener(this);
        releaseButton = ((Button) findViewById(ResourceIds.LButton));
        releaseButton.setOnClickListener(this);
        releaseButton.setText(StringRes2.release);
        Button btnSave2Temp = ((Button) findViewById(ResourceIds.RButton));
        btnSave2Temp.setOnClickListener(this);
        btnSave2Temp.setVisibility(View.VISIBLE);
        btnSave2Temp.setTextColor(getResources().getColor(ColorRes2.gray1));
        btnSave2Temp.setText(StringRes2.ok);
        imageLayout = (EditableImageLayout) findViewById(ResourceIds.create_iv_view);
        imageLayout.setOnImageViewOptionListener(imageOptionListener);
        descEdit = (EditText) findViewById(ResourceIds.idle_goods_desc_et);
        titleEdit = (EditText) findViewById(ResourceIds.idle_title);
        //如果是编辑则回显数据
        if (idleExtra instanceof IdleVo) {
            // The presenter receives the edited item first because fillForm and fillImages read it
            // back through getIdleVo.
            this.presenter.setIdle((IdleVo) idleExtra);
            fillForm();
            fillImages();
        }
        agreeCheck = (CheckBox) findViewById(ResourceIds.release_agree);
        TextView disclaimer = (TextView) findViewById(ResourceIds.release_regulations);
        disclaimer.setOnClickListener(this);
        showLoadingRes(false, StringRes2.creating);
    }

    /**
     * Requires a chosen goods type and a checked agreement box. When new local images exist, they
     * go to the presenter through setImages and submitIdle is left to the onSubmit callback. With
     * none, submitIdle runs at once with an empty image string.
     */
    protected void submit() {
        if (presenter.getGoodsType() == null) {
            showToastRes(StringRes2.idle_goods_type_isnull);
            return;
        }

        if (!agreeCheck.isChecked()) {
            showToastRes(StringRes2.ugc_add_agree);
            return;
        }
        List<String> mCurImgPaths = imageLayout.getUploadViewPathList();
        if (mCurImgPaths.size() > 0) {
            presenter.setImages(mCurImgPaths);
        } else {
            submitIdle("");
        }
    }

    protected abstract void submitIdle(String images);

    @Override
    public void finish() {
        KeyboardUtils.hideKeyboard(this);
        super.finish();
    }

    /**
     * Joins the grid's URLs with the image host prefix removed, each followed by a comma, then
     * appends the images string. Stored /a.jpg and /b.jpg with images "c.jpg" give
     * "/a.jpg,/b.jpg,c.jpg"; with images "" the result ends in a comma.
     */
    protected String buildImageUrls(String images) {
        List<String> urls = this.imageLayout.getUrlList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            sb.append(urls.get(i).replace("https://pic.example", ""));
            sb.append(",");
        }
        sb.append(images);
        return sb.toString();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.add_idle;
    }

    /**
     * Accepts the category picker's result only for request 4727 with result code 4728 and a
     * goods_type extra of the expected class, then stores the type and shows its name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4727
                && resultCode == 4728) {
            Object obj = data.getSerializableExtra("goods_type");
            if (obj instanceof IdleGoodsTypeVo) {
                presenter.setGoodsType((IdleGoodsTypeVo) obj);
                ((TextView) findViewById(ResourceIds.idle_type)).setText(presenter.getGoodsType().typeName);
            }
        }
    }

    /**
     * select_idle_type_view opens the category picker with the presenter's contact value and any
     * current type. release_regulations opens the disclaimer page through the web view action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.select_idle_type_view) {
            Intent intent = new Intent(this, IdleGoodsTypeActivity.class);
            intent.putExtra("classifyId", presenter.getContact());

            if (presenter.getGoodsType() != null) {
                intent.putExtra("goods_type", presenter.getGoodsType());
            }
            startActivityForResult(intent, 4727);
        } else if (id == ResourceIds.LButton) {
            finish();
        } else if (id == ResourceIds.RButton) {
            // Rapid repeat taps are ignored so a single tap cannot submit twice.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            List<String> mCurImgPaths = imageLayout.getUploadViewPathList();
            // Checks run in order and stop at the first failure: type, a non-empty title and
            // description, a trimmed title of 5 to 12 characters, and a trimmed description of 5
            // to 140. A title of "  abcd " trims to 4 characters and is rejected as too short.
            if (TextUtils.isEmpty(presenter.getContact())) {
                showToastRes(StringRes2.idle_type_isnull);
            } else if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                showToastRes(StringRes2.please_input_title);
            } else if (TextUtils.isEmpty(descEdit.getText().toString())) {
                showToastRes(StringRes2.please_input_desc);
            } else if (titleEdit.getText().toString().trim().length() < 5) {
                showToastRes(StringRes2.add_idle_title_tips_short);
            } else if (titleEdit.getText().toString().trim().length() > 12) {
                showToastRes(StringRes2.add_idle_title_tips_long);
            } else if (descEdit.getText().toString().trim().length() < 5) {
                showToast(getString(StringRes2.add_tips_short, "5"));
            } else if (descEdit.getText().toString().trim().length() > 140) {
                showToast(getString(StringRes2.input_tip, "140"));
            } else {
                // A new item needs at least one picked local image; an edited item needs at least
                // one image URL in the grid.
                if (presenter.getIdleVo() == null) {
                    if (mCurImgPaths.size() <= 0) {
                        showToastRes(StringRes2.please_update_img);
                    } else {
                        submit();
                    }
                } else {
                    if (imageLayout.getUrlSize() == 0) {
                        showToastRes(StringRes2.please_update_img);
                    } else {
                        submit();
                    }
                }
            }
        } else if (id == ResourceIds.release_regulations) {
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/protocol/disclaimer.html");
            intent.putExtra("params_title", getResources().getString(StringRes2.disclaimer_str));
            startActivity(intent);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The presenter's price is set from the "status" extra after the base listener setup.
        this.presenter.setPrice(getIntent().getStringExtra("status"));
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        initViews();
    }

    /**
     * The view callbacks tie the presenter back to the form: onSubmit continues to submitIdle,
     * onSaveSuccess navigates away, and onDataLoaded calls the onFormLoaded hook.
     */
    @Override
    protected AddIdlePresenter createPresenter() {
        return new AddIdlePresenter(new AddIdleView(this) {

            @Override
            public void onSubmit(String images) {
                super.onSubmit(images);
                submitIdle(images);
            }

            @Override
            public void onSaveSuccess() {
                super.onSaveSuccess();
                KeyboardUtils.hideKeyboard(AddIdleActivity.this);
                jumpByEntrance();
            }

            @Override
            public void onDataLoaded() {
                super.onDataLoaded();
                onFormLoaded();
            }
        });
    }

    /**
     * Empty hook for subclasses that build fields from data the presenter has loaded.
     */
    protected void onFormLoaded() {

    }

}
