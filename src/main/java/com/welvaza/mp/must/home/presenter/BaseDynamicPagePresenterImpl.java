/*
 * Base presenter for dynamic pages; it builds a DynamicPageModel as its model and is created with
 * a null view.
 */
package com.welvaza.mp.must.home.presenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.must.home.contract.BaseDynamicPagePresenter;
import com.welvaza.mp.must.home.model.DynamicPageModel;

public class BaseDynamicPagePresenterImpl extends BasePresenter<DynamicPageModel, com.welvaza.baselib.base.mvp.BaseViewWrapper>
    implements BaseDynamicPagePresenter {

  @Override
  protected DynamicPageModel createModel() {
    return new DynamicPageModel();
  }

  /**
   * Protected, so only subclasses or this package can create it.
   */
  protected BaseDynamicPagePresenterImpl() {
    super(null);
  }
}
