/*
 * Loads the user's rental and parking lists, and sends shine, offline and delete actions for
 * rentals and parkings. Each goes through one processNetAction call with RentalResponseParser's
 * handler. The two load methods send a null payload and a typed listener. The six action methods
 * pass a parameter map, hand the caller's extra object through as the fourth argument, and take an
 * untyped ResponseCallback.
 */
package app.alrenix.api;

import java.util.HashMap;

import app.core.http.ResponseCallback;
import app.alrenix.request.RentalRequest;
import app.alrenix.response.RentalResponseParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

public class SimpleApi extends RequestManager {
    public void loadMyRentals(TypedResponseCallback typedListener) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.MY_RENTAL, null, null, typedListener);
    }

    public void loadMyParkings(TypedResponseCallback typedListener) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.MY_PARKING, null, null, typedListener);
    }

    /**
     * extra goes to processNetAction unchanged. Each rental action has a parking twin that differs
     * only in its RENTAL_ or PARKING_ constant.
     */
    public void shineRental(HashMap<String, String> params, Object extra, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.RENTAL_SHINE, params, extra, callback);
    }

    public void shineParking(HashMap<String, String> params, Object extra, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.PARKING_SHINE, params, extra, callback);
    }

    public void offlineRental(HashMap<String, String> params, Object extra, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.RENTAL_OFFLINE, params, extra, callback);
    }

    public void offlineParking(HashMap<String, String> params, Object extra, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.PARKING_OFFLINE, params, extra, callback);
    }

    public void deleteRental(HashMap<String, String> params, Object extra, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.RENTAL_DELETE, params, extra, callback);
    }

    public void deleteParking(HashMap<String, String> params, Object extra, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.PARKING_DELETE, params, extra, callback);
    }
}
