/*
 * Receives the login result as an int code, content string and operator name.
 */
package com.framework.third.service.jg.verifcation;

public interface JVerificationListener {

    void onResult(int code, String content, String operator);
}
