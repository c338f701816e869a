/*
 * Base for RecyclerView message adapters with several item layouts. The context constructor stores
 * the context, registers view type 0 with the public service item layout and precomputes image
 * layout params. Subclasses add further types and override the empty convert.
 */
package com.welvaza.view.must.message.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.LayoutRes;
import app.res4.ResDimens;

import com.framework.lib.adapter.recycler.BaseMultiItemQuickAdapter;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.ScreenUtils;

import java.util.List;

/**
 * desc : 多布局item Adapter
 */
public abstract class MessageMultiItemAdapter extends BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder> {
    protected Context context;
    protected LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Leaves context and itemLayoutParams null and registers no layout; the two-argument
     * constructor builds on it.
     */
    public MessageMultiItemAdapter(List<MessageInfo> data) {
        super(data);

    }

    public MessageMultiItemAdapter(Context context, List<MessageInfo> data) {
        this(data);
        this.context = context;
        // normal
        addItemType(0, LayoutRes.item_propertypublicservice);
        // Width is the screen width minus x100, and height keeps the 650:280 ratio. For example,
        // 650 px wide gives 280 px high.
        int itemWidth = ScreenUtils.getScreenWidth() - ScreenUtils.getDimensionPixel(this.context, ResDimens.x100);
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, (int) (((float) itemWidth) * 280 / 650));
        itemLayoutParams.topMargin = ScreenUtils.getDimensionPixel(context, ResDimens.x20);
        itemLayoutParams.leftMargin = ScreenUtils.getDimensionPixel(context, ResDimens.x20);
        itemLayoutParams.rightMargin = ScreenUtils.getDimensionPixel(context, ResDimens.x20);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageInfo item) {

    }

    /**
     * Null or empty input becomes empty text.
     */
    protected void setHtmlText(TextView view, String htmlStr) {
        view.setText(Html.fromHtml(TextUtils.isEmpty(htmlStr) ? "" : htmlStr));
    }

}
