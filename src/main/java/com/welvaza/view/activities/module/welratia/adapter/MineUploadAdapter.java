/*
 * Fills one row of the user's own uploads with the question text, an upload time inserted into the
 * mine_upload_time format string, and an optional grid of pictures whose taps go to the supplied
 * listener.
 */
package com.welvaza.view.activities.module.welratia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.ui.animation.IdRes2;
import app.ui.animation.StringRes2;

import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.baselib.view.CustomImageLayout;
import com.welvaza.mp.activities.welratia.model.MineUploadInfo;

import java.util.List;

public class MineUploadAdapter extends BaseListAdapter<MineUploadInfo> {
    private Context mContext;

    private View.OnClickListener clickListener;
    public MineUploadAdapter(Context context, List<MineUploadInfo> items, int layoutResId,
                             View.OnClickListener clickListener) {
        super(context, items, layoutResId);
        this.mContext = context;
        this.clickListener = clickListener;
    }

    @Override
    public void convert(ViewHolder holder, MineUploadInfo item) {
        TextView upload_content = (TextView)holder.findView(IdRes2.content);
        upload_content.setText(item.quizContent);
        TextView upload_time = (TextView)holder.findView(IdRes2.mine_upload_time);
        // createDate is read as seconds and multiplied by 1000, then formatted as "yyyy-MM-dd
        // HH:mm". A non-numeric value throws.
        String date = DateUtils.formatMillis(Long.valueOf(item.createDate) * 1000L, "yyyy-MM-dd HH:mm");
        upload_time.setText(mContext.getResources().getString(StringRes2.mine_upload_time, date));

        CustomImageLayout mine_upload_pic = (CustomImageLayout) holder.findView(IdRes2.mine_upload_pic);
        // quizPic is a comma-separated path list, so "a.jpg,b.jpg" yields two images. An empty
        // value hides the picture layout.
        if (TextUtils.isEmpty(item.quizPic)) {
            mine_upload_pic.setVisibility(View.GONE);
        } else {
            mine_upload_pic.setVisibility(View.VISIBLE);
            // Images are only set when a context exists. Otherwise the layout is shown but not
            // filled.
            if (mContext != null) {
                mine_upload_pic.setImages(mContext, item.quizPic.split(","), 3, clickListener, 0);
            }
        }
    }
}
