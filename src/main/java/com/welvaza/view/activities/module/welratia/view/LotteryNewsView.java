/*
 * Pages a list of lottery winners through a ViewFlipper, three rows per page, each row showing
 * nickname, time and prize name. setData stores the list together with three text colours and a
 * bottom padding, then buildItems discards all pages and inflates new ones. The colours and
 * padding apply to every row on every page, and bindItem fills the three text views of one row.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.ui.animation.IdRes2;
import app.res3.LayoutRes;

import com.welvaza.mp.activities.welratia.model.LotteryUserInfo;

import java.util.ArrayList;
import java.util.List;

public class LotteryNewsView extends ViewFlipper {

    private List<LotteryUserInfo> items = new ArrayList<LotteryUserInfo>();
    /**
     * Colour ints, applied with setTextColor, for the nickname, time and prize columns in that
     * order.
     */
    private int color1;
    private int color2;
    private int color3;
    /**
     * Bottom padding in pixels for every row; setPadding also sets the other three sides to 0.
     */
    private int itemPadding;
    private Context context;

    public LotteryNewsView(Context context) {
        super(context);
        setContext(context);
    }

    public LotteryNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<LotteryUserInfo> items, int color1, int color2, int color3, int itemPadding) {
        this.items = items;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.itemPadding = itemPadding;
        buildItems();
    }

    private void buildItems() {
        // Old pages are removed first, so a second setData replaces pages rather than appending
        // them.
        this.removeAllViews();
        // The loop steps by three through items. Missing rows on the last page are GONE, so that
        // page shrinks: with 4 winners, page one shows three rows, and page two shows one row with
        // rows two and three removed from layout.
        for (int i = 0; i < items.size(); i += 3) {
            LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutRes.viewflipper_item_view, null);
            LinearLayout lay01 = (LinearLayout) itemLayout.findViewById(IdRes2.lay01);
            LinearLayout lay02 = (LinearLayout) itemLayout.findViewById(IdRes2.lay02);
            LinearLayout lay03 = (LinearLayout) itemLayout.findViewById(IdRes2.lay03);
            TextView lay01Text01 = (TextView) itemLayout.findViewById(IdRes2.lay01_text01);
            TextView lay01Text02 = (TextView) itemLayout.findViewById(IdRes2.lay01_text02);
            TextView lay01Text03 = (TextView) itemLayout.findViewById(IdRes2.lay01_text03);
            TextView lay02Text01 = (TextView) itemLayout.findViewById(IdRes2.lay02_text01);
            TextView lay02Text02 = (TextView) itemLayout.findViewById(IdRes2.lay02_text02);
            TextView lay02Text03 = (TextView) itemLayout.findViewById(IdRes2.lay02_text03);
            TextView lay03Text01 = (TextView) itemLayout.findViewById(IdRes2.lay03_text01);
            TextView lay03Text02 = (TextView) itemLayout.findViewById(IdRes2.lay03_text02);
            TextView lay03Text03 = (TextView) itemLayout.findViewById(IdRes2.lay03_text03);
            // Padding and colours are set on all three rows before binding, including rows about
            // to be hidden.
            lay01.setPadding(0, 0, 0, itemPadding);
            lay02.setPadding(0, 0, 0, itemPadding);
            lay03.setPadding(0, 0, 0, itemPadding);
            lay01Text01.setTextColor(color1);
            lay01Text02.setTextColor(color2);
            lay01Text03.setTextColor(color3);
            lay02Text01.setTextColor(color1);
            lay02Text02.setTextColor(color2);
            lay02Text03.setTextColor(color3);
            lay03Text01.setTextColor(color1);
            lay03Text02.setTextColor(color2);
            lay03Text03.setTextColor(color3);
            bindItem(items.get(i), lay01Text01, lay01Text02, lay01Text03);
            if (items.size() > (i + 2)) {
                bindItem(items.get(i + 1), lay02Text01, lay02Text02, lay02Text03);
                bindItem(items.get(i + 2), lay03Text01, lay03Text02, lay03Text03);
            } else if (items.size() > (i + 1)) {
                bindItem(items.get(i + 1), lay02Text01, lay02Text02, lay02Text03);
                lay03.setVisibility(View.GONE);
            } else {
                lay02.setVisibility(View.GONE);
                lay03.setVisibility(View.GONE);
            }
            addView(itemLayout);
        }
    }

    /**
     * The parameter names follow the first row, but any row's three text views can be passed. A
     * null field leaves that view empty, since TextView treats null text as empty.
     */
    private void bindItem(LotteryUserInfo item, TextView lay01Text01, TextView lay01Text02, TextView lay01Text03) {
        lay01Text01.setText(item.nickName);
        lay01Text02.setText(item.lotteryTime);
        lay01Text03.setText(item.prizeName);
    }
}
