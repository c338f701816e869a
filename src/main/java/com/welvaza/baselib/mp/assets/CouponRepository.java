/*
 * Singleton handler that turns a successful coupon balance response into a list of CouponInfo.
 * getHandlerClass ties it to CouponBalanceRequest. onResponseSuccess passes only responses for the
 * balance action to parseCoupons, which stores the list back on the same response as its result
 * data. A non-zero result code, a missing data key or an empty array leaves the result data
 * untouched.
 */
package com.welvaza.baselib.mp.assets;

import app.core.http.BaseRequest2;
import app.core.http.BaseRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponRepository extends BaseApiRequestHandler {
    public static synchronized CouponRepository getInstance() {
        return (CouponRepository)BaseRequest.getInstance(CouponRepository.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return CouponBalanceRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        if(request.getActionId() == CouponBalanceRequest.balanceAction) {
            parseCoupons(response);
        }

    }

    //解析优惠券数据
    private void parseCoupons(IResponse response){
         // Only result code 0 is parsed. The original data must be a JSONObject, since the cast
         // throws ClassCastException otherwise.
         if(response.getResultCode() == 0) {
             JSONObject jsonObject =(JSONObject)response.getNetOriginalData();
             if(jsonObject != null && jsonObject.has("data")){
                 JSONArray jsonArray = jsonObject.optJSONArray("data");
                 if(jsonArray != null && jsonArray.length() > 0){
                     ArrayList<CouponInfo> coupons = new ArrayList<>();
                     for(int i = 0;i<jsonArray.length() ;i++){
                         // Each element must be a JSON object, because optJSONObject returns null
                         // otherwise and the next field read would throw.
                         JSONObject dataObj = jsonArray.optJSONObject(i);
                         CouponInfo info = new CouponInfo();
                         // The opt getters return 0 or an empty string for missing keys, so absent
                         // fields give defaults rather than errors.
                         info.id = dataObj.optInt("balanceid");
                         info.name = dataObj.optString("title");
                         //商家名称
                         info.businessName = dataObj.optString("providername");
                         //商家LOGO
                         info.businessLogo = dataObj.optString("providericon");
                         //余额描述
                         info.desc = dataObj.optString("desc");
                         //余额
                         info.balance = dataObj.optInt("balance");
                         //余额类型
                         info.balanceType = dataObj.optInt("balancetype");
                         info.dateTime = dataObj.optString("exptime");
                         // Keeps the first 10 characters. A shorter exptime, including the empty
                         // string optString returns for a missing key, is kept as it is.
                         info.dateTime = info.dateTime.substring(0,Math.min(10, info.dateTime.length()));
                            //生效时间
                         info.efftime = dataObj.optString("efftime");
                         // Keeps the first 16 characters of efftime; a shorter one is kept as it is,
                         // as with exptime.
                         info.efftime = info.efftime.substring(0,Math.min(16, info.efftime.length()));
                         coupons.add(info);
                     }
                     // Set only after the loop, so a list is stored only when the array had at
                     // least one element.
                     response.setResultData(coupons);

                 }
             }
         }
    }
}
