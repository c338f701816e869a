/*
 * Sends the PARKING_DETAIL query with the same handler as DictApi.queryParkingDetail, but with a
 * raw TypedResponseCallback rather than one typed to ParkingSpaceDetail.
 */
package app.alrenix.api;

import java.util.HashMap;

import app.alrenix.request.RentalRequest;
import app.alrenix.response.RentalResponseParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

public class SpaceApi extends RequestManager {
    public void queryParkingDetail(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.PARKING_DETAIL, params, null, callback);
    }
}
