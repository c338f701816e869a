/*
 * Binds ShareRecordInfo records to rows of name, phone, award and status text, colouring all four
 * by winStatus. The first call to convert saves the four views' layout colours in fields. Later
 * calls either paint gray5 or put those saved colours back, which keeps recycled rows from
 * carrying a previous record's colour.
 */
package app.share.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import app.core.services.view.ColorRes;
import app.module.feature.integral.IdRes;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.integral.shareapp.model.ShareRecordInfo;

import java.util.List;

/**
 * 描述：分享获取记录适配器
 */
public class ShareRecordAdapter extends BaseListAdapter<ShareRecordInfo> {

    /**
     * Kept to resolve the gray5 colour through getResources when a row is painted gray.
     */
    private Context context;

    /**
     * Layout text colours of the four fields, taken from the first row bound.
     */
    private ColorStateList nameColors, phoneColors, awardColors, statusColors;

    public ShareRecordAdapter(Context context, List<ShareRecordInfo> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }


    @Override
    public void convert(ViewHolder holder, ShareRecordInfo model) {
        TextView tvName = (TextView) holder.findView(IdRes.detail_name);
        TextView tvPhone = (TextView) holder.findView(IdRes.detail_phone);
        TextView tvAward = (TextView) holder.findView(IdRes.detail_award);
        TextView tvStatus = (TextView) holder.findView(IdRes.detail_status);
        // This runs before any setTextColor below, so the first row read still has its layout
        // colours. nameColors stands for all four fields, since they are set together.
        if (nameColors == null) {
            nameColors = tvName.getTextColors();
            phoneColors = tvPhone.getTextColors();
            awardColors = tvAward.getTextColors();
            statusColors = tvStatus.getTextColors();
        }

        // Records with winStatus 2 get all four fields drawn in gray5. Other statuses get the
        // layout's text colours back.
        if (model.winStatus == 2) {
            tvName.setTextColor(context.getResources().getColor(ColorRes.gray5));
            tvPhone.setTextColor(context.getResources().getColor(ColorRes.gray5));
            tvAward.setTextColor(context.getResources().getColor(ColorRes.gray5));
            tvStatus.setTextColor(context.getResources().getColor(ColorRes.gray5));
        } else {
            tvName.setTextColor(nameColors);
            tvPhone.setTextColor(phoneColors);
            tvAward.setTextColor(awardColors);
            tvStatus.setTextColor(statusColors);
        }


        // Text is set after colours and on every call, so nothing from a reused row's earlier
        // record remains visible.
        tvName.setText(model.username);
        tvPhone.setText(model.phone);
        tvAward.setText(model.award);
        tvStatus.setText(model.status);

    }

}
