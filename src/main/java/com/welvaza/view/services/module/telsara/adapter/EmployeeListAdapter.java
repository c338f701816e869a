/*
 * Fills one list row per employee with a head photo, name, job and like count; convert binds a
 * single employee into the row's views through the view holder.
 */
package com.welvaza.view.services.module.telsara.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.welvaza.view.R;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.services.telsara.model.EmployeeDetailInfo;

import java.util.List;

public class EmployeeListAdapter extends BaseListAdapter<EmployeeDetailInfo> {

    private Context mContext;

    public EmployeeListAdapter(Context context, List list) {
        super(context, list, R.layout.activity_one_item);
        this.mContext = context;
    }

    @Override
    public void convert(ViewHolder helper, EmployeeDetailInfo item) {

        // The photo path is appended to a fixed image host prefix, and the default head-portrait
        // drawable is passed with it.
        ImageLoaderFacade.loadWithCrossFadeSized(mContext, (ImageView) helper.findView(R.id.mep_headerview_c),
                "https://pic.example" + item.empeePhoto, R.drawable.headportrait_default_160x160);

        helper.setText3(R.id.emp_name, item.empeeName);
        helper.setText3(R.id.emp_job, item.empeeJob);
        // likeNum is made a string and formatted, then wrapped in the fixed label text.
        helper.setText3(R.id.emp_praise_num, "获得" + WebUtil.formatCount(String.valueOf(item.likeNum)) + "个赞");

    }
}
