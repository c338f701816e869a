package app.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.model.BillFeeItemV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearMonthV2;

import java.util.List;

/**
 * Shared base for month-bill list adapters. It keeps the context to inflate fee rows.
 */
public abstract class BillPrepayArrearBaseAdapter extends BaseListAdapter<BillPrepayArrearMonthV2> {
    public BillPrepayArrearBaseAdapter(Context context, List<BillPrepayArrearMonthV2> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }


    /**
     * Clearing first stops a recycled row from keeping the previous month's fees. Each item adds
     * one row. A second "违约金" row is added only when lfree parses above zero. A null or blank
     * lfree adds no second row; any other lfree must be numeric: Float.valueOf throws on text.
     */
    protected void addFeeItems(List<BillFeeItemV2> feeItems, LinearLayout fee_item_view) {
        fee_item_view.removeAllViews();
        for (BillFeeItemV2 item : feeItems) {
            fee_item_view.addView(createFeeRow(item.feeItemTypeName, item.fee));
            if (item.lfree != null && item.lfree.trim().length() > 0 && Float.valueOf(item.lfree) > 0) {
                fee_item_view.addView(createFeeRow(item.feeItemTypeName + "违约金", item.lfree));
            }
        }
    }

    protected View createFeeRow(String tag, String moneyStr) {
        // With a null root the attach flag is ignored, so the row comes back detached and ready
        // for addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.month_bill_two_col_item, null, true);
        TextView tv_tag = (TextView) view.findViewById(R.id.bill_proj_item_name);
        TextView tv_money = (TextView) view.findViewById(R.id.bill_proj_item_value);
        tv_tag.setText(tag);
        tv_money.setText(NumberFormatUtil.formatYuan(moneyStr));
        return view;
    }

}
