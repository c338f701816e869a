/*
 * Reorders a RecyclerView of doors by dragging and takes no swipes. onMove shifts the dragged
 * entry through the data list one swap at a time and reports the move to the adapter.
 * onSelectedChanged starts a shared shake animation on the visible rows and lifts the dragged
 * item. clearView drops the lift and rebinds the whole list. The dragging flag is set when
 * selection changes and cleared in clearView.
 */
package com.welvaza.view.hardware.module.doorV2.helper;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.res.AnimRes;
import app.anim.res.IdRes2;

import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV2.adapter.OpenDoorListAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class DragItemTouchHelper extends ItemTouchHelper.Callback {


    /**
     * onMove swaps entries in this list and only notifies the adapter, so a move shows on screen
     * only if this is the list the adapter binds from.
     */
    private ArrayList<AccessInfo> dataList;
    /**
     * Set by any onSelectedChanged call and reset in clearView.
     */
    private boolean dragging = false;
    /**
     * * 拖拽交换数据源时 刷新列表
     */
    private OpenDoorListAdapter adapter;
    private Animation shakeAnimation;
    private RecyclerView.LayoutManager layoutManager;


    public DragItemTouchHelper(Context context, OpenDoorListAdapter adapter, ArrayList<AccessInfo> dataList, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.dataList = dataList;
        this.layoutManager = layoutManager;
        shakeAnimation = AnimationUtils.loadAnimation(context, AnimRes.door_shake);
    }


    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A full rebind runs onBindItem for every row again, so each front or back icon is chosen
        // for its new position.
        adapter.notifyDataSetChanged();
        dragging = false;

        FrameLayout frameLayout = ((RecyclerViewHolder) viewHolder).getView(IdRes2.image_container);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frameLayout.setElevation(0f);
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press does not start a drag here, so a drag has to be started by calling startDrag
        // on the ItemTouchHelper.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    //允许拖拽的方向
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Swipe flags are 0, so onSwiped is never triggered.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPos = viewHolder.getAdapterPosition();
        int toPos = target.getAdapterPosition();
        // Adjacent swaps shift the entry without changing the others' order. From 1 to 4, the
        // swaps (1,2), (2,3), (3,4) put it at 4 and move the items that were at 2 to 4 down by
        // one.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(dataList, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(dataList, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPos, toPos);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Also runs for the idle state when the drag ends, so the flag goes true there as well.
        dragging = true;
        RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//拖动时
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isNeedShake = true;
                // Indexes the children currently laid out, not adapter positions; null once i
                // passes the number of visible children.
                ViewGroup viewGroup = (ViewGroup) layoutManager.getChildAt(i);
                if (viewGroup != null) {
                    View v = viewGroup.getChildAt(0);
                    if (v != null) {
                        // The same Animation object is started on each row's first child.
                        v.startAnimation(shakeAnimation);
                    }
                }
            }
            FrameLayout frameLayout = holder.getView(IdRes2.image_container);
            // Stops the shake on the dragged item only.
            frameLayout.clearAnimation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The raised elevation draws the dragged item above its neighbours until clearView
                // sets it back to 0.
                frameLayout.setElevation(20f);
            }

        }
        super.onSelectedChanged(viewHolder, actionState);
    }
}
