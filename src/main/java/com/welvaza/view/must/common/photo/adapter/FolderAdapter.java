/*
 * Binds each folder entry of the picker's popup to a row showing the folder name, the image count
 * in parentheses and a thumbnail loaded from the entry's path. The entry is stored as the title
 * view's tag, which is how SelectMorePhotoActivity's folderClickListener finds the tapped folder.
 */
package com.welvaza.view.must.common.photo.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.res4.DrawableIds;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.mp.must.common.photo.model.SelectPhotoPopVo;

import java.util.List;

public class FolderAdapter extends BaseListAdapter<SelectPhotoPopVo> {

    private Context context;

    public FolderAdapter(Context context, List<SelectPhotoPopVo> folders, int layoutId) {
        super(context, folders, layoutId);
        this.context = context;
    }


    @Override
    public void convert(ViewHolder helper, SelectPhotoPopVo item) {
        ImageView folderImg = (ImageView) helper.findView(ResourceIds.photo_select_ic);
        TextView folderTitle = (TextView) helper.findView(ResourceIds.photo_select_title);
        TextView folderTotal = (TextView) helper.findView(ResourceIds.photo_select_total);

        folderTitle.setText(item.dirName);
        // count is already a string, so "12" shows as (12).
        folderTotal.setText(String.format("(%s)", item.count));

        ImageLoaderFacade.loadWithPlaceholderSized(context, folderImg, item.path, DrawableIds.pic_default_260x390);
        folderTitle.setTag(item);

    }
}
