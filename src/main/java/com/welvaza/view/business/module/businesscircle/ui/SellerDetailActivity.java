/*
 * Shows a seller's pictures, name, address and discounts, and lets the user call the seller, open
 * the address on a map, or open a discount. initContentView looks up and wires the views and shows
 * a loading indicator. initListeners then asks the presenter to load the seller named by the
 * "seller_id" intent extra. When the data arrives, the view wrapper built in createPresenter calls
 * refreshSellerInfo, which fills the screen from presenter.getSellerInfo(). Every click handler
 * reads that same object, and the view fields must be assigned before any refresh runs.
 */
package com.welvaza.view.business.module.businesscircle.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.view.ids.BusinessDrawableRes;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;

import app.business.discount.BusinessDiscountPriceAdapter;

import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.advert.view.AdvertLayout;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.utils.ScreenUtils2;
import com.welvaza.mp.business.businesscircle.contract.SellerDetailPresenterApi;
import com.welvaza.mp.business.businesscircle.contract.SellerDetailViewImpl;
import com.welvaza.mp.business.businesscircle.model.DiscountInfo;
import com.welvaza.mp.business.businesscircle.presenter.SellerDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**商家详情
 */
public class SellerDetailActivity extends BaseActivity<SellerDetailPresenterApi> implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    private AdvertLayout advertLayout;
    private TextView nameView, addressView;
    private NoScrollListView discountList;

    /**
     * Builds a fresh adapter over the seller's discounts on each refresh and shows the section; a
     * null or empty list hides the whole discount block instead. It is only called from
     * refreshSellerInfo, after that method's null check.
     */
    private void refreshDiscountList(){
        if(presenter.getSellerInfo().discounts!=null&&presenter.getSellerInfo().discounts.size()>0){
            findViewById(ViewIds.seller_detail_discount_layout).setVisibility( View.VISIBLE);
            BaseAdapter adapter = new BusinessDiscountPriceAdapter(this, presenter.getSellerInfo().discounts,
                    LayoutIds.business_seller_discount_item);
            discountList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else{
            findViewById(ViewIds.seller_detail_discount_layout).setVisibility( View.GONE);
        }
    }
    private void refreshSellerInfo(){
        // Does nothing while the presenter has no seller info.
        if(presenter.getSellerInfo()!=null){
            findViewById(ViewIds.seller_layout).setVisibility( View.VISIBLE);
            // Non-empty pictures are collected in slot order and blanks are skipped, so with only
            // pic1 and pic3 set the carousel gets two images in that order.
            List<String> imgList = new ArrayList<>();
            if(!TextUtils.isEmpty(presenter.getSellerInfo().pic1)){
                imgList.add(presenter.getSellerInfo().pic1);
            }
            if(!TextUtils.isEmpty(presenter.getSellerInfo().pic2)){
                imgList.add(presenter.getSellerInfo().pic2);
            }
            if(!TextUtils.isEmpty(presenter.getSellerInfo().pic3)){
                imgList.add(presenter.getSellerInfo().pic3);
            }
            if(!TextUtils.isEmpty(presenter.getSellerInfo().pic4)){
                imgList.add(presenter.getSellerInfo().pic4);
            }
            if(!TextUtils.isEmpty(presenter.getSellerInfo().pic5)){
                imgList.add(presenter.getSellerInfo().pic5);
            }
            advertLayout.setImageUrls(imgList);
            nameView.setText(presenter.getSellerInfo().name);
            addressView.setText(presenter.getSellerInfo().address);
            refreshDiscountList();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.business_seller_detail;
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        if (id == ViewIds.LButton) {
            this.finish();

        } else if (id == ViewIds.seller_phoneNumber) {
            // Phone clicks before the seller has loaded are ignored, and an empty number shows a
            // toast instead of the dialog.
            if (presenter.getSellerInfo() == null) {
                return;
            }
            if (TextUtils.isEmpty(presenter.getSellerInfo().phoneNumber)) {
                showToastRes(StringIds.business_tel_null);
            } else {
                showButtonDialog("", presenter.getSellerInfo().phoneNumber ,
                        getResources().getString(StringIds.cancel), getResources().getString(StringIds.call),
                        new DialogCallback() {

                            @Override
                            public void onConfirm() {
                                // The permission is requested only after the user confirms the
                                // dialog. The number is read again from the presenter at call
                                // time, and the grant is checked once more before ACTION_CALL is
                                // started.
                                PermissionRequest request = PermissionRequest.of(SellerDetailActivity.this);
                                request.callPhone();
                                request.request(new PermissionCallback() {
                                    @Override
                                    protected void onSuccess() {
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                                + presenter.getSellerInfo().phoneNumber));

                                        // 调用系统的打电话需要此权限
                                        if (ContextCompat.checkSelfPermission(SellerDetailActivity.this,
                                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                                            SellerDetailActivity.this.startActivity(intent);
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

        }else if (id == ViewIds.seller_address) {
            // Like the phone button, address clicks wait for the seller info, then pass its name,
            // address and coordinates to the map jump.
            if(presenter.getSellerInfo()==null){
                return;
            }
            //地址和坐标跳转
            JumpUtils.openAddressMap(this, presenter.getSellerInfo().name,
                    presenter.getSellerInfo().address, presenter.getSellerInfo().longitude,
                    presenter.getSellerInfo().latitude);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the discounts list the adapter was built from.
        // Entries that are null or have sid 0 open nothing; otherwise the sid is sent as a string
        // "discount_id" extra.
        DiscountInfo discountInfo = presenter.getSellerInfo().discounts.get(position);
        if(discountInfo==null||discountInfo.sid==0){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("discount_id", String.valueOf(discountInfo.sid));
        intent.setClass(this, DiscountDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initListeners() {
        // Loading starts here. With no intent nothing is requested, and a missing "seller_id"
        // extra is passed on as null.
        if(getIntent()!=null){
            presenter.callSeller(getIntent().getStringExtra("seller_id"));
            presenter.collectSeller();
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button lBtn = (Button) findViewById(ViewIds.LButton);
        advertLayout = (AdvertLayout) findViewById(ViewIds.seller_img);
        nameView = (TextView) findViewById(ViewIds.seller_name);
        addressView = (TextView) findViewById(ViewIds.seller_address);
        addressView.setOnClickListener(this);
        discountList = (NoScrollListView) findViewById(ViewIds.foods_list);
        // The picture carousel is sized to half the screen width, a 2:1 aspect.
        advertLayout.setLayoutHeight(ScreenUtils2.screenWidth / 2);
        advertLayout.setDefaultImg(BusinessDrawableRes.pic_default_720x480);
        discountList.setOnItemClickListener(this);
        onContentViewCreated(discountList);
        lBtn.setText(StringIds.detail);
        lBtn.setVisibility(View.VISIBLE);
        lBtn.setOnClickListener(this);
        findViewById(ViewIds.seller_phoneNumber).setOnClickListener(this);
        // Shows the loading indicator while the seller request runs; this class never hides it
        // itself.
        showLoadingRes(true, StringIds.loading);
    }

    @Override
    protected SellerDetailPresenterApi createPresenter() {
        // The anonymous view keeps the base refresh behavior and then redraws this screen. In this
        // class it is the only path by which loaded seller data reaches the views.
        return new SellerDetailPresenter(new SellerDetailViewImpl(this){
            @Override
            public void refresh() {
                super.refresh();
                SellerDetailActivity.this.refreshSellerInfo();
            }
        });
    }
}
