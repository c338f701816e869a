/*
 * Shows a home screen with two lists built from one set of PageBean records: the entries flagged
 * for common use and the distinct category names. Loading runs as a chain. initListeners asks the
 * presenter for the common page ids, showCommonPageIds passes them to loadPagesByIds, and
 * showSelectedPages splits the answer into the two lists. Tapping a common entry opens a call
 * dialog that dials the number once CALL_PHONE is granted. Tapping a category opens
 * PagesListActivity for that category.
 */
package com.welvaza.view.services.module.page.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.page.adapter.PageBeanAdapter;
import app.page.adapter.StringListAdapter;
import app.core.services.view.ColorRes;
import app.res5.IdRes2;
import app.res3.LayoutRes;
import app.res5.StringRes2;

import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.scroll.NoScrollListView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.mp.services.page.contract.PageIPresenter;
import com.welvaza.mp.services.page.contract.PageView;
import com.welvaza.mp.services.page.model.PageBean;
import com.welvaza.mp.services.page.presenter.PagePresenter;

import java.util.ArrayList;
import java.util.List;

public class PagesHomeActivity extends BaseActivity<PageIPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private NoScrollListView commonUseList;
    private PageBeanAdapter commonUseAdapter;
    /**
     * Rebuilt on every showSelectedPages and handed to the adapter, so a tapped row's position
     * indexes the same bean.
     */
    private List<PageBean> commonUseBeans;

    private NoScrollListView categoryList;
    private StringListAdapter categoryAdapter;
    /**
     * Holds each category name once, in first-seen order; it stays null until the first result,
     * which onItemClick checks before indexing.
     */
    private List<String> categoryNames;
    /**
     * Kept in a field because the permission callback runs later and must dial the number from the
     * most recent tap.
     */
    private String selectedPhone;

    @Override
    protected int getLayoutId() {
        return LayoutRes.pages_main;
    }

    /**
     * The back button is the only view given this listener in the shown code, so any click here
     * closes the screen.
     */
    @Override
    public void onClick(View v) {
        this.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Both lists share this listener, so the list's view id decides which branch runs.
        if (adapterView.getId() == IdRes2.common_use_list) {
            // The footer row also counts as a position: with 3 common entries, tapping the footer
            // gives position 3, get(3) throws, and the empty catch leaves the tap doing nothing.
            try {
                selectedPhone = commonUseBeans.get(position).tel;
                // The dialog has an empty title, the phone number as its message, and cancel and
                // call buttons.
                MessageDialog dialog = buildButtonDialog("", selectedPhone, getResources().getString(StringRes2.cancel), getResources().getString(StringRes2.call),
                        new DialogCallback() {

                            @Override
                            public void onConfirm() {
                                // Confirming only requests CALL_PHONE; the call itself starts in
                                // onSuccess.
                                PermissionRequest permissionRequest = PermissionRequest.of(PagesHomeActivity.this);
                                permissionRequest.callPhone();
                                permissionRequest.request(new PermissionCallback() {
                                    @Override
                                    protected void onSuccess() {
                                        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + selectedPhone));
                                        // ACTION_CALL needs CALL_PHONE, so the grant is checked
                                        // again before starting the call.
                                        if (ContextCompat.checkSelfPermission(PagesHomeActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                dialog.show();
                dialog.setContentBold();
            } catch (Exception e) {
            }

        } else {
            // This bounds check skips the footer row: with 4 categories, the footer at position 4
            // fails position < size and opens nothing.
            if (categoryNames != null && position < categoryNames.size()) {
                Intent intent = new Intent(PagesHomeActivity.this, PagesListActivity.class);
                // PagesListActivity reads this extra under the same "categoryName" key, so the two
                // keys must stay equal.
                intent.putExtra("categoryName", categoryNames.get(position));
                startActivity(intent);
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts the loading chain; the ids come back through showCommonPageIds.
        presenter.loadCommonPages();
    }

    @Override
    protected PageIPresenter createPresenter() {
        return new PagePresenter(new PageView(this) {

            @Override
            public void showSelectedPages(ArrayList<PageBean> list) {
                super.showSelectedPages(list);
                // A successful load shows the list layout and hides the empty view, undoing what
                // onLoadingStopped does.
                findViewById(IdRes2.list_layout).setVisibility(View.VISIBLE);
                findViewById(IdRes2.empty_view).setVisibility(View.GONE);
                // Fresh lists each time, so a repeated result replaces the shown items instead of
                // adding to them.
                commonUseBeans = new ArrayList<>();
                categoryNames = new ArrayList<>();

                for (PageBean bean : list) {
                    // A bean flagged with 1 goes into the common list and also adds its category,
                    // so it can appear in both lists.
                    if (bean.isCommonUse == 1) {
                        commonUseBeans.add(bean);
                    }

                    // The contains check keeps first-seen order: categories A, B, A give [A, B].
                    if (!categoryNames.contains(bean.categoryName)) {
                        categoryNames.add(bean.categoryName);
                    }
                }

                // The common section is hidden when no bean carries the flag.
                if (null == commonUseBeans || commonUseBeans.size() <= 0) {
                    findViewById(IdRes2.common_layout).setVisibility(View.GONE);

                } else {
                    findViewById(IdRes2.common_layout).setVisibility(View.VISIBLE);
                }

                commonUseAdapter = new PageBeanAdapter(PagesHomeActivity.this, commonUseBeans);
                commonUseList.setAdapter(commonUseAdapter);

                categoryAdapter = new StringListAdapter(PagesHomeActivity.this, categoryNames);
                categoryList.setAdapter(categoryAdapter);
            }

            @Override
            public void showCommonPageIds(String intro) {
                super.showCommonPageIds(intro);
                // Hands the id string back to the presenter; the matching pages arrive in
                // showSelectedPages.
                presenter.loadPagesByIds(intro);
            }

            @Override
            public void onLoadingStopped() {
                super.onLoadingStopped();
                findViewById(IdRes2.list_layout).setVisibility(View.GONE);
                findViewById(IdRes2.empty_view).setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button backButton = (Button) findViewById(IdRes2.LButton);
        // Uses the inherited title when it is set, and otherwise falls back to the default page
        // title string.
        backButton.setText(TextUtils.isEmpty(title) ? getResources().getString(StringRes2.yellow_page_title) : title);
        backButton.setOnClickListener(this);

        commonUseList = (NoScrollListView) findViewById(IdRes2.common_use_list);
        categoryList = (NoScrollListView) findViewById(IdRes2.classify_list);
        // Each list gets a 1-pixel footer in the divider colour as a bottom line, because the
        // built-in dividers are turned off below.
        View footerView1 = new View(this);
        footerView1.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 1));
        footerView1.setBackgroundColor(getResources().getColor(ColorRes.divider_color_l));

        View footerView2 = new View(this);
        footerView2.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 1));
        footerView2.setBackgroundColor(getResources().getColor(ColorRes.divider_color_l));

        commonUseList.addFooterView(footerView1);
        categoryList.addFooterView(footerView2);
        commonUseList.setDivider(null);
        categoryList.setDivider(null);
        commonUseList.setOnItemClickListener(this);
        categoryList.setOnItemClickListener(this);
    }
}
