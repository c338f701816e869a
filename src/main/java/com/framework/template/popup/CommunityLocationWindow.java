/*
 * Lets the user walk a position tree stored as a flat InitDataF list, in which each item's
 * upPositionID names its parent and "-1" marks the root level. visibleItems holds the children of
 * currentParentId and is refilled in place, so the adapter keeps the same list object. Tapping a
 * node with children (nodeType -1 or 0) descends one level. Tapping a leaf (nodeType 1) reports an
 * AttrValueB and closes. Closing without a pick, including through the left button, steps up one
 * level until the root is reached.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.View;

import app.view.ids.LayoutIds;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.LocationAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataF;
import com.framework.template.model.value.AttrValueB;

import java.util.ArrayList;

public class CommunityLocationWindow extends BaseListViewPopupWindow<InitDataF> {
    private String selectedPositionId;
    /**
     * Set only after a leaf is picked, so the next dismissWindow closes the window instead of
     * stepping up.
     */
    private boolean fromSelection;
    /**
     * "-1" marks the root level; any other value is the positionId whose children are shown.
     */
    private String currentParentId = "-1";
    /**
     * The same list instance is handed to LocationAdapter, so refreshing it and calling
     * notifyDataSetChanged shows the new level.
     */
    public ArrayList<InitDataF> visibleItems = null;

    public CommunityLocationWindow(Context context, AttrValueCallback callback, TemplateViewInfo info) {
        super(context, callback, info.title, null);
        Object initObj = info.initData;
        if (initObj != null && initObj instanceof ArrayList) {
            items = (ArrayList<InitDataF>) initObj;
            Object attrValue = info.attrValue;
            if (attrValue != null && attrValue instanceof AttrValueB) {
                selectedPositionId = ((AttrValueB) attrValue).id;
            }
        }
        init();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.template_view_listview;
    }

    @Override
    public void dismissWindow() {
        if(fromSelection) {
            super.dismissWindow();
        } else {
            // At the root level the window closes normally.
            if(!"-1".equals(currentParentId)) {
                // go back to the parent level instead of closing
                if(items != null) {
                    // currentParentId is the item whose children are shown. That item is looked
                    // up, and its own parent becomes the new level.
                    String parentId = currentParentId;
                    // Example: if currentParentId is "12" and item 12 has upPositionID "3", the
                    // view switches to the children of "3". If no item matches, the loop ends and
                    // the window closes.
                    for (InitDataF item : items) {
                        if(item.positionId.equals(parentId)) {
                            currentParentId = item.upPositionID;
                            refreshVisibleItems();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
                super.dismissWindow();
            } else {
                super.dismissWindow();
            }
        }
    }

    @Override
    public void loadData() {
        refreshVisibleItems();
        setAdapter(new LocationAdapter(this.visibleItems, selectedPositionId));
        // The empty view is requested only when the starting level shows nothing.
        if (visibleItems == null || visibleItems.isEmpty()) {
            showEmptyView();
        }
        hideLoading();
    }

    private void refreshVisibleItems() {
        // With null or empty items, visibleItems is left unchanged; on the first call it stays
        // null.
        if (items != null && items.size() > 0) {
            // The existing list is reused rather than replaced, so the adapter's reference stays
            // valid.
            if(visibleItems == null) {
                visibleItems = new ArrayList<>();
            } else {
                visibleItems.clear();
            }

            // Keeps only the direct children of the current level, in their original order.
            for (InitDataF item : items) {
                if (currentParentId.equals(item.upPositionID)) {
                    visibleItems.add(item);
                }
            }

            // nodeType 0: has children, 1: leaf
            if(visibleItems.size() > 0) {
                for(InitDataF item : visibleItems) {
                    // nodeType -1 is left as set, and onItemClick treats it like a node with
                    // children.
                    if(-1 == item.nodeType) {
                        continue;
                    }
                    // Each non-child sets nodeType to 1, and the first child found sets it to 0
                    // and stops. For item "5" and items [a up "3", b up "5"], a sets 1, then b
                    // sets 0, so the result is 0.
                    for (InitDataF iterItem : items) {
                        if(item.positionId.equals(iterItem.upPositionID)) {
                            item.nodeType = 0;
                            break;
                        } else {
                            item.nodeType = 1;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (visibleItems != null && visibleItems.size() > 0) {
            // position indexes visibleItems, the list the adapter shows, not the full items.
            InitDataF item = visibleItems.get(position);
            if(item != null) {
                if(-1 == item.nodeType || 0 == item.nodeType) {
                    // Descending sets the tapped node as the new parent level, which dismissWindow
                    // later walks back from.
                    currentParentId = item.positionId;
                    refreshVisibleItems();
                    this.adapter.notifyDataSetChanged();
                } else if(1 == item.nodeType){
                    if (callback != null) {
                        AttrValueB value = new AttrValueB();
                        value.id = item.positionId;
                        value.value = item.positionName;
                        callback.setAttrValue(value);
                    }
                    // Set before dismissWindow so the override closes the window instead of
                    // stepping up.
                    fromSelection = true;
                    dismissWindow();
                }
            }
        }
    }
}
