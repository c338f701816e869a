/*
 * Shows each IntegralNoticeInfo as a row with its alert text and a relative time derived from its
 * time field. A user icon is loaded with a cross-fade from a fixed image host, falling back to
 * headportrait_default_80x80.
 */
package app.integral.adapter;

import android.content.Context;

import app.task.DrawableRes;
import app.module.feature.integral.IdRes;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.integral.wallet.model.IntegralNoticeInfo;

import java.util.List;

/**
 * 描述：积分通知适配器
 */
public class IntegralNoticeAdapter extends BaseListAdapter<IntegralNoticeInfo> {
    private Context context;

    public IntegralNoticeAdapter(Context context, List<IntegralNoticeInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, IntegralNoticeInfo model) {
        holder.setText3(IdRes.integral_notice_content, model.alert);
        // time must be a decimal long string; null or non-numeric text makes Long.parseLong throw
        // NumberFormatException out of convert, and the row is not bound.
        holder.setText3(IdRes.integral_notice_time, DateUtils2.getRelativeTime(Long.valueOf(Long.parseLong(model.time))));
        UhomeHeaderImageView userIcon = (UhomeHeaderImageView) holder.findView(IdRes.user_icon);
        ImageLoaderFacade.loadWithCrossFadeSized(context, userIcon, (Object) ("https://pic.example" + model.icon), DrawableRes.headportrait_default_80x80);
    }
}
