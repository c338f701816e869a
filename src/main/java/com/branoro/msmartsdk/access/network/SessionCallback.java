/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.branoro.msmartsdk.access.network;

public interface SessionCallback {
}
