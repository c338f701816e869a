/*
 * Shows one parking space's details on a scrolling page with two interchangeable title bars, and
 * offers sharing, calling and a help screen. initContentView binds every view and then asks the
 * presenter for the detail. The presenter answers through the PsDetailCallback built in
 * createPresenter, which fills in text, pictures and prices and switches sections on or off.
 * Clicks on the title buttons, the call button and the help view all go to onClick. onClick
 * forwards share and call to the presenter and handles back and help itself. The call button gets
 * its listener only in loadData; the help view gets one only when the presenter asks for it to be
 * shown.
 */
package com.welvaza.view.business.module.alrenix.ui.psdetail;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.alrenix.util.FormatUtils;
import app.view.ids.BusinessDrawableRes;
import app.view.ids.DimenIds;
import app.view.ids.LayoutIds;
import app.view.ids.StringIds;
import app.view.ids.ViewIds;

import com.framework.view.dialog.callback.DialogCallback;
import com.framework.view.scroll.ObservableScrollView;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.mp.advert.view.AdvertLayout;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.baselib.view.span.ImageTextSpan;
import com.welvaza.mp.business.alrenix.model.ParkingSpaceDetail;
import com.welvaza.mp.business.rentsale.psdetail.PsDetailCallback;
import com.welvaza.mp.business.rentsale.psdetail.IPsDetailPresenter;
import com.welvaza.mp.business.rentsale.psdetail.PsDetailPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PsDetailActivityV3 extends BaseActivity<IPsDetailPresenter> implements View.OnClickListener {

    private AdvertLayout housePics;
    private TextView titleView;
    protected TextView descView;
    protected TextView areaView;
    protected TextView priceView;
    private TextView addressView;
    private TextView communityView;
    private TextView depositModeView;
    private TextView parkingTypeView;
    private TextView releaseTimeView;
    protected TextView callButton;
    /**
     * These are the bottom bar, its separator line, and the help view and divider inside the bar.
     * The presenter callbacks switch their visibility.
     */
    private View helpFindView, bottomLayout, bottomLine, middleLine;
    /**
     * The right-hand button of each title bar stays hidden until showShareButton(true) is called.
     */
    private View transparentRightButton, detailRightButton, detailContent;

    @Override
    protected int getLayoutId() {
        return LayoutIds.act_paking_space_detail_v3;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        presenter.init();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);

        // The bottom-bar views are looked up inside detailContent and bottomLayout. The callbacks
        // use helpFindView and middleLine, so these lookups must come first.
        detailContent = findViewById(ViewIds.house_detail_content);
        bottomLayout = detailContent.findViewById(ViewIds.bottom_layout);
        bottomLine = detailContent.findViewById(ViewIds.line);
        helpFindView = bottomLayout.findViewById(ViewIds.help_find);
        middleLine = bottomLayout.findViewById(ViewIds.middle_line);

        //监听滚动距离，顶部标题显示/隐藏
        ObservableScrollView scrollView = findViewById(ViewIds.content_layout);
        // Swaps the title bars once the scroll offset reaches the picture area's height. For
        // example, with pictures 400 px tall, scrollY 400 shows the solid detail title and scrollY
        // 399 keeps the transparent one. The views are looked up again on every scroll event.
        scrollView.setOnScrollListener(new ObservableScrollView.OnScrollListener() { @Override public void onScroll(int scrollY, int l, int t, int oldl, int oldt) {
            if (scrollY >= findViewById(ViewIds.house_pics).getHeight()) {
                findViewById(ViewIds.transparent_title).setVisibility(View.GONE);
                findViewById(ViewIds.detail_title).setVisibility(View.VISIBLE);
            } else {
                findViewById(ViewIds.transparent_title).setVisibility(View.VISIBLE);
                findViewById(ViewIds.detail_title).setVisibility(View.GONE);
            }
        }});

        //透明标题
        findViewById(ViewIds.transparent_title).findViewById(ViewIds.LButton).setOnClickListener(this);
        // The RButton/RButton_1 pair maps to share in onClick. Both buttons stay hidden until the
        // presenter enables sharing.
        transparentRightButton = findViewById(ViewIds.transparent_title).findViewById(ViewIds.RButton);
        transparentRightButton.setOnClickListener(this);
        transparentRightButton.setVisibility(View.GONE);

        //详情标题
        findViewById(ViewIds.detail_title).setOnClickListener(this);
        TextView backButton = findViewById(ViewIds.detail_title).findViewById(ViewIds.LButton_1);
        backButton.setText("\u8f66\u4f4d\u8be6\u60c5");
        // Sets the gap between the back icon and its label.
        backButton.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(DimenIds.x50));
        Drawable back = getResources().getDrawable(BusinessDrawableRes.btn_nav_back_blank);
        // The bounds start x28 from the left, span x16 wide and x30 tall, which shifts the icon
        // right by x28. setCompoundDrawables uses these bounds exactly as given, not the
        // drawable's intrinsic size.
        back.setBounds(getResources().getDimensionPixelOffset(DimenIds.x28), 0,
                getResources().getDimensionPixelOffset(DimenIds.x16) + getResources().getDimensionPixelOffset(DimenIds.x28),
                getResources().getDimensionPixelOffset(DimenIds.x30));
        backButton.setCompoundDrawables(back, null, null, null);
        backButton.setOnClickListener(this);
        detailRightButton = findViewById(ViewIds.detail_title).findViewById(ViewIds.RButton_1);
        detailRightButton.setOnClickListener(this);
        detailRightButton.setVisibility(View.GONE);

        //房源图片
        housePics = findViewById(ViewIds.house_pics);
        // Gives the picture area a fixed height, which also sets the scroll threshold for swapping
        // the titles, and sets a placeholder image before any URLs arrive.
        housePics.setLayoutHeight(getResources().getDimensionPixelSize(DimenIds.x433));
        housePics.setDefaultImg(BusinessDrawableRes.pic_default_720x480);

        titleView = findViewById(ViewIds.house_title);
        depositModeView = findViewById(ViewIds.deposit_mode);
        priceView = findViewById(ViewIds.price);
        areaView = findViewById(ViewIds.area);
        parkingTypeView = findViewById(ViewIds.parking_type);
        releaseTimeView = findViewById(ViewIds.release_time);
        addressView = findViewById(ViewIds.address);
        communityView = findViewById(ViewIds.house_community);
        descView = findViewById(ViewIds.desc);

        //拨打电话
        callButton = findViewById(ViewIds.play_call);
        // The detail is requested only after every field is bound, because the callbacks write
        // into those fields.
        presenter.requestDetail();
    }

    @Override
    protected IPsDetailPresenter createPresenter() {
        return new PsDetailPresenterImpl(new PsDetailCallback(this) {
            @Override
            public void showPictures(List<String> pics) {
                // Any exception from setting the picture URLs is caught and ignored, so the rest
                // of the detail still renders.
                try {
                    housePics.setImageUrls(pics);
                } catch (Exception e) {
                }
            }

            @Override
            public void updatePriceMode(boolean isOneMonth) {
                // With one-month pricing, the deposit row and its divider are hidden and the price
                // row gets one label. Otherwise both are shown and the price row gets the other
                // label.
                if (isOneMonth) {
                    findViewById(ViewIds.deposit_mode_ll).setVisibility(View.GONE);
                    findViewById(ViewIds.deposit_mode_line).setVisibility(View.GONE);
                    ((TextView) findViewById(ViewIds.rent_price_name)).setText("\u4ef7\u683c");
                } else {
                    findViewById(ViewIds.deposit_mode_ll).setVisibility(View.VISIBLE);
                    findViewById(ViewIds.deposit_mode_line).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(ViewIds.rent_price_name)).setText("\u79df\u91d1");
                }
            }

            @Override
            public void showContent(boolean isHide) {
                // true makes the content VISIBLE. false makes it INVISIBLE, so it still takes up
                // its layout space.
                findViewById(ViewIds.house_detail_content).setVisibility(isHide ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void showHelpFind(boolean isShow) {
                if (isShow) {
                    // The click listener is attached only on the show path. Hiding leaves any
                    // earlier listener in place on the now-gone view.
                    helpFindView.setOnClickListener(PsDetailActivityV3.this);
                    helpFindView.setVisibility(View.VISIBLE);
                    middleLine.setVisibility(View.VISIBLE);
                } else {
                    helpFindView.setVisibility(View.GONE);
                    middleLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void showShareButton(boolean isShare) {
                if (isShare) {
                    transparentRightButton.setVisibility(View.VISIBLE);
                    detailRightButton.setVisibility(View.VISIBLE);
                } else {
                    transparentRightButton.setVisibility(View.GONE);
                    detailRightButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void hideBottomLayout(boolean hide) {
                // Hides or shows the bottom bar together with its separator line.
                if (hide) {
                    bottomLayout.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    bottomLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void showDetail(ParkingSpaceDetail detail, int releaseType) {
                descView.setText(detail.getRentalDesc(), TextView.BufferType.NORMAL);
                areaView.setText(FormatUtils.formatPrice(detail.getArea()) +
                        getResources().getString(StringIds.release_area_unit));
                addressView.setText(detail.getRegionName());
                communityView.setText(FormatUtils.emptyToDefault(detail.getCommunityName()));
                // A release time of zero or less shows placeholder text. Otherwise the value is
                // treated as seconds and multiplied by 1000 for the formatter; for example,
                // 1700000000 becomes 1700000000000 ms. The long literal keeps this product from
                // overflowing even if the getter returns an int.
                if (detail.getReleaseTime() <= 0) {
                    releaseTimeView.setText("\u6682\u65e0\u6570\u636e");
                } else {
                    try {
                        releaseTimeView.setText(
                                new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(
                                        detail.getReleaseTime() * 1000L));
                    } catch (Exception e) {
                        releaseTimeView.setText(FormatUtils.emptyToDefault(""));
                    }
                }
                // Release type 6 shows the tagged title and a price with a single fixed suffix,
                // and leaves the deposit text unset. Every other type shows the plain title, a
                // per-day price when depositOption is 1 or a per-month price otherwise, and the
                // deposit mode name.
                if (releaseType == 6) {
                    showTitle(detail.getRentalTitle(), true);
                    priceView.setText(FormatUtils.formatPrice(detail.getPrice()) + "\u4e07");
                } else {
                    showTitle(detail.getRentalTitle(), false);
                    if (detail.getDepositOption() == 1) {
                        //日租
                        priceView.setText(FormatUtils.formatPrice(detail.getPrice()) + "\u5143/\u5929");
                    } else {
                        //月租
                        priceView.setText(FormatUtils.formatPrice(detail.getPrice()) + "\u5143/\u6708");
                    }
                    depositModeView.setText(FormatUtils.paymentName(detail.getDepositMode()));
                }
                // The parking type is filled in for every release type.
                parkingTypeView.setText(FormatUtils.parkingSpaceTypeName(detail.getParkingType()));
            }

            @Override
            public void showDialog(String title, String message, String buttonOk, String buttonCancel, DialogCallback callback) {
                // Passes the arguments to the base dialog unchanged and in the same order.
                showButtonDialog(title, message, buttonOk, buttonCancel, callback);
            }

            @Override
            public void showSharePopup(ParkingSpaceDetail detail) {
                // Only the first comma-separated photo is shared. The parkingAlreNix route is
                // used here.
                String picUrl = "https://pic.cdn.example" + detail.getParkingPhoto().split(",")[0];
                String shareUrl = AppConfig.baseUrl + "h5/rent-sale-sharepage/?#/parkingAlreNix?rentalId=" +
                        detail.getRentalId() + "&rentalType=" + detail.getRentalType();
                // buildShareUrl returns its input unchanged, so every channel shares the same URL.
                // The popup is shown with Gravity.BOTTOM against the bottom_layout view.
                SharePopup sharePopup = new SharePopup(PsDetailActivityV3.this,
                        detail.getRentalTitle(), detail.getRentalDesc(), picUrl,
                        shareUrl, "",
                        new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ,
                                ShareChanel.SHARE_CHANEL_QQ },
                        new ShareCallback() {
                            @Override
                            public void onChannelSelected(ShareChanel shareChanel) {
                            }

                            @Override
                            public String buildShareUrl(String baseUrl, ShareChanel shareChanel) {
                                return baseUrl;
                            }
                        });

                sharePopup.showAtLocation((View) findViewById(ViewIds.bottom_layout),
                        Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both title bars map their left button to close and their right button to share. The two
        // bars therefore behave the same, whichever one is visible.
        if (id == ViewIds.LButton || id == ViewIds.LButton_1) {
            finish();
        } else if (id == ViewIds.RButton || id == ViewIds.RButton_1) {
            presenter.share();
        } else if (id == ViewIds.play_call) {
            presenter.call();
        } else if (id == ViewIds.help_find) {
            // Opens another screen through an implicit action. This throws
            // ActivityNotFoundException if no activity handles that action.
            startActivity(new Intent("com.ganglian.uhome.action.HELP_FIND"));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The call button becomes clickable only here, after the base loadData has run.
        callButton.setOnClickListener(this);
    }

    /**
     * When isSelfVisible is false, the name is set as plain text. When it is true, ImageTextSpan
     * draws the name with a tag icon, receiving twice the x27 size, the x27 size, 0 and the x20
     * width.
     */
    private void showTitle(String name, boolean isSelfVisible) {
        if (!isSelfVisible) {
            titleView.setText(name);
        } else {
            Drawable d = getResources().getDrawable(BusinessDrawableRes.icon_house_sale_tag);
            int width = getResources().getDimensionPixelSize(DimenIds.x20),
                    height = getResources().getDimensionPixelSize(DimenIds.x27);
            ImageTextSpan.setImageText(titleView, d, name, height * 2, height, 0, width);
        }
    }
}
