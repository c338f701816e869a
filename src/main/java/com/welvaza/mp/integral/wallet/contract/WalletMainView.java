/*
 * Wraps a BaseView for the wallet main screen. WalletMainPresenter sends the red bag list through
 * both showRedBags and onRedBagsLoaded, the summed amount through showTotalAmount, and the
 * statistics object through showXcmoneyRecord. Errors, and empty statistics, reach showEmptyView
 * by way of onViewDestroy.
 */
package com.welvaza.mp.integral.wallet.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.integral.wallet.model.RedBagInfo;

import java.util.ArrayList;

public class WalletMainView extends BaseViewWrapper {
    public WalletMainView(@NonNull BaseView view) {
        super(view);
    }

    public void showTotalAmount(int amount) {}

    public void showXcmoneyRecord(Object xcmoneyRecord) {}

    public void showRedBags(ArrayList<RedBagInfo> redBagInfo) {}

    public void onRedBagsLoaded(ArrayList<RedBagInfo> redBags) {}

    /** The presenter reports "nothing to show" through onViewDestroy. */
    @Override
    public void onViewDestroy() {
        showEmptyView();
    }

    public void showEmptyView() {
    }
}
