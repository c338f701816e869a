/*
 * isDefault starts false; the options list is null until assigned.
 */
package com.framework.template.model.init;

import java.util.ArrayList;

/**
 * 单选列表的一项，可带多选子项
 */
public class InitDataN implements InitData {
    public String id;
    public String value;
    public boolean isDefault;
    public ArrayList<InitDataA> options;
}
