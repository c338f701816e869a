/*
 * Fills each row of the home-service order list: brand, total price, a status label where a refund
 * status takes precedence over the order status, one inflated sub-view per ordered good, and a
 * pair of action buttons. The buttons are shown only when HomeServiceOrderHelper.canApplyRefund
 * allows it; each then carries an OptOrderVo tag built from the order and its first good, and the
 * shared optClickListener passes that tag to HomeServiceOrderHelper.handleOrderOption.
 */
package com.welvaza.others.module.homeservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.res3.LayoutRes;
import app.res9.ResIds;
import app.homeservice.order.HomeServiceOrderHelper;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.others.module.homeservice.enums.HomeServiceOrderRefundStatusEnums;
import com.welvaza.others.module.homeservice.enums.HomeServiceStatusEnums;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderGood;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderItem;
import com.welvaza.others.module.homeservice.model.OptOrderVo;

import java.util.List;

/***
 * 到家服务订单item的adapter
 *
 */
public class HomeServiceOrderItemAdapter extends BaseListAdapter<HomeServiceOrderItem> {

    public HomeServiceOrderItemAdapter(Context context, List<HomeServiceOrderItem> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, HomeServiceOrderItem item) {


        holder.findView(ResIds.brand_name).setTag(item);
        holder.setText3(ResIds.brand_name, item.brandName);

        holder.setText3(ResIds.total_price, HomeServiceOrderHelper.formatFenAsYuan(item.totalAmount) + "元");

        // Any returnStatus other than -1 shows the refund label, whatever the order status; for
        // example 2 gives "退款失败". A value with no matching entry shows an empty label.
        if (item.returnStatus != HomeServiceOrderRefundStatusEnums.REFUND_STATUS_NONE.value()) {
            holder.setText3(ResIds.order_status, HomeServiceOrderRefundStatusEnums.toTagName(item.returnStatus));
        } else {
            holder.setText3(ResIds.order_status, HomeServiceStatusEnums.toTagName(item.orderStatus));
        }

        TextView leftBtn = (TextView) holder.findView(ResIds.leftOptBtn);
        TextView rightBtn = (TextView) holder.findView(ResIds.rightOptBtn);

        LinearLayout detailLayout = (LinearLayout) holder.findView(ResIds.order_item_detail);
        // The row layout may lack this container; the goods are then not shown.
        if (detailLayout != null) {
            // addGoodsViews empties the container first, so a recycled row does not keep the goods
            // of the order it showed before.
            addGoodsViews(detailLayout, item); // 添加商品;
        }

        String serviceSid = "";
        String goodsSid = "";
        // goods must not be null. Only the first good's ids go into the button tags; with no goods
        // both stay empty strings.
        int goodsCount = item.goods.size();
        if (goodsCount > 0) {
            HomeServiceOrderGood good = item.goods.get(0);
            serviceSid = good.serviceSid;
            goodsSid = good.goodsSid;
        }

        if (HomeServiceOrderHelper.canApplyRefund(item.orderStatus, item.returnStatus)) {
            holder.findView(ResIds.order_btn_view).setVisibility(View.VISIBLE);

            // 页面左右按钮设置tag
            OptOrderVo leftOpt = new OptOrderVo();
            // A separate object with the same fields, so a change to one button's tag leaves the
            // other's alone.
            OptOrderVo rightOpt = new OptOrderVo();

            leftOpt.orderSid = rightOpt.orderSid = item.orderSid;
            leftOpt.orderStatus = rightOpt.orderStatus = item.orderStatus;
            leftOpt.providerSid = rightOpt.providerSid = item.providerSid;
            leftOpt.serviceSid = rightOpt.serviceSid = serviceSid;
            leftOpt.goodsId = rightOpt.goodsId = goodsSid;
            leftOpt.payMethod = rightOpt.payMethod = item.payMethod;

            leftOpt.payStatus = rightOpt.payStatus = item.payStatus;
            leftOpt.returnStatus = rightOpt.returnStatus = item.returnStatus;

            // Tags are set before the helper binds the buttons, since it receives only the two
            // views and any order data it uses must come from their tags.
            leftBtn.setTag(leftOpt);
            rightBtn.setTag(rightOpt);

            // 绑定订单操作按钮
            HomeServiceOrderHelper.bindOrderButtons(leftBtn, rightBtn);

        } else {
            holder.findView(ResIds.order_btn_view).setVisibility(View.GONE);
        }

        // Listeners are attached in both branches; the listener ignores a button that has no
        // OptOrderVo tag.
        leftBtn.setOnClickListener(optClickListener);
        rightBtn.setOnClickListener(optClickListener);
    }

    // 添加商品的item
    private void addGoodsViews(LinearLayout orderDetailLayout, HomeServiceOrderItem orderInfo) {

        // 先清除原始商品
        orderDetailLayout.removeAllViews();

        int goodsCount = orderInfo.goods.size();
        for (int i = 0; i < goodsCount; i++) {

            HomeServiceOrderGood serviceInfo = orderInfo.goods.get(i);

            // Inflated without a parent, so the item layout's root layout_ attributes are not
            // applied and addView gives it the container's default layout parameters.
            View goodsView = LayoutInflater.from(context).inflate(LayoutRes.home_service_goods_item_detail, null);

            ImageView imgView = (ImageView) goodsView.findViewById(ResIds.service_img);
            TextView serviceName = (TextView) goodsView.findViewById(ResIds.service_name);
            TextView servicePrice = (TextView) goodsView.findViewById(ResIds.appointment_time);

            // The small picture is loaded only when both servicePic and smallPic are non-empty;
            // otherwise the placeholder is set directly.
            if (TextUtils.isEmpty(serviceInfo.servicePic)) {
                imgView.setImageResource(DrawableRes2.pic_default_170x120);
            } else if (!TextUtils.isEmpty(serviceInfo.smallPic)) {

                ImageLoaderFacade.loadWithPlaceholderSized(context, imgView, "https://pic.example/small" + serviceInfo.smallPic,
                    DrawableRes2.pic_default_170x120);
            } else {
                imgView.setImageResource(DrawableRes2.pic_default_170x120);
            }

            serviceName.setText(serviceInfo.serviceName);
            // Every good of the order shows the same order-level serviceTime.
            servicePrice.setText("预约时间：" + orderInfo.serviceTime);

            // Hides the divider under the last good only; with three goods, i = 2 hides it.
            if (i == goodsCount - 1) {
                goodsView.findViewById(ResIds.goods_divider).setVisibility(View.GONE);
            }

            orderDetailLayout.addView(goodsView);
        }
    }

    private View.OnClickListener optClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            Object tag = view.getTag();
            // A click on a view whose tag is missing or of another type does nothing.
            if (tag == null || !(tag instanceof OptOrderVo)) {
                return;
            }

            OptOrderVo orderOpt = (OptOrderVo) tag;
            HomeServiceOrderHelper.handleOrderOption(context, orderOpt);
        }
    };
}
