/*
 * Carries a single token string in a public field.
 */
package com.branoro.msmartsdk.access.cloud.response;

public class TokenResult {
    public String token;
}
