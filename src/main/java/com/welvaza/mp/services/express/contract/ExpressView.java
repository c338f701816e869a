/*
 * View wrapper that ExpressPresenter reports results to. Every show method here has an empty body,
 * so nothing shows unless a subclass overrides it.
 */
package com.welvaza.mp.services.express.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.common.SelectableItem;
import com.welvaza.mp.services.express.model.ExpressInfo;

import java.util.List;

public class ExpressView extends BaseViewWrapper {

    public ExpressView(@NonNull BaseView view) {
        super(view);
    }
    /**
     * Receives 0 after errors and most empty results, and 1 only when the receive-id page comes
     * back empty.
     */
    public void showStatus(int status) {
    }
    public void showExpress(Object data) {
    }
    public void showExpressList(List<ExpressInfo> list) {
    }
    public void showPaginator(SelectableItem paginator) {
    }

    public void showExpressDetail(ExpressInfo info) {
    }
    public void showUpdatedExpress(ExpressInfo info) {
    }
}
