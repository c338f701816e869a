/*
 * Base for full-screen list popups that let the user pick a value and report it through an
 * AttrValueCallback. initViews binds the title, the left close button and the RecyclerView with a
 * divider, then shows a loading dialog and calls requestLoadData. The subclasses here build their
 * adapter in loadData and pass it to setAdapter. setAdapter registers this window as the
 * item-click listener, so clicks reach each subclass's onItemClick.
 */
package com.framework.template.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;
import app.owner.resource.ViewIds;
import app.template.callback.AttrValueCallback;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public abstract class BaseListViewPopupWindow<T> extends BasePopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public BaseQuickAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Subclasses may pass null to the constructor and assign the list afterwards from their init
     * data.
     */
    public ArrayList<T> items = null;
    public AttrValueCallback callback;
    protected String title;

    public BaseListViewPopupWindow(Context context, AttrValueCallback callback, String title, ArrayList<T> items) {
        super(context);
        this.callback = callback;
        this.items = items;
        this.title = title;
    }

    /**
     * Adds a horizontal line between rows, using the shared line colour and a size resource.
     */
    public void addDivider(RecyclerView view) {
        HorizontalDividerItemDecoration hor = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(ColorRes2.common_line2)
                .sizeResId(DimenRes2.x1).build();
        view.addItemDecoration(hor);
    }

    @Override
    protected void initViews() {
        Button lButton = (Button) findViewById(ViewIds.LButton);
        TextView tvTitle = (TextView) findViewById(ViewIds.title);
        recyclerView = (RecyclerView) findViewById(ViewIds.list);

        addDivider(recyclerView);

        // Layouts may lack a title or a left button, so each view is used only if it was found.
        if (null != tvTitle) {
            tvTitle.setText(title);
        }

        if (null != lButton) {
            lButton.setVisibility(View.VISIBLE);
            lButton.setOnClickListener(this);
        }

        showLoadingWithRes(true, StringRes2.template_loading);
        requestLoadData();
    }

    @Override
    public void onClick(View view) {
        // The left button calls dismissWindow. Subclasses that override it change what the button
        // does, for example stepping back a level.
        if (view.getId() == ViewIds.LButton) {
            dismissWindow();
        }
    }

    public boolean showEmptyView() {
        // Installs the empty view at most once. It does nothing without an adapter, when an empty
        // view is already set, or when items has entries. It returns true only when it installs
        // the view.
        if (adapter != null && adapter.getEmptyView() == null && (items == null || items.isEmpty())) {
            View emptyView = LayoutInflater.from(getContext()).inflate(LayoutIds.template_empty_view, null);
            adapter.setEmptyView(emptyView);
            return true;
        }
        return false;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        // The adapter is stored even when recyclerView is still null. Binding is then skipped, so
        // initViews must have run first.
        this.adapter = adapter;
        if (recyclerView != null && adapter != null) {
            adapter.setOnItemClickListener(this);
            adapter.bindToRecyclerView(recyclerView);
        }
    }

    /**
     * Binds an adapter to any given RecyclerView without storing it in the adapter field.
     */
    public void bindAdapter(RecyclerView view, BaseQuickAdapter adapter) {
        if(view != null && adapter != null) {
            adapter.setOnItemClickListener(this);
            adapter.bindToRecyclerView(view);
        }
    }
}
