/*
 * Edits an existing activity whose id comes from the launching intent and becomes the presenter's
 * serviceId. initListeners asks the presenter for the stored data, and showActivityInfo fills the
 * form and the image strip with it. Touching the start or end date opens a date picker, and
 * touching the play time opens a date-time picker; each choice is checked against the other two
 * fields and cleared when out of order. The finish button copies the form into the presenter's
 * ActivityInfo, then either uploads newly added images or calls the presenter directly. Status 4
 * hides the finish button and turns the text fields and pickers into view-only controls.
 */
package com.welvaza.view.activities.module.act.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource3.DrawableIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.ui.act.core.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.dialog.listener.OnPicTypeSelectListener;
import com.framework.view.picker.num.CustomNumPickerDialog;
import com.framework.view.picker.num.PickerEnum;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.utils.TimeUtils;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.mp.activities.act.contract.EditActIPersenter;
import com.welvaza.mp.activities.act.contract.EditActView;
import com.welvaza.mp.activities.act.model.ActivityInfo;
import com.welvaza.mp.activities.act.presenter.EditActPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the title, finish and delete buttons and the view-only
 * fields, and as the touch listener for the three time fields.
 */
public class EditActActivity extends BaseActivity<EditActIPersenter> implements
        View.OnClickListener, View.OnTouchListener {
    private EditText nameEdit;
    /**
     * Both hold year-month-day text and are made non-focusable in initContentView, so a touch
     * opens a picker instead of the keyboard.
     */
    private EditText startDateEdit, endDateEdit;
    /**
     * Holds the activity time as year-month-day hour:minute and is set only through the picker.
     */
    private TextView playTimeView;
    private EditText personNumEdit;
    private EditText descriptionEdit;
    private Button submitButton;
    private Button deleteButton;

    /**
     * Shows the stored server image and newly picked local ones; its upload path list decides
     * whether finishing uploads first.
     */
    private EditableImageLayout imageLayout;

    /**
     * Connects the image layout to loading, preview and picking; an image's state tells the loader
     * whether to prefix the image host.
     */
    private EditableImageLayout.OnImageViewOptionListener imageOptionListener = new EditableImageLayout.OnImageViewOptionListener() {
        // State 2 is the value showActivityInfo gives the activity's stored image.
        @Override
        public void loadImage(ImageView view, String url, int state) {
            // state 为 2 时是服务器上的图片，需要拼接图片服务器地址
            if (state == 2) {
                ImageLoaderFacade.loadWithPlaceholderSized(EditActActivity.this, view,
                        "https://images.example" + url, DrawableIds.pic_default_260x390);
            } else {
                ImageLoaderFacade.loadWithPlaceholderSized(EditActActivity.this, view,
                        url, DrawableIds.pic_default_260x390);
            }
        }

        @Override
        public void selectImages(int position, String url, int state) {
            // Opens a preview at the tapped position over the current image list; the list the
            // preview returns under request code 10010 replaces the layout's whole list.
            Taotie.from(EditActActivity.this).preview(position, (ArrayList)imageLayout.getImageInfos())
                    .deliverResult(10010, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                            imageLayout.setImageListsAndShow(images);
                        }
                    });
        }

        @Override
        public void onAddClick(int resourceId) {
            // Adding an image goes through the capture or multi-select chooser.
            showPicPicker();
        }

        @Override
        public void onImageDeleted(int resourceId, String url) {
        }
    };

    private void showPicPicker() {
        // The keyboard is closed first so it does not sit over the chooser.
        hideKeyboard();
        SelectPicTypePopupWindow popupWindow = new SelectPicTypePopupWindow(EditActActivity.this,
                pictureSelectListener);
        popupWindow.clearAndDismiss();
    }

    /**
     * 隐藏软件盘
     */
    private void hideKeyboard() {
        // Each check guards the hide call: no service, an inactive input method, or no focused
        // view with a window token means there is nothing to hide.
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (m != null && m.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Both capture and multi-select append their results to the layout rather than replacing what
     * is already shown.
     */
    private OnPicTypeSelectListener pictureSelectListener = new OnPicTypeSelectListener() {

        @Override
        public void onCapture() {

            Taotie.from(EditActActivity.this).capture()
                    .deliverResult(0, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                            // A null or empty result adds nothing.
                            if (images != null && images.size() > 0) {
                                for (ImageInfo cp : images) {
                                    imageLayout.addImage(cp);
                                }
                            }
                        }
                    });
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSelectMore() {
            // Asks for at most the free slots left: with a maximum of 3 and one image shown, up to
            // 2 can be picked.
            Taotie.from(EditActActivity.this).selectMore(imageLayout.getMaxSize() - imageLayout.getUrlSize())
                    .deliverResult(1, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int requestCode, ArrayList<ImageInfo> images) {
                            if (images != null && images.size() > 0) {
                                for (ImageInfo cp : images) {
                                    imageLayout.addImage(cp);
                                }
                            }
                        }
                    });
        }
    };

    /**
     * Besides checking, copies every form field into the presenter's ActivityInfo and stores it
     * back, so the presenter holds the current form before upload or submit. Returns true when
     * serviceId is 0 or the name, start date or description is empty.
     */
    private boolean isFormIncomplete() {
        ActivityInfo info = presenter.getActivityInfo();
        info.name = nameEdit.getText().toString();
        // Dates are stored with a midnight time suffix, so info.startDate is never empty; that is
        // why the return test reads the start date field itself.
        info.startDate = startDateEdit.getText().toString() + " 00:00:00";
        // An empty end date stays empty instead of getting the suffix, which keeps it optional.
        if (TextUtils.isEmpty(endDateEdit.getText().toString())) {
            info.endDate = "";
        } else {
            info.endDate = endDateEdit.getText().toString() + " 00:00:00";
        }
        // An empty count is stored as 0.
        info.personNum = TextUtils.isEmpty(personNumEdit.getText().toString()) ? 0 : Integer
                .valueOf(personNumEdit.getText().toString());
        info.playTime = !TextUtils.isEmpty(playTimeView.getText().toString()) ? playTimeView
                .getText().toString() : "";
        info.description = descriptionEdit.getText().toString();
        presenter.setActivityInfo(info);
        return (info.serviceId == 0) || TextUtils.isEmpty(info.name)
                || TextUtils.isEmpty(startDateEdit.getText().toString())
                || TextUtils.isEmpty(info.description);
    }

    /**
     * The three field branches only fire in status 4, because showActivityInfo attaches those
     * click listeners only then; each explains why the field cannot be changed.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ViewIds.LButton) {
            finish();

        } else if (id == ViewIds.neigh_myact_create_name) {
            if (presenter.getStatus() == 4) {
                showOkDialog("该活动已停止报名，无法编辑");
            }

        } else if (id == ViewIds.neigh_myact_create_total_count) {
            if (presenter.getStatus() == 4) {
                showOkDialog("该活动已停止报名，无法编辑");
            }

        } else if (id == ViewIds.neigh_myact_create_info) {
            if (presenter.getStatus() == 4) {
                showOkDialog("该活动已停止报名，无法编辑");
            }

        } else if (id == ViewIds.neigh_myact_btn) {
            // A serviceId of 0 means no id came with the intent, so a not-found toast is shown
            // instead of the prompt.
            if (presenter.getServiceId() > 0) {
                showOptionDialog(StringIds.actdetail_delete_tip, new DialogCallback() {

                    @Override
                    public void onConfirm() {
                        showLoadingDialog(false, getResources().getString(StringIds.creating));
                        displayLoadingDialog();
                        presenter.submitEdit();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                showToastRes(StringIds.action_result_code_not_found);
            }

        } else if (id == ViewIds.RButton) {
            // isFormIncomplete also writes the form into the presenter, so it must run before
            // either presenter call below.
            if (isFormIncomplete()) {
                showToast("请填写好资料！");
            } else {
                showLoadingDialog(false, getResources().getString(StringIds.creating));
                displayLoadingDialog();

                // Paths from getUploadViewPathList are the ones passed to uploadImages; a null or
                // empty list skips uploading.
                List<String> uploadViewPathList = imageLayout.getUploadViewPathList();
                if (uploadViewPathList != null && uploadViewPathList.size() > 0) {
                    presenter.uploadImages(uploadViewPathList);
                } else {
                    // 无图片，直接调取接口
                    presenter.cancelEdit();
                }

            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN opens a picker, so one touch gesture shows one dialog.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = view.getId();

            if (id == ViewIds.neigh_myact_create_stime || id == ViewIds.neigh_myact_create_etime
                    || id == ViewIds.neigh_myact_create_ptime) {
                // In status 4 the dates and play time can only be viewed.
                if (presenter.getStatus() != 4) {
                    showTimePicker(view.getId());
                } else {
                    showOkDialog("该活动已停止报名，无法编辑");
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Shows a loading dialog and asks the presenter for the activity, passing serviceId as
        // text; the data comes back through showActivityInfo.
        showLoadingDialog(true, getResources().getString(StringIds.loading));
        displayLoadingDialog();
        presenter.updateName(String.valueOf(presenter.getActivityInfo().serviceId));
        presenter.updateDescription(String.valueOf(presenter.getActivityInfo().serviceId));

    }

    /**
     * Each result is written into its field first and then validated against the other fields; an
     * invalid value is cleared rather than kept.
     */
    public void showTimePicker(int viewId) {
        if (viewId == ViewIds.neigh_myact_create_stime) {
            CustomNumPickerDialog dialog = new CustomNumPickerDialog(this, "", PickerEnum.YYYYMMDD,
                    new CustomNumPickerDialog.NumPickerListener() {

                        @Override
                        public void timeSelectedCallBack(String year, String month, String day, String hhtime,
                                String mmtime) {
                            // The date is written before validating because the checks below read
                            // the field's own text.
                            startDateEdit.setText(year + "-" + month + "-" + day);
                            // 如果修改时间与结束时间不兼容的话，就置空
                            if (!isTimeOrderValid(startDateEdit.getText().toString(), endDateEdit.getText().toString())) {
                                // Returning here skips the play-time comparison.
                                startDateEdit.setText("");
                                return;
                            }

                            // 开始时间比活动时间要小
                            if (!TextUtils.isEmpty(startDateEdit.getText().toString())) {
                                // The start date is compared at midnight, as date plus 00:00,
                                // against the play time text, which uses the same date hour:minute
                                // layout.
                                if (!TimeUtils.isBeforeOrEqual(startDateEdit.getText().toString() + " 00:00",
                                        playTimeView.getText().toString())) {
                                    startDateEdit.setText("");
                                    showToast("报名开始时间要小于等于活动时间");
                                } else {
                                    endDateEdit.requestFocus();
                                }
                            }
                            endDateEdit.requestFocus();
                        }
                    });

            dialog.show();
        } else if (viewId == ViewIds.neigh_myact_create_etime) {
            CustomNumPickerDialog dialog = new CustomNumPickerDialog(this, "", PickerEnum.YYYYMMDD,
                    new CustomNumPickerDialog.NumPickerListener() {

                        @Override
                        public void timeSelectedCallBack(String year, String month, String day, String hhtime,
                                String mmtime) {
                            endDateEdit.setText(year + "-" + month + "-" + day);
                            // 如果修改后时间与开始时间不兼容的话，就置空
                            if (!isTimeOrderValid(startDateEdit.getText().toString(), endDateEdit.getText().toString())) {
                                // Only the end date is cleared; the start date keeps its value.
                                endDateEdit.setText("");
                            }
                        }
                    });
            dialog.show();
        } else if (viewId == ViewIds.neigh_myact_create_ptime) {
            // This picker also yields hour and minute, so the play time carries a time of day.
            CustomNumPickerDialog dialog = new CustomNumPickerDialog(this, "", PickerEnum.YYYYMMDDHHMM,
                    new CustomNumPickerDialog.NumPickerListener() {

                        @Override
                        public void timeSelectedCallBack(String year, String month, String day, String hhtime,
                                String mmtime) {
                            playTimeView.setText(year + "-" + month + "-" + day + " " + hhtime + ":"
                                    + mmtime);
                            // 活动时间大于等于报名开始时间
                            if (!TextUtils.isEmpty(startDateEdit.getText().toString())) {
                                // This is the same midnight comparison as for the start date; with
                                // no start date set, any play time is kept.
                                if (!TimeUtils.isBeforeOrEqual(startDateEdit.getText().toString() + " 00:00",
                                        playTimeView.getText().toString())) {
                                    playTimeView.setText("");
                                    showToast("活动时间要大于等于报名开始时间");

                                }
                            }
                        }
                    });
            dialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.act_create;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        Intent intent = getIntent();

        // When the id extra is absent, serviceId is 0, which makes isFormIncomplete return true
        // and the delete button show a not-found toast.
        presenter.getActivityInfo().serviceId = intent.getIntExtra("id", 0);
        deleteButton = (Button) findViewById(ViewIds.neigh_myact_btn);
        submitButton = (Button) findViewById(ViewIds.RButton);

        Button title = (Button) findViewById(ViewIds.LButton);
        nameEdit = (EditText) findViewById(ViewIds.neigh_myact_create_name);
        startDateEdit = (EditText) findViewById(ViewIds.neigh_myact_create_stime);
        endDateEdit = (EditText) findViewById(ViewIds.neigh_myact_create_etime);
        descriptionEdit = (EditText) findViewById(ViewIds.neigh_myact_create_info);
        personNumEdit = (EditText) findViewById(ViewIds.neigh_myact_create_total_count);
        playTimeView = (TextView) findViewById(ViewIds.neigh_myact_create_ptime);

        // Relabels the right and title buttons for editing and shows both action buttons.
        submitButton.setText(StringIds.finish);
        title.setText(StringIds.act_edit_title);

        deleteButton.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);

        submitButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        title.setOnClickListener(this);
        startDateEdit.setOnTouchListener(this);
        // A non-focusable date field never raises the keyboard; its touch listener opens a picker
        // instead.
        startDateEdit.setFocusable(false);
        endDateEdit.setOnTouchListener(this);
        endDateEdit.setFocusable(false);
        playTimeView.setOnTouchListener(this);

        imageLayout = (EditableImageLayout) findViewById(ViewIds.create_iv_view);
        imageLayout.setOnImageViewOptionListener(imageOptionListener);
    }

    @Override
    protected EditActIPersenter createPresenter() {
        // The view callbacks run on presenter results: showActivityInfo after loading and
        // showSaveSuccess after saving.
        return new EditActPresenter(new EditActView(this) {
            @Override
            public void showActivityInfo(ActivityInfo info) {
                nameEdit.setText(info.name);
                startDateEdit.setText(info.startDate);
                endDateEdit.setText(info.endDate);
                playTimeView.setText(info.playTime);
                personNumEdit.setText(Integer.toString(info.personNum));
                descriptionEdit.setText(info.description);

                // Copies the loaded group, name, status and count into the presenter's
                // ActivityInfo; the other fields reach it through isFormIncomplete on finish.
                presenter.getActivityInfo().activityGroup = info.activityGroup;
                presenter.getActivityInfo().name = info.name;
                presenter.getActivityInfo().status = info.status;
                presenter.getActivityInfo().personNum = info.personNum;

                if (!TextUtils.isEmpty(info.image)) {
                    presenter.getActivityInfo().image = info.image;
                    ArrayList<ImageInfo> items = new ArrayList<>();
                    // The stored image is marked state 2 so loadImage prefixes the image host.
                    items.add(new ImageInfo(2, info.image));
                    imageLayout.setImageListsAndShow(items);
                }


                // status->4时不能编辑或提交，只可用于查看
                if (info.status == 4) {
                    // 报名结束后，活动名称、最大人数、描述都无法修改
                    submitButton.setVisibility(View.GONE);
                    // Non-focusable fields cannot be typed into; the click listeners set next make
                    // a tap show the explanation dialog from onClick.
                    nameEdit.setFocusable(false);
                    personNumEdit.setFocusable(false);
                    descriptionEdit.setFocusable(false);

                    nameEdit.setOnClickListener(EditActActivity.this);
                    personNumEdit.setOnClickListener(EditActActivity.this);
                    descriptionEdit.setOnClickListener(EditActActivity.this);
                }
            }

            @Override
            public void showSaveSuccess() {
                // After a successful save the home page is opened; this activity is not finished
                // here.
                Intent intent = new Intent(EditActActivity.this, ActHomePage.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Strips dashes, whitespace and colons and compares the remaining digits as numbers, so two
     * zero-padded year-month-day texts compare in calendar order. An empty side counts as valid,
     * and a wrong order shows a toast before returning false.
     */
    private boolean isTimeOrderValid(String startTime, String endTime) {
        if (TextUtils.isEmpty(endTime) || TextUtils.isEmpty(startTime)) {
            return true;
        }
        Long start = Long.valueOf(startTime.replaceAll("[-\\s:]", ""));
        Long end = Long.valueOf(endTime.replaceAll("[-\\s:]", ""));
        if (start <= end) {
            return true;
        } else {
            showToast("开始时间要小于或等于结束时间");
            return false;
        }
    }
}
