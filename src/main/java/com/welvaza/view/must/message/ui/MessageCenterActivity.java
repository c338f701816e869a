/*
 * Hosts MessageCenterDIYFragment in a FrameLayout built in code, because getLayoutId returns 0. It
 * passes the launch extras on with form set to 1, so the fragment shows its own header and back
 * button.
 */
package com.welvaza.view.must.message.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.res4.DrawableIds;

import com.welvaza.baselib.base.BaseActivity;

public class MessageCenterActivity extends BaseActivity {
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setFitsSystemWindows(true);
        frameLayout.setClipToPadding(true);
        frameLayout.setBackground(getResources().getDrawable(DrawableIds.bg_title));

        // The same fixed id must be used in the add call below, which places the fragment into
        // this container by that id.
        frameLayout.setId(858984738);
        setContentView(frameLayout);
        Fragment fragment = new MessageCenterDIYFragment();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("form", 1);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(858984738, fragment).commitNow();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
