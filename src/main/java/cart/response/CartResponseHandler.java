/*
 * Turns raw JSON replies to cart requests into a result code, a message and parsed data on the
 * response object. onResponseSuccess picks a parser by the request's action ID: the cart list, a
 * status-only reply for add, delete and update, or the item count. Each parser reads code and
 * message first and then any payload. A JSONException replaces the result code with 4003. The cart
 * list comes back as one list of CartBean per shop, and parseCartBean builds each bean field by
 * field.
 */
package cart.response;

import android.text.TextUtils;

import app.cart.endpoints.CartRequest;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.others.module.cart.model.CartBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartResponseHandler extends BaseApiRequestHandler {

    public static synchronized CartResponseHandler getInstance() {
        return BaseRequest.getInstance(CartResponseHandler.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return CartRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse result) {
        // Action IDs other than the five checked below fall through and leave the response
        // untouched.
        int actionId = request.getActionId();
        if (actionId == CartRequest.myCarts) {
            parseCartList(result);
        } else if(actionId == CartRequest.addToCart || actionId == CartRequest.deleteFromCart || actionId == CartRequest.updateCart){
            parseStatus(result);
        }else if(actionId == CartRequest.shoppingCount){
            parseCountResult(result);
        }
    }

    private void parseCartList(IResponse result){
        try {
            JSONObject jsonObject = (JSONObject) result.getNetOriginalData();
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("message");
            result.setResultCode(code);
            result.setResultDesc(msg);
            // The payload is read only on code 0. Any other code keeps just the code and message,
            // and resultData stays unset.
            if (code == 0 && jsonObject.has("data")) {
                JSONObject dataJson = jsonObject.getJSONObject("data");
                if(dataJson.has("result") && !dataJson.isNull("result")){
                    List<List<CartBean>> cartLists = new ArrayList<List<CartBean>>();
                    // getJSONArray throws if result is not an array, which ends the whole parse
                    // with code 4003.
                    JSONArray dataList = dataJson.getJSONArray("result");
                    if(dataList != null && dataList.length() > 0){
                        for(int i=0;i<dataList.length();i++){
                            List<CartBean> cartList = new ArrayList<CartBean>();
                            JSONObject businessJson = dataList.getJSONObject(i);
                            // A shop without nickName gives its beans an empty businessName.
                            String businessName = "";
                            if(businessJson.has("nickName")){
                                businessName = businessJson.getString("nickName");
                            }
                            JSONArray cartArray = businessJson.getJSONArray("shoppingCarts");
                            // A shop whose shoppingCarts array is empty adds no inner list, so the
                            // outer list can be shorter than result. A missing shoppingCarts key
                            // throws and aborts the whole parse with 4003.
                            if(cartArray != null && cartArray.length() > 0){
                                for(int j=0;j<cartArray.length();j++){
                                    JSONObject item = cartArray.optJSONObject(j);
                                    CartBean bean = parseCartBean(businessName, item);
                                    cartList.add(bean);
                                }
                                cartLists.add(cartList);
                            }
                        }
                        // This is set only when result has at least one entry. An empty array
                        // leaves resultData unset rather than holding an empty list.
                        result.setResultData(cartLists);
                    }
                }
            }
        } catch (JSONException e) {
            // This overwrites the code already copied from the reply if a later lookup failed.
            result.setResultCode(4003);
        }
    }
    
    private void parseCountResult(IResponse result){
        try {
            JSONObject jsonObject = (JSONObject) result.getNetOriginalData();
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("message");
            result.setResultCode(code);
            result.setResultDesc(msg);
            if(jsonObject.has("data") && !jsonObject.isNull("data")){
                // The count is read as an int. A missing or null data key leaves resultData unset.
                result.setResultData(jsonObject.getInt("data"));
            }
        } catch (JSONException e) {
            result.setResultCode(4003);
        }
    }
    
    private void parseStatus(IResponse result){
        try {
            JSONObject jsonObject = (JSONObject) result.getNetOriginalData();
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("message");
            result.setResultCode(code);
            result.setResultDesc(msg);
        } catch (JSONException e) {
            result.setResultCode(4003);
        }
    }
    
    /**
     * Each field sits in its own try, so a missing or mistyped key leaves only that field at its
     * default and the rest still parse. If item is null (optJSONObject on a non-object entry),
     * every lookup throws and is caught, giving a bean with only businessName set.
     */
    private CartBean parseCartBean(String name, JSONObject item){
        CartBean bean = new CartBean();
        bean.businessName = name;
        try {
            bean.oid = item.getInt("oid");
        } catch (Exception e) {
        }
        try {
            bean.gbName = item.getString("gbName");
        } catch (Exception e) {
        }
        try {
            bean.nums = item.getInt("nums");
        } catch (Exception e) {
        }
        try {
            // The bean's price comes from salePrice, and CartListView multiplies it by nums for
            // totals.
            bean.price = item.getDouble("salePrice");
        } catch (Exception e) {
        }
        try {
            bean.mainImage = item.getString("mainImage");
            // Only the part before the first comma is kept, so "a.jpg,b.jpg" becomes "a.jpg". A
            // value with no comma is kept whole.
            if(!TextUtils.isEmpty(bean.mainImage) && bean.mainImage.indexOf(",") != -1){
                bean.mainImage = bean.mainImage.substring(0,bean.mainImage.indexOf(","));
            }
        } catch (Exception e) {
        }
        try {
            bean.type = item.getInt("gbType");
        } catch (Exception e) {
        }
        try {
            bean.gbId = item.getInt("gbId");
        } catch (Exception e) {
        }
        try {
            bean.specId = item.getInt("specId");
        } catch (Exception e) {
        }
        try {
            bean.specName = item.getString("specName");
        } catch (Exception e) {
        }
        return bean;
    }
}
