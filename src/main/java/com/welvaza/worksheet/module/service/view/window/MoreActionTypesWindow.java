/*
 * Popup list of overflow actions, where each row shows the action's name with its status view
 * hidden. A tap on a row reports that action to the listener and then closes the window. The
 * listener can come from the constructor or be replaced through setListener. showAt places the
 * window at the bottom centre of the given view's window. loadData builds the list adapter from
 * the items passed to the constructor.
 */
package com.welvaza.worksheet.module.service.view.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.worksheet.main.R;

import com.framework.lib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.framework.lib.util.DisplayUtil;
import com.welvaza.baselib.view.popup.BaseListViewPopupWindow;
import com.welvaza.worksheet.module.service.model.WarpOrderActionFromInfoV2;

import java.util.ArrayList;
import java.util.List;

public class MoreActionTypesWindow extends BaseListViewPopupWindow<WarpOrderActionFromInfoV2> implements AdapterView.OnItemClickListener {
    private OnMoreActionSelectedListener listener;

    public MoreActionTypesWindow(Context context, OnMoreActionSelectedListener listener, ArrayList<WarpOrderActionFromInfoV2> items) {
        super(context, null, null, items);

        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_menu_popup;
    }

    public void setListener(OnMoreActionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        getPopupWindow().setAnimationStyle(R.style.BottomToTopAnim);
        getContentView().setBackgroundColor(this.getContext().getResources().getColor(R.color.transparent));

        // Views are looked up through the window's own findViewById. The list gets a white
        // background over the transparent content, and the menu area is set to two thirds of the
        // screen height.
        this.listView = (ListView) findViewById(R.id.menu_list);
        this.listView.setBackgroundResource(R.color.white);
        this.listView.setOnItemClickListener(this);

        ((LinearLayout) findViewById(R.id.menu_layout)).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight() * 2 / 3));
    }

    @Override
    protected void loadData() {
        // Rows use the shared search popup item layout and are bound by ActionTypeAdapter.
        ActionTypeAdapter adapter = new ActionTypeAdapter(this.getContext(), this.items, R.layout.view_order_search_popup_item);
        setAdapter(adapter);
    }

    class ActionTypeAdapter extends BaseListAdapter<WarpOrderActionFromInfoV2> {
        public ActionTypeAdapter(Context context, List<WarpOrderActionFromInfoV2> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, WarpOrderActionFromInfoV2 warpOrderActionFromInfoV2, int position) {
            holder.setText(R.id.tab_name, warpOrderActionFromInfoV2.actionName);
            holder.getView(R.id.tab_status).setVisibility(View.GONE);
        }
    }


    /**
     * 点击列表内item实现方法
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing is reported and the window stays open when items is null or the position is
        // greater than its size.
        if (items == null || items.size() < position) {
            return;
        }

        if (listener != null) {
            listener.onActionSelected(items.get(position));
        }
        // Closes after a tap that passes the check, even when no listener is set.
        dismissWindow();
    }

    public void showAt(View parent) {
        // Zero offsets place the window flush at the bottom centre of the window that holds
        // parent.
        getPopupWindow().showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public interface OnMoreActionSelectedListener {
        void onActionSelected(WarpOrderActionFromInfoV2 action);
    }
}
