/*
 * Binds topic rows for a single-choice picker. Each row shows a rounded banner, a title, a
 * selection marker and a divider. A row's marker follows its item's select flag, and selectTopic
 * moves that flag to the item with the matching id, then redraws every row. Each row root carries
 * its item as a tag and shares the click listener given at construction.
 */
package com.welvaza.view.social.module.topic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.social.res.DimenRes;
import app.task.DrawableRes;
import app.res6.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.CommonRecyclerAdapter;
import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.mp.social.module.topic.model.TalkSquareItemInfo;

import java.util.List;

/**
 * description: 选择话题列表适配器
 */

public class ChooseTopicListAdapter  extends CommonRecyclerAdapter<TalkSquareItemInfo> {

    private View.OnClickListener clickListener;
    private Context context;
    /**
     * Index of the item this adapter last marked as selected, or -1 before any selection. Only
     * selectTopic updates it, so select flags set on items by other code are not cleared through
     * it.
     */
    private int selectedPosition = -1;

    public ChooseTopicListAdapter(Context context,
                                  List<TalkSquareItemInfo> data,
                                  int layoutId,
                                  View.OnClickListener clickListener) {
        super(context, data, layoutId);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindItem(RecyclerViewHolder holder, int position, TalkSquareItemInfo info) {
        ImageView talkSquareImg = (ImageView) holder.getView(ResourceIds.talk_square_img);
        TextView talkSquareTv = (TextView) holder.getView(ResourceIds.talk_square_tv);
        int bannerWidth = context.getResources().getDimensionPixelSize(DimenRes.x6);
        // The banner field is a path appended to a fixed host. The x6 dimension, converted to
        // pixels, is handed to the rounded loader.
        ImageLoaderFacade.loadUrlRounded(context, talkSquareImg,
                "https://pic.example" + info.banner,
                DrawableRes.pic_default_150x110,
                bannerWidth);
        talkSquareTv.setText(info.title);
        holder.getView(ResourceIds.topic_item).setTag(info);
        holder.getView(ResourceIds.topic_item).setOnClickListener(clickListener);
        if (info.select) {
            holder.getView(ResourceIds.state).setVisibility(View.VISIBLE);
        }else {
            holder.getView(ResourceIds.state).setVisibility(View.GONE);
        }
        // Hides the divider under the final row only. With 4 items, position 3 gets GONE and
        // positions 0 to 2 get VISIBLE. Both states must be set explicitly because holders are
        // recycled.
        if (data != null && data.size() > 0 && position == data.size() - 1) {
            holder.getView(ResourceIds.line).setVisibility(View.GONE);
        }else {
            holder.getView(ResourceIds.line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理选择的话题
     * @param selected 当前选中的话题id
     */
    public void selectTopic(String selected) {
        int index = -1;
        for (int i = 0, size = data.size(); i < size; i++) {
            if (data.get(i).objId.equals(selected)) {
                index = i;
                break;
            }
        }
        // An id with no match leaves the flags, selectedPosition and the display untouched.
        // Otherwise the old flag is cleared before the new one is set, so the previously tracked
        // row loses its marker.
        if (index != -1) {
            if (selectedPosition != -1) {
                data.get(selectedPosition).select = false;
            }
            data.get(index).select = true;
            selectedPosition = index;
            notifyDataSetChanged();
        }
    }
}
