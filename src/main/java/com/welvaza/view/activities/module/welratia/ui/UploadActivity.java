/*
 * Lets the user write a short text, attach pictures and submit them as an entry to an activity.
 * Confirming checks the text and requires at least one picture, then asks the presenter to upload
 * the pictures. The onPicturesUploaded callback reads the presenter's upload URL and calls
 * submitUpload, and onWorkSubmitted sets result 1000 and closes the screen. The intent extras read
 * in onCreate decide which entry is submitted (extraData1) and whether the neighbour checkbox is
 * shown (extraData2), and the checkbox state travels as the checkbox's tag.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import app.ui.module.res.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.PicTypeListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.utils.ClickThrottle;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.mp.activities.welratia.contract.UploadView;
import com.welvaza.mp.activities.welratia.contract.UploadIPresenter;
import com.welvaza.mp.activities.welratia.presenter.UploadPresenter;

import java.util.ArrayList;
import java.util.List;


@SuppressLint("NewApi") public class UploadActivity extends BaseActivity<UploadIPresenter>
    implements View.OnClickListener {

    private EditableImageLayout imageLayout;
    private EditText contentEdit;

    private CheckBox neighborCheck;

    /**
     * Read from the intent's "extra_data1"; submitUpload sends nothing unless it is non-empty.
     */
    private String extraData1;
    /**
     * Read from "extra_data2"; the value "1" hides the neighbour option.
     */
    private String extraData2;

    /**
     * Mirrors the checkbox as "1" or "0" in its tag, the form that submitUpload sends.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String data = isChecked ? "1" : "0";
                    neighborCheck.setTag(data);
                }
            };

    /**
     * The layout is set by onCreate's own setContentView call instead, and this returns 0.
     */
    @Override protected int getLayoutId() {
        return 0;
    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view has focus and is attached to a window, since both
        // are needed to get the token.
        if (imm != null && imm.isActive() && getCurrentFocus() != null
            && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initViews() {
        Button leftButton = (Button) findViewById(R.id.LButton);
        leftButton.setText(R.string.release);
        leftButton.setOnClickListener(this);
        Button rightButton = (Button) findViewById(R.id.RButton);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.ok);
        rightButton.setTextColor(getResources().getColor(R.color.color_theme));
        rightButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.upload_et);
        neighborCheck = (CheckBox) findViewById(R.id.is_show_neighbor);
        neighborCheck.setOnCheckedChangeListener(checkedListener);
        // The tag starts as "1" and changes only when the box is toggled.
        neighborCheck.setTag("1");
        imageLayout = (EditableImageLayout) findViewById(R.id.create_iv_view);
        imageLayout.setOnImageViewOptionListener(new EditableImageLayout.OnImageViewOptionListener() {
            @Override public void loadImage(ImageView imageView, String imgPath, int mCurrentState) {
                // State 2: the image is already on the server, so the path is relative
                if (mCurrentState == 2) {
                    ImageLoaderFacade.loadWithPlaceholderSized(UploadActivity.this, imageView,
                        "https://pic.media.example" + imgPath, R.drawable.pic_default_260x390);
                } else {
                    ImageLoaderFacade.loadWithPlaceholderSized(UploadActivity.this, imageView,
                        imgPath, R.drawable.pic_default_260x390);
                }
            }

            @Override public void selectImages(int position, String data, int currentState) {
                // Opens a preview of the current images under request code 10010, and the returned
                // list replaces all of the layout's images.
                Taotie.from(UploadActivity.this)
                    .preview(position, (ArrayList<ImageInfo>) imageLayout.getImageInfos())
                    .deliverResult(10010,
                        new Taotie.ResultCallback() {
                            @Override
                            public void onResult(int requestCode, ArrayList<ImageInfo> results) {
                                imageLayout.setImageListsAndShow(results);
                            }
                        });
            }

            @Override public void onAddClick(int position) {
                showPicPicker();
            }

            @Override public void onImageDeleted(int currentSelected, String imgpath) {
            }
        });

        // Hide the neighbourhood visibility option when extraData2 is "1"
        if (!TextUtils.isEmpty(extraData2)
            && "1".equals(extraData2)) {
            findViewById(R.id.is_show_lay).setVisibility(View.GONE);
        }
        showLoadingRes(false, R.string.creating);
    }

    private void showPicPicker() {
        // Closes the keyboard first so that it does not cover the picker.
        hideKeyboard();
        SelectPicTypePopupWindow selectPicTypePopupWindow = new SelectPicTypePopupWindow(this,
            new PicTypeListener() {

                @Override public void onCamera() {
                    // Camera results come back under request code 0 and album results under 1;
                    // each returned image is appended to the layout.
                    Taotie.from(UploadActivity.this).capture().deliverResult(0,
                        new Taotie.ResultCallback() {
                            @Override
                            public void onResult(int requestCode, ArrayList<ImageInfo> results) {
                                if (null != results && results.size() > 0) {
                                    for (ImageInfo info : results) {
                                        imageLayout.addHttpImage(info);
                                    }
                                }
                            }
                        });
                }

                @Override public void onAlbum() {
                    Taotie.from(UploadActivity.this)
                        .selectMore(imageLayout.getMaxSize() - imageLayout.getUrlSize())
                        .deliverResult(1,
                            new Taotie.ResultCallback() {
                                @Override
                                public void onResult(int requestCode, ArrayList<ImageInfo> results) {
                                    if (null != results && results.size() > 0) {
                                        for (ImageInfo info : results) {
                                            imageLayout.addHttpImage(info);
                                        }
                                    }
                                }
                            });
                }

                @Override public void onFile() {

                }
            });

        selectPicTypePopupWindow.clearAndDismiss();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welratia_upload_activity);
        if (getIntent() != null) {
            // Extras are read before initViews because initViews checks extraData2.
            extraData1 = getIntent().getStringExtra("extra_data1");
            extraData2 = getIntent().getStringExtra("extra_data2");
        }
        initViews();
    }

    @Override protected UploadIPresenter createPresenter() {
        return new UploadPresenter(new UploadView(this) {
            @Override public void onWorkSubmitted() {
                // setResult(1000) tells the caller the entry was submitted before the screen
                // closes.
                super.onWorkSubmitted();
                setResult(1000);
                finish();
            }

            @Override public void onPicturesUploaded() {
                super.onPicturesUploaded();
                // The text is read again at this point, so edits made while the pictures uploaded
                // are included.
                String contentEdg = contentEdit.getText().toString();
                String jsurl = presenter.getUploadUrl();
                // Passes the upload URL as the first argument and the text as the second.
                submitUpload(jsurl, contentEdg);
            }
        });
    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.RButton) {
            String contentEdg = contentEdit.getText().toString();
            // Rejects empty or whitespace-only text; for example, "   " trims to length 0.
            if (TextUtils.isEmpty(contentEdg) || contentEdg.trim().length() == 0) {
                showToastRes(R.string.please_input_quiz_content);
            } else if (contentEdg.trim().length() > 140) {
                showToast6(getString(R.string.input_tip, "140"));
            } else if (!ClickThrottle.isRapidClick()) {
                List<String> paths = imageLayout.getUploadViewPathList();
                // Submission requires at least one picture; without one, only a toast appears.
                if (paths.size() > 0) presenter.uploadImages(paths);
                else showToast6("亲，没有上传图片，请上传图片后再确定提交！");
            }
        }
    }

    private void submitUpload(String referId, String url) {
        // Without extraData1 the call does nothing, and the screen stays open.
        if (null != extraData1 && !TextUtils.isEmpty(extraData1)) {
            presenter.submitUpload(extraData1, url, String.valueOf(neighborCheck.getTag()),
                String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value()), referId);
        }
    }
}
