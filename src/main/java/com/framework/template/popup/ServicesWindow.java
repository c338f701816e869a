/*
 * Browses a tree of service items, held as one flat list linked by parentId with "-1" as the top
 * level, one level at a time, and lets the user tick leaf items and edit their prices. Prices are
 * whole hundredths, and the running total of ticked items on every level is kept as a Long tag on
 * the total view and shown divided by 100. refreshServiceItems fills the visible level and marks
 * each item as branch or leaf; clicks drill down or toggle, dismissWindow steps back up a level,
 * and submit returns every ticked item.
 */
package com.framework.template.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.util.NumberUtils;
import com.framework.template.adapter.ServicesAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataH;
import com.framework.template.model.other.ServiceItem;
import com.framework.template.model.value.AttrValueG;

import java.util.ArrayList;

/**
 * 服务选择
 */
public class ServicesWindow extends BaseListViewPopupWindow<ServiceItem> {
    private TextView totalPriceView;
    /**
     * Items of the level being shown; the adapter displays this list, and it is refilled in place
     * on each level change.
     */
    private ArrayList<ServiceItem> childItems;
    private String currentParentId = "-1";//当前要显示的父级（默认显示顶级）
    /**
     * Read by dismissWindow: it is set just before the submit dismiss so the window closes instead
     * of going up a level.
     */
    public boolean submitted = false;//是否点击了确定，确定后关闭窗口时不再返回上一级
    View.OnFocusChangeListener priceFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On leaving a price field, the typed text is stored on the item tagged to the field,
            // e.g. "12.5" becomes 1250 and an empty field becomes 0; the total is then recomputed
            // over all items.
            if(!hasFocus){
                ServiceItem serviceItem = (ServiceItem)v.getTag();
                String text = ((EditText)v).getText().toString();
                serviceItem.price = TextUtils.isEmpty(text) ? 0 : Math.round(NumberUtils.parseDouble(text) * 100);
                //重新计算选中项的总金额
                long totalPrice = 0;
                for(ServiceItem item : items){
                    if(item.isDefault){
                        totalPrice += item.price;
                    }
                }
                totalPriceView.setTag(totalPrice);
                totalPriceView.setText(NumberUtils.formatDouble(((double)totalPrice) / 100));
            }
        }
    };

    public ServicesWindow(Context mContext, AttrValueCallback callback, TemplateViewInfo viewInfo) {
        super(mContext, callback, viewInfo.title, null);
        if(viewInfo.initData != null && viewInfo.initData instanceof InitDataH){
            ArrayList<ServiceItem> serviceItems  = ((InitDataH)viewInfo.initData).serviceItems;
            if(serviceItems != null){
                // The new ArrayList holds the same item objects, so ticks and prices are written
                // to those objects.
                items = new ArrayList<>(serviceItems);
            }
        }
        init();
    }

    /**
     * 刷新服务列表为当前父级包含的所有子级服务;
     * 同时计算节点类型
     * 同时计算当前选中项总金额
     */
    private void refreshServiceItems(){
        // Example: with A (parent "-1") holding B and C, showing level "-1" puts A in childItems
        // and marks it 0 because it has children; showing A marks B and C as 1 when no item names
        // them as parent. Items already marked -1 keep that type.
        if(items != null && items.size() > 0){
            if(childItems == null){
                childItems = new ArrayList<>();
            }else{
                childItems.clear();
            }
            long totalPrice = 0;
            for(ServiceItem serviceItem : items){
                if(serviceItem.isDefault){
                    // The total counts ticked items on every level, not only the visible ones.
                    totalPrice += serviceItem.price;
                }
                if(currentParentId.equals(serviceItem.parentId)){
                    childItems.add(serviceItem);
                }
            }
            // The toggle in onClick reads this tag as its starting total.
            totalPriceView.setTag(totalPrice);
            totalPriceView.setText(NumberUtils.formatDouble(((double)totalPrice) / 100));

            if(childItems.size() > 0){
                for(ServiceItem serviceItem : childItems){
                    if(-1 == serviceItem.nodeType){
                        continue;//节点类型为-1的项不用处理
                    }
                    boolean isNode = false;//是否有子级
                    for(ServiceItem serviceItemY : items){
                        if(serviceItem.servicePayId.equals(serviceItemY.parentId)){//有子级，是分支节点
                            serviceItem.nodeType = 0;
                            isNode = true;
                            break;
                        }
                    }
                    if(!isNode){//无子级，是叶子节点
                        serviceItem.nodeType = 1;
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.template_view_services_listview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findView(ViewIds.submit).setOnClickListener(this);
        totalPriceView = findView(ViewIds.totalPrice);
    }

    /**
     * refreshServiceItems must run first so childItems exists before the adapter is built; with
     * nothing at the top level, the empty view shows and the bottom bar is hidden.
     */
    @Override
    public void initData() {
        refreshServiceItems();

        adapter = new ServicesAdapter(childItems);
        ((ServicesAdapter)adapter).setListeners(priceFocusListener, this);
        setAdapter(adapter);

        if((childItems == null || childItems.isEmpty())){
            showEmptyView();
            findView(ViewIds.bottomLayout).setVisibility(View.GONE);
        }
        onInitFinished();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * Branch items (-1 or 0) open their children, and leaf items (1) flip the tick and adjust the
     * total by their price, e.g. a total of 1250 plus a newly ticked 300 becomes 1550.
     */
    @Override
    public void onClick(View v) {
        if(ViewIds.LButton == v.getId()){
            dismissWindow();
        }else if(ViewIds.submit == v.getId()){
            // Submit acts only on a non-empty list; when nothing is ticked, the callback receives
            // an AttrValueG whose serviceItems is null.
            if(callback != null && items != null && items.size() > 0){
                AttrValueG attrValueG = new AttrValueG();
                for(ServiceItem serviceItem : items){
                    if(serviceItem.isDefault){
                        if(attrValueG.serviceItems == null){
                            attrValueG.serviceItems = new ArrayList<>();
                        }
                        attrValueG.serviceItems.add(serviceItem);
                    }
                }
                callback.setAttrValue(attrValueG);
                submitted = true;
                dismissWindow();
            }
        }else if(ViewIds.choose == v.getId() || ViewIds.content == v.getId()){
            ServiceItem serviceItem = (ServiceItem)v.getTag();
            if(serviceItem != null){
                if(-1 == serviceItem.nodeType || 0 == serviceItem.nodeType){
                    //展开显示该项的子级
                    currentParentId = serviceItem.servicePayId;
                    refreshServiceItems();
                    this.adapter.notifyDataSetChanged();
                }else if(1 == serviceItem.nodeType){
                    serviceItem.isDefault = !serviceItem.isDefault;
                    //更新总金额
                    long totalPrice = (Long)totalPriceView.getTag();
                    if(serviceItem.isDefault){
                        totalPrice = totalPrice + serviceItem.price;
                    }else{
                        totalPrice = totalPrice - serviceItem.price;
                    }
                    //更新总金额显示
                    totalPriceView.setTag(totalPrice);
                    totalPriceView.setText(NumberUtils.formatDouble(((double)totalPrice) / 100));

                    //刷新选中状态
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Works as a back step. Below the top level, it moves currentParentId to the parent of the
     * level being shown and stays open if that level has items; e.g. at level B under A under
     * "-1", one dismiss shows A's children.
     */
    @Override
    public void dismissWindow() {
        if(submitted || "-1".equals(currentParentId)){
            submitted = false;
            super.dismissWindow();
        }else{
            if(childItems != null){
                //重新加载并显示上一级
                String parentId = currentParentId;
                for(ServiceItem serviceItem : items){
                    if(serviceItem.servicePayId.equals(parentId)){
                        currentParentId = serviceItem.parentId;
                        break;
                    }
                }
                refreshServiceItems();
                adapter.notifyDataSetChanged();
                // If the shown level's id is not in the list, currentParentId is unchanged, so the
                // same level is reloaded and the window stays open while it has items.
                if(childItems.size() > 0)//如果重新加载后还有数据，则不关闭窗口
                    return;
            }
            submitted = false;
            super.dismissWindow();
        }
    }
}
