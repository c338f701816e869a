// Stand-in for the Tencent X5 web view SDK's WebHistoryItem (com.tencent.smtt.sdk): over the system web view's history item.
package com.tencent.smtt.sdk;

public class WebHistoryItem {

    private final android.webkit.WebHistoryItem item;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        this.item = item;
    }

    public String getUrl() {
        return item == null ? null : item.getUrl();
    }

    public String getTitle() {
        return item == null ? null : item.getTitle();
    }
}
