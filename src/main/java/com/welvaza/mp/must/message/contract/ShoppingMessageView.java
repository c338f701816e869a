package com.welvaza.mp.must.message.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Base view for shopping messages.
 */
public abstract class ShoppingMessageView extends BaseViewWrapper {

  public ShoppingMessageView(@NonNull BaseView baseView) {
    super(baseView);
  }

  public void showContent() {
  }

  /** The presenter's list refresh: the screen updates its adapter in onMessagesChanged. */
  @Override
  public void notifyDataChanged() {
    onMessagesChanged();
  }

  public void onMessagesChanged() {
  }
}
