/*
 * Sorts menu entries by their rn field read as an int, smallest first; a non-numeric rn makes
 * parseInt throw NumberFormatException.
 */
package com.welvaza.baselib.mp.dynamicui.menu;

import com.welvaza.baselib.bean.menu.NewMenuInfo;

import java.util.Comparator;

public class MenuRnComparator implements Comparator<NewMenuInfo> {
    @Override
    public int compare(NewMenuInfo lhs, NewMenuInfo rhs) {
        if (Integer.parseInt(lhs.rn) > Integer.parseInt(rhs.rn)) {
            return 1;
        } else if (Integer.parseInt(lhs.rn) == Integer.parseInt(rhs.rn)) {
            return 0;
        } else {
            return -1;
        }
    }
}
