/*
 * Collects an owner name, a house, a household type and optional photos, then submits a manual
 * approval request through the presenter. Photos come from the camera or the album through Taotie
 * and go into the EditableImageLayout. The presenter fetches the household types, which appear in
 * a wheel picker; the code of the chosen type is kept in selectedCode. When there are new photos,
 * submission runs in two stages: submitApply uploads them, then showUploadedImage receives the
 * uploaded paths and joinImageUrls merges them with the shown paths before the presenter's final
 * submitApply. Without new photos the presenter is called directly with an empty image string.
 */
package com.welvaza.view.options.approve.approve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.owner.resource.ColorIds;
import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ResStyle;
import app.owner.resource.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.util.KeyboardUtils;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.OnPicTypeSelectListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.baselib.view.wheelpicker.WheelPickerStringDialog;
import com.welvaza.mp.options.approve.contract.IApprovePresenter;
import com.welvaza.mp.options.approve.contract.ArtificialApproveView;
import com.welvaza.mp.options.approve.presenter.ArtificialApprovePresenterImpl;
import com.welvaza.mp.options.elberel.model.DictInfo;

import java.util.ArrayList;
import java.util.List;

public class ArtificialApproveActivity extends BaseActivity<IApprovePresenter> implements View.OnClickListener {
    protected TextView houseNameTv;
    protected EditText ownerNameEt;
    protected TextView ownerPhoneTv;
    private TextView householdTypeTv;
    /**
     * Code of the household type confirmed in the picker. It stays null until the user confirms a
     * type, and it is passed to the presenter as it is on both submit paths.
     */
    private String selectedCode;
    private EditableImageLayout imageLayout;
    /**
     * dictInfos and dictNames stay index-aligned because showUserTypes refills both from the same
     * list in the same order. That lets the picker's first wheel index p1 map straight back to the
     * DictInfo at that position.
     */
    protected List<DictInfo> dictInfos = new ArrayList<>();
    protected List<String> dictNames = new ArrayList<>();


    /**
     * Connects the image grid to this screen: loading thumbnails, previewing, and opening the
     * photo source chooser from the add tile.
     */
    private EditableImageLayout.OnImageViewOptionListener imageOptionListener = new EditableImageLayout.OnImageViewOptionListener() {

        @Override
        public void loadImage(ImageView view, String url, int defaultImage) {
            // Type 2 carries a path relative to the picture host
            if (defaultImage == 2) {
                // Both branches use the same placeholder drawable; only the URL differs, since the
                // picture host prefix is added just for type 2.
                ImageLoaderFacade.loadImage(ArtificialApproveActivity.this, view, "https://pic.estate.example" + url, OwnerDrawableRes.pic_default_260x390);
            } else {
                ImageLoaderFacade.loadImage(ArtificialApproveActivity.this, view, url, OwnerDrawableRes.pic_default_260x390);
            }
        }

        @Override
        public void selectImages(int index, String imageName, int code) {

            // Opens a preview that starts at the tapped index over the current image list.
            // Whatever list the preview returns replaces the whole grid, rather than being
            // appended.
            Taotie.from(ArtificialApproveActivity.this).preview(index, (ArrayList<ImageInfo>) imageLayout.getImageInfos()).deliverResult(10010, new Taotie.ResultCallback() {
                @Override
                public void onResult(int resultCode, ArrayList<ImageInfo> result) {
                    imageLayout.setImageListsAndShow(result);
                }
            });
        }

        @Override
        public void onImageDeleted(int code, String param2) {

        }

        @Override
        public void onAddClick(int code) {
            // Hides the keyboard before the chooser so it does not cover the popup.
            showPicTypePopup();
        }
    };

    private OnPicTypeSelectListener picTypeListener = new OnPicTypeSelectListener() {
        @Override
        public void onTakePhoto() {

            // Appends captured images one by one. A null or empty result leaves the grid
            // unchanged.
            Taotie.from(ArtificialApproveActivity.this).capture().deliverResult(0, new Taotie.ResultCallback() {
                @Override
                public void onResult(int resultCode, ArrayList<ImageInfo> result) {
                    if (result != null && result.size() > 0) {

                        for (ImageInfo item : result) {
                            imageLayout.addImage(item);
                        }
                    }
                }
            });
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onSelectFromAlbum() {
            // Caps album selection at the free slots, maxSize minus the current count; for
            // example, a maximum of 9 with 4 shown allows picking 5.
            Taotie.from(ArtificialApproveActivity.this)
                    .selectMore(imageLayout.getMaxSize() - imageLayout.getUrlSize())
                    .deliverResult(1, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, ArrayList<ImageInfo> result) {
                            if (result != null && result.size() > 0) {

                                for (ImageInfo item : result) {
                                    imageLayout.addImage(item);
                                }

                            }
                        }
                    });
        }
    };

    private void showPicTypePopup() {
        KeyboardUtils.hideKeyboard(this);
        new SelectPicTypePopupWindow(ArtificialApproveActivity.this, picTypeListener).clearAndDismiss();
    }

    /**
     * Opens the wheel picker over dictNames and preselects the entry that matches the current
     * label text. On confirm it records the code and name at the first wheel index and switches
     * the label to the filled text color. The confirm callback returns true even when the list is
     * empty, so the picker closes without changing anything.
     */
    protected void showHouseholdTypePicker() {
        WheelPickerStringDialog mPickerStringDialog = new WheelPickerStringDialog(this, ResStyle.shareDialog_bch_approve, new WheelPickerStringDialog.OnConfirmCheckListener() {
            @Override
            public boolean onConfirmCheck(int p1, int p2, int p3) {
                // The non-empty check keeps get(p1) from running against an empty list.
                if (dictInfos != null && dictInfos.size() > 0) {
                    selectedCode = dictInfos.get(p1).code;
                    householdTypeTv.setText(dictInfos.get(p1).name);
                    householdTypeTv.setTextColor(getResources().getColor(ColorIds.gray1));
                }
                return true;
            }
        });
        mPickerStringDialog.showDialog(true);
        mPickerStringDialog.setItemsAndSelect(dictNames, householdTypeTv.getText().toString().trim());
        mPickerStringDialog.setTitleRes(OwnerStringRes.select_house_hold_type);
    }


    // Comma-joins the shown image paths (host stripped) and appends the newly uploaded ones
    protected String joinImageUrls(String imgsSucceed) {
        List<String> imgs = imageLayout.getUrlList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imgs.size(); i++) {
            // Only the last shown path goes without a trailing comma, and only when nothing new
            // was uploaded. For example, shown paths host/a.jpg and host/b.jpg with an upload
            // string of x.jpg,y.jpg give /a.jpg,/b.jpg,x.jpg,y.jpg. With an empty upload string
            // they give /a.jpg,/b.jpg.
            if (i == imgs.size() - 1 && TextUtils.isEmpty(imgsSucceed)) {
                sb.append(imgs.get(i).replace("https://pic.estate.example", ""));
            } else {
                sb.append(imgs.get(i).replace("https://pic.estate.example", "") + ",");
            }
        }

        sb.append(imgsSucceed);
        return sb.toString();

    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.artificial_approve_activity;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();

        // Closes the page and returns the trimmed owner name as apply_edit_name only when that
        // name is non-empty; otherwise no result is set before finish.
        if (v.getId() == ViewIds.LButton) {

            if (!TextUtils.isEmpty(ownerNameEt.getText().toString().trim())) {
                Intent intent = new Intent();
                intent.putExtra("apply_edit_name", ownerNameEt.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
            }

            finish();
        } else if (i == ViewIds.RButton) {
            // The house label text is passed as the house argument, so an empty label makes
            // submitApply ask the user to choose a house.
            submitApply(ownerNameEt.getText().toString().trim(), houseNameTv.getText().toString());
        } else if (i == ViewIds.btn_build) {
            startActivity(new Intent(this, ChooseBuildActivity.class));
        } else if (i == ViewIds.household_type_tv) {
            // Each tap asks the presenter for the types again. The picker opens only once they
            // arrive through showUserTypes.
            presenter.loadUserTypes();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns the trimmed name with RESULT_OK, even when it is empty, unlike the
        // left button. A back key release or any other key returns false without calling super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {

                case KeyEvent.KEYCODE_BACK: {
                    Intent intent = new Intent();
                    intent.putExtra("apply_edit_name", ownerNameEt.getText().toString().trim());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        houseNameTv = (TextView) findViewById(ViewIds.house_name);
        ownerNameEt = (EditText) findViewById(ViewIds.apply_owner_et_name);
        ownerPhoneTv = (TextView) findViewById(ViewIds.apply_owner_tv_phone);


        Button leftButton = (Button) findViewById(ViewIds.LButton);
        leftButton.setText(OwnerStringRes.call_manager);
        leftButton.setOnClickListener(this);

        Button rightButton = (Button) findViewById(ViewIds.RButton);
        rightButton.setOnClickListener(this);
        rightButton.setText(OwnerStringRes.submit2);
        rightButton.setVisibility(View.VISIBLE);
        findViewById(ViewIds.btn_build).setOnClickListener(this);

        householdTypeTv = (TextView) findViewById(ViewIds.household_type_tv);
        householdTypeTv.setOnClickListener(this);

        ownerPhoneTv.setText(UserDataStore.getInstance().getUser().phone);


        // Sets the loading text ahead of time; the dialog itself is shown by displayLoadingDialog
        // in submitApply.
        showLoadingRes(false, OwnerStringRes.creating);
        imageLayout = (EditableImageLayout) findViewById(ViewIds.create_iv_view);
        imageLayout.setOnImageViewOptionListener(imageOptionListener);
        findViewById(ViewIds.select_photo_ll).setVisibility(View.GONE);
        presenter.loadIntentData();

    }


    @Override
    protected IApprovePresenter createPresenter() {
        // Maps presenter callbacks onto this screen. showUserTypes refills both lists and opens
        // the picker; showUploadedImage continues submission; showEditName fills the name field;
        // showAvatar fills the house label and gives it the filled text color.
        return new ArtificialApprovePresenterImpl(new ArtificialApproveView(ArtificialApproveActivity.this) {


            @Override
            public void showUserTypes(List<DictInfo> tds) {

                ArtificialApproveActivity.this.dictInfos.clear();
                dictInfos.addAll(tds);

                dictNames.clear();


                for (DictInfo dictInfo : tds) {
                    dictNames.add(dictInfo.name);
                }

                showHouseholdTypePicker();
            }

            @Override
            public void showEditName(String editFloor) {
                ownerNameEt.setText(editFloor);
            }

            @Override
            public void showUploadedImage(String imgCache) {
                // Second stage of submission: merges the upload result with the shown paths and
                // re-reads the name from the field at this moment, so edits made during the upload
                // are included.
                ArtificialApproveActivity.this.presenter.submitApply(joinImageUrls(imgCache), ownerNameEt.getText().toString().trim(), selectedCode);
            }

            @Override
            public void showAvatar(String resultStr) {
                houseNameTv.setText(resultStr);
                houseNameTv.setTextColor(ArtificialApproveActivity.this.getResources().getColor(ColorIds.black_tip));
            }
        });
    }





    /**
     * Checks the house, then the name, then the name length, in that order. The first failure
     * shows a toast and stops. Names longer than 5 characters are rejected: six characters fail
     * and five pass.
     */
    protected void submitApply(String name, String houseId) {

        if (TextUtils.isEmpty(houseId)) {
            showToastRes(OwnerStringRes.choose_house_building1);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToastRes(OwnerStringRes.input_owner_name);
            return;
        }

        if (name.length() > 5) {
            showToastRes(OwnerStringRes.apply_user_name_limit_5);
            return;
        }


        showLoadingRes(false, OwnerStringRes.creating);
        displayLoadingDialog();


        // Only images still waiting to upload are counted here; any of them sends the request down
        // the two-stage upload path.
        List<String> imgs = imageLayout.getUploadViewPathList();

        if (imgs.size() > 0) {
            presenter.uploadPictures(imgs);
        } else {
            // With nothing to upload, the presenter is called right away with an empty image
            // string and selectedCode, which may still be null.
            presenter.submitApply("", name, selectedCode);
        }

    }


}
