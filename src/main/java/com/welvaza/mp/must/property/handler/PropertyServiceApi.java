/*
 * Parses the three property service-number responses and stores their results on the response.
 * onResponseSuccess picks a parser by action id. The employee list becomes ExcellentEmployeeInfo
 * objects and the menu list becomes NewMenuInfo objects. The base info becomes a ServiceNumberInfo
 * and is also written to ServiceNumberCache, which PropertyPublicServicePresenter.loadMenus reads
 * from. getHandlerClass ties the handler to PropertyServiceActionIds for URL setup.
 */
package com.welvaza.mp.must.property.handler;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.ServiceNumberCache;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.ServiceNumberInfo;
import com.welvaza.mp.must.property.action.PropertyServiceActionIds;
import com.welvaza.mp.must.property.model.ExcellentEmployeeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropertyServiceApi extends BaseApiRequestHandler {

    public static PropertyServiceApi getInstance() {
        return (PropertyServiceApi) BaseRequest.getInstance(PropertyServiceApi.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return PropertyServiceActionIds.class;
    }

    @Override
    protected void onResponseSuccess(IRequest req, IResponse response) {
        int actionId = req.getActionId();
        if (actionId == PropertyServiceActionIds.menuListAction) {
            parseMenus(response);
        } else if (actionId == PropertyServiceActionIds.baseInfoAction) {
            parseBaseInfo(response);
        } else if (actionId == PropertyServiceActionIds.empeeListAction) {
            parseEmployees(response);
        }

    }

    /**
     * Reads the top-level data array; a missing or empty array leaves the result data unset rather
     * than setting an empty list.
     */
    private void parseEmployees(IResponse response) {
        JSONObject json = (JSONObject) response.getNetOriginalData();
        JSONArray complaints = json.optJSONArray("data");
        List<ExcellentEmployeeInfo> list = new ArrayList<>();
        if (complaints != null && complaints.length() > 0) {
            for (int i = 0; i < complaints.length(); i++) {
                list.add(ExcellentEmployeeInfo.fromJson(complaints.optJSONObject(i)));
            }
            response.setResultData(list);
        }
    }

    private void parseMenus(IResponse response) {
        // Only result code 0 is parsed, and as with the employee list, an absent or empty data
        // array sets no result.
        if (response.getResultCode() == 0) {
            JSONObject json = (JSONObject) response.getNetOriginalData();
            JSONArray complaints = json.optJSONArray("data");
            if (complaints != null && complaints.length() > 0) {
                List<NewMenuInfo> list = new ArrayList<>();
                for (int i = 0; i < complaints.length(); i++) {
                    list.add(NewMenuInfo.fromJson(complaints.optJSONObject(i)));
                }
                response.setResultData(list);
            }
        }
    }

    private void parseBaseInfo(IResponse response) {
        // Code 0 caches the raw data object as a string, or "" when data is absent, and returns
        // the parsed info. Code -1 clears the cache and sets a null result. Any other code leaves
        // both the cache and the result untouched.
        if (response.getResultCode() == 0) {
            JSONObject json = (JSONObject) response.getNetOriginalData();
            ServiceNumberInfo info = ServiceNumberInfo.fromJson(json.optJSONObject("data"));
            String serviceNumberJsonString;
            if (json.optJSONObject("data") != null) {
                serviceNumberJsonString = json.optJSONObject("data").toString();
            } else {
                serviceNumberJsonString = "";
            }
            ServiceNumberCache.getInstance().saveServiceNumbers(serviceNumberJsonString);
            response.setResultData(info);
        } else if (response.getResultCode() == -1) {
            ServiceNumberCache.getInstance().saveServiceNumbers("");
            response.setResultData(null);
        }

    }


}
