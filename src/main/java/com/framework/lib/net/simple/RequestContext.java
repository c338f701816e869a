/*
 * Empty holder passed through to SingleCallback and BatchCallback methods.
 */
package com.framework.lib.net.simple;

public class RequestContext {
}
