/*
 * Hosts ServiceTemplateHomeFragment in a frame layout built in code, passing the intent extras on
 * with the title and form set to 1 so the fragment shows the title bar whose left button closes
 * this activity.
 */
package com.welvaza.worksheet.module.service.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.welvaza.worksheet.R;

import com.welvaza.baselib.base.BaseActivity;

public class ServiceTemplateHomeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        layout.setFitsSystemWindows(true);
        layout.setClipToPadding(true);
        layout.setBackground(getResources().getDrawable(R.drawable.bg_title));
        // The container id set here must match the one given to the fragment transaction below.
        layout.setId(858984738);
        setContentView(layout);
        Fragment fragment = new ServiceTemplateHomeFragment();
        Bundle data = getIntent().getExtras();
        // Without extras an empty bundle is used so the fragment still gets form 1.
        if (data == null) {
            data = new Bundle();
        }
        if (data != null) {
            data.putString("common_title", TextUtils.isEmpty(title) ? "" : title);
            data.putInt("form", 1);
            fragment.setArguments(data);
        }
        // commitNow adds the fragment synchronously, before initContentView returns.
        getSupportFragmentManager().beginTransaction().add(858984738, fragment).commitNow();
    }

}
