/*
 * Two lists, evaluation options and reply strings, both null until assigned.
 */
package com.framework.template.model.init;

import java.util.ArrayList;

/**
 * 回访评价：评价选项（一颗星一项）与差评原因的快捷回复
 */
public class InitDataJ implements InitData {
    public ArrayList<InitDataA> evaluates;
    public ArrayList<String> messages;
}
