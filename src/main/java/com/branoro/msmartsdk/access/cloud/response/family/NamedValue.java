/*
 * A plain name and value pair with public fields.
 */
package com.branoro.msmartsdk.access.cloud.response.family;

public class NamedValue {
    public String name;
    public String value;
}
