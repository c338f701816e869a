/*
 * Abstract titled list popup. initViews wires a close button, the title and the list, shows a
 * loading indicator and calls loadData. The subclass then supplies rows through setAdapter and
 * handles taps in onItemClick. Rx subscriptions registered through addDisposable stay active until
 * the window is dismissed.
 */
package com.welvaza.baselib.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.owner.resource.ViewIds;
import app.res5.StringRes2;

import app.template.callback.AttrValueCallback;

import com.framework.template.popup.BasePopupWindow;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class BaseListViewPopupWindow<T> extends BasePopupWindow
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ListView listView; // 列表类型
    public ArrayList<T> items = null; // 记录项目菜单项
    protected String title; // 菜单标题
    private CompositeDisposable disposables;

    public BaseListViewPopupWindow(Context context, AttrValueCallback attributeValueCallback, String title, ArrayList<T> items) {
        super(context);
        this.items = items;
        this.title = title;
    }

    protected void addDisposable(Disposable disposable) {
        // Null is ignored, and the CompositeDisposable is created on first use, so a window that
        // never subscribes allocates none.
        if (null == disposable) return;
        if (null == disposables) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    @Override
    protected void initViews() {
        Button leftBtn = (Button) findView(ViewIds.LButton);
        TextView titleLabel = (TextView) findView(ViewIds.title);
        listView = (ListView) findView(ViewIds.list);
        titleLabel.setText(title);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // The indicator is shown before loadData starts, so the list is already in its loading
        // state when data arrives.
        showLoading(true, StringRes2.template_loading);
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.LButton) {
            dismissWindow();
        }
    }

    @Override
    public void dismissWindow() {
        // clear disposes every pending subscription but keeps the container usable, so later
        // addDisposable calls still work.
        if (null != disposables) disposables.clear();
        super.dismissWindow();
    }

    public void setAdapter(BaseAdapter adapter) {
        // Ignored before initViews has found the list, or when the adapter is null.
        if (null != listView && null != adapter)
            listView.setAdapter(adapter);
    }
}
