/*
 * Shows a lottery winner list, limiting the row count through getCount. Each row gets a medal
 * image and a large avatar for ranks 1 to 3, or the rank number and a smaller avatar for any other
 * rank. Avatars get rounded corners and are loaded from a small-image URL. setMaxCount changes the
 * row limit that getCount applies once the list holds more than 3 items.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.activities.welratia.model.LotteryUserInfo;

import java.util.List;

public class LotteryRankingAdapter extends BaseListAdapter<LotteryUserInfo> {
    // 默认显示3条数据
    private int maxCount = 3;

    public LotteryRankingAdapter(Context context, List<LotteryUserInfo> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public int getCount() {
        // The threshold is the literal 3, not maxCount. With the default maxCount, 5 items give 3
        // rows and 2 items give 2. After setMaxCount(10), 5 items report 10 rows.
        if(items.size() > 3){
            return maxCount;
        }else{
            return items.size();
        }
    }

    @Override
    public void convert(ViewHolder holder, LotteryUserInfo item) {
        ImageView rankingNumIv = (ImageView)holder.findView(IdRes2.lottery_ranking_num_iv);
        TextView rankingNum = (TextView)holder.findView(IdRes2.lottery_ranking_num);
        UhomeHeaderImageView userImg = (UhomeHeaderImageView) holder.findView(IdRes2.lottery_ranking_user_img);
        TextView userNameTv = (TextView)holder.findView(IdRes2.lottery_ranking_user_name);
        TextView prizeNameTv = (TextView)holder.findView(IdRes2.lottery_ranking_prize_name);
        // x76 is the avatar size for medal ranks and x60 for the rest. Both are read from
        // resources on every bind.
        int bigPx = context.getResources().getDimensionPixelSize(DimenRes2.x76);
        int samllPx = context.getResources().getDimensionPixelSize(DimenRes2.x60);
        LinearLayout.LayoutParams layoutParams;
        // Each branch sets medal and number visibility and replaces the avatar's LayoutParams, so
        // a reused row never keeps the previous rank's size or medal.
        if(1 == item.ranking){
            rankingNumIv.setVisibility(View.VISIBLE);
            rankingNum.setVisibility(View.GONE);
            rankingNumIv.setBackgroundResource(DrawableRes3.img_activity_medal01);
            layoutParams = new LinearLayout.LayoutParams(bigPx, bigPx);
            userImg.setLayoutParams(layoutParams);
        }else if(2 == item.ranking){
            rankingNumIv.setVisibility(View.VISIBLE);
            rankingNum.setVisibility(View.GONE);
            rankingNumIv.setBackgroundResource(DrawableRes3.img_activity_medal02);
            layoutParams = new LinearLayout.LayoutParams(bigPx, bigPx);
            userImg.setLayoutParams(layoutParams);
        }else if(3 == item.ranking){
            rankingNumIv.setVisibility(View.VISIBLE);
            rankingNum.setVisibility(View.GONE);
            rankingNumIv.setBackgroundResource(DrawableRes3.img_activity_medal03);
            layoutParams = new LinearLayout.LayoutParams(bigPx, bigPx);
            userImg.setLayoutParams(layoutParams);
        }else{
            rankingNumIv.setVisibility(View.GONE);
            rankingNum.setVisibility(View.VISIBLE);
            rankingNum.setText(String.valueOf(item.ranking));
            layoutParams = new LinearLayout.LayoutParams(samllPx, samllPx);
            userImg.setLayoutParams(layoutParams);
        }
        // The x6 dimension becomes the avatar's corner radius.
        int radius = context.getResources().getDimensionPixelSize(DimenRes2.x6);
        userImg.setmCornerRadius(radius);
        // userPic is appended without an empty check, and the 60x60 default head image covers
        // loading.
        ImageLoaderFacade.loadWithCrossFadeSized(context, userImg, "https://images.example/small" + item.userPic, DrawableRes3.headportrait_default_60x60);

        userNameTv.setText(item.nickName);
        prizeNameTv.setText(item.prizeName);
    }

    /**
     * Only affects getCount when the list holds more than 3 items, and it is read on the next
     * getCount call.
     */
    public void setMaxCount(int max){
        this.maxCount = max;
    }
}
