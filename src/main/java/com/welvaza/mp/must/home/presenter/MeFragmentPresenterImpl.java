/*
 * Abstract presenter for the "me" page that creates a plain DynamicPageModel.
 */
package com.welvaza.mp.must.home.presenter;

import com.welvaza.mp.must.home.model.DynamicPageModel;

public abstract class MeFragmentPresenterImpl extends BaseDynamicPagePresenterImpl {

  @Override
  protected DynamicPageModel createModel() {
    return new DynamicPageModel();
  }

}
