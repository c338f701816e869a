// Stand-in for the Tencent X5 web view SDK's JsResult (com.tencent.smtt.export.external.interfaces): the answer to a page's JS dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void confirm();

    void cancel();
}
