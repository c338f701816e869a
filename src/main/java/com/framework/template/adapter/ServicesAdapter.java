/*
 * Binds paid-service items into a three-level list in which each row's look depends on nodeType.
 * setListeners stores a click handler and a focus handler, and convert attaches them to each row's
 * views. Each of those views carries the item as its tag, so a shared handler can find which
 * service was touched. Rows with nodeType -1 or 0 show only the name, and 0 also shows an arrow;
 * any other nodeType shows a checkbox and an editable price in whole units.
 */
package com.framework.template.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res5.DrawableRes2;
import app.view.ids.LayoutIds;
import app.owner.resource.ViewIds;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.lib.util.NumberUtils;
import com.framework.template.model.other.ServiceItem;

import java.util.List;

/**
 * 付费服务 适配器
 */
public class ServicesAdapter extends BaseQuickAdapter<ServiceItem, BaseViewHolder> {

    /**
     * Shared by the name text and the checkbox of every row.
     */
    private View.OnClickListener clickListener;
    /**
     * Attached only to the price fields of third-level rows.
     */
    private View.OnFocusChangeListener focusListener;

    public ServicesAdapter(List<ServiceItem> dataList) {
        super(LayoutIds.template_view_pay_price_item, dataList);
    }

    /**
     * The listeners are read when rows bind, so rows bound before this call keep their earlier,
     * possibly null, handlers until they are rebound.
     */
    public void setListeners(View.OnFocusChangeListener focusListener, View.OnClickListener clickListener) {
        this.focusListener = focusListener;
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ServiceItem item) {
        TextView tv_bill = helper.getView(ViewIds.content);
        EditText et_price = helper.getView(ViewIds.price);
        CheckBox checkbox = helper.getView(ViewIds.choose);
        TextView tv_yuan = helper.getView(ViewIds.unit);
        ImageView imgNext = helper.getView(ViewIds.arrow);

        tv_bill.setText(item.serviceName);
        tv_bill.setOnClickListener(clickListener);
        checkbox.setOnClickListener(clickListener);
        // The tag carries the bound item so the shared listener can tell rows apart.
        tv_bill.setTag(item);
        checkbox.setTag(item);

        // Each branch sets the visibility of the checkbox, arrow, price field and unit label,
        // because a recycled row may have shown another level before.
        if (-1 == item.nodeType) {
            //一级节点
            checkbox.setVisibility(View.INVISIBLE);
            imgNext.setVisibility(View.INVISIBLE);
            et_price.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
        } else if (0 == item.nodeType) {
            //二级节点
            checkbox.setVisibility(View.INVISIBLE);
            imgNext.setVisibility(View.VISIBLE);
            et_price.setVisibility(View.GONE);
            tv_yuan.setVisibility(View.GONE);
        } else {
            //三级节点
            et_price.setVisibility(View.VISIBLE);
            tv_yuan.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.VISIBLE);
            // The checked state is reset from isDefault on every bind, so a tick that is not
            // written back to the item is lost when the row rebinds.
            checkbox.setChecked(item.isDefault);
            imgNext.setVisibility(View.GONE);

            // The price is divided by 100.0 before formatting; for example, a price of 1250 is
            // formatted from 12.5.
            et_price.setText(NumberUtils.formatDouble(item.price / 100.0));
            et_price.setEnabled(true);
            et_price.setBackgroundResource(DrawableRes2.btn_line_gray_nor);
            et_price.setTag(item);
            et_price.setOnFocusChangeListener(focusListener);

        }
    }
}
