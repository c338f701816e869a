/*
 * Fills list rows for recommended PGC items from RecomInfo.MoreViewBean: title, channel name,
 * cover picture, and like and comment counts. Each count is shortened by WebUtil.formatCount and
 * placed into its string resource. A zero count hides its label, and an empty channel name hides
 * the channel view.
 */
package com.welvaza.view.social.module.pgc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res6.DrawableRes2;
import app.res6.ResourceIds;
import app.res6.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.social.module.pgc.model.RecomInfo;

import java.util.List;

public class PgcRecomAdapter extends BaseListAdapter<RecomInfo.MoreViewBean> {

    public PgcRecomAdapter(Context context, List<RecomInfo.MoreViewBean> data, int resource) {
        super(context, data, resource);
    }


    @Override
    public void convert(ViewHolder holder, RecomInfo.MoreViewBean info) {
        TextView content = (TextView) holder.findView(ResourceIds.pgc_one_small_content);
        TextView tvPgcChlName = (TextView) holder.findView(ResourceIds.channel_name);
        TextView like_total = (TextView) holder.findView(ResourceIds.parise_total);
        TextView comment_total = (TextView) holder.findView(ResourceIds.comment_total);

        content.setText(info.title);
        tvPgcChlName.setText(info.channelName);
        // likeItTotal is turned into a string for formatCount, and the result fills the
        // pgc_like_tip string. The comment count follows the same path with pgc_comment_tip.
        like_total.setText(context.getString(StringRes2.pgc_like_tip, WebUtil.formatCount(String.valueOf(info.likeItTotal))));
        comment_total.setText(context.getString(StringRes2.pgc_comment_tip, WebUtil.formatCount(String.valueOf(info.commentTotal))));

        ImageView img = (ImageView) holder.findView(ResourceIds.pgc_one_small_iv);
        // The cover URL is a fixed image-host prefix joined with info.pic, with
        // pic_default_170x120 given as the placeholder.
        ImageLoaderFacade.loadWithPlaceholderSized(context, img, "https://pic.media-host.example" + info.pic, DrawableRes2.pic_default_170x120);


        // A zero count hides its label rather than showing "0". Every check sets both states, so a
        // reused row cannot keep an earlier item's visibility.
        if (info.likeItTotal == 0) {
            like_total.setVisibility(View.GONE);
        } else {
            like_total.setVisibility(View.VISIBLE);
        }
        if (info.commentTotal == 0) {
            comment_total.setVisibility(View.GONE);
        } else {
            comment_total.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(info.channelName)) {
            tvPgcChlName.setVisibility(View.GONE);
        } else {
            tvPgcChlName.setVisibility(View.VISIBLE);
        }
    }
}
