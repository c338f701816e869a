/*
 * Lists preset reply messages in a bottom sheet; tapping one reports its text through the callback
 * as an AttrValueA and closes the sheet. The messages come from either of two init data types.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.view.ids.LayoutIds;
import app.template.DialogStyleRes;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.template.adapter.QuickReplyAdapter;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.init.InitDataI;
import com.framework.template.model.init.InitDataJ;
import com.framework.template.model.value.AttrValueA;

/**
 * 快捷回复选择
 */

public class QuickReplyChooseWindow extends BaseListViewPopupWindow<String> {

    public QuickReplyChooseWindow(Context mContext, AttrValueCallback callback, TemplateViewInfo viewInfo) {
        super(mContext, callback, viewInfo.title, null);
        // Any other init data type, or null, leaves items as the base constructor set them.
        if(viewInfo.initData != null){
            if(viewInfo.initData instanceof InitDataI){
                items = ((InitDataI)viewInfo.initData).messages;
            }else if(viewInfo.initData instanceof InitDataJ){
                items = ((InitDataJ)viewInfo.initData).messages;
            }
        }
        init();
    }

    @Override
    protected int getAnimStyle() {
        return DialogStyleRes.BottomToTopAnim;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.template_view_quick_reply_popup;
    }

    /**
     * The sheet is anchored to the bottom, wraps its content and is capped at two thirds of the
     * screen, e.g. 1280 pixels on a 1920-pixel-high screen.
     */
    @Override
    protected void initWindowConfig() {
        super.initWindowConfig();
        setOutsideTouchEnabled(true);
        setFocusEnabled(true);
        setWindowGravity(Gravity.BOTTOM);
        setWindowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setMaxWindowHeight(getScreenHeight() * 2 / 3);//不会超过屏幕高度的2/3
    }

    @Override
    public void initData() {
        adapter = new QuickReplyAdapter(items, LayoutIds.template_view_quick_reply_item);
        setAdapter(adapter);
        onInitFinished();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row is marked selected before the value is sent; the sheet closes even when
        // there is no callback or list.
        if(callback != null && items != null){
            String messageContent = items.get(position);
            ((QuickReplyAdapter)QuickReplyChooseWindow.this.adapter).setSelectedPosition(position);
            callback.setAttrValue(new AttrValueA(messageContent));
        }
        dismissWindow();
    }
}
