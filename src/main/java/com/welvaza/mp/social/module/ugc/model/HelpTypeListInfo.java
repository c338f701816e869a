/*
 * Groups HelpTypeInfo labels into two lists, provideHelp and askForHelp.
 */
package com.welvaza.mp.social.module.ugc.model;

import java.util.List;

/**
 * 求助类型列表
 */

public class HelpTypeListInfo {

    public List<HelpTypeInfo> provideHelp;
    public List<HelpTypeInfo> askForHelp;
}
