/*
 * Hosts UGCListFragment in a FrameLayout built in code and passes the launching intent's extras as
 * the fragment's arguments. The fragment is added only on a fresh start, because after recreation
 * the fragment manager restores it into the same container id.
 */
package com.welvaza.view.social.module.ugc.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.welvaza.baselib.base.BaseActivity;

/**
 * UGC list
 *
 */
public class UGCListActivity extends BaseActivity {

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(0x33331111);
        setContentView(frameLayout);
        if (savedInstanceState == null) {
            Fragment fragment =new UGCListFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(0x33331111, fragment).commitNow();
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
