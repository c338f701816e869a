package com.welvaza.mp.must.message.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Base view for message lists; both hooks do nothing unless overridden.
 */
public abstract class MessageListView extends BaseViewWrapper {

  public MessageListView(@NonNull BaseView baseView) {
    super(baseView);
  }

  public void showContent() {
  }

  /**
   * Called after a load has replaced the message list.
   */
  public void refreshContent() {}

  /** The presenter's empty/error end (onViewDestroy): the screen shows its empty state in showEmpty. */
  @Override
  public void onViewDestroy() {
    showEmpty();
  }

  public void showEmpty() {
  }
}
