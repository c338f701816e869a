package app.alrenix.api;

import org.json.JSONObject;

import app.alrenix.request.RentalRequest;
import app.alrenix.response.RentalResponseParser;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

/**
 * Sends the JSON body as RentalRequest.SAVE_HELP_FIND with no extra argument; the result goes to
 * the handler from RentalResponseParser.getInstance().
 */
public class JsonApi extends RequestManager {
    public void postHelpFind(JSONObject body, TypedResponseCallback callback) {
        processNetAction(RentalResponseParser.getInstance(), RentalRequest.SAVE_HELP_FIND, body, null, callback);
    }
}
