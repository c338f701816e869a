/*
 * Binds one row per billing month: the period, the month total, a month checkbox, and a nested
 * line per fee item with its own checkbox and any late fee. Selection lives in the isChecked flags
 * of the month and fee-item models. The month box sets all its items, while an item box recomputes
 * the month flag from its siblings. After any toggle the adapter redraws and, when its context is
 * a BillPayBaseActivity, asks that activity to refresh the payment and the choose-all state.
 */
package app.bill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.model.BillFeeItemV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearMonthV2;
import com.welvaza.pay.moudle.bill.ui.BillPayBaseActivity;

import java.util.List;

/**
 * 当前月账单
 */

public class BillPrepayArrearAdapter extends BillPrepayArrearBaseAdapter {

    public BillPrepayArrearAdapter(Context context, List<BillPrepayArrearMonthV2> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BillPrepayArrearMonthV2 item) {
        holder.setText3(R.id.bill_period_title, NumberFormatUtil.formatYearMonth(item.billingCycle));
        holder.setText3(R.id.cur_month_fee, String.valueOf("￥" + NumberFormatUtil.formatYuan(item.cycleAmount)));

        ImageView img_cb = (ImageView) holder.findView(R.id.new_bill_cb);
        img_cb.setImageResource(item.isChecked ? R.drawable.btn_list_select : R.drawable.btn_list_select_nor);
        // The tag carries the month model so the shared clickListener can tell which row was
        // tapped.
        img_cb.setTag(item);
        img_cb.setVisibility(getCheckBoxVisibility());
        img_cb.setOnClickListener(clickListener);

        LinearLayout fee_item_view = (LinearLayout) holder.findView(R.id.fee_item_view);
        addFeeItemViews(item, fee_item_view);
    }

    /**
     * One listener serves the month checkbox of every row. It flips the tagged month and copies
     * the new state to all of that month's fee items.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            Object data = v.getTag();
            if (viewId == R.id.new_bill_cb) {
                ImageView img = (ImageView) v;
                if (data != null && data instanceof BillPrepayArrearMonthV2) {

                    BillPrepayArrearMonthV2 item = (BillPrepayArrearMonthV2) data;
                    item.isChecked = !item.isChecked;
                    img.setImageResource(item.isChecked ? R.drawable.btn_list_select : R.drawable.btn_list_select_nor);

                    if (item.isChecked) {
                        for (BillFeeItemV2 feeItem : item.mFeeItems) {
                            feeItem.isChecked = true;
                        }
                    } else {
                        for (BillFeeItemV2 feeItem : item.mFeeItems) {
                            feeItem.isChecked = false;
                        }
                    }

                    // Redraw first so the nested item boxes show the cascaded state, then let the
                    // activity recompute from the updated flags.
                    notifyDataSetChanged();
                    refreshPaymentState();
                }
            }
        }
    };

    /**
     * Month checkboxes show whenever getSupportPartPay is non-zero. They stay hidden when the
     * context is not a BillPayBaseActivity.
     */
    private int getCheckBoxVisibility() {
        if (mContext != null && mContext instanceof BillPayBaseActivity) {
            BillPayBaseActivity billPayBaseActivity = (BillPayBaseActivity) mContext;
            return billPayBaseActivity.getSupportPartPay() == 0 ? View.GONE : View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * Item checkboxes need both flags to equal 1. For example, supportPartPay 1 with
     * appPartFeetypePay 0 shows the month box but hides the item boxes, so only whole months can
     * be picked.
     */
    private int getItemCheckVisibility() {
        if (mContext != null && mContext instanceof BillPayBaseActivity) {
            BillPayBaseActivity billPayBaseActivity = (BillPayBaseActivity) mContext;
            return 1 == billPayBaseActivity.getSupportPartPay()
                    && 1 == billPayBaseActivity.getAppPartFeetypePay() ? View.VISIBLE : View.GONE;
        }
        return View.GONE;
    }

    private void addFeeItemViews(final BillPrepayArrearMonthV2 month, LinearLayout fee_item_view) {
        // The row may be recycled, so old fee lines are removed before one line per item is
        // inflated.
        fee_item_view.removeAllViews();
        View view = null;
        final List<BillFeeItemV2> feeItems = month.mFeeItems;
        for (int i = 0; i < feeItems.size(); i++) {
            final BillFeeItemV2 feeItem = feeItems.get(i);
            view = LayoutInflater.from(mContext).inflate(R.layout.bill_month_list_item, null, true);
            TextView tv_tag = (TextView) view.findViewById(R.id.new_bill_item_title);
            TextView tv_money = (TextView) view.findViewById(R.id.cur_month_fee);
            tv_tag.setText(feeItem.feeItemTypeName);
            tv_money.setText(NumberFormatUtil.formatYuan(String.valueOf(feeItem.totalFee)));
            final ImageView checkBox = (ImageView) view.findViewById(R.id.new_bill_item_cb);
            checkBox.setImageResource(feeItem.isChecked ? R.drawable.btn_list_select : R.drawable.btn_list_select_nor);
            checkBox.setVisibility(getItemCheckVisibility());
            checkBox.setTag(feeItem);
            // The listener captures this item, its month and the sibling list, so a tap updates
            // the models directly and then syncs the month flag.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feeItem.isChecked = !feeItem.isChecked;
                    checkBox.setImageResource(feeItem.isChecked ? R.drawable.btn_list_select : R.drawable.btn_list_select_nor);
                    // The month counts as checked only if every item is. For example, with three
                    // items, unchecking one clears the month box, and checking it again sets the
                    // month back.
                    month.isChecked = allItemsChecked(feeItems);
                    notifyDataSetChanged();
                    refreshPaymentState();
                }
            });

            TextView tv_free = (TextView) view.findViewById(R.id.cur_month_free);
            // A null or empty lfree means no late fee; any other value must be numeric.
            if (!TextUtils.isEmpty(feeItem.lfree) && Float.valueOf(feeItem.lfree) > 0) {
                tv_free.setVisibility(View.VISIBLE);
                tv_free.setText(mContext.getString(R.string.cur_month_free, NumberFormatUtil.formatYuan(String.valueOf(feeItem.lfree))));
            } else {
                tv_free.setVisibility(View.GONE);
            }

            // Each line is freshly inflated, so only the last one needs its divider hidden.
            if (i == feeItems.size() - 1) {
                view.findViewById(R.id.new_bill_item_line).setVisibility(View.GONE);
            }
            fee_item_view.addView(view);
        }
    }

    /**
     * An empty list counts as all checked.
     */
    private boolean allItemsChecked(List<BillFeeItemV2> feeItems) {
        for (BillFeeItemV2 feeItem : feeItems) {
            if (!feeItem.isChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Payment is refreshed before the choose-all state is updated; for any other kind of context
     * nothing happens.
     */
    private void refreshPaymentState() {
        if (mContext != null && mContext instanceof BillPayBaseActivity) {
            BillPayBaseActivity billPayBaseActivity = (BillPayBaseActivity) mContext;
            billPayBaseActivity.refreshPayment();
            billPayBaseActivity.updateChooseAllState();
        }
    }

}
