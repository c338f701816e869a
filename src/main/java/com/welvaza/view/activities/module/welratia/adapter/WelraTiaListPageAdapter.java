/*
 * Supplies one WelraTiaListFragment page per tab entry and takes each page title from that entry's
 * name.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvaza.mp.activities.welratia.model.ActListTabInfo;
import com.welvaza.view.activities.module.welratia.fragment.WelraTiaListFragment;

import java.util.List;

public class WelraTiaListPageAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<ActListTabInfo> tabInfos;

    public WelraTiaListPageAdapter(FragmentManager fm, Context context, List<ActListTabInfo> tabInfos) {
        super(fm);
        this.context = context;
        this.tabInfos = tabInfos;
    }

    @Override
    public int getCount() {

        // The page count equals the tab list size, so the list must be non-null.
        return tabInfos.size();
    }

    @Override
    public Fragment getItem(int position) {
        ActListTabInfo tabInfo = tabInfos.get(position);
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position.
        // Each page is built from the tab's isRecommend and the fixed value "2".
        return WelraTiaListFragment.newInstance(context,tabInfo.isRecommend,"2");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ActListTabInfo tabInfo = tabInfos.get(position);
        // A null entry yields an empty title, though getItem would still fail on that entry.
        return tabInfo == null ? "" : tabInfo.name;
    }
}
