/*
 * Lays out one equal-width ToggleButton per content view and wraps each content view in a
 * half-transparent RelativeLayout. One ExpandTabPopup is created on the first click, sized to the
 * whole display, and later clicks swap its content view. A click on the tab that is already open
 * closes it. A dismiss listener unchecks every button, so closing by any route clears the checked
 * state. The button and wrapper lists share the tab index.
 */
package com.welvaza.baselib.view.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * 筛选标签栏：每个标签对应一个下拉内容 View，点标签在标签栏下方展开它，再点同一标签或 collapse() 收起。
 * selectedPosition 为当前展开的标签序号，未展开时为 -1。
 */
public class ExpandTabView extends LinearLayout {

    public int selectedPosition = -1;
    /**
     * Parallel to contentLayouts; index i in both belongs to tab i.
     */
    private final ArrayList<ToggleButton> toggleButtons = new ArrayList<>();
    private final ArrayList<RelativeLayout> contentLayouts = new ArrayList<>();
    /**
     * Shared by all tabs and created lazily in onTabClicked; only its content view changes between
     * tabs.
     */
    private ExpandTabPopup popupWindow;

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * The tab count is views.size(). Missing titles become "", and extra titles are ignored, so 3
     * views with 2 titles give a third tab with empty text.
     */
    public void setTabs(ArrayList<String> titles, ArrayList<View> views) {
        removeAllViews();
        toggleButtons.clear();
        contentLayouts.clear();
        for (int i = 0; i < views.size(); i++) {
            RelativeLayout content = new RelativeLayout(getContext());
            // A View can have only one parent, so each view passed in must not already sit in
            // another container, including a wrapper from an earlier setTabs call.
            content.addView(views.get(i), new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 点内容以外的半透明区域收起
            content.setBackgroundColor(0x80000000);
            content.setOnClickListener(v -> collapse());
            contentLayouts.add(content);

            final ToggleButton button = new ToggleButton(getContext());
            String title = i < titles.size() ? titles.get(i) : "";
            button.setText(title);
            button.setTextOn(title);
            button.setTextOff(title);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(Color.WHITE);
            final int position = i;
            button.setOnClickListener(v -> onTabClicked(position));
            toggleButtons.add(button);
            // Zero width with weight 1 gives every tab the same share of the bar.
            addView(button, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void onTabClicked(int position) {
        // Clicking the open tab again only closes the popup.
        if (popupWindow != null && popupWindow.isShowing() && selectedPosition == position) {
            collapse();
            return;
        }
        // Closing first runs the dismiss listener, which unchecks every button, so the clicked
        // button is checked only after that.
        collapse();
        for (int i = 0; i < toggleButtons.size(); i++) {
            toggleButtons.get(i).setChecked(i == position);
        }
        selectedPosition = position;
        if (popupWindow == null) {
            // Full display size lets the dim wrapper cover the rest of the screen, so a tap there
            // reaches its click listener and closes the popup.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            popupWindow = new ExpandTabPopup(contentLayouts.get(position), dm.widthPixels, dm.heightPixels);
            popupWindow.setOnDismissListener(() -> {
                for (ToggleButton b : toggleButtons) {
                    b.setChecked(false);
                }
            });
        } else if (popupWindow.getContentView() != contentLayouts.get(position)) {
            popupWindow.setContentView(contentLayouts.get(position));
        }
        popupWindow.show(this);
    }

    /**
     * 收起展开的下拉内容；返回是否确有展开的内容被收起
     */
    public boolean collapse() {
        // Returns false when no popup was ever created or it is already hidden.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public String getTitle(int position) {
        if (position >= 0 && position < toggleButtons.size()) {
            return toggleButtons.get(position).getText().toString();
        }
        return "";
    }

    public void setTitle(String title, int position) {
        if (position >= 0 && position < toggleButtons.size()) {
            ToggleButton button = toggleButtons.get(position);
            button.setText(title);
            button.setTextOn(title);
            button.setTextOff(title);
        }
    }
}
