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

}
