/*
 * Popup that lists reservation time periods for a date and lets the user pick one. The constructor
 * stores date, baseTime and listener before init, because init runs initViews and then loadData.
 * The delayed callback in loadData builds a DictInfoAdapter from items and date. A period is
 * accepted only while the current time has not passed baseTime plus the period's end offset. An
 * expired pick shows a tip and leaves the window open.
 */
package com.welvaza.worksheet.module.service.view.window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.worksheet.main.R;
import app.order.adapter.DictInfoAdapter;

import com.framework.lib.util.DisplayUtil;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.popup.BaseListViewPopupWindow;
import com.welvaza.worksheet.module.service.model.DictInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ReservateTimesWindow extends BaseListViewPopupWindow<DictInfo> {

    private OnTimeSelectedListener listener;

    /**
     * Passed to DictInfoAdapter when the list is built.
     */
    private String date;

    /**
     * Millisecond timestamp to which each period's bespeakEnd is added before comparing with
     * System.currentTimeMillis.
     */
    private long baseTime;

    public ReservateTimesWindow(Context context, OnTimeSelectedListener listener, String title, ArrayList<DictInfo> items, String date, long baseTime) {
        super(context, null, title, items);
        this.date = date;
        this.baseTime = baseTime;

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

        this.listView = (ListView) findViewById(R.id.list);
        this.listView.setOnItemClickListener(this);
        getContentView().setBackgroundResource(android.R.color.transparent);
        ((LinearLayout) findViewById(R.id.menu_layout)).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight() * 2 / 3));

        // Taps that reach the content view around the list close the window.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissWindow();
            }
        });
        this.showLoading(true, R.string.loading);
        loadData();
    }

    @Override
    protected void loadData() {
        // The list is built 200 milliseconds later on the main thread, and stopLoading there
        // clears the indicator shown in initViews.
        startLoading();
        this.addDisposable(
                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                stopLoading();
                                DictInfoAdapter adapter = new DictInfoAdapter(getContentView().getContext(), items, date);
                                ReservateTimesWindow.this.setAdapter(adapter);
                            }
                        }));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener or no items the tap is ignored and the window stays open; otherwise the
        // position indexes items directly.
        if (this.listener != null && items != null) {
            DictInfo info = items.get(position);
            // A period can only be chosen until its end time has passed
            long endTimeLong = baseTime + Long.valueOf(info.bespeakEnd);
            // For baseTime 1,000,000 and bespeakEnd 3,600,000 the end is 4,600,000. A tap at
            // 4,000,000 is accepted and one at 4,700,000 is refused, while a tap at exactly
            // 4,600,000 is still accepted.
            if (System.currentTimeMillis() <= endTimeLong) {
                this.listener.onTimeSelected(info);
                this.dismissWindow();
            } else {
                ToastUtil.showToast(R.string.order_bespeak_period_tip);
            }
        }

    }

    public interface OnTimeSelectedListener {
        public void onTimeSelected(DictInfo type);
    }
}
