/*
 * Checked exception that BasePresenter.getView throws once the presenter's view is null.
 */
package com.welvaza.baselib.base.exception;

/**
 * 页面控件为NULL
 */
public class MyViewNullException extends Exception {

  public MyViewNullException(String detailMessage) {
    super(detailMessage);
  }

  public MyViewNullException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }
}
