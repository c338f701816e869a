/*
 * Shows menu items as a vertical list, one row per item with title, description, icon and red
 * point. replaceItems, also reached via updateItems, copies the items; in debug builds it also
 * builds a filtered list without the staff-manage action. It then picks a list based on the
 * signed-in user's auth status and installs a new ServiceAdapter on the list view. The list view
 * is looked up in the four-argument constructor, so replaceItems needs that constructor to have
 * run.
 */
package com.welvaza.baselib.mp.dynamicui.menuwidget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import app.userdata.UserDataStore;

import java.util.ArrayList;
import java.util.List;

public class OneRowOneColServiceView extends MenuWidget {

    private NoScrollListView listView;
    private ServiceAdapter adapter;

    /**
     * Filled only when AppConfig.isDebug() is true; otherwise it stays empty and is never the list
     * shown.
     */
    private List<NewMenuInfo> visibleItems = new ArrayList<>();


    public OneRowOneColServiceView(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context, Bundle param) {
        // Inflated against this view as parent without attaching, so the layout attributes from
        // the XML are kept.
        return LayoutInflater.from(context).inflate(LayoutRes.one_row_one_view, this, false);
    }

    @Override
    public void updateItems(List<NewMenuInfo> items) {
        replaceItems(items);
    }

    @Override
    public void replaceItems(@NonNull List<NewMenuInfo> items) {
        this.items.clear();
        visibleItems.clear();
        // Read once per call, so a later change in the user's auth flags shows only after the next
        // replaceItems.
        UserInfo userInfo = UserDataStore.getInstance().getUser();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                this.items.add(items.get(i));
                /** 不含员工管理入口的列表 **/
                if (AppConfig.isDebug()) {
                    // Compares the action string exactly; items with a null action are kept.
                    if (!"com.ganglian.uhome.action.STAFF_MANAGE".equals(items.get(i).action)) {
                        visibleItems.add(items.get(i));
                    }
                }
            }
        }
        // 状态不为 1 时使用不含员工管理的列表
        if (AppConfig.isDebug() && userInfo != null && (userInfo.authFlags == null || userInfo.authFlags.status != 1)) {
            // Example: in a debug build, three items with one staff-manage entry and a user whose
            // status is 0 or whose authFlags is null show two rows. With status 1, a null user or
            // a release build, all three show.
            adapter = new ServiceAdapter(getContext(), visibleItems);
            listView.setAdapter(adapter);
            listView.setFooterDividersEnabled(true);
        } else {
            // A new adapter is created on every call rather than the old one being updated.
            adapter = new ServiceAdapter(getContext(), this.items);
            listView.setAdapter(adapter);
            listView.setFooterDividersEnabled(true);
        }
    }

    public OneRowOneColServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneRowOneColServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OneRowOneColServiceView(Context context, MenuSection layout, WidgetViewPadding padding, Bundle param) {
        super(context, layout, padding, param);
        setTag("20008");
        listView = findViewById(ViewIds.one_row_one_view);
    }


    /**
     * Binds one row per item through BaseListAdapter's convert hook, using the row_one_menu layout
     * by default.
     */
    private static class ServiceAdapter extends BaseListAdapter<NewMenuInfo> {
        public ServiceAdapter(Context context, List<NewMenuInfo> items) {
            this(context, items, LayoutRes.row_one_menu);
        }

        public ServiceAdapter(Context context, List<NewMenuInfo> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void convert(ViewHolder holder, NewMenuInfo item) {
            TextView title = (TextView) holder.findView(ViewIds.row_two_pic_title);
            TextView desc = (TextView) holder.findView(ViewIds.row_two_pic_desc);
            ImageView icon = (ImageView) holder.findView(ViewIds.menu_icon);
            View redPointView = holder.findView(ViewIds.iv_red_point);
            redPointView.setTag(item.settingsId);
            if ("1".equals(item.isShowRedPoint)) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.INVISIBLE);
            }
            title.setText(item.serviceName);
            desc.setText(item.serviceDesc);
            // Uses the context inherited from BaseListAdapter. The icon path is appended to a
            // fixed image-host prefix, with the default service icon as the placeholder.
            ImageLoaderFacade.loadWithPlaceholderSized(context, icon, "https://pic.service.example" + item.androidIcon, DrawableIds.service_icon_default);
            holder.getRootView().setOnClickListener(new MenuWidget.MenuItemClickHandler(context, item));
        }

    }


}
