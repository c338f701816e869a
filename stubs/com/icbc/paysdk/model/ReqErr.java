// Stand-in for the ICBC pay SDK's ReqErr (com.icbc.paysdk.model): why a pay request failed.
package com.icbc.paysdk.model;

public class ReqErr {

    private final String errorType;

    public ReqErr(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorType() {
        return errorType;
    }
}
