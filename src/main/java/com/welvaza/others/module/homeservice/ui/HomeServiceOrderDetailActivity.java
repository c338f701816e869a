/*
 * Shows one home-service order. onCreate reads the order id from the intent and requests its
 * detail. The response arrives in onFailure under ORDER_DETAIL and fills the status, contact,
 * price, goods rows and action buttons. The loaded HomeServiceOrderDetail is kept in orderDetail
 * and also attached as a view tag, so later clicks and the ORDER_CONFIRM response read from it.
 * Cancel and confirm send ORDER_DEL and ORDER_CONFIRM requests, and their responses come back
 * through the same onFailure method. An unpaid order with a pay deadline gets a once-per-second
 * countdown, driven by message 4761 on messageHandler and cancelled in onDestroy.
 */
package com.welvaza.others.module.homeservice.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res5.DrawableRes2;
import app.res9.ResIds;
import app.res3.LayoutRes;
import app.res9.ResString;
import homeservice.order.OrderApi;
import homeservice.order2.HomeServiceResponseParser;
import app.homeservice.order.HomeServiceOrderHelper;
import app.userdata.UserDataStore;
import com.framework.imgloader.facade.ImageLoaderFacade;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.bean.common.TimeGroup;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.others.module.homeservice.enums.HomeServiceOrderRefundStatusEnums;
import com.welvaza.others.module.homeservice.enums.HomeServiceStatusEnums;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderDetail;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderGood;
import com.welvaza.others.module.homeservice.model.OptOrderVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * desc : 订单信息
 */
public class HomeServiceOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Latest detail from a code-0 ORDER_DETAIL response, replaced on each reload. It stays null
     * until the first one arrives, and while it is null ORDER_CONFIRM handling skips its reload
     * and evaluation prompt.
     */
    private HomeServiceOrderDetail orderDetail;
    /**
     * Order id read from the intent extra "order_sid" in onCreate; later requests take their id as
     * an argument or from orderDetail instead.
     */
    private String orderSid;

    // 消息 4761：支付倒计时，obj 为剩余秒数
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 4761) {
                Object obj = msg.obj;
                if (obj != null) {
                    // obj is the Long boxed by obtainMessage in startPayCountdown, so
                    // String.valueOf then parseLong recovers the remaining seconds; a message with
                    // no obj does nothing.
                    startPayCountdown(Long.parseLong(String.valueOf(obj)));
                }
            }
        };
    };

    /**
     * Used only for the order time, which it formats in the device's default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return LayoutRes.home_service_order_detail;
    }

    /**
     * Only the back button and the contact button get listeners here; the two action buttons get
     * theirs once a detail response arrives.
     */
    private void initView() {
        Button backBtn = (Button) findViewById(ResIds.LButton);
        backBtn.setText(ResString.order_detail);
        backBtn.setOnClickListener(this);

        findViewById(ResIds.contact_esq).setOnClickListener(this);
    }

    /**
     * The parsed result comes back to onFailure with action id ORDER_DETAIL. Calling this again
     * redraws the whole page from the fresh detail.
     */
    private void loadOrderDetail(String orderSid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderSid", orderSid);
        createRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_DETAIL, params);
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {
        super.onFailure(request, response);

        // Every response for this screen arrives here, whatever its result code. A result code of
        // 0 is handled as success; any other code shows the server's description.
        int requestId = request.getActionId();
        if (requestId == OrderApi.ORDER_DETAIL) {
            if (response.getResultCode() == 0) {
                Object obj = response.getResultData();
                // A result that is not a HomeServiceOrderDetail leaves the page as it was.
                if (obj != null && obj instanceof HomeServiceOrderDetail) {
                    orderDetail = (HomeServiceOrderDetail) obj;

                    String orderStatusLabel = "";
                    String orderPayedTime = "";

                    TextView tagsTv = (TextView) findViewById(ResIds.order_status);
                    TextView tagsDescTv = (TextView) findViewById(ResIds.order_status_tip);
                    TextView brandTv = (TextView) findViewById(ResIds.brand_name);

                    TextView contactTv = (TextView) findViewById(ResIds.order_contact_name);
                    TextView telTv = (TextView) findViewById(ResIds.order_contact_tel);
                    TextView addressTv = (TextView) findViewById(ResIds.order_contact_addr);
                    TextView timeTv = (TextView) findViewById(ResIds.order_contact_time);

                    TextView orderNumTv = (TextView) findViewById(ResIds.order_no);
                    TextView orderTimeTv = (TextView) findViewById(ResIds.order_time);
                    TextView goodsPriceTv = (TextView) findViewById(ResIds.goods_price_tv);
                    TextView disAmountTv = (TextView) findViewById(ResIds.dis_pay_tv);
                    TextView saleAmountTv = (TextView) findViewById(ResIds.cu_xiao_tv);
                    TextView vAmountTv = (TextView) findViewById(ResIds.money_pack_tv);
                    TextView totalAmountTv = (TextView) findViewById(ResIds.should_pay_tv);

                    // The goods subtotal is the sum of every item's salePrice, e.g. items of 1500
                    // and 2500 give 4000, passed through formatFenAsYuan. The coupon, sale, purse
                    // and total amounts are shown straight from the detail rather than derived.
                    int goodsAmount = 0;
                    for (HomeServiceOrderGood item : orderDetail.mHomeServiceOrderGoodList) {
                        goodsAmount += item.salePrice;
                    }
                    goodsPriceTv.setText(HomeServiceOrderHelper.formatFenAsYuan(goodsAmount) + "元");
                    disAmountTv.setText(HomeServiceOrderHelper.formatFenAsYuan(orderDetail.couponAmount) + "元");
                    saleAmountTv.setText(HomeServiceOrderHelper.formatFenAsYuan(orderDetail.saleDisAmount) + "元");
                    vAmountTv.setText(HomeServiceOrderHelper.formatFenAsYuan(orderDetail.purseDisAmount) + "元");
                    totalAmountTv.setText(HomeServiceOrderHelper.formatFenAsYuan(orderDetail.totalAmount) + "元");

                    contactTv.setText("预约人：" + orderDetail.name);
                    telTv.setText("联系电话：" + orderDetail.tel);
                    addressTv.setText("服务地址：" + orderDetail.address);

                    // Rewrites serviceTime in place, so the time row and renderGoodsItems show the
                    // same text. replaceFirst puts the day remark in parentheses after the first
                    // space, so "A B" becomes "A (remark) B". Any exception is swallowed, and
                    // serviceTime keeps whatever value it had reached by then.
                    try {
                        // 归一化日期字符串
                        orderDetail.serviceTime = DateUtils2.normalizeDateTime(orderDetail.serviceTime);
                        // 添加天信息
                        TimeGroup tg = new TimeGroup();
                        tg.groupId = orderDetail.serviceTime;
                        DateUtils2.fillDayInfo(tg);
                        orderDetail.serviceTime = orderDetail.serviceTime.replaceFirst(" ", " (" + tg.remark + ") ");
                    } catch (Exception e) {
                    }
                    timeTv.setText("服务时间：" + orderDetail.serviceTime);

                    orderNumTv.setText("订单号：" + orderDetail.orderSid);
                    if (!TextUtils.isEmpty(orderDetail.orderTime)) {
                        // orderTime holds seconds since the epoch and is multiplied by 1000 for
                        // Date's milliseconds. A non-numeric value throws NumberFormatException
                        // out of this handler; an empty value leaves the row showing only its
                        // label.
                        orderPayedTime = dateFormat.format(new Date(Long.parseLong(orderDetail.orderTime) * 1000));
                    }
                    orderTimeTv.setText("下单时间：" + orderPayedTime);

                    // A refund status other than REFUND_STATUS_NONE takes precedence, and its
                    // label and description replace the order status entirely.
                    if (orderDetail.returnStatus != HomeServiceOrderRefundStatusEnums.REFUND_STATUS_NONE.value()) {
                        orderStatusLabel = HomeServiceOrderRefundStatusEnums.toTagName(orderDetail.returnStatus);
                        tagsTv.setText(orderStatusLabel);
                        String orderStatusDesc = HomeServiceOrderRefundStatusEnums.toTagDesc(orderDetail.returnStatus);
                        tagsDescTv.setText(orderStatusDesc);
                    } else {
                        orderStatusLabel = HomeServiceStatusEnums.toTagName(orderDetail.orderStatus);
                        tagsTv.setText(orderStatusLabel);
                        // For STATUS_1 the tip line is written by the countdown instead of a
                        // status description. If endPayTime is not positive, the tip line is left
                        // as it was.
                        if (HomeServiceStatusEnums.STATUS_1.value().equals(orderDetail.orderStatus)) {
                            if (orderDetail.endPayTime > 0) {
                                // endPayTime is used as the remaining seconds; startPayCountdown
                                // shows it at once and then reschedules itself.
                                startPayCountdown(orderDetail.endPayTime);
                                messageHandler.sendEmptyMessage(4761);
                            }
                        } else {
                            // The status description is rendered as HTML.
                            String orderStatusDesc = HomeServiceStatusEnums.toTagDesc(orderDetail.orderStatus);
                            tagsDescTv.setText(Html.fromHtml(orderStatusDesc));
                        }
                    }

                    brandTv.setText(orderDetail.brandName);

                    // 设置服务详情
                    LinearLayout layout = (LinearLayout) findViewById(ResIds.order_item_detail);
                    // renderGoodsItems reads the rewritten serviceTime from orderDetail, so every
                    // goods row shows that same appointment time.
                    renderGoodsItems(layout, orderDetail, orderPayedTime);

                    // 按钮
                    TextView leftBtn = (TextView) findViewById(ResIds.leftBtn);
                    TextView rightBtn = (TextView) findViewById(ResIds.rightBtn);
                    String tempServiceSid = "";
                    String tempGoodsSid = "";
                    // The first goods item supplies the service and goods ids for the buttons;
                    // with an empty list both stay empty strings.
                    if (orderDetail.mHomeServiceOrderGoodList.size() > 0) {
                        HomeServiceOrderGood orderGood = orderDetail.mHomeServiceOrderGoodList.get(0);
                        tempServiceSid = orderGood.serviceSid;
                        tempGoodsSid = orderGood.goodsSid;
                    }

                    leftBtn.setOnClickListener(this);
                    rightBtn.setOnClickListener(this);

                    // OptOrderVo tags are attached only when canApplyRefund allows it. Without a
                    // tag, onClick ignores a tap on either button even though its listener is set.
                    if (HomeServiceOrderHelper.canApplyRefund(orderDetail.orderStatus, orderDetail.returnStatus)) {
                        OptOrderVo leftOrder = new OptOrderVo();
                        OptOrderVo rightOrder = new OptOrderVo();

                        // Two separate OptOrderVo objects with identical fields let each button
                        // carry its own tag, which onClick passes to handleOrderOption.
                        leftOrder.orderSid = rightOrder.orderSid = orderDetail.orderSid;
                        leftOrder.orderStatus = rightOrder.orderStatus = orderDetail.orderStatus;
                        leftOrder.providerSid = rightOrder.providerSid = orderDetail.providerSid;
                        leftOrder.serviceSid = rightOrder.serviceSid = tempServiceSid;
                        leftOrder.goodsId = rightOrder.goodsId = tempGoodsSid;
                        leftOrder.payMethod = rightOrder.payMethod = orderDetail.payMethod;
                        leftOrder.payStatus = rightOrder.payStatus = orderDetail.payStatus;
                        leftOrder.returnStatus = rightOrder.returnStatus = orderDetail.returnStatus;

                        leftBtn.setTag(leftOrder);
                        rightBtn.setTag(rightOrder);

                        HomeServiceOrderHelper.bindOrderButtons(leftBtn, rightBtn);
                    }

                    // Attaching the detail is what enables the contact button; until a detail
                    // loads the tag is absent and onClick ignores taps on it.
                    findViewById(ResIds.contact_esq).setTag(orderDetail);
                }
            } else {
                // A non-zero code keeps whatever the page already showed.
                showMessage((CharSequence) response.getResultDesc());
            }
        } else if (requestId == OrderApi.ORDER_DEL) {
            // On success the screen opens the order list and finishes. An empty server description
            // falls back to the fixed success text, and on failure to the fixed failure text.
            if (response.getResultCode() == 0) {
                String tipsDesc = "操作成功";
                if (!TextUtils.isEmpty(response.getResultDesc())) {
                    tipsDesc = response.getResultDesc();
                }
                showMessage((CharSequence) tipsDesc);
                HomeServiceOrderHelper.startOrderListActivity(this);
                this.finish();
            } else {
                String tipsDesc = "操作失败";
                if (!TextUtils.isEmpty(response.getResultDesc())) {
                    tipsDesc = response.getResultDesc();
                }
                showMessage((CharSequence) tipsDesc);
            }
        } else if (requestId == OrderApi.ORDER_CONFIRM) {

            if (response.getResultCode() == 0) {
                if (orderDetail != null) {
                    // A successful confirm requests a fresh detail to redraw the page. The
                    // evaluation prompt uses the provider, first service and order ids from the
                    // detail already held in orderDetail.
                    loadOrderDetail(orderDetail.orderSid);

                    String tempServiceSid = "";
                    if (orderDetail.mHomeServiceOrderGoodList.size() > 0) {
                        HomeServiceOrderGood orderGood = orderDetail.mHomeServiceOrderGoodList.get(0);
                        tempServiceSid = orderGood.serviceSid;
                    }
                    HomeServiceOrderHelper.showEvaluateChoice(this, orderDetail.providerSid, tempServiceSid,
                            orderDetail.orderSid);
                }

                String tipsDesc = "操作成功";
                if (!TextUtils.isEmpty(response.getResultDesc())) {
                    tipsDesc = response.getResultDesc();
                }
                showMessage((CharSequence) tipsDesc);
            } else {
                String tipsDesc = "操作失败";
                if (!TextUtils.isEmpty(response.getResultDesc())) {
                    tipsDesc = response.getResultDesc();
                }
                showMessage((CharSequence) tipsDesc);
            }
        }
    }

    /**
     * The result returns to onFailure under ORDER_DEL.
     */
    public void cancelOrder(String orderSid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderSid", orderSid);
        createRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_DEL, params);
    }

    /**
     * The result returns to onFailure under ORDER_CONFIRM, which reloads this page on success.
     */
    public void confirmOrder(String orderSid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderSid", orderSid);
        createRequest(HomeServiceResponseParser.getInstance(), OrderApi.ORDER_CONFIRM, params);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResIds.LButton) {
            finish();
        } else if (view.getId() == ResIds.leftBtn || view.getId() == ResIds.rightBtn) {
            // A tag exists only after a detail load that passed canApplyRefund; an untagged button
            // is ignored.
            Object obj = view.getTag();
            if (obj != null && obj instanceof OptOrderVo) {
                HomeServiceOrderHelper.handleOrderOption(this, (OptOrderVo) obj);
            }
        } else if (view.getId() == ResIds.contact_esq) {
            Object obj = view.getTag();
            if (obj != null && obj instanceof HomeServiceOrderDetail) {
                HomeServiceOrderDetail orderDetail = (HomeServiceOrderDetail) obj;
                if (orderDetail.mHomeServiceOrderGoodList.size() > 0) {
                    // Builds a '|'-separated conversation key from a fixed leading field, the
                    // provider id, the first item's service and goods ids, then the signed-in
                    // user's id. For example, P, S, G and U give "100888|P|S|G|U". With an empty
                    // goods list nothing opens.
                    StringBuffer conversationId = new StringBuffer();
                    conversationId.append("100888|");
                    conversationId.append(orderDetail.providerSid + "|");
                    conversationId.append(orderDetail.mHomeServiceOrderGoodList.get(0).serviceSid + "|");
                    conversationId.append(orderDetail.mHomeServiceOrderGoodList.get(0).goodsSid + "|");
                    conversationId.append(UserDataStore.getInstance().getUser().userId);
                    Intent chatIntent = new Intent(HomeServiceOrderDetailActivity.this,
                            HomeServiceConversationActivity.class);
                    chatIntent.putExtra("extra_data1", conversationId.toString());
                    startActivity(chatIntent);
                }
            }
        }
    }

    private void renderGoodsItems(LinearLayout layout, HomeServiceOrderDetail orderDetail, String orderTime) {
        // Clearing first keeps a reload from appending a second copy of the rows.
        layout.removeAllViews();
        int goodsCount = orderDetail.mHomeServiceOrderGoodList.size();
        for (int i = 0; i < goodsCount; i++) {
            HomeServiceOrderGood good = orderDetail.mHomeServiceOrderGoodList.get(i);
            // The item is inflated with no parent, so its root's layout_ attributes are ignored
            // and addView gives it the LinearLayout's default params.
            View goodsItemView = LayoutInflater.from(this).inflate(LayoutRes.home_service_goods_item_detail, null);
            ImageView pic = (ImageView) goodsItemView.findViewById(ResIds.service_img);
            TextView name = (TextView) goodsItemView.findViewById(ResIds.service_name);
            TextView time = (TextView) goodsItemView.findViewById(ResIds.appointment_time);

            // The empty check is on smallPic, which the URL is built from.
            if (TextUtils.isEmpty(good.smallPic)) {
                pic.setImageResource(DrawableRes2.pic_default_170x120);
            } else {
                ImageLoaderFacade.loadWithPlaceholderSized(this, pic,
                        "https://pic.images.example/small" + good.smallPic, DrawableRes2.pic_default_170x120);
            }
            name.setText(good.serviceName);
            time.setText("预约时间：" + orderDetail.serviceTime);
            // The divider is hidden only on the last row; for example, with three items rows 0 and
            // 1 keep theirs.
            if (i == goodsCount - 1) {
                goodsItemView.findViewById(ResIds.goods_divider).setVisibility(View.GONE);
            }
            layout.addView(goodsItemView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView runs before the request, so the static listeners are in place before any
        // response fills the views.
        initView();

        Intent intent = getIntent();
        // Without an intent the screen closes. A missing "order_sid" extra still sends a request,
        // with a null id.
        if (intent != null) {
            orderSid = intent.getStringExtra("order_sid");
            loadOrderDetail(orderSid);
        } else {
            finish();
        }
    }

    private void startPayCountdown(long countdown) {
        // Splits the seconds into days, hours, minutes and seconds and drops zero parts. For
        // example, 90061 gives 1天1时1分1秒, 3600 gives just 1时, and 0 gives an empty string.
        int day = (int) (countdown / 86400);
        long rest = countdown - day * 86400;
        int hour = (int) (rest / 3600);
        rest -= hour * 3600;
        int minute = (int) (rest / 60);
        rest -= minute * 60;
        int second = (int) (rest);

        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day);
            sb.append("天");
        }
        if (hour > 0) {
            sb.append(hour);
            sb.append("时");
        }
        if (minute > 0) {
            sb.append(minute);
            sb.append("分");
        }
        if (second > 0) {
            sb.append(second);
            sb.append("秒");
        }

        TextView orderStatusDescTv = (TextView) findViewById(ResIds.order_status_tip);
        // The joined text is substituted into the count_pay_time string, and the result is
        // rendered as HTML into the status tip line.
        orderStatusDescTv.setText(Html.fromHtml(getString(ResString.count_pay_time, sb.toString())));

        // Reschedules itself every second with one second less. The chain stops when it reaches
        // zero or when onDestroy removes message 4761.
        if (countdown > 0) {
            Message msg = messageHandler.obtainMessage(4761, countdown - 1);
            messageHandler.sendMessageDelayed(msg, 1 * 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing pending messages ends the countdown chain, so no delayed message calls
        // findViewById on a destroyed activity.
        messageHandler.removeMessages(4761);
        super.onDestroy();
    }

}
