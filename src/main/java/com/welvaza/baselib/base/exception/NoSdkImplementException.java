/*
 * Checked exception whose message reads "<pkg> have not been implemented".
 */
package com.welvaza.baselib.base.exception;

public class NoSdkImplementException extends Exception{
    public NoSdkImplementException(String pkg) {
        super(String.format("%s have not been implemented", pkg));
    }
}
