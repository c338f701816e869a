/*
 * Exposes one method per visitor action. Each sends its request through processNetAction with the
 * shared VisitorDataParser, so the reply is parsed by that class's handler for the action id.
 */
package app.visitor.request;

import app.visitor.api.VisitorApi;
import app.visitor.parser.VisitorDataParser;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class VisitorRequests extends RequestManager {


    public void getDoorList(Map<String, String> params, TypedResponseCallback callback){
        processNetAction(VisitorDataParser.getInstance(), VisitorApi.ACTION_DOOR_LIST, params, callback);
    }


    public void sharePassport(Map<String, String> params, TypedResponseCallback callback){
        processNetAction(VisitorDataParser.getInstance(), VisitorApi.ACTION_SHARE_PASSPORT, params, callback);
    }

    public void getVisitLog(Map<String, String> params, TypedResponseCallback callback){
        processNetAction(VisitorDataParser.getInstance(), VisitorApi.ACTION_VISIT_LOG, params, callback);
    }


    public void getPassDictionary(TypedResponseCallback callback){
        // The dictionary call takes no parameters; its query is fixed in VisitorApi.
        processNetAction(VisitorDataParser.getInstance(), VisitorApi.ACTION_PASS_DICTIONARY, null, callback);
    }

    /**
     * Unlike the other methods, params here is a single string, not a map.
     */
    public void saveVisitors(String params, TypedResponseCallback callback) {
        processNetAction(VisitorDataParser.getInstance(), VisitorApi.ACTION_SAVE_CUSTS, params, callback);
    }

}
