/*
 * Sends four rental requests, each as one call to the inherited processNetAction. Each call passes
 * a response handler singleton, a request constant, a payload, a null fourth argument and the
 * caller's callback. The dictionary and parking-detail queries take a string map and callbacks
 * typed to a list of DictModel or one ParkingSpaceDetail. The save takes a JSON body, and the
 * upload takes the list of paths. No fields are kept, so the calls need no order.
 */
package app.alrenix.api;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.core.http.ResponseCallback;
import app.alrenix.request.RentalRequest;
import app.alrenix.response.RentalResponseParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.ParkingSpaceDetail;

public class DictApi extends RequestManager {
    public void queryDicts(HashMap<String, String> params, TypedResponseCallback<List<DictModel>> callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.DICT_LIST, params, null, callback);
    }

    public void queryParkingDetail(HashMap<String, String> params, TypedResponseCallback<ParkingSpaceDetail> callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.PARKING_DETAIL, params, null, callback);
    }

    /**
     * Uses ListResultHandler's handler and the upload request, with the path list as the payload,
     * like MixedApi.uploadImages.
     */
    public void uploadImages(List<String> paths, TypedResponseCallback callback) {
        processNetAction(ListResultHandler.getInstance(), UploadRequest.multipartFileUpload, paths, null, callback);
    }

    /**
     * Unlike the other three methods, this one takes an untyped ResponseCallback, so the caller
     * gets no generic result type.
     */
    public void submitParking(JSONObject body, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.SAVE_PARKING, body, null, callback);
    }
}
