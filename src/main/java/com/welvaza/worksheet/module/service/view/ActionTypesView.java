/*
 * Builds a horizontal bar of equal-width action buttons from a list of order actions, with thin
 * white dividers between them. setActions takes the listener from the hosting context and calls
 * populate. populate clears the bar and rebuilds it, and keeps the actions that do not fit inline
 * in moreActions. Tapping the more button shows those actions in a MoreActionTypesWindow. A tap on
 * an inline button and a choice made in the popup both end in notifyActionSelected, which passes
 * non-null actions to the listener.
 */
package com.welvaza.worksheet.module.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.worksheet.main.R;

import com.welvaza.worksheet.module.service.model.WarpOrderActionFromInfoV2;
import com.welvaza.worksheet.module.service.view.window.MoreActionTypesWindow;

import java.util.ArrayList;

public class ActionTypesView extends LinearLayout implements View.OnClickListener, MoreActionTypesWindow.OnMoreActionSelectedListener {
    public ActionTypesView(Context context) {
        super(context);
    }

    public ActionTypesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnActionSelectedListener listener;
    /**
     * Actions that did not fit inline, rebuilt by each populate; it stays null when every action
     * fits.
     */
    private ArrayList<WarpOrderActionFromInfoV2> moreActions;

    private void populate(Context context, ArrayList<WarpOrderActionFromInfoV2> actionFroms) {

        if (actionFroms != null && actionFroms.size() > 0) {
            this.setVisibility(VISIBLE);
            // Cleared before the loop so the first overflow item creates a fresh list and adds the
            // more button exactly once.
            moreActions=null;
            // Removing the old children lets setActions be called again with a new list without
            // stacking buttons.
            this.removeAllViews();
            this.setBackgroundColor(getResources().getColor(R.color.color_theme));
            this.setOrientation(HORIZONTAL);
            // Up to four actions are shown inline; with more, the first three are shown and the rest go behind a "more" button
            boolean more=actionFroms.size()>4;
            // With 6 actions, indexes 0 to 2 are added inline, index 3 creates the more button,
            // and indexes 3 to 5 go into moreActions. With exactly 4, all four are inline.
            for(int i=0;i<actionFroms.size();i++){
                if(i<3||(i==3&&!more)) {
                    addActionView(context,actionFroms.get(i));
                    // No divider follows the last action. With overflow this test holds for
                    // indexes 0 to 2, so the divider after index 2 separates it from the more
                    // button.
                    if(i!=actionFroms.size()-1){
                        addDivider(context);
                    }
                }else {
                    if(moreActions==null){
                        moreActions=new ArrayList<>();
                        addMoreButton(context);
                    }
                    moreActions.add(actionFroms.get(i));
                }
            }
        } else {
            // Hidden when the list is null or empty; children and moreActions from an earlier call
            // are left as they were.
            this.setVisibility(GONE);
        }
    }

    public void setActions(Context context, ArrayList<WarpOrderActionFromInfoV2> actionFromInfoList) {
        // The listener comes only from the context. When the context does not implement
        // OnActionSelectedListener, every selection is dropped.
        this.listener = context instanceof OnActionSelectedListener ? (OnActionSelectedListener) context : null;
        populate(context, actionFromInfoList);
    }
    @Override
    public void onClick(View v) {
        // The more button is recognised by its id, action buttons by their tag.
        if(v.getId()==R.id.order_more_btn){
            showMoreWindow();
        }else {
            if(v.getTag()!=null){
                notifyActionSelected((WarpOrderActionFromInfoV2)v.getTag());
            }
        }
    }

    /**
     * Width 0 with weight 1 makes every button, the more button included, share the bar's width
     * equally. A null action shows a default label and keeps a null tag, so onClick ignores taps
     * on it.
     */
    private TextView addActionView(Context context, WarpOrderActionFromInfoV2 actionFrom) {
        TextView tv = new TextView(getContext());
        LayoutParams params = new LayoutParams(0, context.getResources().getDimensionPixelSize(R.dimen.x88));
        params.weight=1;
        tv.setLayoutParams(params);
        tv.setText(actionFrom!=null? actionFrom.actionName :context.getString(R.string.order_deal));
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.x32));
        tv.setGravity(Gravity.CENTER);
        tv.setTag(actionFrom);
        tv.setBackgroundResource(R.drawable.selector_theme_pre_nor);
        tv.setOnClickListener(this);
        this.addView(tv);
        return tv;
    }

    /**
     * Carries no tag; onClick tells it apart by the order_more_btn id.
     */
    private TextView addMoreButton(Context context) {
        TextView tv = new TextView(getContext());
        tv.setId(R.id.order_more_btn);
        LayoutParams params = new LayoutParams(0, context.getResources().getDimensionPixelSize(R.dimen.x88));
        params.weight=1;
        tv.setLayoutParams(params);
        tv.setText(context.getResources().getString(R.string.order_more));
        tv.setTextColor(context.getResources().getColor(R.color.white));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.x32));
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundResource(R.drawable.selector_theme_pre_nor);
        tv.setOnClickListener(this);
        this.addView(tv);
        return tv;
    }

    private void addDivider(Context context){
        View divider=new View(getContext());
        // One pixel wide, full height, inset at top and bottom.
        LayoutParams params=new LayoutParams(1, LayoutParams.MATCH_PARENT);
        params.bottomMargin=context.getResources().getDimensionPixelSize(R.dimen.x20);
        params.topMargin=context.getResources().getDimensionPixelSize(R.dimen.x20);
        divider.setLayoutParams(params);
        divider.setBackgroundResource(R.color.white);
        this.addView(divider);
    }

    public interface OnActionSelectedListener {
        void onActionSelected(WarpOrderActionFromInfoV2 actionFromInfo);
    }

    private void notifyActionSelected(WarpOrderActionFromInfoV2 action){
        // Ignores the call when no listener was found or the action is null.
        if(listener!=null&&action!=null){
            listener.onActionSelected(action);
        }
    }

    private void showMoreWindow() {
        // A new window is made on each tap. Its constructor listener is null and is replaced here
        // with this view.
        MoreActionTypesWindow getStagePopup = new MoreActionTypesWindow(getContext(), null, moreActions);
        getStagePopup.setListener(this);
        getStagePopup.showAt(this);
    }

    @Override
    public void onActionSelected(WarpOrderActionFromInfoV2 action) {
        notifyActionSelected(action);
    }
}
