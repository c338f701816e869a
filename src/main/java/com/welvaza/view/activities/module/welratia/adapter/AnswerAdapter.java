/*
 * Fills one answer row from an AnswerInfo. It sets the nickname, the community name, a relative
 * creation time and the praise count or a praise label. The content is shown plain, or as a reply
 * formatted with the replied-to nickname when there is one. The praise view carries the shared
 * click listener and the row's item as its tag, and its icon and color follow isPraise. The avatar
 * is loaded from a small-image URL or set to a default.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.animation.DrawableRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.ui.animation.StringRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.activities.welratia.model.AnswerInfo;

import java.util.List;

public class AnswerAdapter extends BaseListAdapter<AnswerInfo> {
    private Context mContext;
    /**
     * One listener is shared by every row. The handler finds out which answer was tapped from the
     * praise view's tag.
     */
    private View.OnClickListener clickListener;

    public AnswerAdapter(Context context, List<AnswerInfo> items, int layoutResId,
                         View.OnClickListener clickListener) {
        super(context, items, layoutResId);
        this.clickListener = clickListener;
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, AnswerInfo item) {
        holder.setText3(IdRes2.join_user_name, item.answNick);
        holder.setText3(IdRes2.join_user_community_name, WebUtil.stripSource(item.answCommunityName));
        // createTime is parsed as a long, and a non-numeric value throws. An empty value writes
        // "", so a reused row does not keep the previous time.
        if (!TextUtils.isEmpty(item.createTime)) {
            holder.setText3(IdRes2.join_time, DateUtils2.getRelativeTime((Long.parseLong(item.createTime))));
        } else {
            holder.setText3(IdRes2.join_time, "");
        }
        int praiseNum = item.praiseTotal;
        // Zero praises shows the praise_only label instead of "0".
        if (praiseNum != 0) {
            holder.setText3(IdRes2.praise_total, String.valueOf(praiseNum));
        } else {
            holder.setText3(IdRes2.praise_total, mContext.getResources().getString(StringRes2.praise_only));
        }
        // When byReviewNick is present, review_content is formatted with the nickname and the
        // answer text. The result is rendered through Html.fromHtml, so markup in the format
        // string, and in the inserted values, is applied.
        if (TextUtils.isEmpty(item.byReviewNick)) {
            holder.setText3(IdRes2.comment_content, item.answContent);
        } else {
            String content = mContext.getResources().getString(StringRes2.review_content, item.byReviewNick, item.answContent);
            TextView commentContent = (TextView) holder.findView(IdRes2.comment_content);
            commentContent.setText(Html.fromHtml(content));
        }
        // The listener and the tag are set on every bind, so a reused view always points at the
        // item it currently shows.
        holder.findView(IdRes2.praise_total).setOnClickListener(clickListener);
        holder.findView(IdRes2.praise_total).setTag(item);
        // 点赞的颜色
        if (item.isPraise > 0) {
            ((TextView) holder.findView(IdRes2.praise_total)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(DrawableRes3.praise_icon_pre), null, null, null);
            ((TextView) holder.findView(IdRes2.praise_total)).setTextColor(Color.parseColor("#ff2e2e"));
        } else {
            ((TextView) holder.findView(IdRes2.praise_total)).setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(DrawableRes3.praise_icon), null, null, null);
            ((TextView) holder.findView(IdRes2.praise_total)).setTextColor(mContext.getResources().getColor(DrawableRes2.gray3));
        }
        UhomeHeaderImageView joinIcon = (UhomeHeaderImageView) holder.findView(IdRes2.join_user_icon);
        // An empty iconUrl sets the default 80x80 head image directly. Otherwise the small-image
        // URL is loaded with a cross-fade, and that default serves as the placeholder.
        if (!TextUtils.isEmpty(item.iconUrl)) {
            ImageLoaderFacade.loadWithCrossFadeSized(mContext, joinIcon, "https://images.example/small" + item.iconUrl, DrawableRes3.headportrait_default_80x80);
        }else{
            joinIcon.setImageResource(DrawableRes3.headportrait_default_80x80);
        }
    }
}
