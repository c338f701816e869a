/*
 * Drives a parking-space release form, for both rent and sale. initContentView binds the widgets
 * and wires their listeners, then calls presenter.init(). createPresenter hands
 * PsReleasePresenterImpl an anonymous PsReleaseView. Through it the presenter reads the form
 * (text, prices, area, price-type checks, images) and pushes data back (region, loaded detail,
 * rent or sale layout, image list). Parking type and deposit mode are picked from
 * presenter-supplied DictModel lists in wheel pickers, and each choice is written back through the
 * presenter's setters. Images come from the Taotie camera, album and preview helpers and live in
 * the EditableImageLayout, which the presenter reads when submitting.
 */
package com.welvaza.view.business.module.alrenix.ui.psrelease;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.alrenix.util.DecimalInputWatcher;
import app.alrenix.util.FormatUtils;
import app.view.ids.BusinessDrawableRes;
import app.res3.ColorRes2;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.StyleIds;
import app.view.ids.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.dialog.SelectPicTypePopupWindow;
import com.framework.view.dialog.listener.SelectPicTypeListener;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.utils.Taotie;
import com.welvaza.baselib.view.EditableImageLayout;
import com.welvaza.baselib.view.wheelpicker.WheelPickerDialog;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.ParkingSpaceDetail;
import com.welvaza.mp.business.rentsale.psrelease.IPsReleasePresenter;
import com.welvaza.mp.business.rentsale.psrelease.PsReleasePresenterImpl;
import com.welvaza.mp.business.rentsale.psrelease.PsReleaseView;
import com.welvaza.view.business.module.alrenix.view.PriceRadioEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位发布Activity
 */
public class PsReleaseActivityV3
    extends BaseActivity<IPsReleasePresenter>
    implements View.OnClickListener {

    /**
     * Set by showRegion, or by bindDetail, where it holds the region name joined to the community
     * name.
     */
    private TextView regionView;
    private TextView parkingTypeView;
    /**
     * The month and day views act as a radio pair: the listeners in initContentView uncheck one
     * whenever the other is used, and bindDetail never checks both.
     */
    private PriceRadioEditView payTypeMonthView;
    private PriceRadioEditView payTypeDayView;

    private TextView titleInput;
    private EditText descInput;
    private TextView depositModeView;

    /**
     * Sale price only; its container is visible in sale mode and hidden in rent mode.
     */
    private EditText priceInput;
    private EditText areaInput;
    private TextView leftButtonView;
    /**
     * Single store of the form's images; the presenter reads image infos, upload paths and URLs
     * from it through the view adapter.
     */
    private EditableImageLayout imageLayout;

    @Override
    protected int getLayoutId() {
        return LayoutIds.act_ps_lease_v3;
    }

    @Override
    public void onClick(View v) {
        // One listener serves the two toolbar buttons and the two dictionary fields, told apart by
        // view id.
        int id = v.getId();
        if (id == ViewIds.LButton) {
            // Leaves the screen without asking the presenter to save anything.
            finish();
        } else if (id == ViewIds.RButton) {
            // 提交
            presenter.submit();
        } else if (id == ViewIds.deposit_mode) {
            // 选择押金方式
            if (!presenter.getDepositModes().isEmpty()) {
                // The picker's callback has parameters for three columns, but setSingleColumnData
                // fills only one, so only monthItem carries the choice. The label shows its string
                // value while the presenter stores its value field.
                WheelPickerDialog<DictModel> WhellShareDialog = new WheelPickerDialog<>(this, StyleIds.WhellshareDialog, "选择押金模式", (month_index, monthItem, day_index, dayItem, time_index, timeItem) -> {
                    ((TextView) findViewById(ViewIds.deposit_mode)).setText(monthItem.getStringValue());
                    presenter.setDepositMode(monthItem.value);
                });

                WhellShareDialog.showDialog(true);
                WhellShareDialog.setSingleColumnData(presenter.getDepositModes());
            }
        } else if (id == ViewIds.parking_type) {
            // An empty dictionary list means no picker opens and the label is left unchanged.
            if (!presenter.getParkingTypes().isEmpty()) {
                WheelPickerDialog<DictModel> WhellShareDialog = new WheelPickerDialog<>(this, StyleIds.WhellshareDialog, "选择车位类型", (month_index, monthItem, day_index, dayItem, time_index, timeItem) -> {
                    ((TextView) findViewById(ViewIds.parking_type)).setText(monthItem.getStringValue());
                    presenter.setParkingType(monthItem.value);
                });

                WhellShareDialog.showDialog(true);
                WhellShareDialog.setSingleColumnData(presenter.getParkingTypes());
            }
        }
    }

    @Override
    protected void initListeners() {
        // Starts the presenter's data load; the widget listeners are already attached in
        // initContentView.
        presenter.loadData();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        findViewById(ViewIds.tool_bar).setVisibility(View.VISIBLE);

        leftButtonView = findViewById(ViewIds.LButton);
        // Dimension resources are already in pixels, so COMPLEX_UNIT_PX stops the size being
        // scaled a second time.
        leftButtonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x32));
        leftButtonView.setOnClickListener(this);

        Button rightBtn = findViewById(ViewIds.RButton);
        rightBtn.setText(getString(StringIds.submit2));
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.x26));
        rightBtn.setTextColor(getResources().getColor(ColorRes2.housev2_release_btn));
        rightBtn.setOnClickListener(this);
        rightBtn.setVisibility(View.VISIBLE);

        // 车位图片
        imageLayout = findViewById(ViewIds.create_iv_view);
        imageLayout.setOnImageViewOptionListener(new EditableImageLayout.OnImageViewOptionListener() {
            @Override
            public void loadImage(ImageView imageView, String url, int type) {
                // type 2: 相对路径, 需拼接图片服务器地址
                if (type == 2) {
                    // Type 2 URLs are relative, so a fixed host prefix is added; any other type is
                    // loaded as given. Both paths use the same default drawable.
                    ImageLoaderFacade.load((Context) PsReleaseActivityV3.this, imageView, (Object) ("https://pic.example" + url), BusinessDrawableRes.pic_default_260x390);
                } else {
                    ImageLoaderFacade.load((Context) PsReleaseActivityV3.this, imageView, (Object) url, BusinessDrawableRes.pic_default_260x390);
                }
            }

            @Override
            public void selectImages(int index, String url, int type) {
                //预览当前位置照片
                ArrayList lists = (ArrayList) imageLayout.getImageInfos();
                Taotie.from(PsReleaseActivityV3.this).preview(index, lists)
                    .deliverResult(10100, (requestCode, data) -> {
                        imageLayout.setImageListsAndShow(data);
                    });
            }

            @Override
            public void onAddClick(int type) {
                //添加图片
                showSelectPicDialog();
            }

            @Override
            public void onImageDeleted(int index, String uri) {
            }
        });

        regionView = findViewById(ViewIds.region);

        payTypeDayView = findViewById(ViewIds.pay_type_day);
        // Both price types start unchecked, so isPriceTypeUnchecked reports true until the user
        // picks one or bindDetail checks one.
        payTypeDayView.setPayTypeAndUnit("按天计价", "元/天");
        payTypeDayView.setCheck(false);
        payTypeMonthView = findViewById(ViewIds.pay_type_month);
        payTypeMonthView.setPayTypeAndUnit("按月计价", "元/月");
        payTypeMonthView.setCheck(false);

        priceInput = findViewById(ViewIds.price);
        // Price and area get the same DecimalInputWatcher settings.
        priceInput.addTextChangedListener(new DecimalInputWatcher(6, 2));
        titleInput = findViewById(ViewIds.ps_title);
        descInput = findViewById(ViewIds.ps_desc);

        parkingTypeView = findViewById(ViewIds.parking_type);
        depositModeView = findViewById(ViewIds.deposit_mode);
        parkingTypeView.setOnClickListener(this);
        depositModeView.setOnClickListener(this);

        // 按天/按月 选择
        payTypeDayView.getCheckButton().setOnClickListener((v) -> {
            payTypeMonthView.setCheck(false);
            payTypeDayView.setCheck(true);
        });
        payTypeMonthView.getCheckButton().setOnClickListener((v) -> {
            payTypeDayView.setCheck(false);
            payTypeMonthView.setCheck(true);
        });
        // Tapping a price field only clears the other view and does not check its own, so a price
        // can be typed while neither type is checked.
        payTypeDayView.setEditTextClickListener(() -> {
            payTypeMonthView.setCheck(false);
        });
        payTypeMonthView.setEditTextClickListener(() -> {
            payTypeDayView.setCheck(false);
        });

        areaInput = findViewById(ViewIds.area);
        areaInput.addTextChangedListener(new DecimalInputWatcher(6, 2));
        // Called last so every field the view adapter and its show callbacks use is already
        // assigned if the presenter calls back at once.
        presenter.init();
    }

    @Override
    protected IPsReleasePresenter createPresenter() {
        // Each getter reads the widget at the moment it is called, so the presenter always sees
        // the current input and nothing is cached here.
        return new PsReleasePresenterImpl(new PsReleaseView(this) {

            @Override
            public void showRegion(String regionName) {
                regionView.setText(regionName);
            }

            @Override
            public void showDetail(ParkingSpaceDetail detail, int housingType) {
                bindDetail(detail, housingType);
            }

            @Override
            public String getArea() {
                return areaInput.getText().toString();
            }

            @Override
            public String getMonthPrice() {
                return payTypeMonthView.getPrice();
            }

            @Override
            public String getDayPrice() {
                return payTypeDayView.getPrice();
            }

            @Override
            public String getPsTitle() {
                return titleInput.getText().toString();
            }

            @Override
            public String getPsDesc() {
                return descInput.getText().toString();
            }

            @Override
            public List<ImageInfo> getImageInfos() {
                return imageLayout.getImageInfos();
            }

            @Override
            public List<String> getUploadPathList() {
                return imageLayout.getUploadViewPathList();
            }

            @Override
            public List<String> getUrlList() {
                return imageLayout.getUrlList();
            }

            @Override
            public String getSalePrice() {
                return priceInput.getText().toString();
            }

            @Override
            public boolean isDayPriceChecked() {
                return payTypeDayView.isChecked();
            }

            @Override
            public boolean isMonthPriceChecked() {
                return payTypeMonthView.isChecked();
            }

            @Override
            public boolean isPriceTypeUnchecked() {
                // True only when neither view is checked; one checked is enough to make it false.
                return !payTypeDayView.isChecked() && !payTypeMonthView.isChecked();
            }

            @Override
            public void showRentMode() {
                // Sets the toolbar title and swaps the rent and sale containers; bindDetail swaps
                // the same containers but leaves the title alone.
                leftButtonView.setText("车位出租");
                findViewById(ViewIds.rent_ll).setVisibility(View.VISIBLE);
                findViewById(ViewIds.sale_price_ll).setVisibility(View.GONE);
            }

            @Override
            public void showSaleMode() {
                leftButtonView.setText("车位出售");
                findViewById(ViewIds.rent_ll).setVisibility(View.GONE);
                findViewById(ViewIds.sale_price_ll).setVisibility(View.VISIBLE);
            }

            @Override
            public void showImages(ArrayList<ImageInfo> list) {
                imageLayout.setImageListsAndShow(list);
            }
        });
    }

    /**
     * Fills the form from a loaded detail. A housingType of 5 takes the rent branch and any other
     * value the sale branch. For example, housingType 5 with depositOption 2 checks month, puts
     * the formatted price in the month field, and clears and unchecks day.
     */
    private void bindDetail(ParkingSpaceDetail detail, int housingType) {
        // Region and community names are joined with no separator.
        regionView.setText(detail.getRegionName() + detail.getCommunityName());
        parkingTypeView.setText(FormatUtils.parkingSpaceTypeName(detail.getParkingType()));
        areaInput.setText(detail.getArea());
        // 5: 出租
        if (housingType == 5) {
            findViewById(ViewIds.rent_ll).setVisibility(View.VISIBLE);
            findViewById(ViewIds.sale_price_ll).setVisibility(View.GONE);
            // Only 1 selects day pricing; every other option value, 0 included, falls to month
            // pricing.
            if (detail.getDepositOption() == 1) {
                // 按天计价
                payTypeDayView.setCheck(true);
                // The price goes into exactly one rental field, and the other field is emptied so
                // a stale value cannot be submitted.
                payTypeDayView.getPriceEdit().setText(FormatUtils.formatPrice(detail.getPrice()));
                payTypeMonthView.setCheck(false);
                payTypeMonthView.getPriceEdit().setText("");
            } else {
                payTypeMonthView.setCheck(true);
                payTypeMonthView.getPriceEdit().setText(FormatUtils.formatPrice(detail.getPrice()));
                payTypeDayView.setCheck(false);
                payTypeDayView.getPriceEdit().setText("");
            }
            depositModeView.setText(FormatUtils.paymentName(detail.getDepositMode()));
        } else {
            findViewById(ViewIds.rent_ll).setVisibility(View.GONE);
            findViewById(ViewIds.sale_price_ll).setVisibility(View.VISIBLE);
            // In sale mode both rental views are unchecked and emptied, so isPriceTypeUnchecked is
            // true and only priceInput holds a price.
            payTypeMonthView.setCheck(false);
            payTypeMonthView.getPriceEdit().setText("");
            payTypeDayView.setCheck(false);
            payTypeDayView.getPriceEdit().setText("");
            priceInput.setText(FormatUtils.formatPrice(detail.getPrice()));
        }
        titleInput.setText(detail.getRentalTitle());
        descInput.setText(detail.getRentalDesc());
    }

    /**
     * 选择图片对话弹框
     */
    private void showSelectPicDialog() {
        // Camera and album results are appended one image at a time; a null or empty result adds
        // nothing.
        SelectPicTypeListener selectPicTypeListener = new SelectPicTypeListener() {
            @Override
            public void onCamera() {
                //相机
                Taotie.from(PsReleaseActivityV3.this).capture().deliverResult(4863, (requestCode, data) -> {
                    if (data != null && data.size() > 0) {
                        for (ImageInfo li : data) {
                            imageLayout.addImageInfo(li);
                        }
                    }
                });
            }

            @Override
            public void onAlbum() {
                //相册
                Taotie.from(PsReleaseActivityV3.this)
                    .selectMore(imageLayout.getMaxSize() - imageLayout.getUrlSize())
                    .deliverResult(8959, (requestCode, data) -> {
                        if (data != null && data.size() > 0) {
                            for (ImageInfo li : data) {
                                imageLayout.addImageInfo(li);
                            }
                        }
                    });
            }

            // Choosing the folder option does nothing.
            @Override
            public void onFile() {
                //文件夹
            }
        };

        SelectPicTypePopupWindow picPop = new SelectPicTypePopupWindow(this, selectPicTypeListener);
        // Hides the soft keyboard from the image layout's window; a null service skips this step.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(imageLayout.getWindowToken(), 0);
        }
        picPop.clearAndDismiss();
    }
}
