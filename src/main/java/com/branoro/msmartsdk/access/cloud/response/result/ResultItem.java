/*
 * Carries one public name string, with no logic of its own.
 */
package com.branoro.msmartsdk.access.cloud.response.result;

public class ResultItem {
    public String name;
}
