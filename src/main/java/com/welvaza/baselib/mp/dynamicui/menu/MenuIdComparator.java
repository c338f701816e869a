/*
 * Sorts menu categories by categoryId read as an int, smallest first; an id that is not a valid
 * integer makes parseInt throw NumberFormatException.
 */
package com.welvaza.baselib.mp.dynamicui.menu;

import com.welvaza.baselib.bean.menu.MenuCategory;

import java.util.Comparator;

public class MenuIdComparator implements Comparator<MenuCategory> {
    @Override
    public int compare(MenuCategory lhs, MenuCategory rhs) {
        if (Integer.parseInt(lhs.categoryId) > Integer.parseInt(rhs.categoryId)) {
            return 1;
        } else if (Integer.parseInt(lhs.categoryId) == Integer.parseInt(rhs.categoryId)) {
            return 0;
        } else {
            return -1;
        }
    }
}
