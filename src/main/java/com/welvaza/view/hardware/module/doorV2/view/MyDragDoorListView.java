/*
 * A drag-and-drop door list built on CustomDragView, with a common-doors section at the top
 * (header, tip and rows from commonList) and an all-doors section (allDoorLayout) with one row per
 * AccessInfo. setDoors stores the doors, rebuilds the all-doors rows, then matches the door IDs
 * saved in CommonDoorStore to fill the common section. setViewState switches between state 0
 * (common section hidden), 1 (editing) and 2 (common section shown, not editing), and every row's
 * slider and drag handle follow the editMode flag. A completed slide on any row reports that door
 * through DragViewCallback.onDoorOpenRequested.
 */
package com.welvaza.view.hardware.module.doorV2.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.common.social.res.DimenRes;
import app.anim.res.DrawableRes2;
import app.anim.res.StringRes2;
import app.module.hardware.res.StyleRes;
import app.door.access.cache.CommonDoorStore;

import com.welvaza.baselib.view.drag.CustomDragView;
import com.welvaza.baselib.view.slide.OnOpenListener;
import com.welvaza.baselib.view.slide.SlideButton;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyDragDoorListView extends CustomDragView {

    //拖拽手柄的视图 id
    private static final int DOOR_DRAG_RES_ID = 1114113;

    private TextView headerView;
    private TextView tipView;
    private Context context;

    /**
     * Cleared at the start of every setViewState call and set only for state 1; it decides handle
     * visibility, whether sliders are disabled and whether the tip shows.
     */
    private boolean editMode = false;

    public MyDragDoorListView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Walks the saved IDs in their stored order and scans doorList for each one, so common doors
     * keep the saved order and IDs missing from doorList are dropped; an empty store selects state
     * 0 instead of state 2.
     */
    private void loadCommonDoors() {
        ArrayList<String> list = CommonDoorStore.getInstance().getDoorIds();
        if (list.size() != 0) {
            ArrayList<AccessInfo> commonDoors = new ArrayList<>();
            for (String id : list) {
                for (int j = 0; j < doorList.size(); j++) {
                    AccessInfo accessInfo = doorList.get(j);
                    // The saved IDs are strings and doorId is not, so doorId is turned into text
                    // before comparing; a saved "42" matches a door whose doorId is 42.
                    if (id.equals("" + accessInfo.doorId)) {
                        commonDoors.add(accessInfo);
                    }
                }
            }
            setCommonItems(commonDoors);
            setViewState(2);
        } else {
            setViewState(0);
        }
    }

    /**
     * Adds the header as child 0 of topLayout, which getTopView returns, and adds the tip as child
     * 1 of commonLayout with the x98 height; both start hidden because editMode is false at
     * construction.
     */
    private void initViews() {
        headerView = new TextView(context);
        int height = (int) context.getResources().getDimension(DimenRes.x98);
        headerView.setPadding((int) context.getResources().getDimension(DimenRes.x30) ,
                (int) context.getResources().getDimension(DimenRes.x30), 0,
                (int) context.getResources().getDimension(DimenRes.x30));
        headerView.setTextColor(context.getResources().getColor(ColorRes2.gray1));
        headerView.setText(context.getResources().getString(StringRes2.common_door));
        headerView.setVisibility(View.GONE);
        topLayout.addView(headerView, 0);

        tipView = new TextView(context);

        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        tipView.setLayoutParams(layoutParams);
        tipView.setTextColor(context.getResources().getColor(ColorRes2.gray1));
        setTip(commonList.size());
        tipView.setTextAppearance(context, StyleRes.Txt_1_R_32);
        tipView.setGravity(Gravity.CENTER);
        commonLayout.addView(tipView, 1);

        topLayout.setPadding(0,0,0, (int) context.getResources().getDimension(DimenRes.x30));
    }


    /**
     * Stops both this view and the scroll container from taking the touch stream while a slide is
     * in progress, so scrolling cannot steal a half-finished slide; each row's onSlideChanged
     * calls it.
     */
    private void setRequestDisallowInterceptTouchEvent(boolean disallowInterceptTouchEvent) {
        requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
        scrollContainer.requestDisallowInterceptTouchEvent(disallowInterceptTouchEvent);
    }


    /**
     * The tip shows only in edit mode and only while len differs from maxCommonCount, and len is
     * the number of common doors. For 0 the text asks the user to drag common doors here (at most
     * 3). For 1 or 2 it gives the remaining room and says a long press removes a door: with
     * maxCommonCount 3 and len 1, that is 2 more. Any other len keeps the previous text.
     */
    private void setTip(int len) {
        if(tipView==null)
            return;
        tipView.setVisibility((editMode && len != maxCommonCount) ? View.VISIBLE : View.GONE);
        if(len == 0){
            tipView.setText(Html.fromHtml("<font color='#333333' >请将常用门拖拽到此处<br>最多3个</font>"));
        } else if(len == 1 || len == 2){
            tipView.setText(Html.fromHtml("<font color='#333333' >还可以添加"+(maxCommonCount - len)+"个</font>"+"<font color='#999999' >（长按可移除）</font>"));
        }
    }

    /**
     * Returns the inherited list itself rather than a copy, so callers read the same list the
     * common section renders.
     */
    public ArrayList getCommonList() {
        return commonList;
    }

    public View getTopView() {
        return topLayout.getChildAt(0);
    }




    //回调合集，提供初始化以及编辑过程中的状态回调
    private DragViewCallback callback;

    public void setDragViewCallBackInterface(final DragViewCallback callback) {
        this.callback = callback;
    }

    /**
     * onTipChanged receives VISIBLE after a setViewState call that enters state 1 and GONE after
     * any other; onEditStateChanged relays the base class's edit-mode change.
     */
    public interface DragViewCallback {
        void onDoorOpenRequested(AccessInfo accessInfo);
        void onTipChanged(int visible);
        void onEditStateChanged(boolean isEdtingState);
    }

    //子布局
    private LinearLayout createItemLayout() {
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setGravity(Gravity.CENTER_VERTICAL);

        SlideButton button = new SlideButton(context);
        button.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        itemView.addView(button);

        android.widget.LinearLayout.LayoutParams imageViewParam = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(context);
        imageView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        imageView.setPadding((int) context.getResources().getDimension(DimenRes.x30), 10, 0, 10);
        imageView.setLayoutParams(imageViewParam);
        imageView.setImageResource(DrawableRes2.btn_list_drag);
        itemView.addView(imageView);
        itemView.setBackgroundColor(Color.WHITE);
        imageView.setId(DOOR_DRAG_RES_ID);
        return itemView;

    }

    /**
     * Stored as the row's tag so createOrReuseView can reuse a recycled row. bindPosition
     * reapplies the name, listener, slide state and handle visibility on every bind, so no state
     * is left over from the door the row showed before.
     */
    class DoorItemHolder {
        LinearLayout itemLayout;

        public DoorItemHolder() {
            itemLayout = createItemLayout();
        }

        /**
         * The first row gets no top padding, and later rows get x20 in edit mode or x24 otherwise;
         * entries in commonList that are not AccessInfo are not rebound.
         */
        public void bindPosition(int position) {
            Object tag = commonList.get(position);
            if (tag != null && tag instanceof AccessInfo) {
                if(editMode) {
                    if (position == 0) {
                        itemLayout.setPadding(0, 0, 0, 0);
                    } else {
                        itemLayout.setPadding(0, (int) context.getResources().getDimension(DimenRes.x20), 0, 0);
                    }
                } else {
                    if (position == 0) {
                        itemLayout.setPadding(0, 0, 0, 0);
                    } else {
                        itemLayout.setPadding(0, (int) context.getResources().getDimension(DimenRes.x24), 0, 0);
                    }
                }

                for (int i = 0; i < itemLayout.getChildCount(); i++) {
                    if (itemLayout.getChildAt(i) instanceof SlideButton) {
                        final AccessInfo accessInfo = (AccessInfo) tag;
                        SlideButton button = (SlideButton) itemLayout.getChildAt(i);
                        button.setName(accessInfo.name);
                        button.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
                        // A new listener replaces the old one on every bind, so a reused row
                        // reports the door now at this position.
                        button.setOnOpenListener(new OnOpenListener() {
                            @Override
                            public void onOpen(View view) {
                                if (callback != null) {
                                    callback.onDoorOpenRequested(accessInfo);
                                }
                            }

                            @Override
                            public void onSlideChanged(boolean isSlideStatus) {
                                setRequestDisallowInterceptTouchEvent(isSlideStatus);
                            }
                        });
                        if (editMode)
                            button.setButtonSlideEnable(SlideButton.SlideStatus.SlideDisable);
                        else
                            button.setButtonSlideEnable(SlideButton.SlideStatus.SlideEnable);
                        // Skips the ImageView test, since this child has already been handled as
                        // the slider.
                        continue;
                    }

                    if (itemLayout.getChildAt(i) instanceof ImageView) {
                        itemLayout.getChildAt(i).setVisibility(editMode ? View.VISIBLE : View.GONE);
                    }
                }

            }
        }
    }



    /**
     * A null convertView creates a fresh holder. Otherwise the holder is read back from the tag,
     * which assumes convertView came from this method.
     */
    @Override
    protected View createOrReuseView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        DoorItemHolder itemHolder;
        if(itemView == null) {
            itemHolder = new DoorItemHolder();
            itemView = itemHolder.itemLayout;
            itemView.setTag(itemHolder);
        } else {
            itemHolder = (DoorItemHolder)itemView.getTag();
        }
        itemHolder.bindPosition(position);
        return itemView;
    }


    /**
     * The order matters: doorList must be set before refreshItems and loadCommonDoors read it, and
     * the state is reset to 0 first so loadCommonDoors can then switch to state 2.
     */
    public void setDoors(ArrayList<AccessInfo> doors) {
        this.doorList = doors;
        setViewState(0);
        refreshItems();
        loadCommonDoors();
    }

    /**
     * Clears the all-doors section, adds its title, then appends one row per door. Every row
     * except the last gets the x24 bottom margin, so with three doors, rows 0 and 1 are spaced and
     * row 2 is not.
     */
    protected void refreshItems() {
        allDoorLayout.removeAllViews();

        TextView textView = new TextView(context);
        textView.setPadding(0, (int) context.getResources().getDimension(DimenRes.x60) , 0 , (int) context.getResources().getDimension(DimenRes.x30));
        textView.setTextColor(context.getResources().getColor(ColorRes2.gray1));
        textView.setText(StringRes2.hardware_all_door);
        allDoorLayout.addView(textView);

        for (int i =0; i < doorList.size(); i++) {
            if (i == doorList.size() - 1) {
                addDoorItem(i, -1,false);
            } else {
                addDoorItem(i, -1,true);
            }
        }
    }

    @Override
    protected void updateTip(int len) {
        setTip(len);
    }

    /**
     * Receives a row tag from the base class and puts a new row for that door back into the
     * all-doors section, right after the TextView whose text equals the door's group name. The map
     * keeps the first flagName seen for each flag. If no child text matches that name, nothing is
     * inserted.
     */
    @Override
    protected void insertIntoSection(Object tag) {
        if(tag instanceof AccessInfo) {
            AccessInfo accessInfo = (AccessInfo) tag;
            Map<Integer, String> map = new HashMap<>();
            for(int i = 0; i < doorList.size(); i++) {
                if(!map.containsKey(doorList.get(i).flag)) {
                    map.put(doorList.get(i).flag , doorList.get(i).flagName);
                }
            }
            for(int flag : map.keySet()) {
                String flagName;
                if(accessInfo.flag == flag) {
                    flagName = map.get(flag);
                    for(int i = 0; i < allDoorLayout.getChildCount(); i++) {
                        if((allDoorLayout.getChildAt(i) instanceof TextView) && (((TextView)(allDoorLayout.getChildAt(i))).getText().toString().equals(flagName))) {
                            for(int j = 0; j < doorList.size(); j++) {
                                if(accessInfo.doorId == doorList.get(j).doorId) {
                                    // A TextView right after the group name means the new row is
                                    // followed by another title, so it gets no bottom margin. A
                                    // row or a missing child (getChildAt returns null past the
                                    // end) means it does get the margin.
                                    if (allDoorLayout.getChildAt(i + 1) instanceof TextView) {
                                        addDoorItem(j, i + 1,false);
                                    } else {
                                        addDoorItem(j, i + 1,true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Wires only the name and the open callback; addDoorItem adds the drag-handle touch listener
     * and sets the slide state.
     */
    public View createDoorView(Object tag) {
        LinearLayout itemLayout = createItemLayout();
        if (tag != null && tag instanceof AccessInfo) {
            final AccessInfo accessInfo = (AccessInfo) tag;
            SlideButton button = (SlideButton) itemLayout.getChildAt(0);
            button.setOnOpenListener(new OnOpenListener() {
                @Override
                public void onOpen(View view) {
                    if (callback != null) {
                        callback.onDoorOpenRequested(accessInfo);
                    }
                }

                @Override
                public void onSlideChanged(boolean isSlideStatus) {
                    setRequestDisallowInterceptTouchEvent(isSlideStatus);
                }
            });
            button.setName(accessInfo.name);
        }
        return itemLayout;
    }

    /**
     * Tags the row with its AccessInfo so drag handling and bindSlideButtons can read the door
     * back. An inputIndex of -1 appends the row; any other value inserts it at that child index.
     * When isAddLine is false, addView gives the row default parameters with no bottom margin.
     */
    private void addDoorItem(int index,int inputIndex,boolean isAddLine) {
        final View itemView = createDoorView(doorList.get(index));
        itemView.setTag(doorList.get(index));
        if (itemView != null && itemView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout)itemView;
            for(int i = 0; i < linearLayout.getChildCount(); i++) {
                if(linearLayout.getChildAt(i).getId() == DOOR_DRAG_RES_ID)  {
                    linearLayout.getChildAt(i).setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // A press on the handle starts dragging this row unless a drag is
                            // already running, and the press is used up in both cases so it never
                            // reaches the row beneath.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if(!dragging) {
                                    beginDrag(itemView);
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                }
                if (linearLayout.getChildAt(i) instanceof SlideButton) {
                    SlideButton button = (SlideButton)linearLayout.getChildAt(i);
                    if (editMode)
                        button.setButtonSlideEnable(SlideButton.SlideStatus.SlideDisable);
                    else
                        button.setButtonSlideEnable(SlideButton.SlideStatus.SlideEnable);
                }
            }
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,0, (int)context.getResources().getDimension(DimenRes.x24));
        if(isAddLine){
            itemView.setLayoutParams(layoutParams);
        }
        if(-1 == inputIndex)
            allDoorLayout.addView(itemView);
        else
            allDoorLayout.addView(itemView, inputIndex);
    }

    /**
     * Values other than 0, 1 or 2 only clear editMode and refresh. For state 1, editMode is set
     * before enterEditMode, so the refreshCommonViews, setTip and callback that follow all read
     * the edit state.
     */
    public void setViewState(int state) {
        editMode = false;
        //初始化
        if(state == 0) {
            commonLayout.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            setOnLongClickEnable(false);
        } else if(state == 1) { //编辑状态
            setOnLongClickEnable(true);
            commonLayout.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            editMode = true;
            enterEditMode();
            commonLayout.setBackgroundDrawable(context.getResources().getDrawable(DrawableRes2.bg_common_dotted_radius));
        } else if(state == 2) { //有常用门的状态
            commonLayout.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            exitEditMode();
            commonLayout.setBackgroundDrawable(null);
            setOnLongClickEnable(false);
        }
        refreshCommonViews();
        // The tip follows setTip's count rule, so it stays hidden while the section is full.
        setTip(commonList.size());
        if(callback != null) {
            // Reports VISIBLE only when the call entered state 1.
            callback.onTipChanged(editMode ?  View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onEditModeChanged(boolean isInEditMode) {
        if(callback != null) {
            callback.onEditStateChanged(isInEditMode);
        }
    }

    @Override
    protected int getDragViewId() {
        return DOOR_DRAG_RES_ID;
    }


    /**
     * Every constructor runs initViews, so a view inflated from layout XML also gets its header
     * and tip.
     */
    public MyDragDoorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MyDragDoorListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }
    /**
     * Updates an existing row to the current editMode: name, slider enable state and handle
     * visibility. It does not replace the open listener, and it ignores views that are not
     * LinearLayouts and tags that are not AccessInfo.
     */
    @Override
    public void bindSlideButtons(View itemView, Object tag) {
        if(itemView == null || !(itemView instanceof LinearLayout) || tag == null || !(tag instanceof AccessInfo)) {
            return;
        }
        LinearLayout ll = (LinearLayout)itemView;
        for(int i = 0; i < ll.getChildCount(); i++) {
            if(ll.getChildAt(i) instanceof SlideButton) {
                AccessInfo accessInfo = (AccessInfo)tag;
                SlideButton button = (SlideButton)ll.getChildAt(i);
                button.setName(accessInfo.name);
                if(editMode) {
                    button.setButtonSlideEnable(SlideButton.SlideStatus.SlideDisable);
                } else {
                    button.setButtonSlideEnable(SlideButton.SlideStatus.SlideEnable);
                }
            } else if(ll.getChildAt(i) instanceof ImageView) {
                ll.getChildAt(i).setVisibility(editMode ? View.VISIBLE : View.GONE);
            }
        }
    }

}
