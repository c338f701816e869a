/*
 * Entry points the UI calls to start convenient-service requests: each pairs a ConvenientAction id
 * with the ConvenientService singleton and the caller's callback, and ConvenientService sets the
 * result data that belongs to that id.
 */
package app.convenient.presenter;

import app.convenient.action.ConvenientAction;
import app.convenient.service.ConvenientService;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class ConvenientPresenter extends RequestManager {
    public void loadConvenientList(TypedResponseCallback callback) {
        processNetAction(
                ConvenientService.getInstance(),
                ConvenientAction.REFRESH_IDS,
                null,
                callback);
    }
    public void loadNewList(Map<String,String> datas,TypedResponseCallback callback){
        processNetAction(
                ConvenientService.getInstance(),
                ConvenientAction.NEW_LIST,
                datas,
                callback);
    }

    /**
     * Goes through processLocalAction rather than processNetAction; the category string becomes
     * the request data that deliverResponse reads to filter the cache by categoryName.
     */
    public void loadLocalConvenients(String category, TypedResponseCallback callback) {
        processLocalAction(
                ConvenientService.getInstance(),
                ConvenientAction.QUERY_LOCAL,
                category, callback
        );
    }
}
