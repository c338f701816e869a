/*
 * Binds a list of billing rules to rows: for each rule, convert writes its ruleName into the
 * bill_prepay_rule text and sets nothing else.
 */
package app.bill.adapter;

import android.content.Context;

import app.R;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.pay.moudle.bill.model.BillRuleInfo;

import java.util.List;

public class BillRuleAdapter extends BaseListAdapter<BillRuleInfo> {

    public BillRuleAdapter(Context context, List<BillRuleInfo> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, BillRuleInfo ruleInfo) {
        viewHolder.setText3(R.id.bill_prepay_rule, ruleInfo.ruleName);
    }
}
