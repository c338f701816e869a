/*
 * Builds activity, coupon-balance and advert requests. Each method hands four things to the
 * inherited processNetAction: a parser or service singleton, an action constant, an optional
 * payload and the caller's callback. Results reach the caller only through that callback. The
 * class has no fields, and no method depends on another having been called first.
 */
package app.request.api;

import app.welratia.net.WelraTiaDataParser;
import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.config.AdvertTypeEnums;
import com.welvaza.baselib.mp.assets.CouponBalanceRequest;
import com.welvaza.baselib.mp.assets.CouponRepository;
import app.activity.request.ActivityApiRequest;
import common.net.advert.request.AdvertApiRequest;
import app.advert.service.AdvertService;
import app.core.http.ResponseCallback;

import java.util.Map;

public class AdvertRequest extends RequestManager{


    public void submitAdvertText(String content,ResponseCallback callback){
        // content.toString() dereferences the argument, so a null content throws
        // NullPointerException here, before processNetAction is called.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.browseSharePraise, content.toString(), callback);
    }

    /**
     * Passes content unchanged, so a null reaches processNetAction instead of failing here as in
     * the neighbouring String methods.
     */
    public void fetchAdvertByText(String content,ResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryActivityById, content, callback);
    }

    public void fetchAdvertByCode(String content,ResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.sign, content.toString(), callback);
    }

    public void fetchAdvertByType(String content,ResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.querySignById, content.toString(), callback);
    }

    public void fetchAssets(ResponseCallback callback){
        // The balance action is sent with a null payload, so the callback is the only caller
        // input.
        processNetAction(CouponRepository.getInstance(), CouponBalanceRequest.balanceAction, null, callback);
    }


    public void fetchSignAdvert(DataResponseCallback callback) {
        // The payload is the ACT_SIGN constant's value turned into a decimal string, so callers
        // pick no position. The result goes to a DataResponseCallback rather than a
        // ResponseCallback.
        processNetAction(AdvertService.getInstance(), AdvertApiRequest.advListByPosition, String.valueOf(AdvertTypeEnums.ACT_SIGN.value()), callback);
    }

    public void queryAdvert(Map<String,String> params,ResponseCallback callback){
        // The Map is passed as given, with no check for null or empty.
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.receiveTask, params, callback);
    }

    public void queryTaskList(ResponseCallback callback){
        processNetAction(WelraTiaDataParser.getInstance(), ActivityApiRequest.queryTaskList, null, callback);
    }




}
