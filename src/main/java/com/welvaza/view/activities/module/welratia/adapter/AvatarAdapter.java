/*
 * Binds each string in the list to an avatar image view. The marker "more" shows a fixed more
 * icon. A non-empty path is appended to a fixed small-image URL prefix and loaded with a
 * cross-fade, with the default head portrait drawable passed to the loader. A null or empty value
 * shows that default drawable directly.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;
import android.text.TextUtils;

import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

import java.util.List;

public class AvatarAdapter extends BaseListAdapter<String> {

    public AvatarAdapter(Context context, List<String> list, int layoutResId) {
        super(context, list, layoutResId);
    }

    @Override
    public void convert(ViewHolder holder, String imgPath) {
        UhomeHeaderImageView icon = (UhomeHeaderImageView) holder.findView(IdRes2.useritem_img);
        // The border width is set to zero on every bind, so all three branches below draw without
        // a border.
        icon.setBorderWidth(0);
        // The "more" marker is checked first, so it never reaches the URL branch.
        if ("more".equals(imgPath)) {
            icon.setImageResource(DrawableRes3.icon_more);
        } else if (!TextUtils.isEmpty(imgPath)) {
            ImageLoaderFacade.loadWithCrossFadeSized(context, icon, "https://img.example/small" + imgPath, DrawableRes3.headportrait_default_84x84);
        } else {
            icon.setImageResource(DrawableRes3.headportrait_default_84x84);
        }
    }
}
