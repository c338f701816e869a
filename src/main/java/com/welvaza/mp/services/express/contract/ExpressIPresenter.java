/*
 * Declares the operations an express screen calls to load, remove and modify express entries.
 */
package com.welvaza.mp.services.express.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;

public interface ExpressIPresenter extends IBasePresenter {
    void loadExpressDetail(Object data);
    void loadExpressPage();
    void loadExpressList();

    void removeExpresses(String idStr);

    void modifyExpress(Object data);
}
