/*
 * Popup that lists business types and lets the user pick one. The constructor stores the filter
 * and listener before calling init, because init runs initViews, which starts loadData. The
 * delayed load then hands items and filter to a BusiTypeAdapter. A tap on a row reports the type
 * at that position and closes the window. A tap that reaches the surrounding content view closes
 * it without a choice.
 */
package com.welvaza.worksheet.module.service.view.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.worksheet.main.R;
import app.order.adapter.BusiTypeAdapter;

import com.framework.lib.util.DisplayUtil;
import com.welvaza.baselib.view.popup.BaseListViewPopupWindow;
import com.welvaza.worksheet.module.service.model.BusiTypeV2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class BusiTypeChooseWindow extends BaseListViewPopupWindow<BusiTypeV2> {

    private OnBusiTypeSelectedListener listener;

    private String filter;

    public BusiTypeChooseWindow(Context context, OnBusiTypeSelectedListener listener, ArrayList<BusiTypeV2> items, String filter) {
        super(context, null, null, items);
        this.filter = filter;
        this.listener = listener;
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.type_choose_popup;
    }

    @Override
    protected void initViews() {
        getPopupWindow().setAnimationStyle(R.style.BottomToTopAnim);
        this.listView = (ListView) getContentView().findViewById(R.id.list);
        this.listView.setOnItemClickListener(this);
        // The content background is transparent, and the menu is then sized to two thirds of the
        // screen height, for example 1280 pixels on a 1920-pixel screen.
        getContentView().setBackgroundResource(android.R.color.transparent);
        ((LinearLayout) getContentView().findViewById(R.id.menu_layout)).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight() * 2 / 3));

        // Taps that reach the content view rather than a list row dismiss the window.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWindow();
            }
        });
        // Shows the loading state that the callback in loadData clears with stopLoading.
        this.showLoading(true, R.string.loading);
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        startLoading();
        // The adapter is built after a 200-millisecond timer, on the main thread. The loading
        // indicator stays up until then.
        this.addDisposable(
                Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                stopLoading();
                                BusiTypeAdapter adapter = new BusiTypeAdapter(getContentView().getContext(), items, filter);
                                BusiTypeChooseWindow.this.setAdapter(adapter);
                            }
                        }));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes items directly. The window closes on every tap, even when
        // there is no listener or no items.
        if (this.listener != null && items != null) {
            BusiTypeV2 type = items.get(position);
            this.listener.onBusiTypeSelected(type);
        }
        this.dismissWindow();
    }

    public interface OnBusiTypeSelectedListener {
        public void onBusiTypeSelected(BusiTypeV2 type);
    }
}
