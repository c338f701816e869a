// Stand-in for the QQ open SDK's UiError (com.tencent.tauth): a = error code, b = message, c = detail.
package com.tencent.tauth;

public class UiError {

    public int a;
    public String b;
    public String c;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.a = errorCode;
        this.b = errorMessage;
        this.c = errorDetail;
    }
}
