/*
 * Decides which actions a home-service order may offer from its status string, refund code and pay
 * method, and carries those actions out. bindOrderButtons writes the chosen action into the
 * OptOrderVo held as each button's tag and sets the button's label and visibility.
 * handleOrderOption acts only on the action already stored in an OptOrderVo, dispatching it to a
 * screen, a confirm dialog, or a call back into the hosting list or detail activity. The other
 * static helpers build intents for re-ordering, paying, the order list and the home-service entry
 * screen, and divide integer amounts by 100 into two-decimal strings.
 */
package app.homeservice.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import app.res9.ResString;
import app.orders.dialog.ConfirmDialog;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.others.module.homeservice.enums.HomeServiceOrderOptEnums;
import com.welvaza.others.module.homeservice.enums.HomeServiceOrderRefundStatusEnums;
import com.welvaza.others.module.homeservice.enums.HomeServiceStatusEnums;
import com.welvaza.others.module.homeservice.model.OptOrderVo;
import com.welvaza.others.module.homeservice.ui.AddEvaluateActivity;
import com.welvaza.others.module.homeservice.ui.FirmOrderActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderDetailActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderListActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderRefundActivity;
import com.welvaza.others.module.homeservice.ui.PayOrderActivity;
import com.welvaza.others.module.homeservice.ui.YawpCommentOrderActivity;

import java.math.BigDecimal;

/**
 * Has no fields; the only state these helpers touch is the OptOrderVo objects and views passed in.
 */
public final class HomeServiceOrderHelper {

    /**
     * Returns true for the listed order statuses, except that a refund code equal to
     * REFUND_STATUS_0 always wins and returns false. A null or unlisted orderStatus falls through
     * to false, because each check calls equals on the enum value rather than on orderStatus.
     */
    public static boolean canApplyRefund(String orderStatus, int refundStatus) {

        if (refundStatus == HomeServiceOrderRefundStatusEnums.REFUND_STATUS_0.value()) {
            return false;
        }

        // Because && binds tighter than ||, the refund-code condition applies only to STATUS_2.
        // STATUS_2 qualifies only with REFUND_STATUS_NONE or REFUND_STATUS_2, while STATUS_0, 1,
        // 3, 5, 9, 10 and 11 qualify whatever the refund code (other than REFUND_STATUS_0).
        if (HomeServiceStatusEnums.STATUS_0.value().equals(orderStatus)
                || HomeServiceStatusEnums.STATUS_1.value().equals(orderStatus)
                || HomeServiceStatusEnums.STATUS_2.value().equals(orderStatus) && (
                refundStatus == HomeServiceOrderRefundStatusEnums.REFUND_STATUS_NONE.value()
                        || refundStatus == HomeServiceOrderRefundStatusEnums.REFUND_STATUS_2
                        .value())
                ||
                HomeServiceStatusEnums.STATUS_3.value().equals(orderStatus) ||
                HomeServiceStatusEnums.STATUS_5.value().equals(orderStatus) ||
                HomeServiceStatusEnums.STATUS_9.value().equals(orderStatus) ||
                HomeServiceStatusEnums.STATUS_10.value().equals(orderStatus) ||
                HomeServiceStatusEnums.STATUS_11.value().equals(orderStatus)

        ) {
            return true;
        }

        return false;
    }

    public static void startOrderListActivity(Context context) {
        Intent intent = new Intent(context, HomeServiceOrderListActivity.class);
        // CLEAR_TOP together with SINGLE_TOP finishes any activities above an existing list
        // instance in the task and hands it the intent through onNewIntent, instead of stacking a
        // second list screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Both views must carry an OptOrderVo as their tag. A missing tag fails on the status read,
     * and a tag of another type fails on the cast. The actions are written into those tag objects,
     * so this must run before handleOrderOption is given them.
     */
    public static void bindOrderButtons(final TextView oneBtn, final TextView twoBtn) {
        final OptOrderVo oneOrder = (OptOrderVo) oneBtn.getTag();
        OptOrderVo twoOrder = (OptOrderVo) twoBtn.getTag();
        // Only the first button's order supplies the status, pay method and refund code; the
        // second tag's own fields are never read.
        String status = oneOrder.orderStatus;
        if (HomeServiceStatusEnums.STATUS_0.value().equals(status)) {
            oneBtn.setVisibility(TextView.VISIBLE);
            twoBtn.setVisibility(TextView.VISIBLE);
            oneOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.DELETE_ORDER;
            twoOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.ONECE_AGAIN_BUY;
        }
        else if (HomeServiceStatusEnums.STATUS_1.value().equals(status)) {
            oneBtn.setVisibility(TextView.VISIBLE);
            twoBtn.setVisibility(TextView.VISIBLE);
            oneOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.CANCEL_ORDER;
            twoOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.PAY_FOR_ORDER;
        }
        else if (HomeServiceStatusEnums.STATUS_2.value().equals(status)) {
            oneBtn.setVisibility(TextView.VISIBLE);
            twoBtn.setVisibility(TextView.GONE);
            // A payMethod of the string "4" turns the STATUS_2 action into CANCEL_ORDER, which
            // skips the refund-code check. Any other pay method offers REFUND_APPLY only with
            // REFUND_STATUS_NONE or REFUND_STATUS_2.
            if ("4".equals(oneOrder.payMethod)) {
                oneOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.CANCEL_ORDER;
            }
            else {
                if (oneOrder.returnStatus == HomeServiceOrderRefundStatusEnums
                        .REFUND_STATUS_NONE.value() || oneOrder.returnStatus ==
                        HomeServiceOrderRefundStatusEnums.REFUND_STATUS_2.value()) {
                    oneOrder.mHomeServiceOrderOptEnums =
                            HomeServiceOrderOptEnums.REFUND_APPLY;
                }
                else {
                    // No action is assigned on this path, so the hidden button's tag keeps
                    // whatever action it already held.
                    oneBtn.setVisibility(TextView.GONE);
                }
            }
        }
        else if (HomeServiceStatusEnums.STATUS_3.value().equals(status)) {
            // In STATUS_3 a payMethod of "4" hides the first button entirely, where STATUS_2
            // offered cancel for the same pay method.
            if ("4".equals(oneOrder.payMethod)) {
                oneBtn.setVisibility(TextView.GONE);
            }
            else {
                if (oneOrder.returnStatus == HomeServiceOrderRefundStatusEnums
                        .REFUND_STATUS_NONE.value() || oneOrder.returnStatus ==
                        HomeServiceOrderRefundStatusEnums.REFUND_STATUS_2.value()) {
                    oneBtn.setVisibility(TextView.VISIBLE);
                    oneOrder.mHomeServiceOrderOptEnums =
                            HomeServiceOrderOptEnums.REFUND_APPLY;
                }
                else {
                    oneBtn.setVisibility(TextView.GONE);
                }
            }
            // The confirm-finish button is shown for every STATUS_3 order, even when the refund
            // button beside it is hidden.
            twoBtn.setVisibility(TextView.VISIBLE);
            twoOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.CONF_FINISH;
        }
        else if (HomeServiceStatusEnums.STATUS_4.value().equals(status)) {
            oneBtn.setVisibility(TextView.GONE);
            twoBtn.setVisibility(TextView.GONE);
        }
        else if (HomeServiceStatusEnums.STATUS_5.value().equals(status)) {
            oneBtn.setVisibility(TextView.GONE);
            twoBtn.setVisibility(TextView.VISIBLE);
            twoOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.EVALUATE_ORDER;
        }
        else if (HomeServiceStatusEnums.STATUS_6.value().equals(status)) {
            oneBtn.setVisibility(TextView.GONE);
            twoBtn.setVisibility(TextView.GONE);
        }
        else if (HomeServiceStatusEnums.STATUS_7.value().equals(status)) {
            oneBtn.setVisibility(TextView.GONE);
            twoBtn.setVisibility(TextView.GONE);
        }
        else if (HomeServiceStatusEnums.STATUS_8.value().equals(status)) {
            oneBtn.setVisibility(TextView.GONE);
            twoBtn.setVisibility(TextView.GONE);
        }
        else if (HomeServiceStatusEnums.STATUS_9.value().equals(status)) {
            oneBtn.setVisibility(TextView.VISIBLE);
            twoBtn.setVisibility(TextView.VISIBLE);
            oneOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.DELETE_ORDER;
            twoOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.ONECE_AGAIN_BUY;
        }
        else if (HomeServiceStatusEnums.STATUS_10.value().equals(status)) {
            oneBtn.setVisibility(TextView.VISIBLE);
            twoBtn.setVisibility(TextView.VISIBLE);
            oneOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.DELETE_ORDER;
            twoOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.ONECE_AGAIN_BUY;
        }
        else if (HomeServiceStatusEnums.STATUS_11.value().equals(status)) {
            oneBtn.setVisibility(TextView.VISIBLE);
            twoBtn.setVisibility(TextView.GONE);
            oneOrder.mHomeServiceOrderOptEnums = HomeServiceOrderOptEnums.DELETE_ORDER;
        }
        else {
            // Any status not matched above, including null, hides both buttons and assigns no
            // action.
            oneBtn.setVisibility(TextView.GONE);
            twoBtn.setVisibility(TextView.GONE);
        }

        // Labels come from the stored action's tagName. When no action is set, the view keeps the
        // text it already had.
        if (oneOrder.mHomeServiceOrderOptEnums != null) {
            oneBtn.setText(oneOrder.mHomeServiceOrderOptEnums.tagName());
        }
        if (twoOrder.mHomeServiceOrderOptEnums != null) {
            twoBtn.setText(twoOrder.mHomeServiceOrderOptEnums.tagName());
        }
    }

    public static void showEvaluateChoice(final Context context, final String providerSid,
                                          final String serviceSid, final String orderSid) {
        // One Intent is built up front and filled by whichever side of the dialog is clicked. The
        // right button opens YawpCommentOrderActivity and the left opens AddEvaluateActivity, both
        // with the same three extras.
        final Intent intent = new Intent();
        new ConfirmDialog(context, new ConfirmDialog.Listener() {
            @Override
            public void onRightClick() {
                intent.setClass(context, YawpCommentOrderActivity.class);
                intent.putExtra("providerSid", providerSid);
                intent.putExtra("serviceSid", serviceSid);
                intent.putExtra("orderSid", orderSid);
                context.startActivity(intent);
            }

            @Override
            public void onLeftClick() {
                intent.setClass(context, AddEvaluateActivity.class);
                intent.putExtra("providerSid", providerSid);
                intent.putExtra("serviceSid", serviceSid);
                intent.putExtra("orderSid", orderSid);
                context.startActivity(intent);
            }
        }).show();
    }

    /**
     * Compares the stored action by identity against each option. A null or unlisted action
     * matches no branch and nothing happens.
     */
    public static void handleOrderOption(final Context context, final OptOrderVo order) {

        final Intent intent = new Intent();
        // Cancel and refund both open HomeServiceOrderRefundActivity with "order_sid". They differ
        // only in "entry_code", which holds the option's value() as a string, so the refund screen
        // can tell the two entry points apart.
        if (HomeServiceOrderOptEnums.CANCEL_ORDER == order.mHomeServiceOrderOptEnums) {
            intent.setClass(context, HomeServiceOrderRefundActivity.class);
            intent.putExtra("order_sid", order.orderSid);
            intent.putExtra("entry_code", String.valueOf(HomeServiceOrderOptEnums.CANCEL_ORDER
                    .value()));
            context.startActivity(intent);
        }
        else if (HomeServiceOrderOptEnums.DELETE_ORDER == order.mHomeServiceOrderOptEnums) {
            new MessageDialog.Builder(context)
                    .setListener(new DialogCallback() {

                        @Override
                        public void onConfirm() {

                            // Only a list or detail activity context can act on the order. From
                            // any other context, confirming the dialog does nothing.
                            if (context != null) {
                                if (context instanceof HomeServiceOrderListActivity) {

                                    ((HomeServiceOrderListActivity) context)
                                            .cancelOrder(order.orderSid);
                                }
                                else if (context instanceof HomeServiceOrderDetailActivity) {

                                    ((HomeServiceOrderDetailActivity) context)
                                            .cancelOrder(order.orderSid);
                                }
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setLeftText("确定删除订单吗")
                    .setRightText(ResString.cancel)
                    .setMessage(ResString.ok)
                    .setCancelable2(true).build().show();

        }
        else if (HomeServiceOrderOptEnums.PAY_FOR_ORDER == order.mHomeServiceOrderOptEnums) {

            // Goes straight to the pay screen without a dialog.
            startPayOrder(context, order.orderSid);
        }
        else if (HomeServiceOrderOptEnums.CONF_FINISH == order.mHomeServiceOrderOptEnums) {

            new MessageDialog.Builder(context)
                    .setListener(new DialogCallback() {

                        @Override
                        public void onConfirm() {

                            if (context != null) {
                                // The list activity's confirmOrder takes the order, service and
                                // provider ids, while the detail activity's takes only the order
                                // id.
                                if (context instanceof HomeServiceOrderListActivity) {

                                    ((HomeServiceOrderListActivity) context)
                                            .confirmOrder(order.orderSid, order
                                                            .serviceSid,
                                                    order.providerSid);
                                }
                                else if (context instanceof HomeServiceOrderDetailActivity) {

                                    ((HomeServiceOrderDetailActivity) context)
                                            .confirmOrder(order.orderSid);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setLeftText("确定服务完成吗")
                    .setRightText(ResString.cancel)
                    .setMessage(ResString.ok)
                    .setCancelable2(true).build().show();

        }
        else if (HomeServiceOrderOptEnums.ONECE_AGAIN_BUY == order.mHomeServiceOrderOptEnums) {

            // Re-ordering opens the order form again with the provider, service and goods ids from
            // this order.
            startFirmOrder(context, order.providerSid, order.serviceSid, order.goodsId);
        }
        else if (HomeServiceOrderOptEnums.EVALUATE_ORDER == order.mHomeServiceOrderOptEnums) {

            // Evaluation asks which of two evaluation screens to open before starting either.
            showEvaluateChoice(context, order.providerSid, order.serviceSid, order.orderSid);
        }
        else if (HomeServiceOrderOptEnums.REFUND_APPLY == order.mHomeServiceOrderOptEnums) {

            intent.setClass(context, HomeServiceOrderRefundActivity.class);
            intent.putExtra("order_sid", order.orderSid);
            intent.putExtra("entry_code", String.valueOf(HomeServiceOrderOptEnums.REFUND_APPLY
                    .value()));
            context.startActivity(intent);
        }
    }


    /**
     * Divides by 100 exactly, which always terminates, then pads to two decimals. For example,
     * 1234 becomes "12.34", 5 becomes "0.05" and -250 becomes "-2.50".
     */
    public static String formatFenAsYuan(int fen) {

        return new BigDecimal(fen)
                .divide(new BigDecimal(100))
                .setScale(2).toString();
    }

    /**
     * An empty or null string is treated as "0" and yields "0.00". A non-numeric string throws
     * NumberFormatException. An input with more than zero decimal places, such as "12.5", leaves
     * more than two decimals after dividing by 100 (0.125), and setScale(2) without a rounding
     * mode then throws ArithmeticException.
     */
    public static String formatYuanString(String amountFen) {
        if(TextUtils.isEmpty(amountFen))
            amountFen = "0";
        return new BigDecimal(amountFen)
                .divide(new BigDecimal(100))
                .setScale(2).toString();
    }

    /** The order list adapter's name for formatYuanString (amount kept as a string). */
    public static String formatFenAsYuan(String amountFen) { return formatYuanString(amountFen); }

    public static void startHomeService(Context context) {
        // Uses an implicit action rather than a class. If no installed activity handles that
        // action, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("com.ganglian.uhome.action.HOME_SERVICE");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startFirmOrder(Context context, String providerSid, String serviceSid, String
            goodsId) {

        Intent intent = new Intent(context, FirmOrderActivity.class);
        // The order form reads its ids by position: provider in "extra_data1", service in
        // "extra_data2" and goods in "extra_data3". Changing the order here would swap them on the
        // receiving side.
        intent.putExtra("extra_data1", providerSid);
        intent.putExtra("extra_data2", serviceSid);
        intent.putExtra("extra_data3", goodsId);
        context.startActivity(intent);
    }

    public static void startPayOrder(Context context, String orderSid) {

        Intent intent = new Intent(context, PayOrderActivity.class);
        // The pay screen reuses the "extra_data1" key, here for the order id.
        intent.putExtra("extra_data1", orderSid);
        context.startActivity(intent);
    }


}
