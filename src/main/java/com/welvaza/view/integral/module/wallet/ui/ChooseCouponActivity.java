/*
 * Lists the user's coupons so that one can be picked and returned to the caller. onCreate reads
 * filter extras and the id of the coupon already chosen, builds the list, and asks the presenter
 * to load coupons with four filter parameters. The presenter answers through showCoupons or
 * showEmptyView. showCoupons drops balance types 3 and 5, marks the previously chosen coupon and
 * installs a fresh adapter. A non-empty serviceProvider puts the screen into selection mode: a tip
 * header is added, and tapping a row returns that row's coupon with RESULT_OK. With an empty
 * provider the list can only be browsed.
 */
package com.welvaza.view.integral.module.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.integral.view.module.ResDimen;
import app.integral.view.module.ResDrawable;
import app.integral.view.module.ResId;
import app.integral.view.module.ResLayout;
import app.res9.ResString;
import app.owner.resource.ResStyle;
import app.integral.adapter.CouponAdapter;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.mp.integral.wallet.contract.ChooseCouponIPrenster;
import com.welvaza.mp.integral.wallet.contract.ChooseCouponView;
import com.welvaza.mp.integral.wallet.presenter.ChooseCouPonPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ChooseCouponActivity extends BaseActivity<ChooseCouponIPrenster> implements View.OnClickListener, AdapterView.OnItemClickListener {

    CouponAdapter adapter;
    ListView listView;
    /**
     * Defaults to an empty string rather than null, so the TextUtils checks and the params map
     * never see null when no extras arrive. Being non-empty is the only switch into selection
     * mode.
     */
    private String serviceProvider = "";
    /**
     * Stays 0 when the caller passes no id. In that case only a coupon whose id is 0 would be
     * marked as chosen.
     */
    private int chosenCardId;

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so any click here closes the screen.
        finish();
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreate sets the layout itself with setContentView.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up views by id.
        setContentView(ResLayout.common_page_with_lv);
        Bundle bundle = getIntent().getExtras();
        String categorySid = "";
        String serviceSid = "";
        String goodsSid = "";
        if (bundle != null) {
            serviceProvider = bundle.getString("serviceProvider", "");
            categorySid = bundle.getString("categorySid", "");
            serviceSid = bundle.getString("serviceSid", "");
            goodsSid = bundle.getString("goodsSid", "");
            // Read with default 0, the same value as the field's initial state.
            chosenCardId = bundle.getInt("has_choosed_cardid", 0);
        }
        initViews();
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceProvider", serviceProvider);
        params.put("categorySid", categorySid);
        params.put("serviceSid", serviceSid);
        params.put("goodsSid", goodsSid);
        // Results arrive asynchronously through showCoupons or showEmptyView in the view built by
        // createPresenter.
        presenter.loadCoupons(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In browse mode taps are ignored and no result is set.
        if (TextUtils.isEmpty(serviceProvider)) {
            return;
        }
        // Position 0 is the tip header, which initViews adds whenever serviceProvider is non-empty
        // (the only case that gets past the check above), so every real coupon starts at position
        // 1.
        if (position != 0) {
            // The launching intent is reused as the result, so its original extras go back
            // together with card_info and serviceProvider.
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            // The coupon is read from the tapped row view's tag under the business_logo key, not
            // from the list by position.
            Serializable couponInfo = (Serializable) view.getTag(ResId.business_logo);
            bundle.putSerializable("card_info", couponInfo);
            bundle.putString("serviceProvider", serviceProvider);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected ChooseCouponIPrenster createPresenter() {
        return new ChooseCouPonPresenter(
                new ChooseCouponView(this) {
                    @Override
                    public void showCoupons(ArrayList<CouponInfo> coupones) {
                        // An explicit iterator lets coupons be removed during the loop; removing
                        // inside a for-each loop would throw ConcurrentModificationException.
                        for (Iterator<CouponInfo> iterator = coupones.iterator(); iterator.hasNext(); ) {
                            CouponInfo coupon = iterator.next();
                            // Coupons with balance type 3 or 5 are removed from the list entirely
                            // and never shown.
                            if (coupon.balanceType == 3 || coupon.balanceType == 5) {
                                iterator.remove();
                            } else {
                                // Only kept coupons can be marked. For example, with chosenCardId
                                // 42, the coupon with id 42 gets isChoosed true and all others
                                // keep their existing flag.
                                if (coupon.id == chosenCardId) {
                                    coupon.isChoosed = true;
                                }
                            }
                        }

                        // A new adapter is built on every load. The last argument is true only in
                        // selection mode.
                        adapter = new CouponAdapter(ChooseCouponActivity.this, coupones, ResLayout.wallet_coupon_item,
                                !TextUtils.isEmpty(serviceProvider));
                        listView.setAdapter(adapter);
                    }

                    @Override
                    public void showEmptyView() {
                        // The empty view is registered only once; later calls leave the existing
                        // one in place.
                        if (listView.getEmptyView() == null) {
                            listView.setEmptyView(ChooseCouponActivity.this.findViewById(ResId.list_empty));
                        }
                    }
                }
        );
    }


    /**
     * Reads serviceProvider, so it must run after the extras have been parsed in onCreate.
     */
    private void initViews() {
        listView = (ListView) findViewById(ResId.list);
        listView.setDivider(null);
        int spaceWidth = getResources().getDimensionPixelSize(ResDimen.x30);
        // The cast assumes the list sits in a FrameLayout. The margin is changed on the existing
        // params object, not on a new one.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        params.topMargin = spaceWidth;
        // setDivider(null) resets the divider height, so the height has to be set afterwards. With
        // no drawable, the height acts as a blank gap between rows, here the same x30 size as the
        // top margin.
        listView.setDividerHeight(spaceWidth);
        listView.setSelector(getResources().getDrawable(ResDrawable.selector_listview_item));

        // The header exists only in selection mode, which is why onItemClick skips position 0.
        if (!TextUtils.isEmpty(serviceProvider)) {
            TextView tv = new TextView(this);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            int tvSpaceWidth = getResources().getDimensionPixelSize(ResDimen.x30);
            int tvSpaceHeight = getResources().getDimensionPixelSize(ResDimen.x40);
            tv.setPadding(tvSpaceWidth, tvSpaceHeight, 0, tvSpaceHeight);
            tv.setTextAppearance(this, ResStyle.Txt_2_R_26);
            tv.setText(ResString.wallet_use_coupon_tip);
            // The header is added before any adapter is set; showCoupons only attaches one later.
            listView.addHeaderView(tv);
        }


        Button leftBtn = (Button) findViewById(ResId.LButton);
        leftBtn.setText(ResString.dis_coupn);
        leftBtn.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }
}
