/*
 * Holds one list of reply strings, null until assigned rather than empty.
 */
package com.framework.template.model.init;

import java.util.ArrayList;

/**
 * 快捷回复语
 */
public class InitDataI implements InitData {
    public ArrayList<String> messages;
}
