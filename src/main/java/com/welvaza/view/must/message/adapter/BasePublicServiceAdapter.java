/*
 * Base for single-layout message list adapters that inflate item_propertypublicservice and share a
 * precomputed image size and an HTML text helper; subclasses implement convert.
 */
package com.welvaza.view.must.message.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res4.ResDimens;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.ScreenUtils;

import java.util.List;

/**
 * 消息类型：物业广播
 */
public abstract class BasePublicServiceAdapter extends BaseListAdapter<MessageInfo> {
    protected LinearLayout.LayoutParams itemLayoutParams;
    public BasePublicServiceAdapter(Context context, List<MessageInfo> messageInfos) {
        super(context, messageInfos, LayoutRes.item_propertypublicservice);
        // The width is the screen width minus the x100 dimension, and the height keeps a 650:280
        // ratio, truncated to an int. For example, a width of 1000 px gives a height of 430 px.
        int itemWidth = ScreenUtils.getScreenWidth() - ScreenUtils.getDimensionPixel(this.context, ResDimens.x100);
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, (int) (((float) itemWidth) * 280 / 650));
        itemLayoutParams.topMargin = ScreenUtils.getDimensionPixel(context, ResDimens.x20);
        itemLayoutParams.leftMargin = ScreenUtils.getDimensionPixel(context, ResDimens.x20);
        itemLayoutParams.rightMargin = ScreenUtils.getDimensionPixel(context, ResDimens.x20);
    }

    protected void setHtmlText(TextView view, String htmlStr) {
        // Null or empty input is rendered as empty text instead of being passed to Html.fromHtml.
        view.setText(Html.fromHtml(TextUtils.isEmpty(htmlStr) ? "" : htmlStr));
    }

}
