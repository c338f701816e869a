/*
 * Drives the exchange-confirmation screen through an IntegralProductPresenter model: it loads the
 * product named by the launching intent, loads the address, checks a requested quantity and
 * submits the exchange as JSON. loadGoodsInfo reads goodsId from the intent into a field, which
 * checkQuantity, getGoodsId and submitExchange read afterwards, so it has to run before them or
 * they use a null id. Each request's callback hides the loading indicator in preProcess, and
 * failures and errors are shown as toasts, except in getAddress.
 */
package com.welvaza.mp.integral.wallet.presenter;

import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.integral.presenter.IntegralProductPresenter;
import app.home.worksheet.Strings;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.integral.wallet.contract.ExchangeConfirmIPresenter;
import com.welvaza.mp.integral.wallet.contract.ExchangeConfirmView;
import com.welvaza.mp.integral.wallet.model.GoodsInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeConfirmPresenter extends BasePresenter<IntegralProductPresenter, ExchangeConfirmView>
        implements ExchangeConfirmIPresenter {
    /**
     * Set only by loadGoodsInfo; it is null until then, or when the intent lacks the extra.
     */
    private String goodsId;

    public ExchangeConfirmPresenter(ExchangeConfirmView baseView) {
        super(baseView);
    }

    @Override
    public void getAddress() {
        // No request parameters are sent. The address payload goes to showAddress untyped;
        // failure, empty and error results leave the view as it was, apart from preProcess hiding
        // the loading indicator.
        model.loadAddress(null, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                view.showAddress(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {

            }

            @Override
            public void onEmpty(String desc) {

            }

            @Override
            public void onError(int resultCode, String errorMsg) {

            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }
        });
    }

    @Override
    public void checkQuantity(int quantity) {
        // Sends the stored product id and the requested count as text; for example, quantity 3
        // becomes "3".
        Map<String, String> map = new HashMap<>();
        map.put("id", this.goodsId);
        map.put("quantity", String.valueOf(quantity));
        model.judgeQuantity(map, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                view.onQuantityAccepted();
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            // An empty response counts as acceptance, the same as returned data, so only failure
            // and error block the quantity.
            @Override
            public void onEmpty(String desc) {
                view.onQuantityAccepted();
            }
        });
    }

    @Override
    public String getGoodsId() {
        return this.goodsId;
    }

    @Override
    public void loadGoodsInfo() {
        // Without intent extras nothing is loaded, no loading state is shown and goodsId keeps its
        // previous value.
        if (view.getActivity().getIntent().getExtras() == null)
            return;
        // The status and loading indicator are set before the request; preProcess in the callback
        // hides the indicator again.
        view.setStatus(false, Strings.loading);
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // goodsId is stored before the request so checkQuantity and submitExchange can use it.
        this.goodsId = view.getActivity().getIntent().getStringExtra("goodsId");
        map.put("id", this.goodsId);
        model.confirmProduct(map, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // A null payload is skipped, so the screen keeps its current content; an empty
                // response is ignored as well.
                GoodsInfo goodsInfo = (GoodsInfo) data;
                if (goodsInfo != null) {
                    view.showGoodsInfo(goodsInfo);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void onEmpty(String desc) {

            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                view.showToast5(errorMsg);
            }

            @Override
            public void preProcess(IRequest request, IResponse response) {
                view.hideLoading();
            }
        });
    }

    @Override
    protected IntegralProductPresenter createModel() {
        return new IntegralProductPresenter();
    }

    /**
     * Builds the request from productId and the current user id, plus the fields of the one input
     * section whose visibility flag is 0. The sections are checked in the order address, exchange
     * phone number, then virtual number, and the first match wins. When no flag is 0, only
     * productId and userId are sent. Example: addressVisibility 1 and exchangeNumVisibility 0 with
     * exchangeNum "12345678901" adds tel and sends, while a ten-character number stops with
     * input_num_tip.
     */
    @Override
    public void submitExchange(int addressVisibility, int adressId, String address, String name, String phone, String number,
            int exchangeNumVisibility, String exchangeNum, int virtualNumVisibility, String virtualNum) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", goodsId);
            json.put("userId", UserDataStore.getInstance().getUser().userId);
            // addressVisibility 0 needs address id, address text, name and phone; checks run in that order
            // and stop at the first miss.
            if (addressVisibility == 0) {
                if (adressId == 0) {
                    view.showMessageRes(Strings.choose_address);
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    view.showMessageRes(Strings.input_address_tip);
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    view.showMessageRes(Strings.input_address_user_tip);
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    view.showMessageRes(Strings.input_address_phone_tip);
                    return;
                }
                // Here quantity comes from the number text and addressId is sent as text; no tel
                // key is added in this branch.
                json.put("quantity", String.valueOf(number));
                json.put("addressId", String.valueOf(adressId));
            } else if (exchangeNumVisibility == 0) {
                if (TextUtils.isEmpty(exchangeNum)) {
                    view.showMessageRes(Strings.please_input_phone_num);
                    return;
                }
                // The check counts characters only, so any 11-character text passes, whether or
                // not it is all digits.
                if (exchangeNum.length() != 11) {
                    view.showMessageRes(Strings.input_num_tip);
                    return;
                }
                json.put("tel", exchangeNum);
            } else if (virtualNumVisibility == 0) {
                if (TextUtils.isEmpty(virtualNum)) {
                    view.showMessageRes(Strings.virtual_num_tip);
                    return;
                }
                // A virtual number only has to be non-empty, and it is sent under the same tel key
                // as the exchange phone number.
                json.put("tel", virtualNum);
            }
            // Loading is shown only after validation passes, so an early return leaves no
            // indicator to hide.
            view.showLoading();
            // Data and empty results do nothing here; a result code of 0 in preProcess is what
            // puts the response description on screen.
            model.exchangeProduct(json, new TypedResponseCallback() {
                @Override
                public void onDataLoaded(Object data) {
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    view.showToast5(errorMsg);
                }

                @Override
                public void onEmpty(String desc) {
                }

                @Override
                public void onError(int resultCode, String errorMsg) {
                    view.showToast5(errorMsg);
                }

                @Override
                public void preProcess(IRequest request, IResponse response) {
                    view.hideLoading();
                    if (response.getResultCode() == 0)
                        view.showResultDesc(response.getResultDesc());
                }
            });
        } catch (Exception e) {
            // Any exception raised while building the JSON, reading the user or starting the
            // request ends here, and its message is shown as a toast.
            view.showToast5(e.getMessage());
        }
    }
}
