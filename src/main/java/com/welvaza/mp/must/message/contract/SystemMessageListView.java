package com.welvaza.mp.must.message.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Base view for system messages.
 */
public abstract class SystemMessageListView extends BaseViewWrapper {

  public SystemMessageListView(@NonNull BaseView baseView) {
    super(baseView);
  }

  public void showContent() {
  }

  /** The presenter's list refresh: the screen rebinds the list (and shows the empty view for none) in showMessages. */
  @Override
  public void notifyDataChanged() {
    showMessages();
  }

  /** The presenter's empty/error end: showMessages shows the empty view when there are no messages. */
  @Override
  public void showEmptyView() {
    showMessages();
  }

  public void showMessages() {
  }
}
