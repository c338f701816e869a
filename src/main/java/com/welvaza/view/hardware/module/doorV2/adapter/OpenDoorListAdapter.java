/*
 * Binds door entries for a RecyclerView whose first frontCount positions count as front doors.
 * Each item's isMajorFront flag records which of two stacked icons is shown. On each bind, a fade
 * animation plays only when an item has crossed the frontCount boundary since its last bind. Taps
 * go to one shared click listener through the item stored as the container tag. Long presses pass
 * the holder to an optional listener. Both icons report shake requests back to this adapter.
 */
package com.welvaza.view.hardware.module.doorV2.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.anim.res.AnimRes;
import app.anim.res.IdRes2;

import com.welvaza.baselib.adapter.CommonRecyclerAdapter;
import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV2.view.DoorItemImg;

import java.util.List;

public class OpenDoorListAdapter extends CommonRecyclerAdapter<AccessInfo> implements DoorItemImg.OnAppearedListener {
    /**
     * Positions below this count bring the bottom icon forward; all later positions bring the top
     * icon forward.
     */
    private int frontCount;
    private View.OnClickListener itemClickListener;
    private ItemLongClickListener longClickListener;

    private DoorItemImg topIcon;
    private DoorItemImg bottomIcon;

    public OpenDoorListAdapter(Context context, List<AccessInfo> dataList, int itemLayoutId, View.OnClickListener itemClickListener,
                               int frontCount) {
        super(context, dataList, itemLayoutId);
        this.mContext = context;
        this.itemClickListener = itemClickListener;
        this.frontCount = frontCount;
    }


    @Override
    protected void onBindItem(RecyclerViewHolder holder, int position, AccessInfo item) {
        TextView textView = holder.getView(IdRes2.name);
        textView.setText(item.name);

        FrameLayout container = holder.getView(IdRes2.image_container);
        // Both fields are overwritten on every bind, so they refer to the icons of the most
        // recently bound row.
        topIcon = holder.getView(IdRes2.icon_top);
        bottomIcon = holder.getView(IdRes2.icon_bot);
        // With frontCount 3, an item bound at position 1 and later at 4 goes from isMajorFront 1
        // to 0. That fades the top icon in once, and binds after that skip the fade.
        if (position >= 0 && position < frontCount) {
            if (item.isMajorFront == 0) {
                bottomIcon.startAnimation(AnimationUtils.loadAnimation(mContext, AnimRes.doorimg_alpha_anime));
                item.isMajorFront = 1;
            }
            bottomIcon.bringToFront();
        } else {
            if (1 == item.isMajorFront) {
                topIcon.startAnimation(AnimationUtils.loadAnimation(mContext, AnimRes.doorimg_alpha_anime));
                item.isMajorFront = 0;
            }
            topIcon.bringToFront();
        }

        // The shared click listener can get the door back from the view's tag.
        container.setTag(item);
        container.setOnClickListener(itemClickListener);
        bottomIcon.setonAppearedListener(this);
        topIcon.setonAppearedListener(this);
        // A new long-click listener is set on each bind. It returns true even with no listener
        // set, so the long press is always consumed.
        container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(holder);
                }
                return true;
            }
        });

    }


    @Override
    public void onShake(DoorItemImg view) {
        // Starts a fresh shake animation on whichever door image asked for it.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, AnimRes.door_shake));
    }

    @Override
    public void onHidden() {
    }

    public void setOnLongClickListener(ItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public interface ItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder viewHolder);
    }
}
