/*
 * Declares an empty interface with no methods.
 */
package com.branoro.msmartsdk.access;

public interface SdkMarker {
}
