package com.welvaza.mp.must.message.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * Base view for praise and comment messages.
 */
public abstract class PraiseAndCommentView extends BaseViewWrapper {

  public PraiseAndCommentView(@NonNull BaseView baseView) {
    super(baseView);
  }

  public void showContent() {
  }

  /** The presenter's list refresh: the screen rebinds the list in showMessages. */
  @Override
  public void notifyDataChanged() {
    showMessages();
  }

  public void showMessages() {
  }
}
