/*
 * Plain data holder with three public int fields and no behavior.
 */
package com.welvaza.baselib.mp.welratia.model;

public class YKHCheckInRulerInfo {
    public int signedNum;
    public int periodNum;
    public int periodType;
}
