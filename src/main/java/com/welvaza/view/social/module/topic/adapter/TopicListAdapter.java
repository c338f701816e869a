/*
 * Lays out topic tiles in three columns. Each tile is a square banner with a title and an optional
 * label. Tile size comes from the screen width and side padding from the tile's column, both
 * recomputed on every bind. Each tile root carries its item as a tag for the shared click
 * listener.
 */
package com.welvaza.view.social.module.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.social.res.DimenRes;
import app.task.DrawableRes;
import app.res6.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.CommonRecyclerAdapter;
import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.List;

/**
 * description: 话题列表适配器
 */

public class TopicListAdapter  extends CommonRecyclerAdapter<TalkSquareItemInfo> {

    private View.OnClickListener clickListener;
    private Context context;

    public TopicListAdapter(Context context,
                            List<TalkSquareItemInfo> data,
                            int layoutId,
                            View.OnClickListener clickListener) {
        super(context, data, layoutId);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindItem(RecyclerViewHolder holder, int position, TalkSquareItemInfo info) {
        // Three equal squares share the screen width minus the x100 dimension. For example, with a
        // 1080-pixel screen and that dimension at 90 pixels, each side is 330 pixels; integer
        // division drops any remainder.
        int bannerWidth = (context.getResources().getDisplayMetrics().widthPixels -
                context.getResources().getDimensionPixelSize(DimenRes.x100)) / 3;
        int defaultLeftPadding = context.getResources().getDimensionPixelSize(DimenRes.x30);
        int defaultRightPadding = context.getResources().getDimensionPixelSize(DimenRes.x3);
        int defaultMiddlePadding = context.getResources().getDimensionPixelSize(DimenRes.x17);

        LinearLayout itemLay = (LinearLayout) holder.getView(ResourceIds.topic_item);

        // three columns: pick left and right padding by column
        int j = position % 3;
        // Swaps the three dimensions by column. As passed to setPadding, column 0 gets x30 left
        // and x3 right. Column 1 gets x17 on both sides. Column 2 gets x3 left and x30 right.
        if (j == 0) {
            defaultMiddlePadding = defaultRightPadding;
            defaultRightPadding = defaultLeftPadding;
        }else if (j == 1) {
            defaultRightPadding = defaultMiddlePadding;
        }else if (j == 2) {
            defaultMiddlePadding = defaultLeftPadding;
        }else {
            defaultMiddlePadding = 0;
            defaultRightPadding  = 0;
        }
        // setPadding takes left, top, right, bottom. So the second dimension chosen above lands on
        // the right side, and x30 is the bottom padding of every tile.
        itemLay.setPadding(defaultRightPadding, 0, defaultMiddlePadding, defaultLeftPadding);

        // Replaces the image container's layout params with a new square of the computed side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bannerWidth, bannerWidth);
        holder.getView(ResourceIds.talk_img_lay).setLayoutParams(params);

        ImageView talkSquareImg = (ImageView) holder.getView(ResourceIds.talk_square_img);
        TextView talkSquareTv = (TextView) holder.getView(ResourceIds.talk_square_tv);
        TextView talkTagTv = (TextView) holder.getView(ResourceIds.talk_tag);
        ImageLoaderFacade.loadWithPlaceholder(context, talkSquareImg,
                "https://pic.example" + info.banner,
                DrawableRes.pic_default_150x110);
        talkSquareTv.setText(info.title);
        // The label is shown only when it is non-empty. Otherwise it is set to GONE, so a recycled
        // tile drops any earlier label.
        if (info.label != null && !TextUtils.isEmpty(info.label)) {
            talkTagTv.setVisibility(View.VISIBLE);
            talkTagTv.setText(info.label);
        }else {
            talkTagTv.setVisibility(View.GONE);
        }
        holder.getView(ResourceIds.topic_item).setTag(info);
        holder.getView(ResourceIds.topic_item).setOnClickListener(clickListener);
    }
}
