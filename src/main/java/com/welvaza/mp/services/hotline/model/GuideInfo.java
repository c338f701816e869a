/*
 * One guide entry, as passed in lists to HotlineView.showGuides.
 */
package com.welvaza.mp.services.hotline.model;

public class GuideInfo {
    public String title;
    public String content;
    public String sortCode;
}
