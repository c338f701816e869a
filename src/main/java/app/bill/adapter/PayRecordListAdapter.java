/*
 * Binds payment records to list rows, showing each record's date, amount, payment method and
 * address.
 */
package app.bill.adapter;

import android.content.Context;

import app.R;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.model.BillRecordInfo;

import java.util.List;

/**
 * 缴费记录adapter
 */

public class PayRecordListAdapter extends BaseListAdapter<BillRecordInfo> {

    public PayRecordListAdapter(Context context, List<BillRecordInfo> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, BillRecordInfo billRecordInfo) {
        holder.setText3(R.id.pay_record_time, billRecordInfo.payDate);
        // The amount is formatted as yuan and then placed into the payment_record_count string
        // resource, so any surrounding wording comes from that resource.
        holder.setText3(R.id.pay_record_money, mContext.getString(R.string.payment_record_count,
                NumberFormatUtil.formatYuan(billRecordInfo.payAmont)));
        // The method name is shown wrapped in parentheses.
        holder.setText3(R.id.pay_record_method, "(" + billRecordInfo.payMethodName + ")");
        holder.setText3(R.id.pay_record_address, billRecordInfo.payAddress);
    }
}
