/*
 * Exposes one action string, GOIN_ACTION, set once from goinActionValue; as an interface field it
 * is implicitly final.
 */
package com.welvaza.baselib.config;

public interface AppActions extends BaseConstants {

    /**
     * 原始 goin action
     */
    public static String GOIN_ACTION = goinActionValue();

    public static String goinActionValue() {
        return ("com.ganglian.uhome.action.GOIN");
    }
}
