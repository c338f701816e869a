/*
 * Shows one discount's detail, found by the "discount_id" intent extra, and lets the user reach
 * its seller. initListeners hands the id to the presenter and asks it to refresh; the presenter's
 * onDataChanged callback then calls showDiscountDetail, which fills the image carousel and text
 * rows and hides any row whose data is missing. onNewIntent swaps in the new intent and reruns
 * initListeners, so a reused instance loads the newly requested discount. One onClick routes taps
 * by view id: back, open the seller page, call the seller after a confirm dialog and the phone
 * permission, or open the seller address on a map.
 */
package com.welvaza.view.business.module.businesscircle.ui;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.view.ids.BusinessDrawableRes;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;

import com.framework.lib.util.NumberUtils;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.advert.view.AdvertLayout;
import com.welvaza.baselib.utils.DateStringUtils;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.utils.ScreenSizeUtils;
import com.welvaza.mp.business.businesscircle.contract.DiscountDetailViewCallback;
import com.welvaza.mp.business.businesscircle.contract.DiscountDetailPresenterApi;
import com.welvaza.mp.business.businesscircle.presenter.DiscountDetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class DiscountDetailActivity extends BaseActivity<DiscountDetailPresenterApi>
        implements View.OnClickListener {

    private AdvertLayout advertLayout;
    private TextView nameView;
    private TextView priceView;
    private TextView descView;
    private TextView remarkView;
    private TextView validityView;
    private TextView addressView;
    /**
     * Each section is made visible only when its field is non-empty and hidden otherwise, so a
     * later reload with fewer fields does not leave earlier sections visible.
     */
    private void showDiscountDetail() {
        // With null info the method changes nothing on screen.
        if (presenter.getDiscountInfo() != null) {
            findViewById(ViewIds.discount_detail_layout).setVisibility(View.VISIBLE);
            // Up to five pictures are kept in field order, and empty ones are skipped. For
            // example, pic1 and pic3 set gives a two-item list, and none set gives an empty list.
            List<String> imgs = new ArrayList<>();
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().pic1)) {
                imgs.add(presenter.getDiscountInfo().pic1);
            }
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().pic2)) {
                imgs.add(presenter.getDiscountInfo().pic2);
            }
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().pic3)) {
                imgs.add(presenter.getDiscountInfo().pic3);
            }
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().pic4)) {
                imgs.add(presenter.getDiscountInfo().pic4);
            }
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().pic5)) {
                imgs.add(presenter.getDiscountInfo().pic5);
            }
            advertLayout.setImagePaths(imgs);
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().name)) {
                nameView.setVisibility(View.VISIBLE);
                nameView.setText(presenter.getDiscountInfo().name);
            } else {
                nameView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().retailPrice)) {
                findViewById(ViewIds.price_layout).setVisibility(View.VISIBLE);
                // The price row shows only when retailPrice is non-empty. The value is parsed as a
                // float and formatted with the pattern "0.00", and an empty result falls back to
                // the text "0.00".
                String price = NumberUtils.formatFloatWithPattern(Float.valueOf(
                        presenter.getDiscountInfo().retailPrice), "0.00");
                if (!TextUtils.isEmpty(price)) {
                    priceView.setText(price);
                } else {
                    priceView.setText("0.00");
                }
            } else {
                findViewById(ViewIds.price_layout).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().desc)) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(presenter.getDiscountInfo().desc);
            } else {
                descView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().remark)) {
                findViewById(ViewIds.discount_remark_layout).setVisibility(View.VISIBLE);
                remarkView.setText(presenter.getDiscountInfo().remark);
            } else {
                findViewById(ViewIds.discount_remark_layout).setVisibility(View.GONE);
            }
            // The validity row needs both ends, so a start time with no end time hides it. Each
            // time is cut by DateStringUtils.firstTenChars and put into the business_discount_yxq
            // format string in start, end order.
            if (!TextUtils.isEmpty(presenter.getDiscountInfo().validStartTime)
                    && !TextUtils.isEmpty(presenter.getDiscountInfo().validEndTime)) {
                findViewById(ViewIds.discount_yxq_layout).setVisibility(View.VISIBLE);
                validityView.setText(
                        String.format(getResources().getString(StringIds.business_discount_yxq),
                            DateStringUtils.firstTenChars(presenter.getDiscountInfo().validStartTime),
                            DateStringUtils.firstTenChars(presenter.getDiscountInfo().validEndTime)));
            } else {
                findViewById(ViewIds.discount_yxq_layout).setVisibility(View.GONE);
            }
            // The seller row depends only on sellerInfo being present, not on any one of its
            // fields, so it shows even when the address is empty.
            if (presenter.getDiscountInfo().sellerInfo != null) {
                findViewById(ViewIds.seller_detail_layout).setVisibility(View.VISIBLE);
                addressView.setText(presenter.getDiscountInfo().sellerInfo.address);
            } else {
                findViewById(ViewIds.seller_detail_layout).setVisibility(View.GONE);
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return LayoutIds.business_discount_detail;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.seller_detail) {
            // The seller page opens only once detail has loaded. It uses the discount's sellerId,
            // not sellerInfo, and passes it as the "seller_id" extra.
            if (presenter.getDiscountInfo() != null) {
                Intent intent = new Intent(this, SellerDetailActivity.class);
                intent.putExtra("seller_id", String.valueOf(presenter.getDiscountInfo().sellerId));
                startActivity(intent);
            }
        } else if (id == ViewIds.seller_phoneNumber) {
            // Without loaded detail or seller info the tap does nothing, and an empty number shows
            // a toast instead of the dialog.
            if (presenter.getDiscountInfo() == null || presenter.getDiscountInfo().sellerInfo == null) {
                return;
            }
            if (TextUtils.isEmpty(presenter.getDiscountInfo().sellerInfo.phoneNumber)) {
                showToastRes(StringIds.business_tel_null);
                return;
            }
            // The dialog shows the number as its message with cancel and call buttons, and its
            // cancel callback does nothing here.
            showButtonDialog("", presenter.getDiscountInfo().sellerInfo.phoneNumber,
                    getResources().getString(StringIds.cancel),
                    getResources().getString(StringIds.call), new DialogCallback() {

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onConfirm() {
                            // Confirming asks for the call-phone permission through
                            // PermissionRequest, and the call is placed only from onSuccess.
                            PermissionRequest request = PermissionRequest.of(DiscountDetailActivity.this);
                            request.callPhone();
                            request.request(new PermissionCallback() {
                                @Override protected void onSuccess() {
                                    Intent intent =
                                            new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + presenter.getDiscountInfo().sellerInfo.phoneNumber));
                                    // ACTION_CALL requires CALL_PHONE, so the grant is checked
                                    // again right before starting it. If the permission is not
                                    // granted, nothing happens.
                                    if (ContextCompat.checkSelfPermission(DiscountDetailActivity.this,
                                            permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    startActivity(intent);
                                }
                            });
                        }
                    });
        } else if (id == ViewIds.seller_address) {
            // The map opens with the seller's name, address, longitude and latitude, and only when
            // seller info has loaded.
            if (presenter.getDiscountInfo() != null && presenter.getDiscountInfo().sellerInfo != null) {
                JumpUtils.openAddressMap(DiscountDetailActivity.this, presenter.getDiscountInfo().sellerInfo.name,
                        presenter.getDiscountInfo().sellerInfo.address,
                        presenter.getDiscountInfo().sellerInfo.longitude, presenter.getDiscountInfo().sellerInfo.latitude);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before initListeners, which reads getIntent(); otherwise the old
        // discount id would be loaded again.
        setIntent(intent);
        initListeners();
    }

    @Override
    protected void initListeners() {
        if (getIntent() != null) {
            // The id is handed to the presenter before refreshDetail, so the refresh works on this
            // discount.
            presenter.claimDiscount(getIntent().getStringExtra("discount_id"));
            presenter.refreshDetail();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button topLeft = (Button) findViewById(ViewIds.LButton);
        advertLayout = (AdvertLayout) findViewById(ViewIds.discount_img);
        nameView = (TextView) findViewById(ViewIds.discount_name);
        priceView = (TextView) findViewById(ViewIds.discount_price);
        descView = (TextView) findViewById(ViewIds.discount_desc);
        remarkView = (TextView) findViewById(ViewIds.discount_remark);
        validityView = (TextView) findViewById(ViewIds.discount_yxq);
        addressView = (TextView) findViewById(ViewIds.seller_address);
        // The carousel height is half the screen width, for example 540 on a 1080-wide screen.
        advertLayout.setLayoutHeight(ScreenSizeUtils.screenWidth/2);
        advertLayout.setDefaultImg(BusinessDrawableRes.pic_default_720x480);
        findViewById(ViewIds.seller_phoneNumber).setOnClickListener(this);
        topLeft.setText(StringIds.detail);
        topLeft.setOnClickListener(this);
        findViewById(ViewIds.seller_detail).setOnClickListener(this);
        // A loading indicator is shown from the start, before any detail has arrived.
        showLoadingRes(true, StringIds.loading);
        // addressView is the seller_address view, so the same text that shows the address also
        // opens the map when tapped.
        addressView.setOnClickListener(this);
    }

    @Override
    protected DiscountDetailPresenterApi createPresenter() {
        // Only onDataChanged is overridden. After the base handling, the whole detail view is
        // rebuilt from the presenter's current info.
        return new DiscountDetailPresenter(new DiscountDetailViewCallback(this) {
            @Override
            public void onDataChanged() {
                super.onDataChanged();
                showDiscountDetail();
            }
        });
    }
}
