/*
 * Request priority levels, declared from most urgent, IMMEDIATE, to least urgent, LOW.
 */
package com.framework.imgloader;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
