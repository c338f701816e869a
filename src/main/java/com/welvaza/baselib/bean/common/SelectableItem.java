/*
 * A string value with a selection flag, both unset by default.
 */
package com.welvaza.baselib.bean.common;

public class SelectableItem {

    public String value = null;
    public boolean selected = false;

}
