/*
 * Holds at most a fixed number of distinct strings in insertion order and drops the oldest when
 * full. Adding an element that is already present does nothing and does not move it to the newest
 * position.
 */
package com.framework.lib.net.model;

import java.util.LinkedList;

/**
 * 限量队列,防止重复添加（非线程安全）
 */
public class LimitQueue {

    private LinkedList<String> mLimitList = new LinkedList<>();
    private int mLimitedSize;

    public LimitQueue(int limitedSize) {
        mLimitedSize = limitedSize;
    }

    /**
     * 入队
     */
    public void add(String element) {
        if (mLimitList.contains(element)) {
            return;
        }
        // Example: with a limit of 3 holding a, b and c, adding d removes a first, leaving b, c
        // and d.
        if (mLimitList.size() >= mLimitedSize) {
            mLimitList.remove(0);
        }
        mLimitList.add(element);
    }

    public boolean contain(String element) {
        return mLimitList.contains(element);
    }

    /**
     * When an equal item exists, this returns the argument itself rather than the stored item;
     * otherwise it returns null.
     */
    public String get(String element) {
        for (String item : mLimitList) {
            if (item.equals(element)) {
                return element;
            }
        }
        return null;
    }

    public int getLimit() {
        return mLimitedSize;
    }

    /**
     * Removes the first equal element and returns the argument, or returns null when nothing
     * matched.
     */
    public String remove(String element) {
        if (!mLimitList.remove(element)) {
            return null;
        }
        return element;
    }

    @Override
    public String toString() {
        // Each element is followed by one space, including the last.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mLimitList.size(); i++) {
            sb.append(mLimitList.get(i));
            sb.append(" ");
        }
        return sb.toString();
    }
}
