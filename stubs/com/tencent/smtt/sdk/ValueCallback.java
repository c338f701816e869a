// Stand-in for the Tencent X5 web view SDK's ValueCallback (com.tencent.smtt.sdk): the system web view's ValueCallback under X5's name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
