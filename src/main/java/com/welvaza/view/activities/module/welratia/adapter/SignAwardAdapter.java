/*
 * Fills one sign-in reward cell with the day count, the reward value and an icon. A signed day
 * gets a theme board, a success icon and bold text. An unsigned day gets a gray board, a resized
 * icon and normal text, with the icon loaded from the reward's picture or chosen by awardType.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.ui.animation.DrawableRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.activities.welratia.model.SignAwardInfo;

import java.util.List;

public class SignAwardAdapter extends BaseListAdapter<SignAwardInfo> {
    private Context mContext;

    public SignAwardAdapter(Context context, List<SignAwardInfo> items, int layoutResId) {
        super(context, items, layoutResId);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, SignAwardInfo item) {
        ImageView sign_award_img = (ImageView)holder.findView(IdRes2.sign_award_img);
        ((TextView)holder.findView(IdRes2.sign_day)).setText(item.signDays + "天");
        ((TextView)holder.findView(IdRes2.sign_award_value)).setText("+" + String.valueOf(item.awardValue));
        // The value was already written above as "+" plus awardValue, e.g. 5 becomes "+5". This
        // lookup only restyles it.
        TextView sign_award_value = (TextView)holder.findView(IdRes2.sign_award_value);
        // Both branches set the typeface, color and board background, so a reused cell never keeps
        // the other state's style.
        if (item.isSign) {
            holder.findView(IdRes2.day_award_board).setBackgroundResource(DrawableRes3.shape_rectangle_10px_theme);
            sign_award_img.setImageResource(DrawableRes3.icon_success);
            sign_award_value.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            sign_award_value.setTextColor(mContext.getResources().getColor(DrawableRes2.gray1));
        }else {
            // Only the unsigned branch sets the icon's x32 by x34 size, its x6 top margin and
            // FIT_XY scaling.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelOffset(DimenRes2.x32),
                    mContext.getResources().getDimensionPixelOffset(DimenRes2.x34));
            params.setMargins(0, mContext.getResources().getDimensionPixelOffset(DimenRes2.x6), 0, 0);
            //设置图片参数
            sign_award_img.setLayoutParams(params);
            sign_award_img.setScaleType(ImageView.ScaleType.FIT_XY);

            sign_award_value.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            sign_award_value.setTextColor(mContext.getResources().getColor(DrawableRes2.gray1));
            holder.findView(IdRes2.day_award_board).setBackgroundResource(DrawableRes3.shape_rectangle_10px_f0f0f0);
            // awardType "2" uses the growth-value icon, any other type the integral icon: as the
            // placeholder of a picture, or alone when there is no picture path.
            if (!TextUtils.isEmpty(item.pic)) {
                if("2".equals(item.awardType)){
                    // The picture uses the small-image prefix, with the type icon as placeholder.
                    ImageLoaderFacade.loadWithPlaceholderSized(mContext, sign_award_img, "https://images.example/small" + item.pic, DrawableRes3.icon_growth_value);
                }else{
                    ImageLoaderFacade.loadWithPlaceholderSized(mContext, sign_award_img, "https://images.example/small" + item.pic, DrawableRes3.icon_integral);
                }
            } else {
                sign_award_img.setImageResource("2".equals(item.awardType) ? DrawableRes3.icon_growth_value : DrawableRes3.icon_integral);
            }
        }
    }
}
