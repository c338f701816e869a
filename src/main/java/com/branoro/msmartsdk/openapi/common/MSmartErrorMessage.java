package com.branoro.msmartsdk.openapi.common;

import java.io.Serializable;

/**
 * Carries one error's code, sub-code, message and an arbitrary extras object, plus a flag for
 * whether a user action caused it, with every field mutable through setters. The three-argument
 * constructor copies errorCode into subErrorCode, so new MSmartErrorMessage(3, "x", null) reports
 * 3 for both. The one-argument and no-argument forms leave the sub-code at 0.
 */
public final class MSmartErrorMessage implements Serializable {
    private int errorCode;
    private int subErrorCode;
    private String errorMessage;
    /**
     * Serializing the message fails with NotSerializableException when extras holds an object that
     * is not Serializable.
     */
    private Object extras;
    /**
     * Every constructor leaves this false; only setUserOperate changes it.
     */
    private boolean userOperate = false;

    public MSmartErrorMessage() {
    }

    public MSmartErrorMessage(int errorCode) {
        this.errorCode = errorCode;
    }

    public MSmartErrorMessage(int errorCode, String errorMessage, Object extras) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.subErrorCode = errorCode;
        this.extras = extras;
    }

    public MSmartErrorMessage(int errorCode, int subErrorCode, String errorMessage, Object extras) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorMessage = errorMessage;
        this.extras = extras;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getExtras() {
        return extras;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public boolean getUserOperate() {
        return userOperate;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    public void setSubErrorCode(int subErrorCode) {
        this.subErrorCode = subErrorCode;
    }

    public void setUserOperate(boolean userOperate) {
        this.userOperate = userOperate;
    }

    @Override
    public String toString() {
        // userOperate is not included in the text.
        return "MSmartErrorMessage{" +
                "errorCode=" + errorCode +
                " subErrorCode=" + subErrorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", extras=" + extras +
                '}';
    }
}
