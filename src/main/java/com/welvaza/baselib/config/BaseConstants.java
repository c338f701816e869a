/*
 * An empty interface that AppActions extends, adding no members of its own.
 */
package com.welvaza.baselib.config;

public interface BaseConstants {
}
