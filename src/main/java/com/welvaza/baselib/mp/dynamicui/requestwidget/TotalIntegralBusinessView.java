/*
 * Shows the member's total points as a formatted string and opens the section's first menu item
 * when tapped. A balance request goes out on every resume and on refreshData. A successful result
 * shows the sum of type-5 balances, while an error or a failed result shows 0.
 */
package com.welvaza.baselib.mp.dynamicui.requestwidget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.ViewIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.assets.CouponBalanceRequest;
import com.welvaza.baselib.mp.assets.CouponInfo;
import com.welvaza.baselib.mp.assets.CouponRepository;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;

import java.util.List;

public class TotalIntegralBusinessView extends RequestWidget {


    public TotalIntegralBusinessView(Context context, MenuSection section, WidgetViewPadding widgetViewPadding, Bundle data) {
        super(context, section, widgetViewPadding, data);
        // Keeps the section's first item for the click handler, so the section must contain at
        // least one item.
        menuInfo = section.items.get(0);
        setupLayout();
    }

    /**
     * Field initializers run after the super constructor returns but before the rest of this
     * constructor body, so setupLayout sees 0 here. menuInfo has no initializer and keeps the
     * value set above.
     */
    private int bottomMargin =0;
    private NewMenuInfo menuInfo;

    private void getTotalIntegral() {
        //获取会员总积分
        newRequestAlt(CouponRepository.getInstance(), CouponBalanceRequest.balanceAction, null);
    }



    private void setupLayout() {
        // Assumes the content view already carries FrameLayout layout params, and changes its
        // margins in place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuNavigator.navigateToMenu(getContext(), menuInfo);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Requests the balance on every resume, with no network check.
        super.onResume();
        getTotalIntegral();
    }

    @Override
    public void refreshData() {
        getTotalIntegral();
    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle data) {
        return LayoutInflater.from(getContext()).inflate(LayoutRes.dynamic_ui_totalintegral_request_layout, null);
    }

      @Override
      public void onRequestError(IRequest request, IResponse response) {
          if (request.getActionId() == CouponBalanceRequest.balanceAction) {
          TextView titleView = (TextView)findViewById(ViewIds.integral_value);
          // On a balance error, the total is shown as 0 through the same format string.
          titleView.setText(String.format(getResources().getString(StringRes2.my_integral_total), 0));
      }
    }

    @Override
    public void onRequestResult(IRequest request, IResponse response) {
        if (request.getActionId() == CouponBalanceRequest.balanceAction) {
            TextView titleView = (TextView)findViewById(ViewIds.integral_value);
            if (response.getResultCode() == 0 && response.getResultData() != null) {
                // Adds up the balances of items with balanceType 5 into an int. For example,
                // balances of 800 and 200 show a total of 1000.
                int value = 0;
                List<CouponInfo> resultData = (List<CouponInfo>)response.getResultData();
                for (CouponInfo couponInfo : resultData) {
                    if (5 == couponInfo.balanceType) { //积分
                        value += couponInfo.balance;
                    }
                }
                titleView.setText(String.format(getResources().getString(StringRes2.my_integral_total), value));
            } else {
                // A non-zero result code or missing data shows a total of 0.
                titleView.setText(String.format(getResources().getString(StringRes2.my_integral_total), 0));
            }
        }
    }


    @Override
    protected void setMenuData(List<NewMenuInfo> data) {
        // Nothing specific to this widget happens here; the click target comes from the
        // constructor instead.
        super.setMenuData(data);
    }

}
