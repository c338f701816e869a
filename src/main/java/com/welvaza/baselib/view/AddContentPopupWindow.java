/*
 * Bottom-anchored popup with a text input and a send button that hands the trimmed text to an
 * OnContentSendListener, plus a banner advert area. Both constructors store their arguments before
 * calling init, which fetches the advert service and finds the views. Only then do they call
 * refreshBanner, because the banner code needs that service and container. A banner is created
 * through the advert service, and the same service is destroyed when the banner is replaced,
 * closed, or the popup is destroyed. The hint is kept in a field so it can be reapplied after
 * dismissal.
 */
package com.welvaza.baselib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.res3.LayoutRes;
import app.res3.StyleRes2;
import app.res3.ViewIds;
import app.advert.service.AdvertConfigManager;

import com.framework.lib.popup.base.BaseFrameworkPopupWindowV2;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.listener.TencentBannerAdvertRequestResultListener;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.config.TxAdvertConfig;
import com.welvaza.baselib.router.ModuleRouter;

public class AddContentPopupWindow extends BaseFrameworkPopupWindowV2
        implements View.OnClickListener {

    private EditText contentInput;

    /**
     * Returning true consumes every long press on the input, so the EditText's own long-press
     * handling does not run.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    private OnContentSendListener listener;

    private ViewGroup bannerContainer;

    private TencentAdvertApiService advertService;

    private View bannerView;
    private Context context;

    /**
     * Selects the advert group and the ad id the banner uses.
     */
    private TxAdvertConfig advertConfig;

    /**
     * 输入框提示文字
     */
    private String hint;

    @Override
    protected int getAnimationStyle() {
        return StyleRes2.AnimBottom;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.add_content_pop;
    }

    /**
     * Needs initView to have run, since it touches contentInput; a null or empty hint is stored
     * but leaves the shown hint unchanged.
     */
    public void updateHint(String hint) {
        this.hint = hint;
        if (hint != null && !TextUtils.isEmpty(hint)) {
            contentInput.setHint(hint);
        }
    }

    @Override
    protected void initWindow() {
        super.initWindow();

        setGravity(Gravity.BOTTOM);
    }

    /**
     * Sets advertService before the views are built; refreshBanner and loadBannerAd rely on both.
     */
    @Override
    protected void init() {
        advertService = ModuleRouter.getTencentAdvertService();

        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initData() {

    }


    /**
     * 刷新广告
     */
    public void refreshBanner() {

        // A banner is loaded only when the config maps to a group whose isInShowTime is false; a
        // missing group or a true result just empties the container.
        AdvertGroup group = AdvertConfigManager.getInstance().getAdvertByConfig(advertConfig);
        if (group != null && !group.isInShowTime()) {
            loadBannerAd();
        } else {
            bannerContainer.removeAllViews();
        }
    }

    @Override
    protected void onInputStateChanged(boolean darkTheme, CharSequence hint) {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        contentInput = findView(ViewIds.content_input);

        if (this.hint != null && !TextUtils.isEmpty(this.hint)) {
            contentInput.setHint(this.hint);
        }

        contentInput.setOnLongClickListener(longClickListener);

        findView(ViewIds.content_send).setOnClickListener(this);

        bannerContainer = findView(ViewIds.gdt_banner_container);
        bindInputView(contentInput, true);
        setSoftInputEnabled(true);
    }

    /**
     * The listener is called without a null check, so it must be supplied; the input is cleared
     * only on dismiss, not here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.content_send) {
            listener.onSend(contentInput.getText().toString().trim());
        }
    }

    public interface OnContentSendListener {
        void onSend(String content);
    }

    private void loadBannerAd() {

        // Without an advert service, no banner is made and the container is left as it is.
        if (advertService != null) {
            // 如果之前的banner不为空，先销毁，重新加载。
            if (this.bannerView != null) {
                // The earlier banner is removed and the service destroyed before a new banner is
                // created, so at most one banner sits in the container.
                bannerContainer.removeAllViews();
                advertService.destroy();
            }

            // The stored context is cast to Activity, so the popup has to be built with an
            // Activity context.
            bannerView = advertService.createBannerAdvertView((Activity) this.context, advertConfig.getAdIdValue(), new TencentBannerAdvertRequestResultListener() {
                // Closing the ad empties and hides the container; receive and exposure callbacks
                // make it visible again.
                @Override
                public void onADClosed() {
                    bannerContainer.removeAllViews();
                    bannerContainer.setVisibility(View.GONE);
                    if (AddContentPopupWindow.this.bannerView != null) {
                        advertService.destroy();
                    }
                }

                @Override
                public void onADExposure() {
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onADReceive() {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });

            FrameLayout.LayoutParams layoutParams = createBannerLayoutParams();
            bannerContainer.addView(this.bannerView, layoutParams);
        }
    }

    public FrameLayout.LayoutParams createBannerLayoutParams() {

        Point point = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(point);

        // The banner spans the full display width at a 6.4:1 aspect; a 1080-pixel-wide display
        // gives 1080 by 169, rounded from 168.75.
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    @Override
    public void onDestroy(){

        // Destroys the advert service even when no banner was ever created.
        if(null != advertService){
            advertService.destroy();
        }
    }

    /**
     * Fields are assigned before init because initView already reads hint; refreshBanner runs last
     * because it uses the container and service that init sets up.
     */
    public AddContentPopupWindow(Context context, OnContentSendListener listener, TxAdvertConfig advertConfig) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.advertConfig = advertConfig;

        init();
        refreshBanner();
    }

    /**
     * Same order as the other constructor; the hint given here is applied to the input during
     * initView.
     */
    public AddContentPopupWindow(Context context, OnContentSendListener listener, TxAdvertConfig advertConfig, String hint) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.advertConfig = advertConfig;
        this.hint = hint;

        init();

        refreshBanner();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Clears the typed text and puts back the last stored hint, if any, for the next show.
        contentInput.setText("");
        if (hint != null && !TextUtils.isEmpty(hint)) {
            contentInput.setHint(hint);
        }
    }
}
