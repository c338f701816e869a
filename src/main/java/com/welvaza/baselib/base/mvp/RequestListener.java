/*
 * Empty marker interface implemented by RequestManager.
 */
package com.welvaza.baselib.base.mvp;

public interface RequestListener {

}
