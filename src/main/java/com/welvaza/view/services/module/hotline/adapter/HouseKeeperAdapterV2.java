/*
 * Binds each HouseKeeperInfo to one carousel page: a sized photo loaded from a fixed host plus the
 * item's icoPath, the name, the phone and a description that falls back to a default string. The
 * page's call button hands the item's tel to the registered HouseKeeperCallListener, which the
 * hotline activities use to start their dialing flow.
 */
package com.welvaza.view.services.module.hotline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.task.DrawableRes;
import app.module.feature.integral.IdRes;
import app.resources.StringRes;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.adapter.CommonPageAdapter;
import com.welvaza.baselib.utils.RatioCalculator;
import com.welvaza.mp.services.hotline.model.HouseKeeperInfo;

import java.util.List;

/**
 * Desc: 管家轮播页适配器
 *
 */
public class HouseKeeperAdapterV2 extends CommonPageAdapter<HouseKeeperInfo> {

    private Context context;
    /**
     * Optional; call clicks do nothing while it is null.
     */
    private HouseKeeperCallListener listener;

    public void setOnCallListener(HouseKeeperCallListener listener) {
        this.listener = listener;
    }


    public interface HouseKeeperCallListener {
        void onCallClick(String number);
    }

    public HouseKeeperAdapterV2(Context context, List<HouseKeeperInfo> list, int resId) {
        super(context, list, resId);
        this.context = context;
    }

    @Override
    public void bindItemView(View view, HouseKeeperInfo object, int position) {
        ImageView imageView = (ImageView) view.findViewById(IdRes.housekeeper_img_v2);
        String imageUrl = null;
        // Size comes from RatioCalculator with fixed arguments and is applied as horizontally
        // centred LinearLayout params, with center-crop scaling.
        RatioCalculator.Ratio ratio =
                RatioCalculator.calculateRatio(590, 590, 750, context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ratio.newWidth, ratio.newHeight);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        // A null item keeps the sized image but leaves the texts as they were on that page.
        if (object != null) {
            imageUrl = "https://img.example" + object.icoPath;
            ImageLoaderFacade.loadWithPlaceholderSized(context, imageView, imageUrl, DrawableRes.pic_default_guanjia);
            ((TextView) view.findViewById(IdRes.hp_name)).setText(object.userName);
            ((TextView) view.findViewById(IdRes.hp_phone)).setText(object.tel);
            // An empty description shows the hotline_empty_saying string instead of a blank.
            if (!TextUtils.isEmpty(object.userDesc)) {
                ((TextView) view.findViewById(IdRes.service_saying_desc)).setText(object.userDesc);
            }else {
                ((TextView) view.findViewById(IdRes.service_saying_desc)).setText(context.getString(StringRes.hotline_empty_saying));
            }

        }
        // The listener field is read at click time, so a listener registered after binding still
        // receives the call.
        view.findViewById(IdRes.call_img_v2).setOnClickListener(v->{
            if (listener != null) {
                listener.onCallClick(object.tel);
            }
        });
        TextView identity = view.findViewById(IdRes.iden_tv);

    }
}
