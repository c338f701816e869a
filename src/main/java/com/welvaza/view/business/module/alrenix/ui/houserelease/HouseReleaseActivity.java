/*
 * Runs the form screen for publishing a house listing, for either rent or sale. The activity owns
 * the form widgets, and the presenter reaches them through the callback built in createPresenter:
 * it pushes data in through methods such as showHouseDetail and showRentMode, and pulls values out
 * through getters like getArea when publishing. Wheel-picker dialogs report each choice to the
 * presenter. Config chips keep their chosen state on the ReleaseHouseConfig objects stored as view
 * tags, and collectSelectedCodes reads that state back. Images are gathered from the camera or the
 * gallery into an EditableImageLayout.
 */
package com.welvaza.view.business.module.alrenix.ui.houserelease;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.view.ids.BusinessDrawableRes;
import app.res3.ColorRes2;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.StyleIds;
import app.view.ids.ViewIds;

import app.alrenix.util.DecimalInputWatcher;
import app.alrenix.util.FormatUtils;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.callback.SelectPicTypeCallback;
import com.framework.view.layout.FlowLayout;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.baselib.view.wheelpicker.WheelPickerDataDialog;
import com.welvaza.baselib.view.wheelpicker.WheelPickerDialog;
import com.welvaza.mp.business.alrenix.houserelease.HouseReleaseCallback;
import com.welvaza.mp.business.alrenix.houserelease.IHouseReleasePresenter;
import com.welvaza.mp.business.rentsale.houserelease.HouseReleasePresenterImpl;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.HouseDetailBeanV2;
import com.welvaza.mp.business.alrenix.model.MyIndexStringValue;
import com.welvaza.mp.business.alrenix.model.ReleaseHouseConfig;

import java.util.ArrayList;
import java.util.List;

public class HouseReleaseActivity extends BaseActivity<IHouseReleasePresenter> implements View.OnClickListener {
    /**
     * Back button in the toolbar; tapping it finishes the screen, and showTitleText reuses its
     * text as the page title.
     */
    private TextView leftButton;
    private EditText areaEt;
    private EditText floorEt;
    private EditText totalFloorEt;
    private EditText rentEt;
    private EditText titleEt;
    private EditText descEt;
    private EditableImageLayout imageLayout;
    /**
     * Holds one TextView chip per ReleaseHouseConfig; each chip's tag is the config object itself,
     * so this container is the only record of which configs are chosen.
     */
    private FlowLayout houseConfigContainer;

    /**
     * Connects the image grid to image loading, preview and the add-photo popup; deletions need no
     * extra work here.
     */
    private EditableImageLayout.OnImageViewOptionListener imageOptionListener = new EditableImageLayout.OnImageViewOptionListener() {
        @Override
        public void onImageDeleted(int position, String imageViewPath) {
        }

        @Override
        public void loadImage(ImageView imageView, String path, int useType) {
            // type 2: a relative path on the image server
            if (useType == 2) {
                // The relative path is appended to the image-server base; any other useType passes
                // the path through unchanged in the else branch.
                ImageLoaderFacade.loadWithPlaceholderSized(HouseReleaseActivity.this, imageView, "https://pic.rental-images.example" + path, BusinessDrawableRes.pic_default_260x390);
            } else {
                ImageLoaderFacade.loadWithPlaceholderSized(HouseReleaseActivity.this, imageView, path, BusinessDrawableRes.pic_default_260x390);
            }
        }

        @Override
        public void selectImages(int position, String url, int useType) {
            // Opens a preview of the current images starting at the tapped position; the returned
            // list replaces the grid's whole list, so removals made in the preview are applied.
            Taotie.with(HouseReleaseActivity.this)
                    .preview(position, (ArrayList) imageLayout.getImageInfos())
                    .start(10010, new Taotie.ResultCallback() {
                        @Override
                        public void onResult(int resultCode, ArrayList<ImageInfo> resultList) {
                            imageLayout.setImageListsAndShow(resultList);
                        }
                    });
        }

        @Override
        public void onAddClick(int index) {
            // The add slot opens the source chooser (camera or album) instead of adding anything
            // directly.
            showPicTypePopup();
        }
    };

    /**
     * Handles the chosen image source; both paths append results one at a time with addImage, so
     * images already in the grid are kept.
     */
    private SelectPicTypeCallback popupListener = new SelectPicTypeCallback() {
        @Override
        public void onTakePhoto() {
            Taotie.with(HouseReleaseActivity.this)
                    .camera().start(0, new Taotie.ResultCallback() {
                @Override
                public void onResult(int resultCode, ArrayList<ImageInfo> resultList) {
                    // A null or empty result (for example a cancelled capture) leaves the grid
                    // untouched.
                    if (resultList != null && resultList.size() > 0) {
                        for (ImageInfo info : resultList) {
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
        public void onPickFromAlbum() {
            Taotie.with(HouseReleaseActivity.this)
                    .gallery(imageLayout.getMaxSize() - imageLayout.getUrlSize()).start(1, new Taotie.ResultCallback() {
                @Override
                public void onResult(int resultCode, ArrayList<ImageInfo> resultList) {
                    if (resultList != null && resultList.size() > 0) {
                        for (ImageInfo info : resultList) {
                            imageLayout.addImage(info);
                        }
                    }
                }
            });
        }
    };

    // Comma-separated codes of the chosen house configs
    private String collectSelectedCodes() {
        // Precondition: every child of houseConfigContainer has a ReleaseHouseConfig tag, which
        // showHouseConfigs guarantees; any other child would fail the cast.
        StringBuilder builder = new StringBuilder("");
        int size = houseConfigContainer.getChildCount();
        for (int i = 0; i < size; i++) {
            ReleaseHouseConfig info = (ReleaseHouseConfig) houseConfigContainer.getChildAt(i).getTag();
            // Only chips toggled on are joined; example: configs A (on), B (off), C (on) give
            // "A,C," before trimming and "A,C" after.
            if (info.choose) {
                builder.append(info.code).append(",");
            }
        }
        // The indexOf check keeps charAt from running on an empty builder, so when nothing is
        // chosen the result is an empty string and nothing throws.
        if (builder.indexOf(",") >= 0 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    private void showPicTypePopup() {
        // The soft keyboard is hidden first so it doesn't cover the popup when a text field still
        // has focus.
        SelectPicTypePopupWindow window = new SelectPicTypePopupWindow(this, popupListener);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(imageLayout.getWindowToken(), 0);
        window.showPopup();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. area_rl, rent_rl and title_rl are registered too
        // but have no branch, so tapping those rows does nothing here.
        int id = view.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.rent_type_rl) {
            // The picker opens only once the presenter has rental-type options; before that the
            // tap is silently ignored.
            if (presenter.getRentalTypeOptions().size() > 0) {
                WheelPickerDialog<MyIndexStringValue> dialog = new WheelPickerDialog<MyIndexStringValue>
                        (this, StyleIds.WhellshareDialog, "请选择出租类型", new ValueSelectListener() {
                            @Override
                            public void onValueSelected(int index, MyIndexStringValue t) {
                                ((TextView) findViewById(ViewIds.rent_type)).setText(t.getStringValue());
                                // The option's value is parsed as an int, so every rental-type
                                // option must carry a numeric value string.
                                presenter.selectRentalType(Integer.parseInt(t.value));
                            }
                        });
                dialog.setCyclic(true);
                dialog.showData(presenter.getRentalTypeOptions());
            }

        } else if (id == ViewIds.house_rl) {
            // Same guard as above, with an extra null check because the house list may not exist
            // yet.
            if (presenter.getHouseInfos() != null && presenter.getHouseInfos().size() > 0) {
                WheelPickerDialog<HouseInfo> dialog = new WheelPickerDialog<HouseInfo>(this, StyleIds.WhellshareDialog, getResources().getString(StringIds.choose_house), new WheelPickerDataDialog.OnConfirmListener<HouseInfo>() {
                    @Override
                    public void onConfirm(int index1, HouseInfo t1, int index2, HouseInfo t2, int index3, HouseInfo t3) {
                        ((TextView) findViewById(ViewIds.release_house_tv)).setText(t1.houseName);
                        // The four ids are turned into strings by concatenating with "", which the
                        // presenter's selectHouse signature requires.
                        presenter.selectHouse(t1.buildId + "", t1.communityId + "", t1.unitId + "", t1.houseId + "");
                    }
                });
                dialog.setCyclic(true);
                dialog.showData(presenter.getHouseInfos());
            }
        } else if (id == ViewIds.space_rl) {//户型
            // initHouseTypeOptions must run before the three getters below so that the room, hall
            // and bathroom wheels have data; unlike the other branches, this one has no emptiness
            // guard.
            presenter.initHouseTypeOptions();
            WheelPickerDialog<MyIndexStringValue> dialog = new WheelPickerDialog<MyIndexStringValue>(this, StyleIds.WhellshareDialog, getResources().getString(StringIds.choose_housetype),
                    new WheelPickerDataDialog.OnConfirmListener<MyIndexStringValue>() {

                        @Override
                        public void onConfirm(
                                int index1,
                                MyIndexStringValue t1,
                                int index2,
                                MyIndexStringValue t2,
                                int index3,
                                MyIndexStringValue t3) {
                            ((TextView) findViewById(ViewIds.release_space_tv2)).setText(String.format(getResources().getString(StringIds.house_detail_housetype), t1.value, t2.value, t3.value));
                            presenter.setHouseType(t1.value, t2.value, t3.value);
                        }

                    });
            dialog.setCyclic(true);
            dialog.showThreeLevelData(presenter.getRoomOptions(), presenter.getHallOptions(), presenter.getBathroomOptions());
        } else if (id == ViewIds.elevator_rl) {
            // The elevator choices are built locally with codes "1" and "2" instead of coming from
            // the presenter, so this picker always has data.
            ArrayList<MyIndexStringValue> ele = new ArrayList<MyIndexStringValue>();
            ele.add(new MyIndexStringValue("1", "有电梯", false));
            ele.add(new MyIndexStringValue("2", "无电梯", false));
            WheelPickerDialog<MyIndexStringValue> dialog = new WheelPickerDialog<MyIndexStringValue>(this, StyleIds.WhellshareDialog, getResources().getString(StringIds.choose_iselevator), new WheelPickerDataDialog.OnConfirmListener<MyIndexStringValue>() {

                @Override
                public void onConfirm(int index1, MyIndexStringValue t1, int index2, MyIndexStringValue t2, int index3, MyIndexStringValue t3) {
                    ((TextView) findViewById(ViewIds.release_ele_tv)).setText(t1.getStringValue());
                    presenter.setElevator(t1.value);
                }

            });
            dialog.setCyclic(true);
            dialog.showData(ele);
        } else if (id == ViewIds.fit_level_rl) {
            // Decoration, deposit and check-in pickers all follow one pattern: show only when the
            // presenter's dictionary list is non-empty, then on confirm write the label to the row
            // and the dictionary value to the presenter.
            if (presenter.getDecorationDicts().size() > 0) {
                WheelPickerDialog<DictModel> dialog = new WheelPickerDialog<DictModel>(this, StyleIds.WhellshareDialog, getResources().getString(StringIds.choose_decorationlevel), new WheelPickerDataDialog.OnConfirmListener<DictModel>() {

                    @Override
                    public void onConfirm(int index1, DictModel t1, int index2, DictModel t2, int index3, DictModel t3) {
                        ((TextView) findViewById(ViewIds.release_fit_level_tv)).setText(t1.getStringValue());
                        presenter.setDecorationLevel(t1.value);
                    }
                });
                dialog.setCyclic(true);
                dialog.showData(presenter.getDecorationDicts());
            }
        } else if (id == ViewIds.deposit_rl) {
            if (presenter.getDepositDicts().size() > 0) {
                WheelPickerDialog<DictModel> dialog = new WheelPickerDialog<DictModel>(this, StyleIds.WhellshareDialog, getResources().getString(StringIds.choose_depositmode), new WheelPickerDataDialog.OnConfirmListener<DictModel>() {

                    @Override
                    public void onConfirm(int index1, DictModel t1, int index2, DictModel t2, int index3, DictModel t3) {
                        ((TextView) findViewById(ViewIds.release_deposit_mode_tv)).setText(t1.getStringValue());
                        presenter.setDepositMode(t1.value);
                    }
                });
                dialog.setCyclic(true);
                dialog.showData(presenter.getDepositDicts());
            }
        } else if (id == ViewIds.checkin_time_rl) {
            if (presenter.getCheckInTimeDicts().size() > 0) {
                WheelPickerDialog<DictModel> dialog = new WheelPickerDialog<DictModel>(this, StyleIds.WhellshareDialog, getResources().getString(StringIds.choose_checkin_time), new WheelPickerDataDialog.OnConfirmListener<DictModel>() {
                    @Override
                    public void onConfirm(int index1, DictModel t1, int index2, DictModel t2, int index3, DictModel t3) {
                        ((TextView) findViewById(ViewIds.release_checkin_time_tv)).setText(t1.getStringValue());
                        presenter.setCheckInTime(t1.value);
                    }
                });
                dialog.setCyclic(true);
                dialog.showData(presenter.getCheckInTimeDicts());
            }
        } else if (id == ViewIds.RButton) {
            // Publishing collects nothing here; the presenter reads each field through the
            // callback getters when publish runs.
            presenter.publish();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Shows the toolbar and then sets up both of its buttons; the right button becomes the
        // submit action.
        findViewById(ViewIds.tool_bar).setVisibility(View.VISIBLE);
        leftButton = (TextView) findViewById(ViewIds.LButton);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x32));
        leftButton.setOnClickListener(this);
        Button rightButton = (Button) findViewById(ViewIds.RButton);
        rightButton.setText(getString(StringIds.submit2));
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x26));
        rightButton.setTextColor(getResources().getColor(ColorRes2.housev2_release_btn));
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
        areaEt = (EditText) findViewById(ViewIds.release_area_et);
        // Area and rent use the same decimal watcher settings, so both fields accept the same
        // number format.
        areaEt.addTextChangedListener(new DecimalInputWatcher(6, 2));
        floorEt = (EditText) findViewById(ViewIds.release_floor_et);
        floorEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the floor field at four characters: typing "12345" resets the text to
                // "1234" and moves the cursor to the end. The reset fires this watcher again with
                // length 4, so it doesn't loop.
                if (s.toString().length() == 5) {
                    CharSequence cs = s.subSequence(0, 4);
                    floorEt.setText(cs);
                    floorEt.setSelection(cs.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Total floor gets no watcher, so its length and format are not limited here.
        totalFloorEt = (EditText) findViewById(ViewIds.release_total_floor_et);
        rentEt = (EditText) findViewById(ViewIds.release_floor_rent_et);
        rentEt.addTextChangedListener(new DecimalInputWatcher(6, 2));
        imageLayout = (EditableImageLayout) findViewById(ViewIds.create_iv_view);
        imageLayout.setOnImageViewOptionListener(imageOptionListener);

        findViewById(ViewIds.rent_type_rl).setOnClickListener(this);
        findViewById(ViewIds.house_rl).setOnClickListener(this);
        findViewById(ViewIds.area_rl).setOnClickListener(this);
        findViewById(ViewIds.space_rl).setOnClickListener(this);
        findViewById(ViewIds.rent_rl).setOnClickListener(this);
        findViewById(ViewIds.title_rl).setOnClickListener(this);
        findViewById(ViewIds.elevator_rl).setOnClickListener(this);
        findViewById(ViewIds.fit_level_rl).setOnClickListener(this);
        findViewById(ViewIds.deposit_rl).setOnClickListener(this);
        findViewById(ViewIds.checkin_time_rl).setOnClickListener(this);
        houseConfigContainer = (FlowLayout) findViewById(ViewIds.house_confit_container);
        // The title field is bound to the view id release_floor_title_hint.
        titleEt = (EditText) findViewById(ViewIds.release_floor_title_hint);
        descEt = (EditText) findViewById(ViewIds.release_desc);
        descEt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the description has text beyond its visible height, the parent is told not
                // to intercept touches, so a drag scrolls the field itself rather than the
                // enclosing scroll view.
                if (canScrollText(descEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Masking drops the pointer-index bits so the action compares correctly; on
                // finger-up the parent may intercept again.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the touch itself, for cursor
                // placement and focus.
                return false;
            }
        });

        // Runs last, after every field and listener is assigned, so any callback it sets off
        // (house name, detail, title) finds the views ready.
        presenter.initFromIntent();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.act_house_release_v2;
    }

    @Override
    protected void initListeners() {
        // Dictionaries are requested after the base listener setup; until they arrive, the guarded
        // picker branches in onClick do nothing.
        super.initListeners();
        presenter.loadDictionaries();
    }

    @Override
    protected IHouseReleasePresenter createPresenter() {
        // The anonymous callback is the presenter's only path to the views; each getter reads the
        // widget's current text at the moment it is called, not a cached copy.
        return new HouseReleasePresenterImpl(new HouseReleaseCallback(this) {
            @Override
            public void showHouseName(String text) {
                ((TextView) findViewById(ViewIds.release_house_tv)).setText(text);
            }

            @Override
            public void onImagesLoaded(ArrayList<ImageInfo> infos) {
                imageLayout.setImageListsAndShow(infos);
            }

            @Override
            public void disableHouseSelect() {
                // Locks the house row: it stops being clickable and loses its grey text and
                // compound drawables, so it no longer looks tappable.
                findViewById(ViewIds.house_rl).setClickable(false);
                ((TextView) findViewById(ViewIds.release_house_tv)).setTextColor(getResources().getColor(ColorRes2.gray3));
                ((TextView) findViewById(ViewIds.release_house_tv)).setCompoundDrawables(null, null, null, null);
            }

            @Override
            public String getArea() {
                return areaEt.getText().toString();
            }

            @Override
            public String getFloor() {
                return floorEt.getText().toString();
            }

            @Override
            public String getHouseConfigCodes() {
                // Config codes come back as one comma-joined string, or empty when none are
                // chosen.
                return collectSelectedCodes();
            }

            @Override
            public List<ImageInfo> getImageInfos() {
                return imageLayout.getImageInfos();
            }

            @Override
            public List<String> getUrlList() {
                return imageLayout.getUrlList();
            }

            @Override
            public String getPrice() {
                return rentEt.getText().toString();
            }

            @Override
            public String getRentalDesc() {
                return descEt.getText().toString();
            }

            @Override
            public String getRentalTitle() {
                return titleEt.getText().toString();
            }

            @Override
            public String getTotalFloor() {
                return totalFloorEt.getText().toString();
            }

            @Override
            public List<String> getUploadPathList() {
                return imageLayout.getUploadViewPathList();
            }

            // Sale mode hides every rent-only row, including the config chips, and relabels the
            // price row and its hint; showRentMode below undoes exactly these changes.
            @Override
            public void showSaleMode() {
                findViewById(ViewIds.rent_type_rl).setVisibility(View.GONE);
                findViewById(ViewIds.deposit_rl).setVisibility(View.GONE);
                findViewById(ViewIds.checkin_time_rl).setVisibility(View.GONE);
                findViewById(ViewIds.hosue_config_rl).setVisibility(View.GONE);
                houseConfigContainer.setVisibility(View.GONE);
                ((TextView) findViewById(ViewIds.release_floor_rent)).setText("售价");
                ((TextView) findViewById(ViewIds.release_floor_rent2)).setText("万");
                rentEt.setHint(getResources().getString(StringIds.house_release_rent_hint_sale));
            }

            @Override
            public void onHouseDetailLoaded(HouseDetailBeanV2 draft, int houseSource) {
                showHouseDetail(draft, houseSource);
            }

            @Override
            public void showRentMode(boolean hasOrientation, int rentType) {
                findViewById(ViewIds.rent_type_rl).setVisibility(View.VISIBLE);
                findViewById(ViewIds.deposit_rl).setVisibility(View.VISIBLE);
                findViewById(ViewIds.checkin_time_rl).setVisibility(View.VISIBLE);
                findViewById(ViewIds.hosue_config_rl).setVisibility(View.VISIBLE);
                houseConfigContainer.setVisibility(View.VISIBLE);
                ((TextView) findViewById(ViewIds.release_floor_rent)).setText("租金");
                ((TextView) findViewById(ViewIds.release_floor_rent2)).setText("元/月");
                rentEt.setHint(getResources().getString(StringIds.house_release_rent_hint_rent));
                // The rental-type label is set only when hasOrientation is true; otherwise the row
                // keeps whatever text it already had.
                if (hasOrientation)
                    ((TextView) findViewById(ViewIds.rent_type)).setText(FormatUtils.rentTypeName(rentType));
            }

            @Override
            public void onHouseConfigsLoaded(List<ReleaseHouseConfig> houseConfigs) {
                showHouseConfigs(houseConfigs);
            }

            @Override
            public void showTitleText(String text) {
                leftButton.setText(text);
            }
        });
    }

    // True when the text is taller than the visible area, so the EditText itself can scroll
    public static boolean canScrollText(EditText editText) {
        // Range is the content height minus the inner visible height. Example: layout 500px, view
        // 300px with 20px top and bottom padding gives 260px visible and range 240, so scrollY 0
        // returns true because 0 < 239.
        int scrollY = editText.getScrollY();
        Layout layout = editText.getLayout();
        int range = layout.getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // No overflow means nothing to scroll. When the text is shorter than the box, range is
        // negative, so an unscrolled field also returns false below.
        if (range == 0) {
            return false;
        }
        // True whenever the field is scrolled down at all or not yet at the bottom; with range 1
        // and scrollY 0 both tests fail and the result is false.
        return scrollY > 0 || scrollY < range - 1;
    }

    private void showHouseDetail(HouseDetailBeanV2 houseDetailBean, int houseSource) {
        ((TextView) findViewById(ViewIds.rent_type)).setText(FormatUtils.rentTypeName(houseDetailBean.getRentalType()));
        ((TextView) findViewById(ViewIds.release_house_tv)).setText(houseDetailBean.getHouseName());
        // Area and price go through formatDecimal before being shown, while floor, total floor,
        // title and description are set as stored.
        areaEt.setText(FormatUtils.formatDecimal(houseDetailBean.getArea()));
        ((TextView) findViewById(ViewIds.release_space_tv2)).setText(String.format(getResources().getString(StringIds.house_detail_housetype), houseDetailBean.getRoom(), houseDetailBean.getHall(), houseDetailBean.getToilet()));
        floorEt.setText(houseDetailBean.getFloor());
        totalFloorEt.setText(houseDetailBean.getTotalFloor());
        rentEt.setText(FormatUtils.formatDecimal(houseDetailBean.getPrice()));
        titleEt.setText(houseDetailBean.getRentalTitle());
        descEt.setText(houseDetailBean.getRentalDesc());
        ((TextView) findViewById(ViewIds.release_ele_tv)).setText(FormatUtils.elevatorName(houseDetailBean.getIsElevator()));
        ((TextView) findViewById(ViewIds.release_fit_level_tv)).setText(FormatUtils.decorationName(houseDetailBean.getDecorationLevel()));
        // For any houseSource except 4, the rent-specific rows are filled and the config chips are
        // rebuilt from the draft via the presenter.
        if (houseSource != 4) {
            ((TextView) findViewById(ViewIds.release_deposit_mode_tv)).setText(FormatUtils.rentTypeName(houseDetailBean.getRentalType()));
            ((TextView) findViewById(ViewIds.release_deposit_mode_tv)).setText(FormatUtils.paymentName(houseDetailBean.getDepositMode()));
            ((TextView) findViewById(ViewIds.release_checkin_time_tv)).setText(FormatUtils.moveInTermName(houseDetailBean.getCheckInTime()));
            showHouseConfigs(presenter.buildReleaseConfigs(houseDetailBean));
        }
    }

    private void showHouseConfigs(List<ReleaseHouseConfig> configs) {
        // Old chips are cleared first, since this runs both from onHouseConfigsLoaded and from
        // showHouseDetail; without it the chips would be duplicated.
        houseConfigContainer.removeAllViews();
        // Sizes and colours are read once, outside the loop, and shared by every chip and its
        // click listener.
        final int heightPx = getResources().getDimensionPixelSize(DimenIds.x60);
        final int paddingPx = getResources().getDimensionPixelSize(DimenIds.x26);
        final int textSizePx = getResources().getDimensionPixelSize(DimenIds.x28);
        final int marginPx = getResources().getDimensionPixelSize(DimenIds.x10);
        final int selectedColor = getResources().getColor(ColorRes2.white);
        final int normalColor = getResources().getColor(ColorRes2.gray2);
        for (ReleaseHouseConfig info : configs) {
            final TextView itemView = new TextView(HouseReleaseActivity.this);
            itemView.setGravity(Gravity.CENTER);
            itemView.setPadding(paddingPx, 0, paddingPx, 0);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, heightPx);
            params.setMargins(marginPx, marginPx, marginPx, marginPx);
            itemView.setLayoutParams(params);
            itemView.setText(info.name);
            // The tag is the config object itself, not a copy, so toggling a chip changes the same
            // object that collectSelectedCodes later reads.
            itemView.setTag(info);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            // The initial look follows the config's choose flag: a white label on green when
            // chosen, grey on grey otherwise.
            if (info.choose) {
                itemView.setTextColor(selectedColor);
                itemView.setBackground(getResources().getDrawable(BusinessDrawableRes.shape_radius28_green));
            } else {
                itemView.setTextColor(normalColor);
                itemView.setBackground(getResources().getDrawable(BusinessDrawableRes.shape_radius28_gray));
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the object through the tag and flips its choose flag,
                    // keeping the colours and background in step with the stored state.
                    if (((ReleaseHouseConfig) itemView.getTag()).choose) {
                        ((ReleaseHouseConfig) itemView.getTag()).choose = false;
                        itemView.setTextColor(normalColor);
                        itemView.setBackground(getResources().getDrawable(BusinessDrawableRes.shape_radius28_gray));
                    } else {
                        ((ReleaseHouseConfig) itemView.getTag()).choose = true;
                        itemView.setTextColor(selectedColor);
                        itemView.setBackground(getResources().getDrawable(BusinessDrawableRes.shape_radius28_green));
                    }
                }
            });
            houseConfigContainer.addView(itemView);
        }
    }


    /**
     * Adapts the three-level confirm listener to a single-value callback, passing on only the
     * first wheel's index and item and dropping the second and third levels.
     */
    private abstract class ValueSelectListener implements WheelPickerDataDialog.OnConfirmListener<MyIndexStringValue> {
        @Override
        public void onConfirm(int index1, MyIndexStringValue t1, int index2, MyIndexStringValue t2, int index3, MyIndexStringValue t3) {
            onValueSelected(index1, t1);
        }

        public abstract void onValueSelected(int index, MyIndexStringValue t);
    }

}
