/*
 * Holds a single process-wide Boolean constant, ENABLED, set to true.
 */
package com.branoro.msmartsdk.access.codec;

public class FeatureFlags {
    public static final Boolean ENABLED = true;
}
