/*
 * Hosts two tabbed lists in a ViewPager, sellers at index 0 and discounts at index 1, under a
 * header whose right button opens a business-type picker. The presenter loads the types on start.
 * The picker popup is created on the first right-button tap once types exist, and later type
 * updates are pushed into it. When a type is chosen, both list fragments get filterByType with its
 * id and the presenter records the selection. MyPagerAdapter keeps the shared fragments list
 * pointing at the fragment instances the FragmentManager actually uses.
 */
package com.welvaza.view.business.module.businesscircle.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.owner.resource.ColorIds;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.PagerSlidingTabStrip;
import com.welvaza.mp.business.businesscircle.contract.PreferredBusinessViewCallback;
import com.welvaza.mp.business.businesscircle.contract.PreferredBusinessPresenterApi;
import com.welvaza.mp.business.businesscircle.presenter.PreferredBusinessPresenter;
import com.welvaza.view.business.module.businesscircle.view.SelectTypePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PreferredBusinessActivity extends
        BaseActivity<PreferredBusinessPresenterApi> implements View.OnClickListener,
        AdapterView.OnItemClickListener{
    private SelectTypePopupWindow typePopup;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return LayoutIds.business_activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.LButton) {
            finish();
        } else if (id == ViewIds.RButton) {
            // The popup is built once, and only after types have arrived; before that a tap shows
            // nothing. Types that arrive later reach an existing popup through onDataChanged.
            if (presenter.getBusinessTypes().size() > 0 && typePopup == null) {
                typePopup = new SelectTypePopupWindow(PreferredBusinessActivity.this, presenter.getBusinessTypes());
            }
            if (typePopup != null) {
                typePopup.showPopupWindow(findViewById(ViewIds.headRy));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed first. The position is then checked against the current type list,
        // so a position past its end is ignored.
        if (typePopup != null) {
            typePopup.dismissWindow();
        }
        if (presenter.getBusinessTypes() != null && presenter.getBusinessTypes().size() > position) {
            // The fragments are cast by index, so the seller fragment must stay at 0 and the
            // discount fragment at 1, as added in initContentView.
            String typeId= presenter.getBusinessTypes().get(position).id;
            ((SellerBusinessListFragment)fragments.get(0)).filterByType(typeId);
            ((DiscountBusinessListFragment)fragments.get(1)).filterByType(typeId);
            presenter.selectType(typeId);
        }
    }

    @Override
    protected void initListeners() {
        presenter.loadTypes();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(ViewIds.business_activity_tabs);
        ViewPager vPager = (ViewPager) findViewById(ViewIds.business_activity_viewPager);
        fragments = new ArrayList<>();
        fragments.add(new SellerBusinessListFragment());
        fragments.add(new DiscountBusinessListFragment());
        FragmentManager manager = getSupportFragmentManager();
        MyPagerAdapter adapter =   new MyPagerAdapter(
                manager);
        vPager.setAdapter(adapter);
        tabs.setViewPager(vPager);
        vPager.setCurrentItem(0);
        adapter.notifyDataSetChanged();
        tabs.setTextSize(getResources().getDimensionPixelSize(DimenIds.x32));
        TextView mRButton = (TextView) findViewById(ViewIds.RButton);
        mRButton.setVisibility(View.VISIBLE);
        mRButton.setText(StringIds.business_type);
        mRButton.setTextColor(getResources().getColor(ColorIds.color_theme));
        mRButton.setOnClickListener(this);
        Button mLButton = (Button) findViewById(ViewIds.LButton);
        // TextUtils.isEmpty covers both null and empty, so either case falls back to the
        // business_title string.
        mLButton.setText(TextUtils.isEmpty(title)?getResources().getString(StringIds.business_title):title);
        mLButton.setOnClickListener(this);
    }

    @Override
    protected PreferredBusinessPresenterApi createPresenter() {
        return new PreferredBusinessPresenter(new PreferredBusinessViewCallback(this) {
            @Override public void onDataChanged() {
                super.onDataChanged();
                // When the popup does not exist yet, nothing is done here; it is built from the
                // current types on the next tap.
                if (typePopup != null) {
                    typePopup.setTypes(presenter.getBusinessTypes());
                }
            }
        });
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Two titles fix getCount at 2, which must match the two fragments in the list; a third
         * fragment would need a third title.
         */
        private final String[] titles = { getResources().getString(StringIds.business_tab_seller),
                getResources().getString(StringIds.business_tab_discount) };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a configuration change the FragmentManager can return a restored fragment
            // instead of the one getItem made. Storing it keeps fragments.get(0) and get(1)
            // pointing at the live instances that onItemClick filters.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }
}
