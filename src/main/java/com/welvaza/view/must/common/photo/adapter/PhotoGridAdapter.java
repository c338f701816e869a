/*
 * Grid adapter for the picker that sizes each cell to a square fitting three per row and draws its
 * tick state from FileInfo.selected. It keeps the same list instance SelectMorePhotoActivity
 * refills in place, so getCount and getItem always reflect the folder currently shown.
 */
package com.welvaza.view.must.common.photo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.res4.DrawableIds;
import app.res4.ResDimens;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.util.file.FileInfo;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;

import java.util.List;

public class PhotoGridAdapter extends BaseListAdapter<FileInfo> {
    private Context context;
    /**
     * Own reference to the list passed in, read directly by getCount and getItem.
     */
    private List<FileInfo> photos = null;
    private int spacing = 0;
    private int screenWidth = 0;

    public PhotoGridAdapter(Context context, List<FileInfo> photos, int layoutId) {
        super(context, photos, layoutId);
        this.context = context;
        this.spacing = this.context.getResources().getDimensionPixelSize(ResDimens.x10);
        this.screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;  //屏幕宽度
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public FileInfo getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so positions, not ids, identify items.
        return 0;
    }

    @Override
    public void convert(ViewHolder holder, FileInfo uri) {
        ImageView imageView = (ImageView) holder.findView(ResourceIds.select_img);

        int col = 3;
        // Three columns with col + 1 gaps of spacing. Example: screen 1080 px, spacing 10 px gives
        // (1080 - 40) / 3 = 346 px per side.
        int gridSize = (screenWidth - spacing * (col + 1)) / col;

        imageView.setTag(ResourceIds.select_img, uri);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(gridSize, gridSize));
        ImageLoaderFacade.loadWithPlaceholderSized(context, imageView, uri.uri, DrawableIds.pic_default_260x390);


        ImageView selectIv = (ImageView) holder.findView(ResourceIds.select_btn_iv);
        // Both branches set the tick icon and the background, so a recycled cell never keeps the
        // previous item's state.
        if (uri.selected) {
            selectIv.setImageResource(DrawableIds.radiobox_pre);
            holder.findView(ResourceIds.select_bg).setVisibility(View.VISIBLE);
        } else {
            selectIv.setImageResource(DrawableIds.radiobox_nor);
            holder.findView(ResourceIds.select_bg).setVisibility(View.GONE);
        }
    }
}
