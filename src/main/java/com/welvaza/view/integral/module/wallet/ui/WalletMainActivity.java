/*
 * Shows one wallet screen in one of two modes, chosen by the "balancetype" intent extra: "3" lists
 * red-bag records, and "5" shows a coin summary with today and yesterday counts plus links to web
 * help pages. initContentView picks the mode, sets up the views and starts the matching presenter
 * load. The presenter later calls back into the anonymous WalletMainView built in createPresenter,
 * which fills the list, the amount and the empty text. A scroll listener fades the title bar in
 * over the header image and swaps the back icon and text colour.
 */
package com.welvaza.view.integral.module.wallet.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.owner.resource.ColorIds;
import app.common.social.res.DimenRes;
import app.task.DrawableRes;
import app.module.feature.integral.IdRes;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.integral.adapter.RedBagAdapter;

import com.framework.view.scroll.NoScrollListView;
import com.framework.view.scroll.ObservableScrollView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.mp.integral.wallet.contract.WalletMainIPresenter;
import com.welvaza.mp.integral.wallet.contract.WalletMainView;
import com.welvaza.mp.integral.wallet.model.RedBagInfo;
import com.welvaza.mp.integral.wallet.model.XcmoneyRecord;
import com.welvaza.mp.integral.wallet.presenter.WalletMainPresenter;
import app.userdata.UserDataStore;

import java.util.ArrayList;

/**
 * Serves as the click listener for the back, help-centre and exchange-record views; the last two
 * get this listener only in mode "5".
 */
public class WalletMainActivity extends BaseActivity<WalletMainIPresenter> implements
        View.OnClickListener {
    private NoScrollListView listView;
    private RedBagAdapter redBagAdapter;
    private TextView redBagTitleText;
    private RelativeLayout titleLayout;
    private Button leftButton;
    private TextView amountText;
    private TextView emptyText;

    /**
     * Starts empty so it is never null before the first load, and is replaced wholesale in
     * onRedBagsLoaded.
     */
    private ArrayList<RedBagInfo> redBagList = new ArrayList<RedBagInfo>();

    @Override
    protected int getLayoutId() {
        return LayoutIds.wallet_main;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.LButton) {
            finish();
        } else if (id == IdRes.RButton) { // 标题右边的帮助中心
            // Both web links use the same implicit action with the page URL in "params_url", built
            // by appending a path to AppConfig.baseUrl.
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/bonuses-h5/index.html?router=helpCenter");
            startActivity(intent);
        } else if (id == IdRes.exchange_record) {// 新钞币的兑换记录
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", AppConfig.baseUrl + "h5/bonuses-h5-v2/index.html#/exchangeRecord");
            startActivity(intent);
        }
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        // Selects the mode. A missing extra gives null, which matches neither branch below, so
        // nothing is loaded and the views keep their layout defaults.
        String type = getIntent().getStringExtra("balancetype");
        this.titleLayout = findViewById(IdRes.titleLayout);
        leftButton = findViewById(IdRes.LButton);
        leftButton.setOnClickListener(this);
        listView = findViewById(IdRes.listView);
        amountText = findViewById(IdRes.nums);
        TextView textView = findViewById(IdRes.wallet_type_tatal);
        LinearLayout mBg = findViewById(IdRes.bg);
        redBagTitleText = findViewById(IdRes.title);
        emptyText = findViewById(IdRes.empty_text);
        // Sizes the empty-state text to the screen height minus the x385 dimension; e.g. if x385
        // resolves to 400 px on a 1920 px screen, the text is 1520 px tall.
        emptyText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenH() - getResources().getDimensionPixelSize(DimenRes.x385)));
        Button rightButton = findViewById(IdRes.RButton);
        TextView exchangeRecord = findViewById(IdRes.exchange_record);
        // Red-bag mode hides the help and exchange links and the coin info block, shows the list
        // with line dividers and requests the records.
        if ("3".equals(type)) {// 红包
            rightButton.setVisibility(View.GONE);
            exchangeRecord.setVisibility(View.GONE);
            textView.setText(StringIds.wallet_cash_nums);
            findViewById(IdRes.xcb_info).setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setHeaderDividersEnabled(true);
            Drawable drawable = getResources().getDrawable(DrawableRes.line);
            listView.setDivider(drawable);
            leftButton.setText(StringIds.small_change);
            loadWalletRecords();
            mBg.setBackgroundResource(DrawableRes.wallet_top_redpack);
        } else if ("5".equals(type)) {// 新钞币
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(StringIds.help_center);
            rightButton.setOnClickListener(this);
            exchangeRecord.setVisibility(View.VISIBLE);
            exchangeRecord.setOnClickListener(this);
            findViewById(IdRes.title).setVisibility(View.GONE);
            textView.setText(StringIds.xc_money_total);
            leftButton.setText(StringIds.xc_money);
            findViewById(IdRes.xcb_info).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // UserDataStore must already hold a user here, since getUser().userId is read before
            // the load starts.
            loadBonusSummary(UserDataStore.getInstance().getUser().userId);
            mBg.setBackgroundResource(DrawableRes.wallet_top_cup);
        }
        // Both back icons get bounds equal to their minimum size once, here, because
        // setCompoundDrawables draws nothing for a drawable without bounds; the listener only
        // swaps them.
        final Drawable imgBackWhite = getResources().getDrawable(DrawableRes.btn_back_selector);// 返回按钮
        final Drawable imgBackBlack = getResources().getDrawable(DrawableRes.btn_back);// 返回按钮
        imgBackWhite.setBounds(0, 0, imgBackWhite.getMinimumWidth(),
                imgBackWhite.getMinimumHeight());
        imgBackBlack.setBounds(0, 0, imgBackBlack.getMinimumWidth(), imgBackBlack.getMinimumHeight());
        // 設置滾動時爲標題欄背景色由透明變爲白色
        ObservableScrollView scrollView = findViewById(IdRes.scroll);
        scrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(int scrollY, int t, int oldl, int oldt, int maxScrollY) {
                // Header height is read on every scroll event. Before layout it is 0, so any
                // positive scroll falls into the last branch.
                int bgHeight = (int) findViewById(IdRes.bg).getHeight();// 頭圖的高度
                // At the top the bar is transparent, with a white back icon and white text, so it
                // overlays the header image.
                if (scrollY == 0) {
                    leftButton.setCompoundDrawables(imgBackWhite, null, null, null);
                    leftButton.setTextColor(getResources().getColor(ColorIds.white));
                    titleLayout.setBackgroundColor(getResources().getColor(
                            ColorIds.transparent));// 可以根据滚动的高度来改标题栏以及返回图标的颜色
                    titleLayout.setAlpha(1f);
                } else if (scrollY < bgHeight) {// 當滾動到頭圖區域，標題的透明度有0到1過渡
                    if (scrollY < bgHeight / 10) {
                        leftButton.setCompoundDrawables(imgBackBlack, null, null, null);
                        leftButton.setTextColor(getResources().getColor(ColorIds.gray1));
                        titleLayout.setBackgroundColor(getResources().getColor(ColorIds.white));// 可以根据滚动的高度来改标题栏以及返回图标的颜色
                    }
                    // Math.abs keeps the alpha non-negative if a negative scrollY is reported.
                    titleLayout.setAlpha(Math.abs((float) scrollY / (float) bgHeight));
                } else {
                    leftButton.setCompoundDrawables(imgBackBlack, null, null, null);
                    leftButton.setTextColor(getResources().getColor(ColorIds.gray1));
                    titleLayout.setBackgroundColor(getResources().getColor(
                            ColorIds.white));// 可以根据滚动的高度来改标题栏以及返回图标的颜色
                    titleLayout.setAlpha(1f);
                }
            }
        });
    }

    @Override
    protected WalletMainIPresenter createPresenter() {
        // These callbacks read this activity's view fields, so they assume initContentView has
        // found the views before the presenter reports any result.
        return new WalletMainPresenter(new WalletMainView(this) {
            @Override
            public void showRedBags(ArrayList<RedBagInfo> list) {
                // Only toggles the section title and the empty text; the rows themselves arrive
                // through onRedBagsLoaded.
                if (list.size() != 0) {
                    redBagTitleText.setVisibility(View.VISIBLE);
                } else {
                    redBagTitleText.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    emptyText.setText("暂无零钱记录");
                }
            }

            @Override
            public void showEmptyView() {
                // Sets the list's empty view once; later calls keep the first one.
                if (listView.getEmptyView() == null) {
                    listView.setEmptyView(findViewById(IdRes.list_empty));
                }
            }

            @Override
            public void onRedBagsLoaded(ArrayList<RedBagInfo> redBags) {
                // Each load builds a new adapter over the new list instead of updating the old
                // one, so the field and the adapter share one list.
                redBagList = redBags;
                redBagAdapter = new RedBagAdapter(WalletMainActivity.this, redBagList, LayoutIds.wallet_redbag_item);
                listView.setAdapter(redBagAdapter);
                redBagAdapter.notifyDataSetChanged();
            }

            @Override
            public void showTotalAmount(int total) {
                // Passes the integer as its decimal string to formatYuan, e.g. 1234 as "1234".
                amountText.setText(NumberFormatUtil.formatYuan(String.valueOf(total)));
            }

            @Override
            public void showXcmoneyRecord(Object result) {
                // The cast requires the presenter to pass an XcmoneyRecord; any other type throws
                // ClassCastException. Total, today and yesterday each go through
                // formatThousandsString.
                XcmoneyRecord info = (XcmoneyRecord) result;
                TextView todayCount = findViewById(IdRes.today_count_value);
                TextView yesterdayCount = findViewById(IdRes.yesterday_count_value);
                amountText.setText(NumberFormatUtil.formatThousandsString(info.total));
                todayCount.setText(NumberFormatUtil.formatThousandsString(info.today));
                yesterdayCount.setText(NumberFormatUtil.formatThousandsString(info.yesterday));
            }
        });
    }


    /**
     * Starts the presenter's coin-summary load; the result comes back through showXcmoneyRecord.
     */
    private void loadBonusSummary(String userId) {
        presenter.loadXcmoneyRecord();
    }

    /**
     * Starts the presenter's red-bag load; results come back through onRedBagsLoaded and
     * showRedBags.
     */
    private void loadWalletRecords() {
        presenter.loadRedBags();
    }
}
