/*
 * Lets the user fill in and publish a new activity: its name, sign-up start and end dates,
 * activity time, maximum number of people, description and images. The date fields open
 * number-picker dialogs on touch or click. Each picker checks its value against the other fields
 * and clears it, with a toast, when the order is wrong. Publishing runs validateForm, which always
 * hands the built ActivityInfo to the presenter, and then a confirm dialog. On confirm, images are
 * uploaded when there are any; otherwise the presenter submits directly. The submit button stays
 * unclickable while a request runs and is re-enabled by showLoading or onSuccess2.
 */
package com.welvaza.view.activities.module.act.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;
import app.activity.request3.ActivityActionHandler;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.dialog.listener.PicTypeSelectListener;
import com.framework.view.picker.num.CustomNumPickerDialog;
import com.framework.view.picker.num.PickerEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.mp.activities.act.contract.CreateActIPresenter;
import com.welvaza.mp.activities.act.contract.CreateActView;
import com.welvaza.mp.activities.act.model.ActivityInfo;
import com.welvaza.mp.activities.act.presenter.CreateActPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 发布活动
 * </pre>
 */
public class CreateActActivity extends BaseActivity<CreateActIPresenter> implements View.OnClickListener, View.OnTouchListener {

    private EditText nameEdit; //活动名称

    private EditText startTimeEdit; //报名开始时间

    private EditText endTimeEdit; //报名结束时间

    private TextView payTimeView; //活动时间

    private EditText personNumEdit; //最多参加人数

    private EditText descEdit; //描述

    private Button submitButton; //提交按钮
    private EditableImageLayout imageLayout; //上传图片

    /**
     * Returns true when the form is incomplete, meaning the name, sign-up start date or
     * description is empty. The info is built and stored in the presenter on every call, even when
     * the form is incomplete.
     */
    private boolean validateForm() {

        ActivityInfo info = new ActivityInfo();

        // A new group value is fetched from ActivityActionHandler on each validation call.
        info.activityGroup = ActivityActionHandler.getInstance().createActivityGroup();
        info.name = nameEdit.getText().toString();
        // Dates get a zero time of day appended. The start date gets it even when blank, so the
        // emptiness check below reads the edit text rather than info.startDate.
        info.startDate = startTimeEdit.getText().toString() + " 00:00:00";
        info.endDate = TextUtils.isEmpty(endTimeEdit.getText().toString()) ? "" :
                endTimeEdit.getText().toString() + " 00:00:00";
        // A blank count becomes 0; non-numeric text would throw from Integer.valueOf.
        info.personNum = TextUtils.isEmpty(personNumEdit.getText().toString()) ? 0 : Integer.valueOf(personNumEdit.getText().toString());
        info.playTime = TextUtils.isEmpty(payTimeView.getText().toString()) ?
                "" : payTimeView.getText().toString();
        info.description = descEdit.getText().toString();
        presenter.setActivityInfo(info);

        return TextUtils.isEmpty(info.name) || TextUtils.isEmpty(startTimeEdit.getText().toString()) || TextUtils.isEmpty(info.description);


    }

    private EditableImageLayout.OnImageViewOptionListener imageOptionListener =
            new EditableImageLayout.OnImageViewOptionListener() {

                @Override
                public void loadImage(ImageView imageView, String path, int i) {
                    // 2 为远程图片路径
                    if (i == 2) {
                        // Remote paths are relative, so they are prefixed with a fixed host; any
                        // other type is loaded as given.
                        ImageLoaderFacade.loadWithPlaceholderSized(CreateActActivity.this, imageView, "https://pic.example" + path, DrawableRes3.pic_default_260x390);
                    } else {
                        ImageLoaderFacade.loadWithPlaceholderSized(CreateActActivity.this, imageView, path, DrawableRes3.pic_default_260x390);
                    }

                }

                @Override
                public void selectImages(int id, String path, int i) {
                    // Opens a preview of all current images under request code 10010, and the
                    // returned list replaces the layout's images wholesale.
                    Taotie.from(CreateActActivity.this).preview(id, (ArrayList<ImageInfo>)imageLayout.getImageInfos())
                            .deliverResult(10010, new Taotie.ResultCallback() {
                                @Override
                                public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                                    imageLayout.setImageListsAndShow(images);
                                }
                            });

                }

                @Override
                public void onAddClick(int id) {
                    showPicPicker();
                }

                @Override
                public void onImageDeleted(int id, String path) {

                }
            };

    private PicTypeSelectListener picTypeListener = new PicTypeSelectListener() {

        // Album picks are capped at the layout's maximum minus its getUrlSize count: with a
        // maximum of 9 and a count of 3, up to 6 can be chosen.
        @Override
        public void onAlbum() {
            // 相册
            Taotie.from(CreateActActivity.this)
                    .selectMore(imageLayout.getMaxSize() - imageLayout.getUrlSize())
                    .deliverResult(1, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                            // Each returned image is appended one by one; a null or empty result
                            // changes nothing.
                            if (images != null && images.size() > 0) {
                                for (ImageInfo info : images) {
                                    imageLayout.addImage(info);
                                }
                            }
                        }
                    });
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onTakePhoto() {
            // Camera capture adds its results the same way as album picks, under request code 0.
            Taotie.from(CreateActActivity.this).capture()
                    .deliverResult(0, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                            if (images != null && images.size() > 0) {
                                for (ImageInfo info : images) {
                                    imageLayout.addImage(info);
                                }
                            }
                        }
                    });
        }
    };

    private void showPicPicker() {

        SelectPicTypePopupWindow popupWindow = new SelectPicTypePopupWindow(this, picTypeListener);
        popupWindow.clearAndDismiss();

    }


    /**
     * Dispatches on the clicked view id; each branch opens a picker and validates the picked value
     * before keeping it.
     */
    public void showTimePicker(int clickId) {
        if (clickId == IdRes2.neigh_myact_create_stime) {

            new CustomNumPickerDialog(this, "", PickerEnum.YYYYMMDD, new CustomNumPickerDialog.NumPickerListener() {

                @Override
                public void timeSelectedCallBack(String years, String months, String days, String hours, String minutes) {

                    // Fields are joined as year-month-day, which is the format checkDateOrder
                    // strips down to digits.
                    String time = years + "-" + months + "-" + days;
                    startTimeEdit.setText(time);
                    // The start date is kept only if it is not after the sign-up end date and not
                    // after the activity time; on success, focus moves to the end field.
                    if (checkDateOrder(startTimeEdit.getText().toString(), endTimeEdit.getText().toString())) {
                        if (!TextUtils.isEmpty(startTimeEdit.getText().toString())) {//对比报名开始时间作比较
                            // The date gets " 00:00" appended so it matches the activity time's
                            // date-and-time format for comparison.
                            if (TimeUtils.isBeforeOrEqual(startTimeEdit.getText().toString() + " 00:00", payTimeView.getText().toString())) {
                                endTimeEdit.requestFocus();
                            } else {
                                startTimeEdit.setText("");
                                showToast6("报名开始时间要小于等于活动时间");
                            }
                        }

                    } else {
                        startTimeEdit.setText("");
                    }

                }
            }).show();

        } else if (clickId == IdRes2.neigh_myact_create_etime) {
            new CustomNumPickerDialog(this, "", PickerEnum.YYYYMMDD, new CustomNumPickerDialog.NumPickerListener() {

                @Override
                public void timeSelectedCallBack(String years, String months, String days, String hours, String minutes) {
                    //校验报名开始与结束时间，如果报名开始时间在结束时间之后则做出提醒并且不选中
                    String time = years + "-" + months + "-" + days;
                    // The end date is set first so checkDateOrder can read it back from the field;
                    // it is then cleared if it falls before the start date.
                    endTimeEdit.setText(time);
                    if (!checkDateOrder(startTimeEdit.getText().toString(), endTimeEdit.getText().toString())) {
                        endTimeEdit.setText("");
                    }
                }
            }).show();
        } else if (clickId == IdRes2.neigh_myact_create_ptime) {
            // The activity time includes hours and minutes, so this picker uses the date-and-time
            // mode.
            new CustomNumPickerDialog(this, "", PickerEnum.YYYYMMDDHHMM, new CustomNumPickerDialog.NumPickerListener() {

                @Override
                public void timeSelectedCallBack(String years, String months, String days, String hours, String minutes) {

                    String time = years + "-" + months + "-" + days + " " + hours + ":" + minutes;
                    payTimeView.setText(time);
                    // Checked only once a start date exists; an activity time earlier than the
                    // start date is cleared.
                    if (!TextUtils.isEmpty(startTimeEdit.getText().toString())) {
                        if (!TimeUtils.isBeforeOrEqual(startTimeEdit.getText().toString() + " 00:00", payTimeView.getText().toString())) {
                            payTimeView.setText("");
                            showToast6("活动时间要大于等于报名开始时间");
                        }
                    }

                }
            }).show();
        }


    }

    /**
     * Strips dashes, spaces and colons and compares the remaining digits as numbers, so "1-02-03"
     * becomes 10203. The order is correct only when both strings use the same field widths. If
     * either string is empty there is nothing to compare yet, so it returns true.
     */
    private boolean checkDateOrder(String stime, String etime) {
        if (!TextUtils.isEmpty(etime) && !TextUtils.isEmpty(stime)) {
            if (Long.valueOf(stime.replaceAll("[-\\s:]", "")) <= Long.valueOf(etime.replaceAll("[-\\s:]", ""))) {
                return true;
            } else {
                showToast6("报名开始时间要小于或等于报名结束时间");
                return false;
            }
        }

        return true;

    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.act_create;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored; only preview results under code 10010 are handled here,
        // and their "image_list" extra replaces the shown images.
        if (data == null) {
            return;
        } else if (requestCode == 10010) {//预览
            ArrayList<ImageInfo> lists = (ArrayList<ImageInfo>) data.getSerializableExtra("image_list");
            imageLayout.setImageListsAndShow(lists);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.LButton) {
            finish();
        } else if (id == IdRes2.RButton) {//完成
            // validateForm returns true for an incomplete form, so true shows the fill-in toast.
            if (validateForm()) {
                showToast6("请填写好资料！");
            } else {
                showOptionDialog(StringRes2.act_create_questiontip, new CreateConfirmListener());
            }
        } else if (id == IdRes2.neigh_myact_create_ptime) {
            // The activity time is a TextView, so it uses a click rather than the touch listener
            // used by the two date edits.
            showTimePicker(IdRes2.neigh_myact_create_ptime);
        }
    }

    private class CreateConfirmListener implements DialogCallback {

        @Override
        public void onConfirm() {
            // Disabled at once so a second tap cannot send a duplicate request while this one
            // runs.
            submitButton.setClickable(false);
            showLoadingDialog(false, getResources().getString(StringRes2.creating));
            displayLoadingDialog();

            List<String> terms = imageLayout.getUploadViewPathList();

            // With images to upload, the presenter starts with the upload; without any, it submits
            // the stored info at once.
            if (terms != null && terms.size() > 0) {
                presenter.uploadImages(terms);
            } else {
                presenter.submit();
            }
        }

        @Override
        public void onCancel() {

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN opens the picker, so one touch opens one dialog rather than one per
        // move or up event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = v.getId();
            if (id == IdRes2.neigh_myact_create_stime || id == IdRes2.neigh_myact_create_etime) {
                showTimePicker(v.getId());
            }
        }

        // Returning false leaves the event to the view's own handling.
        return false;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Relies on initContentView having already bound these views.
        submitButton.setOnClickListener(this);

        endTimeEdit.setOnTouchListener(this);
        payTimeView.setOnClickListener(this);
        startTimeEdit.setOnTouchListener(this);


    }

    @Override
    protected CreateActIPresenter createPresenter() {
        return new CreateActPresenter(new CreateActView(this) {

            @Override
            public void showLoading(boolean isFinish) {

                // isFinish true means the request has ended, so the button can be tapped again.
                if (isFinish) {
                    submitButton.setClickable(true);
                } else {
                    submitButton.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        submitButton = (Button) findViewById(IdRes2.RButton);
        Button cancelButton = (Button) findViewById(IdRes2.LButton);
        nameEdit = (EditText) findViewById(IdRes2.neigh_myact_create_name);
        startTimeEdit = (EditText) findViewById(IdRes2.neigh_myact_create_stime);
        endTimeEdit = (EditText) findViewById(IdRes2.neigh_myact_create_etime);
        descEdit = (EditText) findViewById(IdRes2.neigh_myact_create_info);
        payTimeView = (TextView) findViewById(IdRes2.neigh_myact_create_ptime);
        personNumEdit = (EditText) findViewById(IdRes2.neigh_myact_create_total_count);

        cancelButton.setText(StringRes2.act_create_toptitle);
        submitButton.setText(StringRes2.finish);
        submitButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(this);
        // Not focusable, so touching the date fields opens a picker instead of the soft keyboard.
        startTimeEdit.setFocusable(false);
        endTimeEdit.setFocusable(false);

        imageLayout = (EditableImageLayout) findViewById(IdRes2.create_iv_view);
        imageLayout.setOnImageViewOptionListener(imageOptionListener);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        super.onSuccess2(request, response);
        // Re-enables submit after a successful response has been handled by the base class.
        submitButton.setClickable(true);
    }
}
