/*
 * Lists the paid services passed in through the extra_data1 intent extra and shows their summed
 * price. initContentView sets up the left button and the non-scrolling list. initListeners then
 * fills the list, and only when it is non-empty does the pay section become visible and the total
 * get written. The left button closes the screen.
 */
package com.welvaza.worksheet.module.service.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.home.worksheet.Drawables;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;
import app.order.adapter.PayServicesAdapter;

import com.framework.lib.util.NumberUtils;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.worksheet.module.service.model.PayServicesInfoV2;

import java.util.List;

public class PayServicesListActivity extends BaseActivity implements View.OnClickListener {

    private NoScrollListView servicesList;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button lButton = (Button) findViewById(Ids.LButton);
        lButton.setOnClickListener(this);
        lButton.setText(Strings.order_service_pay_title);
        servicesList = (NoScrollListView) findViewById(Ids.service_lv);
        servicesList.setDivider(getResources().getDrawable(Drawables.img_dotted_line));
        servicesList.setHeaderDividersEnabled(false);
        servicesList.setFooterDividersEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return Layouts.order_service_or_material_pay_activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.LButton) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        // Unchecked cast: the extra must be a serializable List of PayServicesInfoV2; a null or
        // empty list leaves the pay section and the total untouched.
        List<PayServicesInfoV2> mServices = (List<PayServicesInfoV2>) getIntent().getSerializableExtra("extra_data1");
        if (mServices != null && mServices.size() > 0) {
            findViewById(Ids.service_pay_layout).setVisibility(View.VISIBLE);
            BaseAdapter adapter = new PayServicesAdapter(this, mServices, Layouts.service_order_detail_item);
            servicesList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Prices are summed as a float and then formatted to two decimals. Example: 12.5 and
            // 3.25 sum to 15.75, shown as "15.75".
            float totalPrice = 0;
            for (PayServicesInfoV2 info :mServices ) {
                totalPrice += info.totalPrice;
            }
           String temp = NumberUtils.formatFloatWithPattern(totalPrice, "0.00");
            // If formatting yields an empty string, "0.00" is shown instead, so the total text is
            // always filled.
            if (!TextUtils.isEmpty(temp)) {
                ((TextView) findViewById(Ids.total_price_tv)).setText(String.format(getString(Strings.order_price_total), temp));
            } else {
                ((TextView) findViewById(Ids.total_price_tv)).setText(String.format(getString(Strings.order_price_total), "0.00"));
            }
        }
    }

}
