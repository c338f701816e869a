/*
 * Error value holding a main code, a sub-code and a message, set only by the constructors.
 */
package com.branoro.msmartsdk.b2blibs.common;

/**
 * 错误信息包装类
 */
public class ErrorInfo {
    /**
     * Leaves code and subCode at 0 and message null.
     */
    public ErrorInfo(){}
    private int code;
    private int subCode;
    private String message;

    /**
     * The sub-code stays 0.
     */
    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorInfo(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    /***
     * 主码
     */
    public int getCode() {
        return code;
    }

    /** 同 {@link #getCode()} */
    public int getErrorCode() {
        return code;
    }

    /**
     * 错误信息。
     */
    public String getMessage() {
        return message;
    }

    /**
     * 错误不带数据，总是 null
     */
    public String getData() {
        return null;
    }

    /***
     * 返回子码
     */
    public int getSubCode(){
        return subCode;
    }

    @Override
    public String toString() {
        // Ends with Object.toString, which adds the class name and identity hash so instances can
        // be told apart.
        return "Error{" +
                " mCode=" + code +
                " |  mSubCode=" + subCode +
                " |  mMessage='" + message + '\'' +
                " |  this=" + super.toString() +
                '}';
    }
}
