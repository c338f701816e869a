/*
 * Shows a tab strip over a pager of content categories, where each tab is a PgcContentFragment.
 * loadData asks for the category list, using newRequestAlt with ACTION_QUIZ_TYPE_LIST when the
 * network is up and newRequest with ACTION_EXTRA when it is not. onResponse refills quizTypes,
 * puts a "推荐" entry with id -1 at the front and rebuilds the pager. A category response with a
 * nonzero result code falls back to the ACTION_EXTRA request. The pager adapter keeps a reference
 * to quizTypes itself.
 */
package com.welvaza.view.social.module.pgc.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pgc.api.PictorialApiRequest;
import app.pgc.handler.PictorialResponseHandler;
import app.res3.LayoutRes;
import app.res6.ResourceIds;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.view.PagerSlidingTabStrip;
import com.welvaza.mp.social.module.pgc.model.QuizTypeInfo;
import com.welvaza.view.social.module.pgc.fragment.PgcContentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * PGC分类标签页控件
 */

public class PGCView extends RequestWidget implements View.OnClickListener {


    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private QuizTypePagerAdapter pagerAdapter;

    private PagerSlidingTabStrip tabStrip;
    private TextView refreshButton;
    /**
     * Shared with the pager adapter and cleared and refilled on each category response.
     */
    private List<QuizTypeInfo> quizTypes = new ArrayList<>();

    /**
     * Only the four-argument constructor calls this; the other constructors leave the view fields
     * unset.
     */
    private void bindViews() {
        viewPager = (ViewPager) contentView.findViewById(ResourceIds.pgc_type_viewPager);
        tabStrip = (PagerSlidingTabStrip) contentView.findViewById(ResourceIds.pgc_type_tabs);

        refreshButton = (TextView) contentView.findViewById(ResourceIds.refresh_scoll_iv);
        refreshButton.setOnClickListener(this);

    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle data) {
        return LayoutInflater.from(context).inflate(LayoutRes.pgc_view, null);
    }


    public PGCView(Context context) {
        super(context);
    }

    public PGCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PGCView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PGCView(Context context, MenuSection section, WidgetViewPadding margin, Bundle data) {
        super(context, section, margin, data);
        bindViews();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {

    }

    @Override
    public void onResponse(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == PictorialApiRequest.ACTION_QUIZ_TYPE_LIST) {
            // A result code of 0 is treated as success; any other code sends the ACTION_EXTRA
            // request, whose branch does not check the code, so it cannot send the request again.
            if (response.getResultCode() == 0) {

                Object resultObj = response.getResultData();
                // Cleared even when the result is not a list, which leaves the list empty without
                // rebuilding the pager.
                quizTypes.clear();
                if (resultObj != null && resultObj instanceof List) {
                    List<QuizTypeInfo> quizTypeInfos = (List<QuizTypeInfo>) resultObj;
                    quizTypes.addAll(quizTypeInfos);

                    //添加一条推荐
                    QuizTypeInfo quizTypeInfo = new QuizTypeInfo();
                    quizTypeInfo.quizDesc = "推荐";
                    quizTypeInfo.id = -1;
                    // Inserted at index 0 so the recommendation tab comes first; getItem
                    // recognises it by the id -1.
                    quizTypes.add(0, quizTypeInfo);
                    setupPager();
                }
            } else {
                 requestPgcTypes();
            }
        }else if (actionId == PictorialApiRequest.ACTION_EXTRA) {

            // This branch reads the data without checking the result code.
            Object resultObj = response.getResultData();
            quizTypes.clear();
            if (resultObj != null && resultObj instanceof List) {
                List<QuizTypeInfo> quizTypeInfos = (List<QuizTypeInfo>) resultObj;
                quizTypes.addAll(quizTypeInfos);

                //添加一条推荐
                QuizTypeInfo quizTypeInfo = new QuizTypeInfo();
                quizTypeInfo.quizDesc = "推荐";
                quizTypeInfo.id = -1;
                quizTypes.add(0, quizTypeInfo);
                setupPager();
            }
        }
    }

    @Override
    public void loadData() {
        // Both paths send isPgcType=1; only the request method and the action id differ.
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, String> params = new HashMap<>();
            params.put("isPgcType", "1");
            newRequestAlt(PictorialResponseHandler.getInstance(), PictorialApiRequest.ACTION_QUIZ_TYPE_LIST, params);
        }else {
            requestPgcTypes();
        }
    }

    private void requestPgcTypes(){
        Map<String, String> params = new HashMap<>();
        params.put("isPgcType", "1");
        newRequest(PictorialResponseHandler.getInstance(), PictorialApiRequest.ACTION_EXTRA, params);
    }

    private void setupPager() {
        // fragmentManager is only set when the context is a FragmentActivity; otherwise it keeps
        // its earlier value, which is null on the first call.
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity act = (FragmentActivity) getContext();
            fragmentManager = act.getSupportFragmentManager();
        }


        // A new adapter is built on every response over the same quizTypes list.
        pagerAdapter = new QuizTypePagerAdapter(fragmentManager, quizTypes);
        viewPager.setAdapter(pagerAdapter);
        // ViewPager raises limits below 1 to 1, so the pages next to the current one are still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        tabStrip.setViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();

    }


    class QuizTypePagerAdapter extends FragmentPagerAdapter {
        List<QuizTypeInfo> items;

        public QuizTypePagerAdapter(FragmentManager fm, List<QuizTypeInfo> items) {
            super(fm);

            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            QuizTypeInfo quizTypeInfo = this.items.get(position);
            //推荐标签传"1"，其余传"0"
            String isPGC = "0";
            if (quizTypeInfo.id == -1){
                isPGC = "1";
            }

            // For example, id 7 gives the arguments "7" and "0", and the recommendation tab gives
            // "-1" and "1".
            return PgcContentFragment.newInstance(getContext(), String.valueOf(quizTypeInfo.id),isPGC);
        }

        @Override
        public long getItemId(int position) {
            // The type id stays the same for a tab, so FragmentPagerAdapter finds the earlier
            // fragment under the same tag and reattaches it instead of building a new one.
            return this.items.get(position).id;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            QuizTypeInfo item = this.items.get(position);
            // A null entry shows an empty title.
            return item == null ? "" : item.quizDesc;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every current page as removed, so
            // each page is instantiated again; getItemId then lets existing fragments be
            // reattached.
            return POSITION_NONE;
        }

    }


}
