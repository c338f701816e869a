/*
 * Lists the pages of one category, named by the "categoryName" extra, and lets the user call the
 * number of a tapped entry. initContentView sets up the list and immediately asks the presenter to
 * searchPages for that category. Results arrive in showPages, which swaps in a new adapter. A tap
 * opens a confirmation dialog, then a CALL_PHONE permission request, and on grant an ACTION_CALL
 * intent for the stored number.
 */
package com.welvaza.view.services.module.page.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import app.page.adapter.PageBeanAdapter;
import app.core.services.view.ColorRes;
import app.res5.IdRes2;
import app.res3.LayoutRes;
import app.res5.StringRes2;

import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.services.page.contract.PageIPresenter;
import com.welvaza.mp.services.page.contract.PageView;
import com.welvaza.mp.services.page.model.PageBean;
import com.welvaza.mp.services.page.presenter.PagePresenter;

import java.util.ArrayList;
import java.util.List;

public class PagesListActivity extends BaseActivity<PageIPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView pageListView;
    private PageBeanAdapter pageListAdapter;
    /**
     * Holds the same list object given to the adapter, so a tapped position indexes the bean shown
     * in that row.
     */
    private List<PageBean> pageBeans;
    /**
     * Stored in a field so the permission callback, which runs after the dialog closes, still has
     * the number to dial.
     */
    private String selectedPhone;

    @Override
    protected int getLayoutId() {
        return LayoutRes.common_page_with_lv;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // Needs the extras set by PagesHomeActivity; the category name is used both as the button
        // text and as the search key.
        final String mCategoryName = getIntent().getExtras().getString("categoryName");
        Button backButton = (Button) findViewById(IdRes2.LButton);
        backButton.setText(mCategoryName);
        backButton.setOnClickListener(this);
        pageListView = (ListView) findViewById(IdRes2.list);
        pageListView.setPadding(0, 0, 0, 0);
        onContentViewCreated(pageListView);
        pageListView.setDivider(null);
        pageListView.setOnItemClickListener(this);

        findViewById(IdRes2.bg).setBackgroundColor(getResources().getColor(ColorRes.white));

        // loadData and initListeners are overridden with empty bodies, so this search is the only
        // load this screen starts.
        presenter.searchPages(mCategoryName);
    }

    @Override
    public void onClick(View v) {
        this.finish();
    }

    /**
     * An empty override without super means the base class's listener setup never runs for this
     * screen.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected PageIPresenter createPresenter() {
        return new PagePresenter(new PageView(this) {
            @Override
            public void showPages(ArrayList<PageBean> list) {
                super.showPages(list);
                // Each result replaces the list and the adapter instead of appending, so the
                // screen shows only the latest search.
                pageBeans = list;
                pageListAdapter = new PageBeanAdapter(PagesListActivity.this, pageBeans);
                pageListView.setAdapter(pageListAdapter);
            }

            @Override
            public void onLoadingStopped() {
                super.onLoadingStopped();
                if (pageListView.getEmptyView() != null) {
                    pageListView.setEmptyView(findViewById(IdRes2.list_empty));
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Any exception while looking up the bean or building the dialog is swallowed, and the tap
        // then does nothing.
        try {
            selectedPhone = pageBeans.get(position).tel;
            // Same dialog as the home screen: an empty title, the number as the message, and
            // cancel and call buttons.
            showButtonDialog("", selectedPhone, getResources().getString(StringRes2.cancel), getResources().getString(StringRes2.call), new
                    DialogCallback() {

                        @Override
                        public void onConfirm() {
                            // Confirming only asks for CALL_PHONE; dialling happens in onSuccess.
                            PermissionRequest permissionRequest = PermissionRequest.of(PagesListActivity.this);
                            permissionRequest.callPhone();
                            permissionRequest.request(new PermissionCallback() {
                                @Override
                                protected void onSuccess() {
                                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + selectedPhone));
                                    // ACTION_CALL needs CALL_PHONE, so the grant is checked again
                                    // before starting the call.
                                    if (ContextCompat.checkSelfPermission(PagesListActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                        startActivity(intent);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } catch (Exception e) {
        }
    }

}
