/*
 * Feeds the wallet main screen from an IntegralBalancePresenter model through two independent
 * requests. loadRedBags fetches the red bag list and its summed amount, and loadXcmoneyRecord
 * fetches statistics for the current user. The redBags field is written by both preProcess and
 * onDataLoaded of the red bag callback. Errors in either request, and empty statistics, call
 * onViewDestroy.
 */
package com.welvaza.mp.integral.wallet.presenter;

import app.userdata.UserDataStore;
import app.integral.presenter.IntegralBalancePresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.integral.wallet.contract.WalletMainIPresenter;
import com.welvaza.mp.integral.wallet.contract.WalletMainView;
import com.welvaza.mp.integral.wallet.model.RedBagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WalletMainPresenter extends BasePresenter<IntegralBalancePresenter, WalletMainView>
        implements WalletMainIPresenter {
    /**
     * Holds the last list received and is replaced on each delivery; it stays null until the first
     * non-null payload.
     */
    private ArrayList<RedBagInfo> redBags;

    public WalletMainPresenter(WalletMainView view) {
        super(view);
    }

    @Override
    public void loadRedBags() {
        // No parameters are sent. preProcess passes a non-null result to showRedBags, and
        // onDataLoaded passes its payload to onRedBagsLoaded and sums it, so the view can receive
        // the list through both methods.
        model.loadBalance(null, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // Amounts are parsed as whole numbers and added: bags with amounts "5" and "12"
                // give 17, and a null payload gives 0. A value such as "1.5" throws
                // NumberFormatException.
                int total = 0;
                if (data != null) {
                    redBags = (ArrayList<RedBagInfo>) data;
                    view.onRedBagsLoaded(redBags);
                    Iterator<RedBagInfo> it = redBags.iterator();
                    while (it.hasNext()) {
                        RedBagInfo r = it.next();
                        total += Integer.valueOf(r.amount).intValue();
                    }
                }
                view.showTotalAmount(total);
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                view.onViewDestroy();
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                Object object = response.getResultData();
                if (object != null) {
                    redBags = (ArrayList<RedBagInfo>) object;
                    view.showRedBags(redBags);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onEmpty(String desc) {
                // An empty result shows a total of 0 without touching the list.
                view.showTotalAmount(0);
            }
        });
    }

    @Override
    public void loadXcmoneyRecord() {
        Map<String, String> map = new HashMap<>();
        // Sends only the current user's id, read from UserDataStore at the moment of the call.
        map.put("userId", UserDataStore.getInstance().getUser().userId);
        model.loadStatistics(map, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                view.showXcmoneyRecord(data);
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                view.onViewDestroy();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onEmpty(String desc) {
                view.onViewDestroy();
            }
        });
    }

    @Override
    protected IntegralBalancePresenter createModel() {
        return new IntegralBalancePresenter();
    }
}
