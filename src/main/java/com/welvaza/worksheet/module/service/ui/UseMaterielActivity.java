/*
 * Read-only list of the materials used on an order, received as a list under "extra_data1", with a
 * total at the foot. initContentView sets up the back button and list view; initListeners fills
 * the list and total, and leaves the pay section hidden when the list is null or empty.
 */
package com.welvaza.worksheet.module.service.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvaza.worksheet.R;
import app.order.adapter.MaterielsInfoAdapter;

import com.framework.lib.util.NumberUtils;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.worksheet.module.service.model.MaterielsInfoV2;

import java.util.List;

public class UseMaterielActivity extends BaseActivity implements View.OnClickListener {

    private NoScrollListView materielList;


    @Override
    protected int getLayoutId() {
        return R.layout.order_service_or_material_pay_activity;
    }

    @Override
    public void onClick(View v) {
        if (R.id.LButton == v.getId()) {
            finish();
        }
    }


    @Override
    public void initContentView(Bundle savedInstanceState) {
        Button lButton = (Button) findViewById(R.id.LButton);
        lButton.setOnClickListener(this);
        lButton.setText(R.string.materiel_has_used_title);
        materielList = (NoScrollListView) findViewById(R.id.service_lv);
        // Dotted dividers go between items only, not after a header or before a footer.
        materielList.setDivider(getResources().getDrawable(R.drawable.img_dotted_line));
        materielList.setHeaderDividersEnabled(false);
        materielList.setFooterDividersEnabled(false);
    }

    @Override
    public void initListeners() {
        List<MaterielsInfoV2> ml = (List<MaterielsInfoV2>) getIntent().getSerializableExtra("extra_data1");
        if (ml != null && ml.size() > 0) {
            findViewById(R.id.service_pay_layout).setVisibility(View.VISIBLE);
            MaterielsInfoAdapter materielsInfoAdapter = new MaterielsInfoAdapter(this, ml, R.layout.service_order_detail_item);
            materielList.setAdapter(materielsInfoAdapter);
            materielsInfoAdapter.notifyDataSetChanged();
            // Sums totalPrice over items whose verificationType is not "1"; for example items of
            // 10.5, 4.25 marked "1" and 3 give 13.5, shown as 13.50.
            float totalPrice = 0;
            for (MaterielsInfoV2 m : ml) {
                if (!"1".equals(m.verificationType)) {
                    totalPrice += m.totalPrice;
                }
            }
            // Formats to two decimals; an empty result falls back to 0.00 in the total text.
            String tPrcie = NumberUtils.formatFloatWithPattern(totalPrice, "0.00");
            if (!TextUtils.isEmpty(tPrcie)) {
                ((TextView) findViewById(R.id.total_price_tv)).setText(String.format(getString(R.string.order_price_total), tPrcie));
            } else {
                ((TextView) findViewById(R.id.total_price_tv)).setText(String.format(getString(R.string.order_price_total), "0.00"));
            }
        }

    }

    @Override
    protected void loadData() {
        // Sets the back button listener again; a second call replaces the same listener, so taps
        // still just finish the screen.
        Button lButton = (Button) findViewById(R.id.LButton);
        lButton.setOnClickListener(this);
    }
}
