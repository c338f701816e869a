package com.welvaza.baselib.mp.dynamicui.menu;

/**
 * Same menu request handler as MenuRequestHandler (getInstance ...), under the name some callers use.
 */
public class MenuProcessor extends MenuRequestHandler {
}
