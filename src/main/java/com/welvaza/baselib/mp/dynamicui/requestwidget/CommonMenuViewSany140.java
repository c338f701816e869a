/*
 * Grid of common menu entries, four per row, filled from MenuPreferenceStore with at most eleven
 * entries plus a synthetic more entry. onShow, and each EmptyResult event received over EventBus
 * while attached, rebuild the list from the store only; this class issues no request itself. If a
 * response for the common menu list action arrives through onFailure, the list is rebuilt from it
 * without the eleven-entry cap. menuList is the list object the adapter reads, so each change is
 * followed by notifyDataSetChanged.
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
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.MenuPreferenceStore;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 常用应用列表视图
 */
public class CommonMenuViewSany140 extends RequestWidget {
    private RecyclerView recyclerView;
    private MyCommonAdapter adapter;
    /**
     * Shared by reference with the adapter and never reassigned.
     */
    private List<NewMenuInfo> menuList = new ArrayList<>();

    public CommonMenuViewSany140(Context context) {
        super(context);
        initViews();
    }

    public CommonMenuViewSany140(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private NewMenuInfo createMoreItem() {
        NewMenuInfo newMenuInfo = new NewMenuInfo();
        newMenuInfo.serviceName = "更多应用";
        // The adapter identifies this entry only by this action string, so it must match the check
        // in onBindViewHolder.
        newMenuInfo.action = "com.ganglian.uhome.action.COMMON_MENULIST_SANY_140";
        return newMenuInfo;
    }

    private void initViews() {
        recyclerView = ((RecyclerView) findViewById(ViewIds.common_menu_recycler_view));
        adapter = new MyCommonAdapter(getContext(), menuList);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));//每排4个菜单
        // The spacing decoration assumes the same span count of 4 as the grid.
        recyclerView.addItemDecoration(new SpacesItemDecoration(4, getResources().getDimensionPixelOffset(DimenRes2.x20)));//每排4个菜单
        recyclerView.setAdapter(adapter);
    }

    private void loadMenus() {
        menuList.clear();
        // The store's list is read without a null check. Math.min caps the copy, so 15 stored
        // entries give 11 items plus the more entry, which is 12 cells in three rows.
        List<NewMenuInfo> commonMenu = MenuPreferenceStore.getInstance().getCommonMenu();//取缓存
        int size = Math.min(11, commonMenu.size());
        for (int i = 0; i < size; i++) {
            menuList.add(commonMenu.get(i));
        }
        // The more entry is always last.
        menuList.add(createMoreItem());
        adapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    protected View createContentView(Context context, Bundle initParams) {
        return LayoutInflater.from(context).inflate(LayoutRes.common_menu_view, null);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        if (request.getActionId() == MenuListUrlRequest.OP_COMMON_MENU_LIST) {
            // A failure response for this action rebuilds the list. Unless it carries result code
            // 0 with list data, only the more entry remains.
            handleMenuResponse(response);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each show rebuilds from the store; no network request is made here.
        loadMenus();
    }

    /**
     * 刷新常用应用列表（仅从缓存中加载）
     */
    public void refreshMenus() {
        // Same cap-and-append steps as loadMenus. The list is cleared first, so repeated events do
        // not duplicate entries.
        List<NewMenuInfo> commonMenu = MenuPreferenceStore.getInstance().getCommonMenu();
        if (menuList != null) {
            menuList.clear();
            int size = Math.min(11, commonMenu.size());
            for (int i = 0; i < size; i++) {
                menuList.add(commonMenu.get(i));
            }
            menuList.add(createMoreItem());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Main-thread delivery lets this touch the adapter. Events arrive only between attach and
     * detach.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(EmptyResult result) {
        refreshMenus();
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Paired with unregister on detach so the bus keeps no reference to a detached view.
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister(this);
        super.onViewDetachedFromWindow(v);
    }

    /**
     * 列表为空时补上“更多应用”项，并刷新列表
     */
    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Unlike onFailure, no action id is checked here and the response data is ignored.
        if (menuList.isEmpty()) {
            menuList.add(createMoreItem());
        }
        adapter.notifyDataSetChanged();

    }


    private void handleMenuResponse(IResponse response) {
        menuList.clear();
        int resultCode = response.getResultCode();
        // Data is used only when the result code is 0 and the data is an ArrayList. The cast
        // assumes NewMenuInfo elements.
        if (resultCode == 0 && response.getResultData() instanceof ArrayList) {
            // Unlike the cache path, all returned entries are added with no eleven-entry cap, so
            // 15 entries plus the more entry give 16 cells.
            menuList.addAll(((List<NewMenuInfo>) response.getResultData()));
        }
        menuList.add(createMoreItem());
        adapter.notifyDataSetChanged();
    }


    public CommonMenuViewSany140(Context context, MenuSection menuSection, @NonNull WidgetViewPadding padding, Bundle initParams) {
        super(context, menuSection, padding, initParams);
        initViews();
    }

    /**
     * Inner adapter that reads menuList and uses the outer getContext for click handlers.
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
            NewMenuInfo menuInfo = menuInfos.get(position);
            // Matches the more entry by its action string and shows the more icon with an empty
            // URL. Other entries load the host prefix plus androidIcon, with a generic default
            // image as placeholder.
            if ("com.ganglian.uhome.action.COMMON_MENULIST_SANY_140".equals(menuInfos.get(position).action)) {
                ImageLoaderFacade.loadWithPlaceholderSized(context, holder.iconView, "", DrawableIds.icon_sevice_more);
            } else {
                ImageLoaderFacade.loadWithPlaceholderSized(context, holder.iconView, "https://pic.imagehost.example" + menuInfos.get(position).androidIcon, DrawableIds.default_image);
            }
            holder.nameText.setText(menuInfos.get(position).serviceName);
            holder.layout.setBackgroundColor(context.getResources().getColor(ColorRes2.white));
            // The delete icon is always hidden in this grid. INVISIBLE keeps its layout space.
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
