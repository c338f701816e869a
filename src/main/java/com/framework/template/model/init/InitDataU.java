/*
 * One flag, false by default, so titles are not bold unless set.
 */
package com.framework.template.model.init;

/**
 * 标题文字样式
 */
public class InitDataU implements InitData {
    public boolean isBold;
}
