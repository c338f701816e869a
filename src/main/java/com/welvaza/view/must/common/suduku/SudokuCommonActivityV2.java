/*
 * Groups a menu list passed in the intent into categories and sections, renders them with
 * MenuListRenderer and keeps their red dots current. loadMenus builds the groups on the
 * computation scheduler. On the main thread, the result is stored in the groups field and
 * rendered, and the subscription is registered with addDisposable. Message 0 reattaches red dots;
 * it is posted 300 ms after onResume, after each EventDispatcher event and after each onRefresh.
 * The listener and pending messages are removed in onDestroy.
 */
package com.welvaza.view.must.common.suduku;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.localstore.RedPointCache;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.MenuListRenderer;
import com.welvaza.baselib.mp.dynamicui.MenuRendererBase;
import com.welvaza.baselib.mp.dynamicui.menu.MenuIdComparator;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRnComparator;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;
import com.welvaza.baselib.utils.WeakHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 宫格扩展页面
 */
public class SudokuCommonActivityV2 extends BaseActivity implements EventListener,WeakHandler.MessageCallback {
    private List<NewMenuInfo> menuList;
    /**
     * The list starts empty, so a red-dot refresh before loadMenus delivers works on no groups.
     */
    private ArrayList<MenuCategory> groups = new ArrayList<>();
    private MenuRendererBase dynamicLayout;
    private Handler handler = new WeakHandler<>(this);

    @Override
    protected int getLayoutId() {
        return LayoutRes.common_suduku_v2;
    }

    @Override
    protected void initListeners() {
        // menuList is only assigned in initContentView, so this check sees the intent data only if
        // that method ran first.
        if (menuList == null || menuList.size() <= 0) {
            findViewById(ResourceIds.refresh_empty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        findViewById(ResourceIds.LButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("params_title");
            Button btn = (Button) findViewById(ResourceIds.LButton);
            btn.setText(title);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResDimens.x36));
        }

        EventDispatcher.addListener(this);

        // The extra is cast to ArrayList, so "params_data" must hold an ArrayList of NewMenuInfo.
        menuList = (ArrayList<NewMenuInfo>) intent.getSerializableExtra("params_data");
        loadMenus(menuList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Red dots are refreshed 300 ms after each resume, for example after returning from a menu
        // page.
        handler.sendEmptyMessageDelayed(0, 300L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventDispatcher.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 0) {
            RedPointCache.getInstance().attachGroupRedPoints(groups);
        }
    }

    private void loadMenus(final List<NewMenuInfo> menuInfos) {
        // A null list stops here. The filter below drops an empty list, so nothing is rendered in
        // either case.
        if (menuInfos == null) return;
        addDisposable(Observable.just(menuInfos).filter(new Predicate<List<NewMenuInfo>>() {
            @Override
            public boolean test(List<NewMenuInfo> infos) throws Exception {
                return infos != null && infos.size() > 0;
            }
        }).flatMap(new Function<List<NewMenuInfo>, ObservableSource<ArrayList<MenuCategory>>>() {
            @Override
            public ObservableSource<ArrayList<MenuCategory>> apply(List<NewMenuInfo> infos) throws Exception {
                ArrayList<MenuCategory> groups = new ArrayList<>();
                // The LinkedHashMap keeps disGroup keys in first-seen order, each with its
                // distinct widgetTypes in first-seen order. For example, items (A,x), (B,y),
                // (A,z), (A,x) give A:[x,z] and B:[y].
                Map<String, ArrayList<String>> menuBarMap = new LinkedHashMap<>();
                ArrayList<NewMenuInfo> disGroups = new ArrayList<>();
                for (int i = 0; i < infos.size(); i++) {
                    NewMenuInfo model = infos.get(i);
                    disGroups.add(model);
                    if (!menuBarMap.containsKey(model.disGroup)) {
                        menuBarMap.put(model.disGroup, new ArrayList<String>());
                    }
                    if(!menuBarMap.get(model.disGroup).contains(model.widgetType)){
                        menuBarMap.get(model.disGroup).add(model.widgetType);
                    }
                }
                // The working pool is sorted by MenuRnComparator before items are shared out to
                // sections.
                Collections.sort(disGroups, new MenuRnComparator());
                if (menuBarMap.size() > 0) {
                    for (String groupId : menuBarMap.keySet()) {
                        MenuCategory group = new MenuCategory();
                        ArrayList<MenuSection> sections = new ArrayList<MenuSection>();
                        ArrayList<String> widgetTypes = menuBarMap.get(groupId);

                        for (int i = 0; i < widgetTypes.size(); i++) {
                            String widgetType = widgetTypes.get(i);
                            MenuSection section = new MenuSection();
                            section.title = widgetType;
                            section.icon = groupId;
                            // Matching items are moved out of the pool, so each item lands in
                            // exactly one section. The j-- after removal stops the next item from
                            // being skipped.
                            for (int j = 0; j < disGroups.size(); j++) {
                                if (!groupId.equals(disGroups.get(j).disGroup) || !widgetType.equals(disGroups.get(j).widgetType)) {
                                    continue;
                                } else {
                                    section.items.add(disGroups.get(j));
                                    Collections.sort(section.items, new MenuRnComparator());
                                    disGroups.remove(j);
                                    j--;
                                }
                            }
                            sections.add(section);
                        }

                        group.categoryId = groupId;
                        group.sections = sections;
                        //添加group元数据.
                        NewMenuInfo menuInfo = group.sections.get(0).items.get(0);
                        group.categoryName = menuInfo.disGroupName;
                        group.desc = menuInfo.disGroupDesc;
                        group.icon = menuInfo.disGroupAndroidIcon;
                        group.color = menuInfo.disGroupTitleTextColor;
                        // The group's position, spanCount and url take the first item's
                        // disGroupIsMargin, disGroupIsShow and disGroupWidgetType as they stand.
                        group.position = menuInfo.disGroupIsMargin;
                        group.spanCount = menuInfo.disGroupIsShow;
                        group.url = menuInfo.disGroupWidgetType;
                        groups.add(group);
                    }
                }

                menuBarMap.clear();
                disGroups.clear();
                // The final category order follows MenuIdComparator, not first-seen order.
                Collections.sort(groups, new MenuIdComparator());
                // Emits the built list; accept stores it in the field, so the renderer and
                // onMessage work on the same list.
                return Observable.just(groups);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ArrayList<MenuCategory>>() {
            @Override
            public void accept(ArrayList<MenuCategory> groups) throws Exception {
                SudokuCommonActivityV2.this.groups = groups;
                // A new renderer is built over the content layout on each delivery and tagged
                // "SUDOKU_V2".
                dynamicLayout = new MenuListRenderer(SudokuCommonActivityV2.this,
                        (LinearLayout) findViewById(ResourceIds.content),"SUDOKU_V2");
                dynamicLayout.render(groups);
            }
        }));
    }

    @Override
    public void onEvent(String s, Object o) {
        // The event key and value are ignored; any event schedules the same delayed red-dot
        // refresh.
        handler.sendEmptyMessageDelayed(0, 300L);
    }

    @Override
    public void onRefresh() {
        handler.sendEmptyMessageDelayed(0, 300L);
    }

}
