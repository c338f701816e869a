/*
 * Binds billing months for display only: each row shows the period, the month total in the
 * payment_record_count format, and a line per fee. The base addFeeItems adds a separate late-fee
 * line where one applies. No checkboxes or click handling are set here.
 */
package app.bill.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.R;

import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearMonthV2;

import java.util.List;

/**
 * 已交账单对应的adapter
 */

public class PrepayArrearRecordAdapter extends BillPrepayArrearBaseAdapter {

    public PrepayArrearRecordAdapter(Context context, List<BillPrepayArrearMonthV2> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BillPrepayArrearMonthV2 item) {
        holder.setText3(R.id.bill_period_title, NumberFormatUtil.formatYearMonth(item.billingCycle));
        holder.setText3(R.id.pay_record_detail_money, mContext.getString(R.string.payment_record_count, NumberFormatUtil.formatYuan(item.cycleAmount)));

        LinearLayout fee_item_view = (LinearLayout) holder.findView(R.id.fee_item_view);
        // The sum view in the row layout is hidden for these rows.
        holder.findView(R.id.new_bill_sum).setVisibility(View.GONE);
        addFeeItems(item.mFeeItems, fee_item_view);
    }

}
