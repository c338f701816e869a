package com.welvaza.pay.moudle.bill.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.userdata.UserDataStore;
import app.modules.pay.bill.BillStrings;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.house.model.HouseInfo;

import java.util.List;

/**
 * 账单基础抽象类
 */
public class AbstractBillActivity extends BaseActivity {
    protected TextView houseView;
    /**
     * 城市：shown as the page title when the "city" extra is given.
     */
    protected String city;

    @Override
    protected void onIntentExtras(Bundle intentExtras) {
        super.onIntentExtras(intentExtras);
        city = intentExtras == null ? null : intentExtras.getString("city");
    }

    /**
     * 刷新房屋数据
     */
    protected void refreshHouse() {
        // Prefers the owner house whose houseId equals the user's houseId; with no break, the last
        // match wins. Falls back to the first owner house.
        if (houseView == null) {
            return;
        }
        List<HouseInfo> ownerHouses = UserDataStore.getInstance().getOwnerHouseList();
        UserInfo user = UserDataStore.getInstance().getUser();
        // The HouseInfo stored as the view's tag is what the billing screens treat as the current
        // house. With no houses the text changes and the tag is cleared.
        if (null != ownerHouses && ownerHouses.size() > 0) {
            HouseInfo houseInfo = null;
            for (HouseInfo mHouseinfo : ownerHouses) {
                if (user.houseId == mHouseinfo.houseId) {
                    houseInfo = mHouseinfo;
                }
            }
            if (houseInfo == null)
                houseInfo = ownerHouses.get(0);
            houseView.setText(houseInfo.houseInfo);
            houseView.setTag(houseInfo);
        } else {
            houseView.setText(BillStrings.bill_no_house);
            houseView.setTag(null);
        }
    }

    /**
     * 选择房屋
     */
    protected void chooseHouse() {
        // Passes the current houseId as a string. Request code 4727 must match the check in
        // BillActivity.onActivityResult.
        Intent intent = new Intent("com.ganglian.uhome.action.HOUSE_LIST");
        if (null != houseView && null != houseView.getTag()) {
            intent.putExtra("extra_data1", String.valueOf(((HouseInfo) houseView.getTag()).houseId));
        }
        startActivityForResult(intent, 4727);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
