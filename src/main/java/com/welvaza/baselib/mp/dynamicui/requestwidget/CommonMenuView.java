/*
 * Grid of common menu entries, four per row, showing at most eleven entries followed by a
 * synthetic more entry. onShow fills the list from CommonMenuCache so entries appear at once.
 * Then, when the network is available, it requests the common menu list, and either callback for
 * that request rebuilds the list from the response. While attached, the view listens on EventBus
 * and rebuilds from the cache on each EmptyResult event. menuList is the same list object the
 * adapter reads, so each change is followed by notifyDataSetChanged.
 */
package com.welvaza.baselib.mp.dynamicui.requestwidget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.result.EmptyResult;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.NetworkUtils;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.CommonMenuCache;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 常用应用列表视图
 */
public class CommonMenuView extends RequestWidget {
    private RecyclerView recyclerView;
    private MyCommonAdapter adapter;
    /**
     * Shared by reference with the adapter and never reassigned; it is only cleared and refilled
     * in place.
     */
    private List<NewMenuInfo> menuList = new ArrayList<>();

    public CommonMenuView(Context context) {
        super(context);
        initViews();
    }

    public CommonMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 添加菜单，最多添加11个
     */
    private void addMenusLimited(List<NewMenuInfo> menus) {
        // A null source adds nothing. Callers still append the more entry, so the grid then holds
        // that entry alone.
        if (menus == null) {
            return;
        }
        int menuCount = menus.size();
        // For example, 15 cached entries keep indices 0 to 10. With the more entry that makes 12
        // cells, which is three full rows of four.
        if (menuCount > 11) {
            menuList.addAll(menus.subList(0, 11));
        } else {
            menuList.addAll(menus);
        }
    }

    /**
     * A new entry is built on each call. The adapter recognizes it only by its action string, so
     * that string must match the one checked in onBindViewHolder.
     */
    private NewMenuInfo createMoreItem() {
        NewMenuInfo newMenuInfo = new NewMenuInfo();
        newMenuInfo.serviceName = "更多应用";
        newMenuInfo.action = "com.ganglian.uhome.action.COMMON_MENULIST";
        return newMenuInfo;
    }

    private void initViews() {
        recyclerView = ((RecyclerView) findViewById(ViewIds.common_menu_recycler_view));
        adapter = new MyCommonAdapter(getContext(), menuList);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));//每排4个菜单
        // Top spacing comes from the x20 dimension. The 4 passed here must match the grid's span
        // count.
        recyclerView.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelOffset(DimenRes2.x20)));//每排4个菜单
        recyclerView.setAdapter(adapter);
    }

    private void loadMenus() {
        // Clearing first keeps repeated onShow calls from duplicating entries.
        menuList.clear();
        addMenusLimited(
                CommonMenuCache.getInstance().getCommonMenu());//取缓存
        menuList.add(createMoreItem());
        adapter.notifyDataSetChanged();
        // Without a network, only the cached entries and the more entry are shown, and no request
        // is made.
        if (NetworkUtils.isNetworkAvailable()) {
            Map<String, Object> params = new HashMap<>();
            params.put("menuVersion", "1");
            params.put("appCode", "GANGLIAN");
            // The callbacks below match this action id to route the response to
            // handleMenuResponse.
            newRequestAlt(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_COMMON_MENU_LIST, params);
        }

    }

    @Override
    @NonNull
    protected View createContentView(Context context, Bundle initParams) {
        return LayoutInflater.from(context).inflate(LayoutRes.common_menu_view, null);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        // A failed response also rebuilds the list. Unless it carries result code 0 with list
        // data, the cached entries shown earlier are replaced by the more entry alone.
        if (request.getActionId() == MenuListUrlRequest.OP_COMMON_MENU_LIST) {
            handleMenuResponse(response);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Every show reloads from the cache and, when online, from the network.
        loadMenus();
    }

    /**
     * 刷新常用应用列表（仅从缓存中加载，不进行请求）
     */
    public void refreshMenus() {
        List<NewMenuInfo> newCommonMenus = CommonMenuCache.getInstance().getCommonMenu();
        if (menuList != null) {
            menuList.clear();
            addMenusLimited(newCommonMenus);
            menuList.add(createMoreItem());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread, since it changes the adapter's data. Events are received only while
     * the view is registered, between attach and detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(EmptyResult result) {
        refreshMenus();
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Register and unregister are paired with attach and detach so the bus holds no reference
        // to a detached view. EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister(this);
        super.onViewDetachedFromWindow(v);
    }

    /**
     * 常用应用列表请求成功时用返回数据替换列表；其他请求在列表为空时补上“更多应用”项，并刷新列表
     */
    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        if (request.getActionId() == MenuListUrlRequest.OP_COMMON_MENU_LIST) {
            handleMenuResponse(response);
            return;
        }
        // For other action ids the list is not rebuilt; it only gains a more entry when empty.
        if (menuList.isEmpty()) {
            menuList.add(createMoreItem());
        }
        adapter.notifyDataSetChanged();

    }


    private void handleMenuResponse(IResponse response) {
        menuList.clear();
        int resultCode = response.getResultCode();
        // Data is used only when the result code is 0 and the data is an ArrayList. The unchecked
        // cast assumes its elements are NewMenuInfo.
        if (resultCode == 0 && response.getResultData() instanceof ArrayList) {
            addMenusLimited(((List<NewMenuInfo>) response.getResultData()));
        }
        // The more entry is appended in every case, so the grid is never empty after a response.
        menuList.add(createMoreItem());
        adapter.notifyDataSetChanged();
    }


    public CommonMenuView(Context context, MenuSection menuSection, @NonNull WidgetViewPadding padding, Bundle initParams) {
        super(context, menuSection, padding, initParams);

        initViews();

    }

    /**
     * The adapter is non-static so bind can use the outer view's getContext for click handlers. It
     * reads the list it was given, which is menuList.
     */
    public class MyCommonAdapter extends RecyclerView.Adapter<MyCommonAdapter.CommonMenuViewHolder> {

        private List<NewMenuInfo> menuInfos;
        private Context context;

        public MyCommonAdapter(Context context, List<NewMenuInfo> menuInfos) {
            this.menuInfos = menuInfos;
            this.context = context;
        }

        @Override
        public CommonMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated without a parent, so their layout params are set explicitly: -1 is
            // MATCH_PARENT width and -2 is WRAP_CONTENT height.
            View convertView = LayoutInflater.from(context).inflate(LayoutRes.row_four_common_more_service, null);
            CommonMenuViewHolder mViewHolder = new CommonMenuViewHolder(convertView);
            convertView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(final CommonMenuViewHolder holder, final int position) {
            final NewMenuInfo menuInfo = menuInfos.get(position);
            // The more entry is loaded with an empty URL and the more icon as placeholder. Other
            // entries use the host prefix plus androidIcon, with the default service icon as
            // placeholder.
            if ("com.ganglian.uhome.action.COMMON_MENULIST".equals(menuInfos.get(position).action)) {
                ImageLoaderFacade.loadWithPlaceholderSized(context, holder.iconView, "", DrawableIds.icon_sevice_more);
            } else {
                ImageLoaderFacade.loadWithPlaceholderSized(context, holder.iconView, "https://pic.imagehost.example" + menuInfos.get(position).androidIcon, DrawableIds.service_icon_default);
            }
            holder.nameText.setText(menuInfos.get(position).serviceName);
            holder.layout.setBackgroundColor(context.getResources().getColor(ColorRes2.white));
            // Rows in this grid never show the delete icon. INVISIBLE hides it but keeps its
            // layout space.
            holder.deleteIcon.setVisibility(View.INVISIBLE);
            holder.layout.setOnClickListener(new MenuWidget.MenuItemClickHandler(getContext(), menuInfo));
        }

        @Override
        public int getItemCount() {
            return menuInfos != null ? menuInfos.size() : 0;
        }

        public class CommonMenuViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            ImageView iconView;
            ImageView deleteIcon;
            RelativeLayout layout;

            public CommonMenuViewHolder(View convertView) {
                super(convertView);
                // The row layout's root must be a RelativeLayout, or this cast fails.
                this.layout = (RelativeLayout) convertView;
                this.nameText = (TextView) convertView.findViewById(ViewIds.common_menu_name_tv);
                this.iconView = (ImageView) convertView.findViewById(ViewIds.common_menu_icon);
                this.deleteIcon = (ImageView) convertView.findViewById(ViewIds.common_menu_delete_icon_iv);
            }
        }
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int offset;
        private final int spanCount;

        public SpacesItemDecoration(int spanCount, int offset) {
            this.offset = offset;
            this.spanCount = spanCount;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only rows after the first get top spacing. With spanCount 4, positions 0 to 3 get 0
            // and position 4 onward get offset. No horizontal spacing is added.
            int position = parent.getChildLayoutPosition(view);
            if (position < spanCount) {
                outRect.top = 0;
            } else {
                outRect.top = offset;
            }
        }
    }
}
