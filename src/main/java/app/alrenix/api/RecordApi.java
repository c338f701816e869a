/*
 * Sends rental and parking list queries, a dictionary query and a region lookup through the
 * inherited processNetAction. Every call uses RentalResponseParser's handler, a null fourth
 * argument and an untyped ResponseCallback. Rental and parking lists each have a first-page method
 * and a next-page method, and the next-page method sends the matching _ALT constant instead. The
 * caller's choice of method therefore sets which constant goes out.
 */
package app.alrenix.api;

import java.util.HashMap;

import app.core.http.ResponseCallback;
import app.alrenix.request.RentalRequest;
import app.alrenix.response.RentalResponseParser;
import com.welvaza.baselib.base.mvp.RequestManager;

public class RecordApi extends RequestManager {
    /**
     * Unlike the other methods here, the payload is the bare id string rather than a parameter
     * map.
     */
    public void queryRegion(String id, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.CITY_REGION_QUERY, id, null, callback);
    }

    public void queryRentalNextPage(HashMap<String, String> params, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.RENTAL_LIST_ALT, params, null, callback);
    }

    public void queryParkingFirstPage(HashMap<String, String> params, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.PARKING_LIST, params, null, callback);
    }

    public void queryParkingNextPage(HashMap<String, String> params, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.PARKING_LIST_ALT, params, null, callback);
    }

    public void queryDictList(HashMap<String, String> params, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.DICT_LIST, params, null, callback);
    }

    public void queryRentalFirstPage(HashMap<String, String> params, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.RENTAL_LIST, params, null, callback);
    }
}
