/*
 * Receives the pre-login outcome as an int code and a message.
 */
package com.framework.third.service.jg.verifcation;

public interface JVerificationPreLoginListener {
    void onResult(int code, String message);
}
