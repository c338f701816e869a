/*
 * Empty marker interface that the listener base classes implement.
 */
package com.framework.lib.net.simple;

interface Callback {
}
