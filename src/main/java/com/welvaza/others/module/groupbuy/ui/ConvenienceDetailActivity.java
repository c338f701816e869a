/*
 * Product detail screen for a convenience-store item, with buttons to add it to the cart or buy it
 * now. initContentView binds the views and fades out the header, and initListeners reads the
 * intent extras and requests both the product detail and the cart count. Results come back through
 * onFailure. A detail result with code 0 stores groupBuyBean, turns on the two action buttons and
 * fills the page through bindProduct. Both buttons open one shared SpecPopupWindow, which calls
 * back onAddToCart (sends an add request, then refreshes the count) or onBuyNow (opens the order
 * screen). onScrollChanged fades the title bar in as the image scrolls off screen.
 */
package com.welvaza.others.module.groupbuy.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.crash.Logger;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.res9.ResString;
import app.cart.endpoints.CartRequest;
import cart.response.CartResponseHandler;
import shop.purchase.action.ConveniencePurchaseActions;
import shop.groupbuy.data.GroupBuyListManager;
import groupbuy.popup.SpecPopupWindow;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.scroll.NoScrollListView;
import com.framework.view.scroll.ObservableScrollView;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.advert.view.AdvertLayout;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.ScreenUtils2;
import com.welvaza.baselib.view.layout.NarrowRelativeLayout;
import com.welvaza.others.module.cart.ui.ShoppingCartActivity;
import com.welvaza.others.module.groupbuy.model.NewGroupBuyBean;
import com.welvaza.others.module.groupbuy.model.Specification;
import com.welvaza.others.module.orders.ui.FirmOrderActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * Description：便利店商品详情<br>
 */
public class ConvenienceDetailActivity extends BaseActivity implements
        View.OnClickListener, SpecPopupWindow.SpecListener, ObservableScrollView.OnScrollListener {

    private Button backButton;
    private Button titleButton;
    private TextView productNameText;
    private TextView originalPriceText;
    private TextView nowPriceText;
    private TextView discountText;
    private TextView salesText;
    private NoScrollListView picList;
    /**
     * Initial specification from the intent (0 if absent), passed to the popup when it is first
     * created.
     */
    private int specId = 0;
    private TextView numText;
    private Button addToCartButton;
    private Button buyNowButton;
    private List<String> picUrls;
    private SpecPopupWindow specPopup;
    private GroupBuyListManager productDataLoader;

    private ObservableScrollView scrollView;
    private RelativeLayout headLayout;
    private AdvertLayout advertLayout;
    /**
     * Subtracted in the scroll math so the image's offset is measured from below the status bar.
     */
    private int statusBarHeight;

    /**
     * Product id from the "ID" extra, used to build the detail request path.
     */
    private int goodsId;

    private NarrowRelativeLayout narrowLayout;

    /**
     * Stays null until the detail response arrives, and the action buttons get their listeners
     * only then, so the popup never opens without a product.
     */
    private NewGroupBuyBean groupBuyBean;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        Button cartButton = (Button) findViewById(ResIds.cart);

        narrowLayout = (NarrowRelativeLayout) findViewById(ResIds.narrow_layout);

        advertLayout = (AdvertLayout) findViewById(ResIds.product_img);
        productNameText = (TextView) findViewById(ResIds.product_name);
        nowPriceText = (TextView) findViewById(ResIds.now_price);
        originalPriceText = (TextView) findViewById(ResIds.orginal_price);
        salesText = (TextView) findViewById(ResIds.saled);
        discountText = (TextView) findViewById(ResIds.discount);
        numText = (TextView) findViewById(ResIds.num);
        addToCartButton = (Button) findViewById(ResIds.add_to_cart);
        buyNowButton = (Button) findViewById(ResIds.buynow);
        picList = (NoScrollListView) findViewById(ResIds.pic_list);

        //标题栏隐现相关
        scrollView = (ObservableScrollView) findViewById(ResIds.scorr);
        headLayout = (RelativeLayout) findViewById(ResIds.headRy);
        titleButton = (Button) findViewById(ResIds.LButton);
        backButton = (Button) findViewById(ResIds.back_btn);

        // Strikes through the original price so it reads as the pre-discount price.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Image height is two thirds of the screen width; a 720 px wide screen gives 480 px.
        advertLayout.setLayoutHeight(ScreenUtils2.screenWidth * 2 / 3);
        advertLayout.setDefaultImg(DrawableRes2.pic_default_720x480);
        //focus on top of the scrollView
        advertLayout.setFocusable(true);
        advertLayout.setFocusableInTouchMode(true);
        advertLayout.requestFocus();

        cartButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        titleButton.setOnClickListener(this);
        // The title stays hidden until onScrollChanged makes the header fully opaque.
        titleButton.setVisibility(View.INVISIBLE);
        String label = getIntent().getStringExtra("extra_name");
        if (TextUtils.isEmpty(label)) {
            titleButton.setText(ResString.detail);
        } else {
            titleButton.setText(label);
        }
        scrollView.setOnScrollListener(this);
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        // The header starts fully transparent over the image.
        headLayout.setAlpha(0);
    }

    @Override
    public void close() {
        // 关闭时，判断大布局是否放大，如果放大则缩小
        if (narrowLayout != null && narrowLayout.getIsMoved()) {
            narrowLayout.scaleDown();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.convenience_product_detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIds.back_btn || v.getId() == ResIds.LButton) {
            finish();
        } else if (v.getId() == ResIds.cart) {
            Intent intent = new Intent();
            intent.setClass(this, ShoppingCartActivity.class);
            startActivity(intent);
        } else if (v.getId() == ResIds.add_to_cart) {
            // The popup is built once and reused, so the bean and specId are bound only on the
            // first click.
            if (specPopup == null) {
                specPopup = new SpecPopupWindow(this, this);
                specPopup.bindBean(groupBuyBean, specId);
            }

            // Tag 1 marks the add-to-cart path and tag 2 the buy-now path, set on each click
            // because the same popup serves both.
            specPopup.setTag(1);
            narrowLayout.scaleUp();
            specPopup.showAtLocation((View) findViewById(ResIds.bottom_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else if (v.getId() == ResIds.buynow) {
            if (specPopup == null) {
                specPopup = new SpecPopupWindow(this, this);
                specPopup.bindBean(groupBuyBean, specId);
            }

            specPopup.setTag(2);
            narrowLayout.scaleUp();
            specPopup.showAtLocation((View) findViewById(ResIds.bottom_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the cart badge on return, for example after items were changed in the cart
        // screen.
        createRequest(CartResponseHandler.getInstance(), CartRequest.shoppingCount, null);
    }

    @Override
    protected void initListeners() {
        picUrls = new ArrayList<>();
        productDataLoader = GroupBuyListManager.getInstance();
        Intent data = getIntent();
        //获取规格ID
        specId = data.getIntExtra("specId", 0);
        if (data != null) {
            goodsId = data.getIntExtra("ID", 0);
            // The request path is the product id plus ".json"; id 42 gives "42.json".
            createRequest(productDataLoader, ConveniencePurchaseActions.detailAction, goodsId + ".json");
            createRequest(CartResponseHandler.getInstance(),
                    CartRequest.shoppingCount,
                    null);
        }
    }

    /**
     * 实现ObservableScrollView OnScrollListener 的回调方法
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, int dy) {
        // Header alpha is the distance the image has scrolled above the status bar divided by its
        // height; a 480 px image whose top is 240 px above gives alpha 0.5, and at 480 px the
        // title replaces the back button.
        int[] screenLocation = new int[2];
        advertLayout.getLocationInWindow(screenLocation);
        int viewHeight = advertLayout.getHeight();
        int scrollY = screenLocation[1] - statusBarHeight;
        Logger.log("onScrollChanged", "viewHeight:" + viewHeight + " scrollY:" + scrollY);
        if (scrollY < 0) {
            float alpha = (float) Math.abs(scrollY) / (float) viewHeight;
            headLayout.setAlpha(alpha);

            if (alpha >= 1f) {
                titleButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // While the image top is at or below the status bar, the header is reset to
            // transparent with only the back button showing.
            headLayout.setAlpha(0);
            titleButton.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);
        int actionId = request.getActionId();
        if (actionId == ConveniencePurchaseActions.detailAction) {
            if (response.getResultCode() == 0) {
                groupBuyBean = (NewGroupBuyBean) response.getResultData();
                if (groupBuyBean != null) {
                    addToCartButton.setOnClickListener(this);
                    buyNowButton.setOnClickListener(this);
                    bindProduct();
                }
            } else {
                showToast6(response.getResultDesc());
            }
        } else if (actionId == CartRequest.addToCart) {
            showToast6(response.getResultDesc());
            // 重新刷新购物车商品
            if (response.getResultCode() == 0) {
                createRequest(CartResponseHandler.getInstance(),
                        CartRequest.shoppingCount,
                        null);
            }
        } else if (actionId == CartRequest.shoppingCount) {
            if (response.getResultCode() == 0) {
                if (response.getResultData() != null) {
                    // Counts above 99 show ".." instead of a number; 0 or less hides the badge.
                    int count = (Integer) response.getResultData();
                    if (count > 0) {
                        numText.setVisibility(View.VISIBLE);
                        if (count > 99) {
                            numText.setText("..");
                        } else {
                            numText.setText(Integer.toString(count));
                        }
                    } else {
                        numText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void bindProduct() {
        // Empty image paths are skipped, so the gallery gets only usable entries.
        if (groupBuyBean.pic != null && groupBuyBean.pic.length > 0) {
            for (int i = 0; i < groupBuyBean.pic.length; i++) {
                if (!TextUtils.isEmpty(groupBuyBean.pic[i])) {
                    picUrls.add(groupBuyBean.pic[i]);
                }
            }
            advertLayout.setImagePaths(picUrls);
        }
        productNameText.setText(groupBuyBean.name);
        if (groupBuyBean.specifications != null && groupBuyBean.specifications.size() > 0) {
            // The discount comes from the first specification as sale price over market price
            // times ten; 64 over 80 gives "8折" and 45 over 60 gives "7.5折".
            double discountsValue = Double.parseDouble(groupBuyBean.specifications.get(0).salePrice)
                    / Double.parseDouble(groupBuyBean.specifications.get(0).marketPrice);
            DecimalFormat df = new DecimalFormat("0.#");
            discountText.setText(df.format(discountsValue * 10) + "折");
            nowPriceText.setText(groupBuyBean.specifications.get(0).salePrice + "元");
            originalPriceText.setText(groupBuyBean.specifications.get(0).marketPrice + "元");
            salesText.setText("已售" + Integer.toString(groupBuyBean.saleNum));
            originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The long detail images are listed below the summary, one row per path.
        picList.setAdapter(new DetailPicAdapter(this, groupBuyBean.detailPic,
                LayoutRes.product_detail_pic_item));
    }

    @Override
    public void onAddToCart(Specification ins) {
        // 是选择单位的数量
        if (ins.saledNum > 0) {
            HashMap<String, String> params = new HashMap<>();
            // Product id, chosen spec and quantity are sent as strings; the result comes back in
            // the addToCart branch of onFailure.
            params.put("gbId", "" + groupBuyBean.ID);
            params.put("specId", "" + ins.specId);
            params.put("nums", "" + ins.saledNum);
            createRequest(CartResponseHandler.getInstance(),
                    CartRequest.addToCart,
                    params);
        }
    }

    @Override
    public void onBuyNow(Specification ins) {
        // 是选择单位的数量
        if (ins.saledNum > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("gbId", Integer.toString(groupBuyBean.ID));
            params.put("specId", Integer.toString(ins.specId));
            params.put("nums", Integer.toString(ins.saledNum));
            Intent intent = new Intent(this, FirmOrderActivity.class);
            // The whole parameter map goes to the order screen as "requestData" with
            // isFromCart=false, instead of the cart's "ids" list.
            intent.putExtra("requestData", params);
            intent.putExtra("isFromCart", false);
            startActivity(intent);
        }
    }

    class DetailPicAdapter extends BaseListAdapter<String> {
        /**
         * Row width is the screen width minus a margin on each side, and height is two thirds of
         * that width; it is computed once per adapter and shared by every row.
         */
        int itemWidth = ScreenUtils2.screenWidth - ConvenienceDetailActivity.this.getResources()
                .getDimensionPixelOffset(DimenRes2.x16) * 2;
        int itemHeight = itemWidth * 2 / 3;
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(itemWidth, itemHeight);

        public DetailPicAdapter(Context context, List<String> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, String item) {
            ImageView imageView = (ImageView) helper.findView(ResIds.img);
            imageView.setLayoutParams(layoutParams);
            // Each item is a relative image path joined to a fixed base address, with the default
            // picture shown while it loads.
            ImageLoaderFacade.loadWithPlaceholderSized(ConvenienceDetailActivity.this, imageView,
                    "https://pic.cdn.example" + item, DrawableRes2.pic_default_720x480);
        }
    }
}
