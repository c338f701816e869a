/*
 * View contract for visitor screens. It adds callbacks to the wrapped BaseView for visitor history
 * and its count, selected house items, door items, share data, visitor access info and error
 * messages. Every callback body here is empty, so each call does nothing unless a subclass
 * overrides it.
 */
package com.welvaza.mp.services.visitor.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.mp.services.visitor.model.VisitorAccessInfo;
import com.welvaza.mp.services.visitor.model.VisitorHistoryInfo;

import java.util.ArrayList;

/**
 * 描述:访客
 */
public class VisitorView extends BaseViewWrapper {
    /**
     * Hands the wrapped BaseView straight to BaseViewWrapper; the display calls below rely on
     * overrides, not on this wrapper.
     */
    public VisitorView(@NonNull BaseView base) {
        super(base);
    }

    /**
     * 显示历史访客数据
     * @param visitorHistoryInfo
     */
    public void showVisitorHistory(VisitorHistoryInfo visitorHistoryInfo){}

    /**
     * 显示已选择的房屋信息
     * @param innerItems
     */
    public void showViewItems(ArrayList<ViewDataInfo> innerItems){}

    /**
     * 显示历史访客数量
     * @param count
     */
    public void showVisitorCount(int count){}

    /**
     * 展示访客码分享数据
     * @param item
     */
    public void showShareInfo(VisitorAccessInfo item){}

    /**
     * 显示门禁信息
     * @param doorItems
     */
    public void showDoorItems(ArrayList<ViewDataInfo> doorItems){}

    /**
     * 显示错误信息
     * @param msg
     */
    public void showErrorMessage(String msg){}

    /**
     * 显示访客信息
     * @param info
     */
    public void showVisitorAccess(VisitorAccessInfo info){}

}
