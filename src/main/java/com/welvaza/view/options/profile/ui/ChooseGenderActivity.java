/*
 * Lets the user pick a gender, shows a check mark on the chosen option and passes the choice to a
 * presenter to save. Male is sent as "2" and female as "1". Once the presenter reports the save,
 * the activity returns the saved value as its result and closes.
 */
package com.welvaza.view.options.profile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.options.profile.constract.ChooseGenderPresenterApi;
import com.welvaza.mp.options.profile.constract.ChooseGenderView;
import com.welvaza.mp.options.profile.presenter.ChooseGenderPresenter;

public class ChooseGenderActivity extends BaseActivity<ChooseGenderPresenterApi> implements View.OnClickListener {

    private Button leftBack;
    private ImageView imgMale, imgFamale;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        leftBack = findViewById(ViewIds.LButton);
        imgMale = findViewById(ViewIds.img_male_check);
        imgFamale = findViewById(ViewIds.img_female_check);
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.owner_gender_selection;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.male_container) {
            imgMale.setVisibility(View.VISIBLE);
            imgFamale.setVisibility(View.INVISIBLE);
            presenter.saveGender("2");
        } else if (id == ViewIds.female_container) {
            imgMale.setVisibility(View.INVISIBLE);
            imgFamale.setVisibility(View.VISIBLE);
            presenter.saveGender("1");
        }
    }

    @Override
    protected void initListeners() {
        // The stored value picks the starting mark; for example, "2" shows the male check and
        // hides the female one.
        UserInfo userInfo = presenter.getUserInfo();
        leftBack.setText(getResources().getString(OwnerStringRes.set_gender));
        // 设置性别选择
        if ("1".equals(userInfo.gender) || "2".equals(userInfo.gender)) {
            // Only "1" and "2" are handled; any other value leaves both marks as the layout
            // defines them.
            imgMale.setVisibility(userInfo.gender.equals("2") ? View.VISIBLE : View.INVISIBLE);
            imgFamale.setVisibility(userInfo.gender.equals("2") ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        leftBack.setOnClickListener(this);
        findViewById(ViewIds.male_container).setOnClickListener(this);
        findViewById(ViewIds.female_container).setOnClickListener(this);
    }

    @Override
    protected ChooseGenderPresenterApi createPresenter() {
        return new ChooseGenderPresenter(new ChooseGenderView(this) {
            @Override
            public void onGenderSaved(String gender) {
                Intent data = new Intent();
                // The result carries the saved gender string under the extra key "4099" for the
                // caller to read.
                data.putExtra("4099", gender);
                ChooseGenderActivity.this.setResult(RESULT_OK, data);
                ChooseGenderActivity.this.finish();
            }
        });
    }
}
