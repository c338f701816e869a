/*
 * Single-select list of handlers that shows a work status or a look-user link for each row, plus a
 * mark on the chosen handler. The choice comes from the public selectedId when it is non-empty,
 * otherwise from each item's isDefault. buildHighlightedCount is shared with the multi-select
 * adapters to color the busy count red.
 */
package com.framework.template.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.res3.ColorRes2;
import app.owner.resource.ViewIds;
import app.view.ids.LayoutIds;
import app.res5.StringRes2;

import com.framework.lib.adapter.recycler.BaseQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.template.model.init.InitDataB;
import com.framework.template.popup.HandlerRadioWindow;

import java.util.List;

/**
 * 功能：处理人单选
 *
 */
public class HandlerRadioAdapter extends BaseQuickAdapter<InitDataB, BaseViewHolder> {

    /**
     * The chosen handler's id, which the caller may change; a null or empty value falls back to
     * the items' isDefault flags.
     */
    public String selectedId;

    private HandlerRadioWindow window;

    public HandlerRadioAdapter(List<InitDataB> data, String selectedId, HandlerRadioWindow handlerRadioWindow) {
        this(data, LayoutIds.template_view_handler_radio_item);
        this.selectedId = selectedId;
        window = handlerRadioWindow;
    }

    /**
     * Leaves selectedId and the window null, so rows rely on isDefault and the look-user link gets
     * a null listener.
     */
    public HandlerRadioAdapter(List<InitDataB> data, int layoutResId) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, InitDataB item) {
        helper.setText(ViewIds.name_tv, item.value);
        TextView status_tv = helper.getView(ViewIds.status_tv);
        TextView remark_tv = helper.getView(ViewIds.remark_tv);
        TextView look_user_tv = helper.getView(ViewIds.look_user_tv);

        // Type "1" rows show status: a workState of 2 means rest, otherwise a positive count means
        // busy, and the rest are idle.
        if ("1".equals(item.type)) {
            status_tv.setVisibility(View.VISIBLE);
            remark_tv.setVisibility(View.VISIBLE);
            look_user_tv.setVisibility(View.GONE);

            //休息
            if (2 == item.workState) {
                status_tv.setText(StringRes2.template_rest);
                status_tv.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.gray3));
                remark_tv.setText("");
            } else if (item.count > 0) { //忙碌
                status_tv.setText(StringRes2.template_busy);
                status_tv.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.red));
                String text = getContext().getString(StringRes2.template_busy_remark, Integer.toString(item.count));
                remark_tv.setText(buildHighlightedCount(getContext(), text, Integer.toString(item.count)));
            } else { //空闲
                status_tv.setText(StringRes2.template_idle);
                status_tv.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.theme));
                remark_tv.setText(StringRes2.template_idle_remark);
            }
        } else {
            status_tv.setVisibility(View.GONE);
            remark_tv.setVisibility(View.GONE);
            look_user_tv.setVisibility(View.VISIBLE);
            look_user_tv.setTag(item.id);
            look_user_tv.setOnClickListener(window);
        }

        ImageView hasSelectedImageView = helper.getView(ViewIds.hasSelected_iv);
        if (TextUtils.isEmpty(selectedId)) {
            hasSelectedImageView.setVisibility(item.isDefault ? View.VISIBLE : View.INVISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space in the row, so the layout does not
            // shift when the selection moves.
            hasSelectedImageView.setVisibility(selectedId.equals(item.id) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Colors only the first occurrence of countText. Example: fullText "busy 12 items" with
     * countText "12" gives start 5 and end 7. If the count is not in the text, it is returned
     * without color. SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end join the span.
     */
    public static SpannableStringBuilder buildHighlightedCount(Context context, String fullText, String countText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        if (fullText.contains(countText)) {
            int start = fullText.indexOf(countText);
            int end = start + countText.length();
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorRes2.red)), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

}
