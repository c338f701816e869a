package com.welvaza.mp.must.message.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Base view for assistance messages.
 */
public abstract class AssistanceMessageView extends BaseViewWrapper {

  public AssistanceMessageView(@NonNull BaseView baseView) {
    super(baseView);
  }

  /**
   * Called after the message list has been replaced.
   */
  public void showContent() {
  }

  /** The presenter's empty/error end (onViewDestroy): the screen shows its empty state in showEmpty. */
  @Override
  public void onViewDestroy() {
    showEmpty();
  }

  public void showEmpty() {
  }
}
