/*
 * Shows billing months as collapsible groups. Each group row shows the month, its total with a
 * currency sign and a paid or unpaid status. Expanding a group reveals one child row that stacks a
 * line per fee item of that month. The months list is held by reference and read on every call, so
 * the group and child accessors index straight into it. getChildView asks getChild for the whole
 * fee list and inflates one line per item into a single container. Both kinds of row reuse a
 * holder stored in the view tag.
 */
package app.bill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;

import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.enums.BillPayStatusEnums;
import com.welvaza.pay.moudle.bill.model.BillFeeItemV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearMonthV2;

import java.util.ArrayList;
import java.util.List;

public class BillMonthExpandableAdapter extends BaseExpandableListAdapter {

    protected Context context;
    /**
     * May be null; getGroupCount then reports zero groups, and getGroup, getChildrenCount and
     * getChild return null or zero instead of indexing it.
     */
    private ArrayList<BillPrepayArrearMonthV2> months;


    public BillMonthExpandableAdapter(Context context, ArrayList<BillPrepayArrearMonthV2> months) {
        this.context = context;
        this.months = months;
    }


    /**
     * Ids are plain positions from getGroupId and getChildId, so an id does not follow its item
     * when the list changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bill_v2_month_item, null);
            ChildHolder holder = new ChildHolder();

            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.bill_month_detail_lay);

            convertView.setTag(holder);
        }

        final ChildHolder holder = (ChildHolder) convertView.getTag();
        // A recycled view still holds the previous group's fee lines, so they are cleared before
        // this month's lines are added.
        holder.detailLayout.removeAllViews();

        // All fee items of the month go into this one child, since getChildrenCount reports at
        // most one child per group.
        for (int i = 0; i < getChild(groupPosition, childPosition).size(); i++) {
            final BillFeeItemV2 item = (BillFeeItemV2) getChild(groupPosition, childPosition).get(i);
            view = LayoutInflater.from(context).inflate(R.layout.month_bill_three_col_item, null);
            TextView tvProjName = (TextView) view.findViewById(R.id.month_bill_project_name);
            TextView tvPayFee = (TextView) view.findViewById(R.id.month_bill_pay_fee);
            TextView tvLFee = (TextView) view.findViewById(R.id.month_bill_l_fee);
            TextView tvPayStatus = (TextView) view.findViewById(R.id.month_bill_pay_status);
            View itemLine = view.findViewById(R.id.item_line);

            tvProjName.setText(item.feeItemTypeName);
            // The amount shown combines fee and lfree through addDecimal, so any late fee is part
            // of the displayed item amount.
            tvPayFee.setText(NumberFormatUtil.formatYuan(NumberFormatUtil.addDecimal(item.fee, item.lfree)));

            // The separate late-fee text appears only when lfree is non-empty and not the literal
            // string "0"; otherwise it is hidden.
            if (item.lfree != null && !TextUtils.isEmpty(item.lfree) && !"0".equals(item.lfree)) {
                tvLFee.setVisibility(View.VISIBLE);
                tvLFee.setText(context.getString(R.string.cur_month_free, NumberFormatUtil.formatYuan(item.lfree)));
            } else {
                tvLFee.setVisibility(View.GONE);
            }

            // A payLimitId of 20 or more replaces the paid or unpaid label with payLimitName. For
            // example, "25" shows payLimitName in color_s1, while "5" or an empty id falls through
            // to billPayState. A non-empty id must parse as an integer, or parseInt throws.
            if (!TextUtils.isEmpty(item.payLimitId) && Integer.parseInt(item.payLimitId) >= 20) {
                tvPayStatus.setText(item.payLimitName);
                tvPayStatus.setTextColor(context.getResources().getColor(R.color.color_s1));
            } else {
                // Any billPayState other than the finished value, null included, is shown as
                // unpaid.
                if (BillPayStatusEnums.FINISH_PAYMENT.value().equals(item.billPayState)) {
                    tvPayStatus.setText(BillPayStatusEnums.FINISH_PAYMENT.tagName());
                    tvPayStatus.setTextColor(context.getResources().getColor(R.color.gray3));
                } else {
                    tvPayStatus.setText(BillPayStatusEnums.NO_PAYMENT.tagName());
                    tvPayStatus.setTextColor(context.getResources().getColor(R.color.color_s1));
                }
            }

            // The divider under the last fee line is hidden, and every other line shows it.
            if (i == getChild(groupPosition, childPosition).size() - 1) {
                itemLine.setVisibility(View.GONE);
            } else {
                itemLine.setVisibility(View.VISIBLE);
            }
            holder.detailLayout.addView(view);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        // Each non-null month has exactly one child that carries its whole fee list; a null entry
        // has no child row.
        if (months != null && months.get(groupPosition) != null) {
            result = 1;
        }
        return result;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only for a fresh row; a recycled row reuses the
        // GroupHolder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.bill_v2_year_item, null);
            GroupHolder holder = new GroupHolder();

            holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
            holder.feeText = (TextView) convertView.findViewById(R.id.bill_month_fee);
            holder.detailText = (TextView) convertView.findViewById(R.id.bill_month_detail);
            holder.statusText = (TextView) convertView.findViewById(R.id.bill_pay_status);
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.bill_month_title);

            convertView.setTag(holder);
        }
        final GroupHolder holder = (GroupHolder) convertView.getTag();

        holder.detailText.setText(context.getString(R.string.bill_month_name, getGroup(groupPosition).billingCycleMonth));
        holder.feeText.setText(String.valueOf("￥" + NumberFormatUtil.formatYuan(getGroup(groupPosition).cycleAmount)));
        // Same rule as the child lines: only the finished value of cyclePayState shows as paid,
        // and anything else shows as unpaid.
        if (BillPayStatusEnums.FINISH_PAYMENT.value().equals(getGroup(groupPosition).cyclePayState)) {
            holder.statusText.setText(BillPayStatusEnums.FINISH_PAYMENT.tagName());
            holder.statusText.setTextColor(context.getResources().getColor(R.color.gray3));
        } else {
            holder.statusText.setText(BillPayStatusEnums.NO_PAYMENT.tagName());
            holder.statusText.setTextColor(context.getResources().getColor(R.color.color_s1));
        }
        // Expanded and collapsed groups use different arrow and title-bar backgrounds.
        if (isExpanded) {
            holder.arrowView.setBackgroundResource(R.drawable.btn_shouqi);
            holder.titleLayout.setBackgroundResource(R.drawable.pic_bg_zhankai);
        } else {
            holder.arrowView.setBackgroundResource(R.drawable.btn_zhankai);
            holder.titleLayout.setBackgroundResource(R.drawable.pic_bg_shouqi);
        }

        return convertView;
    }

    /**
     * Returns the month's whole fee list regardless of childPosition. It returns null if the
     * months list, the month or its fee list is null.
     */
    @Override
    public List<BillFeeItemV2> getChild(int groupPosition, int childPosition) {
        List<BillFeeItemV2> result = null;
        if (months != null && months.get(groupPosition) != null && months.get(groupPosition).mFeeItems != null) {
            result = months.get(groupPosition).mFeeItems;
        }
        return result;

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are display only and never selectable.
        return false;
    }

    @Override
    public BillPrepayArrearMonthV2 getGroup(int groupPosition) {
        if (months != null) {
            return months.get(groupPosition);
        } else {
            return null;
        }
    }

    @Override
    public int getGroupCount() {
        if (months != null) {
            return months.size();
        }
        return 0;

    }

    /**
     * Holds the container into which getChildView adds one inflated line per fee item.
     */
    public class ChildHolder {
        LinearLayout detailLayout;
    }

    /**
     * Caches the group row's views so getGroupView skips findViewById on recycled rows.
     */
    public class GroupHolder {
        ImageView arrowView;
        TextView feeText;
        TextView detailText;
        TextView statusText;
        LinearLayout titleLayout;
    }

}
