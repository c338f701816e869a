/*
 * A key and value pair read through getters only; the class has no setters or constructor that
 * fill it.
 */
package com.branoro.msmartsdk.access.cloud.response;

public class KeyValuePair {
    private String key;
    private String value;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
