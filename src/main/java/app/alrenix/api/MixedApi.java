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

/**
 * Mixes map, JSON and list payloads. The map methods use the same request constants as FormApi's
 * methods of the same names.
 */
public class MixedApi extends RequestManager {
    public void queryDictList(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.DICT_LIST, params, null, callback);
    }

    public void queryLeaseDetail(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.DETAIL_LEASE, params, null, callback);
    }

    public void querySellDetail(HashMap<String, String> params, TypedResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.DETAIL_SELL, params, null, callback);
    }

    /**
     * The JSON methods take an untyped ResponseCallback, unlike the map methods.
     */
    public void saveLease(JSONObject body, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.SAVE_LEASE, body, null, callback);
    }

    public void saveSell(JSONObject body, ResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.SAVE_SELL, body, null, callback);
    }

    /**
     * Unlike the rest, this uses ListResultHandler's handler and
     * UploadRequest.multipartFileUpload, passing the path list itself as the payload.
     * DictApi.uploadImages makes the same call.
     */
    public void uploadImages(List<String> paths, TypedResponseCallback callback) {
        processNetAction(ListResultHandler.getInstance(), UploadRequest.multipartFileUpload, paths, null, callback);
    }
}
