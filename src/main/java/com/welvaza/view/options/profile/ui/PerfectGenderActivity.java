/*
 * The onboarding step where the user picks a gender before moving on. A tap sets the presenter's
 * gender code, "2" for male or "1" for female, and shows the matching border image. Next requires
 * a chosen gender, then opens the PERFECT_INFORMATION action with the code in extra_data1 under
 * request 4368. When that screen returns RESULT_OK this one finishes as well, so the flow closes
 * together.
 */
package com.welvaza.view.options.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.options.profile.constract.PrefectGenderContract.PrefectGenderPresenterApi;
import com.welvaza.mp.options.profile.constract.PrefectHeadNickNameView;
import com.welvaza.mp.options.profile.presenter.PrefectGenderPresenter;

public class PerfectGenderActivity extends BaseActivity<PrefectGenderPresenterApi> implements View.OnClickListener{
    private ImageView maleBorderView, femaleBorderView;

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.perfect_gender;
    }

    /**
     * Only RESULT_OK closes this step; any other result leaves the user here to choose again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.close) {
            finish();
        } else if (id == ViewIds.male_container) {
            // "2" is male and "1" is female, the same mapping OwnerInfoActivity uses to display
            // gender.
            presenter.setGender("2");
            maleBorderView.setVisibility(View.VISIBLE);
            femaleBorderView.setVisibility(View.GONE);
        } else if (id == ViewIds.female_container) {
            presenter.setGender("1");
            maleBorderView.setVisibility(View.GONE);
            femaleBorderView.setVisibility(View.VISIBLE);
        } else if (id == ViewIds.next) {
            // The presenter's gender stays empty until a tap, or an existing UserInfo gender, sets
            // it.
            if (TextUtils.isEmpty(presenter.getGender())) {
                showToast6(getResources().getString(OwnerStringRes.plz_choose_gender));
                return;
            }
            Intent intent = new Intent("com.ganglian.uhome.action.PERFECT_INFORMATION");
            intent.putExtra("extra_data1", presenter.getGender());
            startActivityForResult(intent, 4368);
        }

    }

    /**
     * Calls presenter.submitGender once during setup, not when Next is tapped.
     */
    @Override
    protected void initListeners() {
        presenter.submitGender();
    }

    @Override
    protected void loadData() {
        findViewById(ViewIds.close).setOnClickListener(this);
        findViewById(ViewIds.male_container).setOnClickListener(this);
        findViewById(ViewIds.female_container).setOnClickListener(this);
        findViewById(ViewIds.next).setOnClickListener(this);
    }

    /**
     * Restores an existing gender from UserInfo so Next works without a new tap. Its gender field
     * is read directly, so getUserInfo must return a non-null value.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        maleBorderView = (ImageView) findViewById(ViewIds.img_male_border);
        femaleBorderView = (ImageView) findViewById(ViewIds.img_female_border);
        UserInfo userInfo = presenter.getUserInfo();
        if (!TextUtils.isEmpty(userInfo.gender)) {
            presenter.setGender(userInfo.gender);
            maleBorderView.setVisibility("2".equals(userInfo.gender) ? View.VISIBLE : View.GONE);
            femaleBorderView.setVisibility("1".equals(userInfo.gender) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * onPrefectSaved shows the info_perfect banner with the nickname inserted into its format
     * string.
     */
    @Override
    protected PrefectGenderPresenterApi createPresenter() {
        return new PrefectGenderPresenter(new PrefectHeadNickNameView(this) {
            @Override
            public void onPrefectSaved(String nickName) {
                findViewById(ViewIds.info_perfect).setVisibility(View.VISIBLE);
                ((TextView)findViewById(ViewIds.info_perfect)).setText(getResources().getString(OwnerStringRes.info_perfect, nickName));
            }
        });
    }
}
