/*
 * Fills one quiz or post row from a QuizDetailInfo: author avatar and name, community, relative
 * time, title, an optional picture grid, and comment and praise counts. The praise view carries
 * the shared click listener with the item as its tag. The title is cut to two lines with "..."
 * unless objType is one of three activity-type values. The gift and link views are always hidden
 * in this adapter.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.widget.TextViewFixTouchConsume;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

import java.util.List;

public class QuizDetailAdapter extends BaseListAdapter<QuizDetailInfo>  {

    private View.OnClickListener clickListener;
    private Context mContext;


    public QuizDetailAdapter(Context context, List<QuizDetailInfo> items, int layoutResId, View.OnClickListener clickListener) {
        super(context, items, layoutResId);
        this.mContext =  context;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(ViewHolder holder, QuizDetailInfo item) {

        UhomeHeaderImageView joinIcon = (UhomeHeaderImageView) holder.findView(IdRes2.join_user_icon);
        View giftLink = holder.findView(IdRes2.gift_tv);
        View actLink = holder.findView(IdRes2.link_tv);
        // Hidden on every bind, so these views never appear in rows of this adapter.
        giftLink.setVisibility(View.GONE);
        actLink.setVisibility(View.GONE);
        holder.setText3(IdRes2.join_user_name, item.joinUserName);
        if (!TextUtils.isEmpty(item.joinUserIco)) {
            ImageLoaderFacade.loadWithCrossFadeSized(mContext, joinIcon, "https://images.example/small" + item.joinUserIco, DrawableRes3.headportrait_default_80x80);
        }else{
            joinIcon.setImageResource(DrawableRes3.headportrait_default_80x80);
        }

        TextViewFixTouchConsume title = (TextViewFixTouchConsume)holder.findView(IdRes2.quiz_title);
        // The full text is set first. The truncation at the end of convert works on this text.
        title.setText(item.quizContent);
        holder.setText3(IdRes2.join_user_community_name, WebUtil.stripSource(item.communityName));//用户所属的社区名称
        // The same createTime fills join_time here and time_view below, both as relative time. A
        // non-numeric value throws.
        if (!TextUtils.isEmpty(item.createTime) ) {
            holder.setText3(IdRes2.join_time, DateUtils2.getRelativeTime((Long.parseLong(item.createTime))));
        } else {
            holder.setText3(IdRes2.join_time, "");
        }
        // The title is tagged with its item so a handler acting on the title can identify the row.
        title.setTag(item);
        CustomImageLayout act_pic_view = (CustomImageLayout) holder.findView(IdRes2.act_pic_view);
        if (TextUtils.isEmpty(item.quizPic)) {
            act_pic_view.setVisibility(View.GONE);
        } else {
            act_pic_view.setVisibility(View.VISIBLE);
            // Comma-separated paths, e.g. "a.jpg,b.jpg" gives two images, with taps going to the
            // shared listener.
            act_pic_view.setImages(mContext, item.quizPic.split(","), 3, clickListener, 0);
        }
        if (!TextUtils.isEmpty(item.createTime)) {
            holder.setText3(IdRes2.time_view, DateUtils2.getRelativeTime((Long.parseLong(item.createTime))));
        } else {
            holder.setText3(IdRes2.time_view, "");
        }
        TextView commentBtn = (TextView) holder.findView(IdRes2.comment_btn); // 评论
        TextView attionBtn = (TextView) holder.findView(IdRes2.attion_btn);// 点赞
        // attion_view is the praise tap target. Its tag is reset on every bind so a reused view
        // points at the current item.
        holder.findView(IdRes2.attion_view).setOnClickListener(clickListener);
        holder.findView(IdRes2.attion_view).setTag(item);
        int commentNum = item.commentTotal;
        // Zero comments shows the comment_for_pictorial label instead of "0". The praise count
        // below follows the same rule with praise_only.
        if (commentNum != 0) {
            commentBtn.setText(String.valueOf(commentNum));
        } else {
            commentBtn.setText(mContext.getString(StringRes2.comment_for_pictorial));
        }
        int praiseNum = item.praiseTotal;
        if (praiseNum != 0) {
            attionBtn.setText(praiseNum + "");
        } else {
            attionBtn.setText(mContext.getString(StringRes2.praise_only));
        }
        // 点赞的颜色
        if (item.isParise > 0 ) {
            attionBtn.setTextColor(Color.parseColor("#ff2e2e"));
            Drawable drawable = mContext.getResources().getDrawable(DrawableRes3.praise_icon_pre);
            // setCompoundDrawables draws a drawable only with bounds set, unlike
            // setCompoundDrawablesWithIntrinsicBounds, so the bounds are set to its minimum size
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attionBtn.setCompoundDrawables(drawable, null, null, null);
        } else {
            attionBtn.setTextColor(mContext.getResources().getColor(DrawableRes2.gray3));
            Drawable drawable = mContext.getResources().getDrawable(DrawableRes3.praise_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            attionBtn.setCompoundDrawables(drawable, null, null, null);
        }

        // 对文字 做特殊处理
        try {
            // Each enum value is compared as a String with objType. For these three types the
            // title is left whole, and every other type gets the two-line cut.
            if ((String.valueOf(BbsBussEnums.ACTIVITY.value())).equals(item.objType) || (String.valueOf(BbsBussEnums.ZAN_ZAN.value())).equals(item.objType) || (String.valueOf(BbsBussEnums.ACTIVITY_MANAGE.value())).equals(item.objType)) {

            } else {

                // getLineCount returns 0 until the TextView has a layout, so the cut only happens
                // when a layout already exists. Any exception here, such as a null layout, is
                // swallowed and the title stays uncut.
                if (title.getLineCount() > 2) {
                    // 获取截取的位置
                    int pos = title.getLayout().getLineEnd(1);
                    // pos is the end offset of the second line. If that line ends at offset 40,
                    // characters 0 to 38 are kept and "..." is appended. The concatenation yields
                    // a plain String, so any spans on the title are dropped.
                    title.setText(title.getText().subSequence(0, pos - 1) + "...");
                }
            }
        } catch (Exception e) {
        }
    }

}
