/*
 * Fills one activity-list row from an ActListItemInfo. It loads the first cover picture or a
 * default drawable, sets the name and a start–end date range built from second timestamps, and
 * shows the read and join counts. It also sets a status badge chosen by actStatus, the recommend
 * marker, and a bottom divider that is hidden on the last row. Every branch sets the view state
 * explicitly, so a row view reused for another item keeps nothing from the previous one.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.animation.DrawableRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.ui.animation.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.activities.welratia.model.ActListItemInfo;

import java.util.List;

public class ActListAdapter extends BaseListAdapter<ActListItemInfo> {
    /**
     * Kept for resource lookups and for the image loader.
     */
    private Context mContext;

    public ActListAdapter(Context context, List<ActListItemInfo> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext =context;
    }

    @Override
    public void convert(ViewHolder holder, ActListItemInfo item) {
        ImageView act_list_img = (ImageView)holder.findView(IdRes2.act_list_img);
        TextView act_list_status = (TextView)holder.findView(IdRes2.act_list_status);
        // Only the first picture is used. A null list, an empty list or an empty first path all
        // fall back to the default 720x480 drawable, set explicitly so a reused row never shows
        // another item's cover.
        if (item.actPic != null && item.actPic.size() > 0) {
            if (!TextUtils.isEmpty(item.actPic.get(0))) {
                // The stored path is appended to the fixed image host prefix, and the default
                // drawable stands in while the picture loads.
                ImageLoaderFacade.loadWithPlaceholderSized(mContext, act_list_img, "https://images.example" + item.actPic.get(0), DrawableRes3.pic_default_720x480);
            } else {
                act_list_img.setImageDrawable(mContext.getResources().getDrawable(DrawableRes3.pic_default_720x480));
            }
        }else {
            act_list_img.setImageDrawable(mContext.getResources().getDrawable(DrawableRes3.pic_default_720x480));
        }
        ((TextView)holder.findView(IdRes2.act_list_name)).setText(item.actName);
        // startTime holds seconds. It is turned into a String and parsed back to Long, then
        // multiplied by 1000 to get milliseconds, so 1700000000 becomes 1700000000000. A
        // non-numeric value throws NumberFormatException. The "yyyy.M.d" pattern leaves month and
        // day unpadded.
        String startTime = DateUtils.formatMillis(Long.valueOf(String.valueOf(item.startTime)) * 1000L, "yyyy.M.d");
        String endTime =  DateUtils.formatMillis(Long.valueOf(String.valueOf(item.endTime)) * 1000L, "yyyy.M.d");
        ((TextView)holder.findView(IdRes2.act_list_time)).setText("活动时间："+ startTime + "-" + endTime);
        ((TextView)holder.findView(IdRes2.act_list_read)).setText(WebUtil.formatCount(String.valueOf(item.readCount)));
        ((TextView)holder.findView(IdRes2.act_list_join)).setText(String.valueOf(item.joinCount));
        // The constant is the receiver of equals, so a null actStatus is handled. "1" and "3" get
        // a gray badge with the act_not or act_end text, and "2" gets a theme-colored act_ing
        // badge. Any other value hides the badge.
        if ("1".equals(item.actStatus)) {
            act_list_status.setText(StringRes2.act_not);
            act_list_status.setTextColor(mContext.getResources().getColor(DrawableRes2.gray3));
            act_list_status.setBackground(mContext.getResources().getDrawable(DrawableRes3.shape_rectangle_2px_gray3_line));
            act_list_status.setVisibility(View.VISIBLE);
        }else if ("2".equals(item.actStatus)) {
            act_list_status.setText(StringRes2.act_ing);
            act_list_status.setTextColor(mContext.getResources().getColor(DrawableRes2.color_theme));
            act_list_status.setBackground(mContext.getResources().getDrawable(DrawableRes3.shape_rectangle_2px_theme_line));
            act_list_status.setVisibility(View.VISIBLE);
        }else if ("3".equals(item.actStatus)) {
            act_list_status.setText(StringRes2.act_end);
            act_list_status.setTextColor(mContext.getResources().getColor(DrawableRes2.gray3));
            act_list_status.setBackground(mContext.getResources().getDrawable(DrawableRes3.shape_rectangle_2px_gray3_line));
            act_list_status.setVisibility(View.VISIBLE);
        }else {
            act_list_status.setVisibility(View.GONE);
        }
        ImageView is_recommend = (ImageView)holder.findView(IdRes2.is_recommend);
        // Only "2" shows the recommend marker. Every other value, null included, hides it.
        if("2".equals(item.isRecommend)){
            is_recommend.setVisibility(View.VISIBLE);
        }else {
            is_recommend.setVisibility(View.GONE);
        }

        // The divider view is optional in the layout, hence the null check. It is hidden only for
        // the last index of items, so with 5 items only position 4 hides it.
        View bottomV = holder.findView(IdRes2.welratia_list_item_bottom_line);
        if (bottomV != null) {
            if ((items.size() - 1) == position) {
                bottomV.setVisibility(View.GONE);
            }else {
                bottomV.setVisibility(View.VISIBLE);
            }
        }
    }
}
