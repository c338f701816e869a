/*
 * Sends four lookups: dictionary, lease detail, sell detail and similar rentals. Each is one
 * processNetAction call with RentalResponseParser's handler, the caller's string map as payload, a
 * null fourth argument and a raw TypedResponseCallback. The class keeps no state, so the methods
 * can be called in any order.
 */
package app.alrenix.api;

import java.util.HashMap;

import app.alrenix.request.RentalRequest;
import app.alrenix.response.RentalResponseParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

public class FormApi extends RequestManager {
    public void queryDictList(HashMap<String, String> params, TypedResponseCallback callback) {
        // DICT_LIST is also sent by MixedApi.queryDictList, DictApi.queryDicts and
        // RecordApi.queryDictList.
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.DICT_LIST, params, null, callback);
    }

    public void queryLeaseDetail(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.DETAIL_LEASE, params, null, callback);
    }

    public void querySellDetail(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.DETAIL_SELL, params, null, callback);
    }

    /**
     * SIMILAR_RENTAL is used only here among these API classes.
     */
    public void querySimilarRentals(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.SIMILAR_RENTAL, params, null, callback);
    }
}
