/*
 * Shows a service-number screen with a pull-to-refresh list of public-service messages and a
 * bottom bar of menus, both filled by a presenter. initContentView wires the views and binds the
 * adapter to the presenter's own message list. loadData then asks the presenter for community info
 * and menus. The presenter answers through the anonymous view in createPresenter, which refreshes
 * the list, shows the empty state, ends the refresh or builds the menu bar. A menu whose resource
 * code is RES_PROPERTY_NOTICE goes to the right title button. The rest become equal-width tabs,
 * and a tab with children opens a popup placed above it.
 */
package com.welvaza.view.must.property.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.localstore.ServiceNumberCache;
import app.message.publicservice.adapter.PublicServiceMessageAdapter;
import app.res3.ColorRes2;
import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;

import com.framework.view.refresh.PullToRefreshBase;
import com.framework.view.refresh.PullToRefreshListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.ServiceNumberInfo;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.mp.must.property.contract.PropertyPublicServicePresenterApi;
import com.welvaza.mp.must.property.contract.PropertyPublicServiceView;
import com.welvaza.mp.must.property.presenter.PropertyPublicServicePresenter;
import com.welvaza.view.must.property.view.ServiceNumberPopup;

import java.util.ArrayList;
import java.util.List;

public class PropertyPublicServiceActivity extends BaseActivity<PropertyPublicServicePresenterApi> implements View.OnClickListener,AdapterView.OnItemClickListener{

    private PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private PublicServiceMessageAdapter adapter;
    private Button rightButton;
    private LinearLayout menuLayout;

    /**
     * Only pull-up reloads data, through the presenter's community-info call. Pull-down does
     * nothing here, though finishRefresh later completes the pull-down state once the presenter
     * reports back.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            refreshServices();
        }
    };

    private void loadServices(){
        presenter.loadMenus();
    }

    private void refreshServices(){
        presenter.loadCommunityInfo();
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.act_propertypublicservice;
    }

    @Override
    public void onClick(View v) {
        // The left button closes the screen. The right button navigates to the menu that showMenus
        // stored in its tag, so before menus load the tag is null and a tap does nothing.
        if (v.getId() == ResourceIds.LButton){
            finish();
        } else if (v.getId() == ResourceIds.RButton){
            Object obj = v.getTag();
            if (obj != null && obj instanceof NewMenuInfo){
                NewMenuInfo menuInfo = (NewMenuInfo) obj;
                MenuNavigator.navigateToMenu(PropertyPublicServiceActivity.this,menuInfo);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The adapter reads the presenter's list, so position indexes the same data. A message
        // whose type is null or empty opens nothing.
        MessageInfo message = adapter.getItem(position);

        if (!TextUtils.isEmpty(message.type)){
            JumpUtils.openMessageList(PropertyPublicServiceActivity.this,message);
        }
    }

    /**
     * Community info is requested before menus. Both calls only start presenter work; their
     * results come back through the view callbacks defined in createPresenter.
     */
    @Override
    protected void loadData() {
        refreshServices();
        loadServices();
    }

    @Override
    protected void initListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The left button doubles as a back button and shows the cached service-number name as the
        // screen title.
        ServiceNumberInfo serviceNumberInfo = ServiceNumberCache.getInstance().getServiceNumbers();

        ((Button)findViewById(ResourceIds.LButton)).setText(serviceNumberInfo.serviceNumberName);
        findViewById(ResourceIds.LButton).setOnClickListener(this);
        rightButton = (Button)findViewById(ResourceIds.RButton);
        rightButton.setOnClickListener(this);

        menuLayout = (LinearLayout)findViewById(ResourceIds.menu_layout);

        pullToRefreshListView = (PullToRefreshListView)findViewById(ResourceIds.content_list);

        pullToRefreshListView.setOnRefreshListener(onRefreshListener);


        listView = pullToRefreshListView.getRefreshableView();

        // No dividers and a transparent selector, so rows show no separator lines or press
        // highlight.
        listView.setDividerHeight(0);
        listView.setSelector(getResources().getDrawable(DrawableIds.transparent));
        // The adapter wraps the presenter's message list directly, so onMessagesLoaded only has to
        // call notifyDataSetChanged. The presenter must already exist here, since this line
        // dereferences it.
        adapter = new PublicServiceMessageAdapter(PropertyPublicServiceActivity.this,presenter.getMessages());
        listView.setAdapter(adapter);
        onContentViewCreated(listView);
    }

    @Override
    protected PropertyPublicServicePresenterApi createPresenter() {
        return new PropertyPublicServicePresenter(new PropertyPublicServiceView(this) {
            @Override
            public void showMenus(List<NewMenuInfo> menus) {
                // Looks for the notice menu, puts its name and info on the right button, makes the
                // button visible and removes that menu from the list so it does not also appear as
                // a bottom tab.
                for (int i = 0; i < menus.size(); i++) {
                    NewMenuInfo newMenuInfo = menus.get(i);
                    if (newMenuInfo.resCode.equals("RES_PROPERTY_NOTICE")){
                        rightButton.setText(newMenuInfo.serviceName);
                        rightButton.setTag(newMenuInfo);
                        rightButton.setVisibility(View.VISIBLE);
                        menus.remove(i);
                    }
                }
                // The size is taken after the notice menu is removed. It drives the tab count, the
                // dividers and the popup offsets in showSubMenu.
                int menuSize = menus.size();
                if (menus.size() > 0){
                    findViewById(ResourceIds.bottom_layout).setVisibility(View.VISIBLE);
                    // One params object with weight 1 is shared by every tab, so the tabs split
                    // the bar's width equally. For example, three tabs each get a third of the
                    // space left after the 1-pixel dividers.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    params.gravity = Gravity.CENTER;
                    for (int cc = 0; cc < menuSize; cc++) {
                        TextView tv = new TextView(PropertyPublicServiceActivity.this);
                        tv.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER);
                        tv.setText(menus.get(cc).serviceName);
                        // The text size comes from a dimension resource in pixels, so it scales
                        // the same way as the rest of the layout.
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(ResDimens.x32));
                        tv.setLayoutParams(params);
                        menuLayout.addView(tv);
                        // The click handler looks up menus.get(finalCc) when the tab is tapped,
                        // not when it is built, so the list must keep the same order after the
                        // tabs are created.
                        final int finalCc = cc;
                        tv.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                if (menus.get(finalCc).childList != null && menus.get(finalCc).childList.size() > 0){
                                    showSubMenu(menus.get(finalCc).childList,menuSize,finalCc,tv);
                                } else {
                                    //事件
                                    MenuNavigator.navigateToMenu(PropertyPublicServiceActivity.this,menus.get(finalCc));
                                }
                            }
                        });
                        // Dividers go only between tabs: three tabs get two dividers, each 1 pixel
                        // wide and x48 tall, centred vertically.
                        if (cc < menuSize - 1){
                            View splitView = new View(PropertyPublicServiceActivity.this);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1,
                                    ScreenUtils.getDimenPx(PropertyPublicServiceActivity.this,ResDimens.x48));
                            lp.gravity = Gravity.CENTER_VERTICAL;
                            splitView.setLayoutParams(lp);
                            splitView.setBackgroundColor(getResources().getColor(ColorRes2.divider_color_l));
                            menuLayout.addView(splitView);
                        }
                    }
                } else {
                    // The bar is hidden when no menus remain, for example when the only menu was
                    // the notice menu moved to the right button.
                    findViewById(ResourceIds.bottom_layout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onMessagesLoaded() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void showEmptyView() {
                // The empty state replaces the list with the refresh_empty view. Nothing shown
                // here makes the list visible again.
                listView.setVisibility(View.GONE);
                findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
            }

            @Override
            public void finishRefresh() {
                pullToRefreshListView.onPullDownRefreshComplete();
            }
        });
    }

    /**
     * Places the popup using the tab's screen position. y sets the popup's top so that it ends x20
     * above the tapped tab.
     */
    private void showSubMenu(ArrayList<NewMenuInfo> subMenus,int menuSize,int position,TextView tv){
        int y;
        int x;
        int[] location = new int[2];
        tv.getLocationOnScreen(location);
        final ServiceNumberPopup popup = new ServiceNumberPopup(PropertyPublicServiceActivity.this,subMenus,menuSize);

        // show the popup above the clicked menu item
        y = location[1] - popup.getPopupHeight() - ScreenUtils.getDimenPx(PropertyPublicServiceActivity.this,ResDimens.x20);
        int height = popup.getPopupHeight();
        int popWidth = popup.getPopupWidth();
        int parentWidth = tv.getMeasuredWidth();

        // x centres the popup over the tab. For example, a tab at x=0 that is 360 wide with a
        // 240-wide popup gives x=60. With several tabs, the first tab's popup is shifted right by
        // x20 and the last tab's is shifted left by x20. The menuSize of 0 branch cannot be
        // reached from a tab click, because tabs exist only when menus remain.
        if (menuSize == 1){
            x = location[0] + (parentWidth - popWidth)/2;
        } else if (menuSize > 1){
            if (position == 0){
                x = location[0] + (parentWidth - popWidth)/2 + ScreenUtils.getDimenPx(PropertyPublicServiceActivity.this,ResDimens.x20);
            } else if (position + 1 == menuSize){
                x = location[0] + (parentWidth - popWidth)/2 - ScreenUtils.getDimenPx(PropertyPublicServiceActivity.this,ResDimens.x20);
            } else {
                x = location[0] + (parentWidth - popWidth)/2;
            }
        } else {
            x = 0;
        }

        popup.showPopup(tv, Gravity.NO_GRAVITY, x, y);
    }
}
