/*
 * Base response model that Gson fills from the JSON keys code and message (or msg). The code is
 * kept as a string, with an integer view also offered. By default getResultData returns the object
 * itself, for responses whose fields sit at the top level.
 */
package com.framework.lib.net.model;

import com.google.gson.annotations.SerializedName;

public abstract class AbstractIResponse<T> implements IResponseInterface<T> {

    @SerializedName("code")
    protected String resultCode;
    @SerializedName(value = "message", alternate = "msg")
    protected String resultDesc;

    /**
     * A non-numeric code such as "ok", or a null code, makes the parse throw
     * NumberFormatException, which is turned into -1.
     */
    public int getResultCode() {
        try {
            return Integer.valueOf(resultCode);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public String getResultDesc() {
        return resultDesc;
    }

    @Override
    public String getStringResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = String.valueOf(resultCode);
    }

    @Override
    public T getResultData() {
        return (T) this;
    }

}
