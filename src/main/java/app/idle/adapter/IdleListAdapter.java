/*
 * Binds each idle-goods post into a shared row layout. It first hides the layout's other sections,
 * then fills the poster's details, the price, the title, text and pictures, the time and comment
 * button, and the comment list. Every clickable view gets the single listener passed in, and each
 * view carries a tag: most carry the post itself, while the share icon carries the row position as
 * an Integer.
 */
package app.idle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res6.DrawableRes2;
import app.res6.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.baselib.view.span.CenteredImageSpan;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.social.base.model.ItemCommentInfo;
import com.welvaza.mp.social.module.idle.enums.IdleTypeEnums;
import com.welvaza.mp.social.module.idle.model.IdleVo;
import com.welvaza.view.social.module.ugc.view.ListCommentView;

import java.util.ArrayList;
import java.util.List;

public class IdleListAdapter extends BaseListAdapter<IdleVo> {
    private Context mContext;
    /**
     * Attached to the user area, comment button, share icon, picture grid and comment list alike,
     * so the tags set on those views are what distinguish them.
     */
    private View.OnClickListener clickListener;
    public IdleListAdapter(Context context, List<IdleVo> list, int layoutId, View.OnClickListener clickListener) {
        super(context, list, layoutId);
        this.mContext = context;
        this.clickListener = clickListener;
    }

    /**
     * Shows the comment section only when the post has at least one comment, handing the list, the
     * row position and the shared listener to the comment view; an empty or null list hides the
     * whole section.
     */
    private void bindComment(ViewHolder holder, IdleVo item) {
        ArrayList<ItemCommentInfo> commentInfoList = item.comment;
        View view = holder.findView(ResourceIds.ugc_comment_lay);
        if(commentInfoList != null && commentInfoList.size() > 0){
            view.setVisibility(View.VISIBLE);
            ListCommentView commentView = (ListCommentView) holder.findView(ResourceIds.comment_list);
            commentView.loadItemComments(position, commentInfoList, clickListener);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    private void bindFooter(ViewHolder holder, IdleVo item) {
        holder.findView(ResourceIds.ugc_list_view).setTag(item);
        TextView timeView = (TextView) holder.findView(ResourceIds.time_tv);
        // updateTime must be a numeric string, read as a long for DateUtils2; the time is hidden
        // when the value is empty or the literal text "null", and any other non-numeric value
        // makes Long.parseLong throw NumberFormatException.
        if(!TextUtils.isEmpty(item.updateTime) && !("null").equals(item.updateTime)){
            timeView.setVisibility(View.VISIBLE);
            holder.setText3(ResourceIds.time_tv, DateUtils2.getRelativeTime(Long.parseLong(item.updateTime)));
        }else{
            timeView.setVisibility(View.GONE);
        }

        //评论
        TextView commentBtn = (TextView) holder.findView(ResourceIds.comment_btn);
        int commentLeft = mContext.getResources().getDimensionPixelSize(DimenRes2.x20);
        commentBtn.setPadding(0, commentLeft, 0, 0);
        commentBtn.setOnClickListener(clickListener);
        commentBtn.setTag(item);

        // A nonzero count sets the drawable padding and shows the number, so 3 comments show "3",
        // while 0 clears the text and leaves no number.
        if(item.commentCount != 0){
            int dis = mContext.getResources().getDimensionPixelSize(DimenRes2.x10);
            commentBtn.setCompoundDrawablePadding(dis);
            commentBtn.setText(String.valueOf(item.commentCount));
        }else {
            commentBtn.setText("");
        }
        //赞 - 隐藏
        holder.findView(ResourceIds.attion_btn).setVisibility(View.GONE);
    }

    private void bindBody(ViewHolder holder, IdleVo item) {
        TextView titleView = (TextView) holder.findView(ResourceIds.idle_title);

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(item.title);

        TextView contentView = (TextView) holder.findView(ResourceIds.idle_content);
        contentView.setVisibility(View.VISIBLE);
        // With changeCode "1" the text is the status, a space, then the description, and the
        // exchange icon (x80 by x32) is spanned over the status characters: status "swap" and text
        // "lamp" give "swap lamp", with the span on indices 0 to 4 and " lamp" left as text.
        if("1".equals(item.changeCode)){//交换标识
            String changeStatus = item.changeStatus + " " + item.exp;
            //SpannableString 插图
            SpannableString spannableString = new SpannableString(changeStatus);
            // Without a context no icon is attached and the status shows as plain text.
            if(mContext != null){
                Drawable d = mContext.getResources().getDrawable(DrawableRes2.icon_exchange);
                d.setBounds(0,0,mContext.getResources().getDimensionPixelSize(DimenRes2.x80),
                        mContext.getResources().getDimensionPixelSize(DimenRes2.x32));//设置大小
                CenteredImageSpan span = new CenteredImageSpan(d);
                spannableString.setSpan(span, 0, item.changeStatus.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            contentView.setText(spannableString);//显示交换标识
        }else{
            contentView.setText(item.exp);
        }

        CustomImageLayout customImageLayout = (CustomImageLayout) holder.findView(ResourceIds.idle_pic);

        // img is a comma-separated list of picture paths, split before being handed to the image
        // layout; an empty or null value hides the layout.
        if(TextUtils.isEmpty(item.img)){
            customImageLayout.setVisibility(View.GONE);
        }else {
            if (null != mContext) {
                customImageLayout.setVisibility(View.VISIBLE);
                //可用宽度：屏幕宽度减去边距
                int width = mContext.getResources().getDisplayMetrics().widthPixels - 2 * mContext.getResources().getDimensionPixelSize(DimenRes2.x30) - mContext.getResources().getDimensionPixelSize(DimenRes2.x76) - mContext.getResources().getDimensionPixelSize(DimenRes2.x12);
                customImageLayout.setImages(mContext, item.img.split(","), 3, clickListener, width);
            }else {
                customImageLayout.setVisibility(View.VISIBLE);
            }
        }

        //分享
        ImageView shareImg = (ImageView) holder.findView(ResourceIds.show_share_pop);
        // Tagged with the position as an Integer rather than the post, so the shared listener
        // receives a different tag type from this view.
        shareImg.setTag(Integer.valueOf(position));
        shareImg.setOnClickListener(clickListener);
        shareImg.setVisibility(View.VISIBLE);
    }

    private void bindPrice(ViewHolder holder, IdleVo item) {
        //价格及价格单位
        TextView priceTv = (TextView) holder.findView(ResourceIds.price);
        // The type is matched as text against the enum values. A lend post shows rent followed
        // directly by unitName, so 20 with "/day" gives "20/day". A gift post hides the price. Any
        // other type shows salePrice with 元 appended.
        if (String.valueOf(IdleTypeEnums.LEND.value()).equals(item.type)) {
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText(String.valueOf(item.rent+item.unitName));
        } else if (String.valueOf(IdleTypeEnums.GIFT.value()).equals(item.type)) {
            priceTv.setVisibility(View.GONE);
        }else{
            priceTv.setVisibility(View.VISIBLE);
            priceTv.setText(String.valueOf(item.salePrice + "元"));
        }
    }

    private void bindUser(ViewHolder holder, IdleVo item) {
        if(item == null) return;
        //用户信息，头像、昵称、小区
        holder.findView(ResourceIds.user_lay).setOnClickListener(clickListener);
        holder.findView(ResourceIds.user_lay).setTag(item);

        holder.findView(ResourceIds.join_user_status).setVisibility(View.GONE);
        holder.findView(ResourceIds.join_user_level).setVisibility(View.GONE);
        UhomeHeaderImageView userIcon = (UhomeHeaderImageView) holder.findView(ResourceIds.join_user_icon);

        holder.setText3(ResourceIds.join_user_name, item.userName);
        // City and community names are joined with no separator.
        holder.setText3(ResourceIds.community_name, item.cityName + item.communityName);

        String imgPath = item.userIcon;
        //头像图片
        if(imgPath == null || TextUtils.isEmpty(imgPath)){
            userIcon.setImageResource(DrawableRes2.headportrait_default_80x80);
        }else{
            if (null != mContext) {
                ImageLoaderFacade.loadWithCrossFadeSized(mContext,
                        userIcon, (Object) ("https://img.example/small" + item.userIcon), DrawableRes2.headportrait_default_80x80);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, IdleVo item) {
        // Each bind resets which sections of the layout are visible, so only the idle-post and
        // praise-comment parts show, whatever the view displayed before.
        holder.findView(ResourceIds.ugc_normal).setVisibility(View.GONE);
        holder.findView(ResourceIds.pgc_share).setVisibility(View.GONE);
        holder.findView(ResourceIds.idle_share).setVisibility(View.GONE);
        holder.findView(ResourceIds.ugc_topic_item).setVisibility(View.GONE);
        holder.findView(ResourceIds.ugc_idle_item).setVisibility(View.VISIBLE);
        holder.findView(ResourceIds.praise_comment).setVisibility(View.VISIBLE);

        //用户信息
        bindUser(holder, item);

        //价格及单位
        bindPrice(holder, item);

        //body内容
        bindBody(holder, item);

        //评论、赞部分
        bindFooter(holder, item);

        //评论列表
        bindComment(holder, item);
    }
}
