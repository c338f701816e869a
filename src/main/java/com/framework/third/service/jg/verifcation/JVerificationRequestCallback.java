/*
 * Generic result callback carrying an int code plus a payload of type T.
 */
package com.framework.third.service.jg.verifcation;

public interface JVerificationRequestCallback<T> {
    void onResult(int code,T message);
}
