/*
 * A horizontal filter bar whose toggle tabs each open one shared popup showing that tab's option
 * list. setHouse, setHousePsValue and setPs build the lists and connect their selection callbacks,
 * which report (ordinal, name, option) to a TabDataProvider and relabel the open tab, then call
 * setupTabs to build the buttons. Button clicks open, switch or close the popup. Before each
 * close, one of four mutually exclusive flags records why it is closing. DismissListener reads
 * that flag to choose which PopupListener callback to fire. When the tab was switched, it reopens
 * the popup through the handler message that ends in onMessage and showPopup(selectedIndex).
 */
package com.welvaza.view.business.module.alrenix.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.callback.StringPairCallback;
import app.res3.ColorRes2;
import app.view.ids.LayoutIds;
import app.view.ids.ViewIds;

import com.welvaza.baselib.utils.WeakHandler;
import com.welvaza.baselib.view.expandtab.ExpandTabPopup;
import com.welvaza.baselib.view.expandtab2.ViewLeftV2;
import com.welvaza.baselib.view.expandtab2.ViewRightV2;
import com.welvaza.baselib.view.layout.CustomerToggleWidget;

import java.util.ArrayList;
import java.util.LinkedList;

public class AlreNixExpandTabViewV3 extends LinearLayout implements WeakHandler.MessageCallback {


    private int screenMinSize;
    private int screenMaxSize;
    /**
     * Messages from refresh arrive in onMessage on this view; the message content is ignored.
     */
    private Handler handler = new WeakHandler<>(this);
    private ExpandTabPopup popupWindow;
    /**
     * Index of the last clicked tab, taken from the button tag. DismissListener and onOptionPicked
     * use it after the popup closes, so it must stay within toggleWidgets.
     */
    public int selectedIndex;// 当前选中的tab

    /**
     * optionSwitched, tabTypeChanged, filterChanged and optionCleared record the reason for the
     * next dismissal. Each mark method sets one of them and clears the other three.
     * pendingSelection is separate and is cleared only by resetFlags.
     */
    private boolean optionSwitched = false;
    private boolean tabTypeChanged = false;
    private boolean filterChanged = false;//筛选条件改变
    private boolean optionCleared = false;
    private boolean pendingSelection = false;

    private PopupListener popupListener;// popup 的一些状态
    private View spacerView;
    private ViewLeftV2 leftView;
    private ViewRightV2 rightView;
    private ViewRightV2 secondRightView;
    private ViewRightV2 thirdRightView;

    private CustomerToggleWidget selectedToggle;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<RelativeLayout> contentLayouts = new ArrayList<>();
    private ArrayList<CustomerToggleWidget> toggleWidgets = new ArrayList<>();

    private int tabType = 0;

    @Override
    protected void onDetachedFromWindow() {
        // Drops any queued refresh message so onMessage cannot call showPopup once the view has
        // left the window.
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }

    //数据填充
    public void setHouse(TabDataProvider tabDataProvider) {
        leftView = new ViewLeftV2(getContext());
        rightView = new ViewRightV2(getContext());
        secondRightView = new ViewRightV2(getContext());

        StringPairCallback leftData = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                // Any choice other than "全部" is relabelled with the provider's current name for
                // ordinal 1, so the tab shows that name rather than the clicked sub-item.
                if (!"全部".equals(s)) {
                    s = tabDataProvider.getOptionName(1);
                }
                // An empty option is sent as "" here; the ordinal 4 callbacks and setPs send "0"
                // instead.
                tabDataProvider.onOptionSelected(1, s, TextUtils.isEmpty(s1) ? "" : s1);
                onOptionPicked(s);
            }
        };

        StringPairCallback firstRightdata = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                // Choosing "全部" puts the tab back to its default title "户型", so the label and the
                // title list stay in step.
                s1 = "全部".equals(s1) ? "户型" : s1;
                tabDataProvider.onOptionSelected(2, s1, TextUtils.isEmpty(s) ? "" : s);
                onOptionPicked(s1);

            }
        };

        StringPairCallback secondRightData = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                s1 = "全部".equals(s1) ? "租售" : s1;
                tabDataProvider.onOptionSelected(3, s1, TextUtils.isEmpty(s) ? "" : s);
                onOptionPicked(s1);

            }
        };


        leftView.setOnSelectListener(leftData);
        rightView.setOnSelectListener(firstRightdata);
        secondRightView.setOnSelectListener(secondRightData);

        ArrayList<View> mViews = new ArrayList<>();
        mViews.add(leftView);
        mViews.add(rightView);
        mViews.add(secondRightView);

        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("全部");
        mTextArray.add("户型");
        mTextArray.add("租售");

        // Type 1 makes setupTabs build three buttons, so both lists must hold at least three
        // entries in the same order.
        setupTabs(mTextArray, mViews, 1);
    }

    //数据填充
    public void setHousePsValue(TabDataProvider tabDataProvider) {
        leftView = new ViewLeftV2(getContext());
        rightView = new ViewRightV2(getContext());
        secondRightView = new ViewRightV2(getContext());
        thirdRightView = new ViewRightV2(getContext());

        StringPairCallback leftData = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                if (!"全部".equals(s)) {
                    s = tabDataProvider.getOptionName(1);
                }
                tabDataProvider.onOptionSelected(1, s, TextUtils.isEmpty(s1) ? "" : s1);
                onOptionPicked(s);
            }
        };

        StringPairCallback firstRightdata = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                s1 = "全部".equals(s1) ? "户型" : s1;
                tabDataProvider.onOptionSelected(2, s1, TextUtils.isEmpty(s) ? "" : s);
                onOptionPicked(s1);

            }
        };

        StringPairCallback secondRightData = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                s1 = "全部".equals(s1) ? "租售" : s1;
                tabDataProvider.onOptionSelected(3, s1, TextUtils.isEmpty(s) ? "" : s);
                onOptionPicked(s1);

            }
        };

        StringPairCallback thirdRightData = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                // "全部车位" maps back to the tab's default title "租售类型" for ordinal 4, and an empty
                // option becomes "0".
                s1 = "全部车位".equals(s1) ? "租售类型" : s1;
                tabDataProvider.onOptionSelected(4, s1, TextUtils.isEmpty(s) ? "0" : s);
                onOptionPicked(s1);

            }
        };

        leftView.setOnSelectListener(leftData);
        rightView.setOnSelectListener(firstRightdata);
        secondRightView.setOnSelectListener(secondRightData);
        thirdRightView.setOnSelectListener(thirdRightData);

        ArrayList<View> mViews = new ArrayList<>();
        mViews.add(leftView);
        mViews.add(rightView);
        mViews.add(secondRightView);
        mViews.add(thirdRightView);

        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("全部");
        mTextArray.add("户型");
        mTextArray.add("租售");
        mTextArray.add("租售类型");

        // Type 3 builds four buttons and then adds the spacer, giving five children, which is the
        // only layout setTabType acts on.
        setupTabs(mTextArray, mViews, 3);

    }

    public void setPopDismissListener(PopupListener popDismissListener) {
        this.popupListener = popDismissListener;
    }

    //数据填充
    public void setPs(TabDataProvider tabDataProvider) {
        leftView = new ViewLeftV2(getContext());
        thirdRightView = new ViewRightV2(getContext());

        StringPairCallback leftData = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                if (!"全部".equals(s)) {
                    s = tabDataProvider.getOptionName(1);
                }
                tabDataProvider.onOptionSelected(1, s, TextUtils.isEmpty(s1) ? "0" : s1);
                onOptionPicked(s);
            }
        };

        StringPairCallback thirdRightData = new StringPairCallback() {
            @Override
            public void accept(String s, String s1) {
                s1 = "全部车位".equals(s1) ? "租售类型" : s1;
                tabDataProvider.onOptionSelected(4, s1, TextUtils.isEmpty(s) ? "0" : s);
                onOptionPicked(s1);

            }
        };

        leftView.setOnSelectListener(leftData);
        thirdRightView.setOnSelectListener(thirdRightData);

        ArrayList<View> mViews = new ArrayList<>();
        mViews.add(leftView);
        mViews.add(thirdRightView);

        ArrayList<String> mTextArray = new ArrayList<>();
        mTextArray.add("全部");
        mTextArray.add("租售类型");

        // Type 2 builds two buttons plus the spacer, so rightView and secondRightView stay null
        // and their setters do nothing.
        setupTabs(mTextArray, mViews, 2);
    }

    // 初始化view
    public AlreNixExpandTabViewV3(Context context) {
        this(context, null);
    }

    // popupWindow消失监听
    private class DismissListener implements PopupWindow.OnDismissListener {

        private PopupListener listener;

        DismissListener(PopupListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onDismiss() {
            if (null != listener) {
                // Checks run in priority order: tab type change, then option picked, then option
                // cleared, then tab switched, otherwise a plain cancel.
                if (tabTypeChanged) {
                    listener.onTabClosed(tabType);
                } else {
                    if (filterChanged) {
                        listener.onOptionClosed(selectedIndex, 0);
                    } else if (optionCleared) {
                        listener.onOptionReset(selectedIndex);
                    } else if (optionSwitched) {
                        listener.onTabReset(selectedIndex);
                        // Posts a message that reopens the popup at the newly selected index once
                        // this dismissal has finished.
                        refresh();
                    } else {
                        listener.onPopupCancelled();
                    }
                }
            }

            // On a switch, the new toggle stays checked and selected, and onDismissed is not
            // fired, because the popup is about to reopen.
            if (!optionSwitched) {
                selectedToggle = null;
                if (selectedIndex >= 0) {
                    toggleWidgets.get(selectedIndex).setChecked(false);
                }
                if (null != listener) {
                    listener.onDismissed();
                }
            }
        }
    }

    public interface TabDataProvider {
        void onOptionSelected(int ordinal, String name, String opt);

        String getOptionName(int ordinal);// 根据索引获取标题
    }


    public AlreNixExpandTabViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Giving the bar a click listener makes it clickable, so taps on empty parts of the bar
        // are consumed by it.
        setOnClickListener(v -> {
        });
    }

    /**
     * Builds the popup once, using the content of the first tab opened. Later calls only refresh
     * the screen size, and showPopup swaps the content.
     */
    private void preparePopup(int index) {
        readScreenSize(getContext());
        if (popupWindow == null) {

            popupWindow = new ExpandTabPopup(contentLayouts.get(index), screenMinSize, screenMaxSize);

            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            DismissListener popDismiss = new DismissListener(popupListener);
            popupWindow.setOnDismissListener(popDismiss);
        }
    }

    private void resetFlags() {
        optionSwitched = false;
        tabTypeChanged = false;
        filterChanged = false;
        optionCleared = false;
        pendingSelection = false;
    }

    // 初始化参数
    private void initView() {
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.HORIZONTAL);

        spacerView = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        spacerView.setLayoutParams(layoutParams);
    }

    /**
     * The four mark methods keep the dismissal reasons exclusive, so DismissListener sees at most
     * one of them set.
     */
    private void markFilterChanged() {
        filterChanged = true;
        tabTypeChanged = false;
        optionCleared = false;
        optionSwitched = false;
    }

    private void markOptionSwitched() {
        optionSwitched = true;
        tabTypeChanged = false;
        filterChanged = false;
        optionCleared = false;
    }

    private void markOptionCleared() {
        optionCleared = true;
        optionSwitched = false;
        tabTypeChanged = false;
        filterChanged = false;
    }

    private void markTabTypeChanged() {
        tabTypeChanged = true;
        optionCleared = false;
        filterChanged = false;
        optionSwitched = false;
    }

    // 开启popupWindow的handler
    public void refresh() {
        // Message 0 reaches onMessage, which calls showPopup(selectedIndex).
        handler.sendEmptyMessage(0);
    }

    // 给第1个左边listview设置数据
    public void setLeftData(ArrayList<String> groups, SparseArray<LinkedList<String>> subItems, SparseArray<LinkedList<String>> subItemsMap) {
        // Does nothing until setHouse, setHousePsValue or setPs has created the list view.
        if (leftView == null)
            return;
        leftView.setData(groups, subItems, subItemsMap);
    }

    // 给第一个右边的listview设置数据
    public void setFirstRightData(ArrayList<String> list, ArrayList<String> list2) {
        if (rightView == null) {
            return;
        }
        rightView.setData(list, list2);
    }

    /**
     * thirdRightView exists only after setHousePsValue or setPs.
     */
    public void setThirdRightData(ArrayList<String> list, ArrayList<String> list2) {
        if (thirdRightView == null) {
            return;
        }
        thirdRightView.setData(list, list2);
    }

    private void readScreenSize(Context context) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // From API 17, getRealMetrics reports the full display including system bars; older
            // versions use getMetrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                manager.getDefaultDisplay().getRealMetrics(displayMetrics);
            } else {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            }
            // Taking the min and max makes the pair independent of orientation. For example,
            // 1080x2340 gives 1080 and 2340 either way. On an exception, the previous values are
            // kept, starting from 0.
            screenMinSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            screenMaxSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 给第二右边列表设置数据
    public void setSecondRightData(ArrayList<String> list, ArrayList<String> list2) {
        if (secondRightView == null) {
            return;
        }
        secondRightView.setData(list, list2);
    }


    // 初始化监听器。
    public void setupTabs(ArrayList<String> mTextArray, ArrayList<View> mViewArray, int type) {
        int count;
        // Maps type to button count: 1 gives 3, 2 gives 2, 3 gives 4, and anything else gives 1.
        // mTextArray and mViewArray must have at least that many entries.
        switch (type) {
            case 1:
                count = 3;
                break;
            case 2:
                count = 2;
                break;
            case 3:
                count = 4;
                break;
            default:
                count = 1;
        }
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        titles = mTextArray;


        // Buttons and their content layouts are appended in step, so toggleWidgets, contentLayouts
        // and the button tag i share one index.
        for (int i = 0; i < count; i++) {
            View createdView = mInflater.inflate(LayoutIds.view_rent_sale_expand_tab_button_3, this, false);
            final LinearLayout button = (LinearLayout) createdView;

            button.setTag(i);
            button.setBackgroundColor(Color.WHITE);
            // Index 0 is aligned left, indexes 1 and 3 are centred, and index 2 is aligned right.
            if (0 == i) {
                button.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (i == 1 || i == 3) {
                button.setGravity(Gravity.CENTER);
            } else {
                button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            CustomerToggleWidget toggleWidget = button.findViewById(ViewIds.btn);
            toggleWidget.setCheckColors(getResources().getColor(ColorRes2.gray1), getResources().getColor(ColorRes2.theme));
            toggleWidgets.add(toggleWidget);
            toggleWidget.setText(titles.get(i));
            toggleWidget.setChecked(false);

            addView(button);

            // Each tab's popup content holds its list view and a 1px divider over a
            // half-transparent background. A click on that background closes the popup.
            RelativeLayout layout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.addView(mViewArray.get(i), layoutParams);
            contentLayouts.add(layout);
            layout.setTag(0);

            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            View colorDiv = new View(getContext());
            colorDiv.setBackgroundResource(ColorRes2.divider_color_l);
            layout.addView(colorDiv, lineParams);

            // clicking the popup content area closes the popup
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View paramView) {
                    AlreNixExpandTabViewV3.this.dismissPopup();
                }
            });

            layout.setBackgroundColor(getContext().getResources().getColor(ColorRes2.transparent_half));

            // toggle button click
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three cases follow. A click on a new tab with none open opens it, or defers
                    // to the listener. A click on a different tab while one is selected switches
                    // tabs through a dismiss and reopen. A click on the same toggle closes the
                    // popup as cleared.
                    selectedIndex = (Integer) v.getTag();
                    CustomerToggleWidget clicked = button.findViewById(ViewIds.btn);
                    if (clicked != selectedToggle) {
                        clicked.setChecked(true);
                        if (null != selectedToggle) {
                            selectedToggle.setChecked(false);
                            selectedToggle = clicked;
                            markOptionSwitched();
                            dismissPopup();
                        } else {
                            selectedToggle = clicked;
                            if (null != popupListener) {
                                // When the listener claims the tab, pendingSelection is set and
                                // the listener is expected to show the popup itself. With no
                                // listener set, nothing opens.
                                if (popupListener.canOpenTab(selectedIndex)) {
                                    pendingSelection = true;
                                    popupListener.onTabOpened(selectedIndex);
                                } else {
                                    showPopup(selectedIndex);
                                }
                            }
                        }
                    } else {
                        clicked.setChecked(false);
                        selectedToggle = clicked;
                        markOptionCleared();
                        dismissPopup();
                    }
                }
            });
        }

        // The weighted spacer fills the rest of the bar. The parent check stops it from being
        // added twice.
        if ((type == 2 || type == 3) && spacerView.getParent() == null) {
            addView(spacerView);
        }
    }

    public boolean isPendingSelection() {
        return pendingSelection;
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception ignore) {

            }
        }
    }//dismiss

    public void showPopup(int index) {
        // Clears the reason flags first, so the next dismissal is judged only by what happens
        // while this popup is open.
        resetFlags();
        preparePopup(index);
        if (null != popupWindow) {
            View content = popupWindow.getContentView();
            // Swaps in the tab's own content when the shared popup last showed a different tab.
            if (content != contentLayouts.get(index))
                popupWindow.setContentView(contentLayouts.get(index));
            popupWindow.show(this);
            if (null != popupListener) {
                popupListener.show();
            }
        }
    }//showPopup

    /**
     * Relabels and unchecks the open tab, then closes the popup. DismissListener then reports
     * onOptionClosed(selectedIndex, 0).
     */
    public void onOptionPicked(String in) {
        if (selectedIndex >= 0) {
            setToggleText(in, selectedIndex);
            toggleWidgets.get(selectedIndex).setChecked(false);
        }
        markFilterChanged();
        dismissPopup();
    }

    @Override
    public void onMessage(Message msg) {
        showPopup(selectedIndex);
    }

    public void setTabType(int tabType) {
        // Acts only when there are five children, as built by type 3 (four buttons plus the spacer
        // at child 4). Tab type 0 shows buttons 1 and 2 and hides button 3 and the spacer. Any
        // other value does the reverse.
        if (getChildCount() != 5) {
            return;
        }
        if (tabType == 0) {
            getChildAt(1).setVisibility(VISIBLE);
            getChildAt(2).setVisibility(VISIBLE);
            getChildAt(3).setVisibility(GONE);
            getChildAt(4).setVisibility(GONE);
        } else {
            getChildAt(1).setVisibility(GONE);
            getChildAt(2).setVisibility(GONE);
            getChildAt(3).setVisibility(VISIBLE);
            getChildAt(4).setVisibility(VISIBLE);
        }
        this.tabType = tabType;
        markTabTypeChanged();
        dismissPopup();
    }

    private void setToggleText(String text, int index) {
        // The bound check skips text for an index with no button.
        if (index < toggleWidgets.size()) {
            toggleWidgets.get(index).setText(text);
        }
    }

    // 弹出框状态接口
    public interface PopupListener {
        void onDismissed();//隐藏

        void onPopupCancelled();

        void onTabOpened(int index);

        void onTabClosed(int tabType);

        void onTabReset(int index);

        void onOptionClosed(int index, int optionType);

        void onOptionReset(int index);

        boolean canOpenTab(int index);

        void show();
    }

}
