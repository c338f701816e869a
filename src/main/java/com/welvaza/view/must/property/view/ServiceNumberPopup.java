/*
 * Shows menu entries by service name in a popup list and opens the chosen entry's menu before
 * closing. The constructor builds the popup at a fixed width with content height, wires the list,
 * and measures the content so its height can be read before showing. Callers can read
 * getPopupWidth and getPopupHeight to place it, then call showAtLocation or showPopup.
 */
package com.welvaza.view.must.property.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res4.ResDimens;
import app.res4.ResourceIds;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号菜单列表pop
 */
public class ServiceNumberPopup {

    private Context context;
    private PopupWindow popupWindow;
    /**
     * Used by both the adapter and the click listener, so a row's position indexes straight into
     * this list.
     */
    private List<NewMenuInfo> menuInfos;

    public ServiceNumberPopup(Context context,ArrayList<NewMenuInfo> menuInfos,int screenWidth) {
        this.menuInfos = menuInfos;
        this.context = context;
        View popContentView = LayoutInflater.from(context).inflate(LayoutRes.popwindow_service_number_menu, null);
        // Width is the x240 dimension; height wraps the list content.
        popupWindow = new PopupWindow(popContentView, context.getResources().getDimensionPixelSize(ResDimens.x240), ViewGroup.LayoutParams.WRAP_CONTENT);
        initListView();
        // Measuring with no constraints sets the measured height that getPopupHeight returns, even
        // before the popup has been shown.
        popContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    private void initListView() {
        ListView listView = popupWindow.getContentView().findViewById(ResourceIds.list_view);
        // Even without a list view, the popup still gets the focus and background settings below.
        if(listView != null){
            MyAdapter adapter = new MyAdapter(context, menuInfos);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MenuNavigator.navigateToMenu(context, menuInfos.get(position));
                    dismiss();
                }
            });
        }
        //使之能够响应
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(ColorRes2.transparent)));
    }



    public class MyAdapter extends BaseListAdapter<NewMenuInfo> {

        public MyAdapter(Context context, List<NewMenuInfo> mData){
            super(context, mData, LayoutRes.common_popup_list_item);
        }

        @Override
        public void convert(ViewHolder holder, NewMenuInfo data){
            // Each row shows only the entry's service name.
            holder.setText3(ResourceIds.scope_title, data.serviceName);
        }
    }

    /**
     * 获取当前pop的宽度
     */
    public int getPopupWidth(){
        if (popupWindow == null) return 0;
        // Returns the width fixed at construction.
        return popupWindow.getWidth();
    }
    /**
     * 消失
     */
    public void dismiss(){
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }
    /**
     * 获取当前pop中加载view的高度
     */
    public int getPopupHeight(){
        if (popupWindow == null) return 0;
        // Returns the height from the constructor's measurement unless the view has been measured
        // again since.
        return popupWindow.getContentView().getMeasuredHeight();
    }

    /**
     * 展示
     * @param parent 父view
     * @param gravity 父view对应的位置
     */
    public void showAtLocation(View parent,int gravity, int offsetX, int offsetY){
        if (popupWindow != null){
            popupWindow.showAtLocation(parent, gravity, offsetX, offsetY);
        }
    }

    /** 同 showAtLocation */
    public void showPopup(View parent, int gravity, int offsetX, int offsetY) {
        showAtLocation(parent, gravity, offsetX, offsetY);
    }
}
