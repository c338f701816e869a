/*
 * Asks for the coupon balance by passing CouponRepository's instance, its balanceAction id and the
 * caller's params and callback to RequestManager.processNetAction.
 */
package app.integral.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.assets.CouponBalanceRequest;
import com.welvaza.baselib.mp.assets.CouponRepository;

import java.util.Map;

public class IntegralAssetsPresenter extends RequestManager {
    public void loadAssets(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(CouponRepository.getInstance(), CouponBalanceRequest.balanceAction, params, callback);
    }
}
