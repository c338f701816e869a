/*
 * Turns responses to convenient-service requests into result data and keeps a local copy in
 * PageCache. onResponseSuccess dispatches on the action id. NEW_LIST parses the nested data array
 * into PageBean objects, replaces the cached rows with them and returns the list. REFRESH_IDS
 * joins the items' id fields into one comma-separated string. QUERY_LOCAL reads the cache,
 * filtered by category.
 */
package app.convenient.service;

import app.convenient.action.ConvenientAction;
import app.convenient.store.PageCache;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.services.page.model.PageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConvenientService extends BaseApiRequestHandler {
    public static ConvenientService getInstance() {
        return BaseRequest.getInstance(ConvenientService.class);
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        // An action id matching none of the three branches leaves the response as it arrived.
        if (actionId == ConvenientAction.QUERY_LOCAL) {
            deliverResponse(request, response);
        } else if (actionId == ConvenientAction.NEW_LIST) {
            deliverResult(request, response);
        } else if (actionId == ConvenientAction.REFRESH_IDS) {
            handleRefreshIds(response);
        }
    }

    /**
     * Answers from the cache instead of the network. It forces result code 0 and sets the result
     * to queryByCategory's list, which is null rather than empty when no row matches or the query
     * fails.
     */
    public void deliverResponse(IRequest request, IResponse response) {
        response.setResultCode(0);
        List<PageBean> beans = new ArrayList<>();
        String category = (String) request.getRequestData();
        PageCache cache = PageCache.getInstance();
        List<PageBean> collection = cache.queryByCategory(category);
        response.setResultData(collection);
    }

    /**
     * Expects the shape {"data":{"data":[...]}}. A non-zero result code, a missing top-level data
     * key or a missing inner array leaves both the cache and the result data unchanged.
     */
    private void deliverResult(IRequest request, IResponse response) {
        JSONObject object = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && object != null && object.has("data")) {
            PageCache cache = PageCache.getInstance();

            JSONArray convenients = object.optJSONObject("data").optJSONArray("data");
            if (convenients != null) {
                // The cache is cleared only after the new array is known to exist, so afterwards
                // the table holds exactly this response's items. An empty array empties the cache
                // and yields an empty list.
                cache.deleteAll();

                List<PageBean> conveniences = new ArrayList<>();
                for (int i = 0; i < convenients.length(); i++) {
                    JSONObject item = convenients.optJSONObject(i);
                    PageBean bean = parsePageBean(item);
                    cache.insert(bean);

                    conveniences.add(bean);
                }

                response.setResultData(conveniences);
            }
        }
    }

    /**
     * Expects {"data":[{"id":...}, ...]} and sets the result to the ids joined by commas; for
     * example, ids 7, 12 and 30 give "7,12,30". An empty or absent array sets no result data.
     */
    private void handleRefreshIds(IResponse response) {
        JSONObject object = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && object != null && object.has("data")) {
            JSONArray convenients = object.optJSONArray("data");
            if (convenients != null && (convenients.length() > 0)) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0;i < convenients.length();i++) {
                    JSONObject one = convenients.optJSONObject(i);
                    builder.append(one.optString("id"));
                    // The separator goes only between items, so a single item gives "7" with no
                    // trailing comma.
                    if (i < convenients.length() - 1) {
                        builder.append(",");
                    }
                }

                response.setResultData(builder.toString());
            }
        }
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return ConvenientAction.class;
    }

    /**
     * Copies each key that is present into its field. If getInt or getString cannot convert a
     * value, it throws JSONException, which is caught, so that field keeps the value new
     * PageBean() gave it.
     */
    private PageBean parsePageBean(JSONObject jsonObject) {
        PageBean bean = new PageBean();
        if (jsonObject.has("convenientId")) {
            try {
                bean.convenientId = jsonObject.getInt("convenientId");
            } catch (JSONException e) {
            }
        }
        if (jsonObject.has("name")) {
            try {
                bean.name = jsonObject.getString("name");
            } catch (JSONException e) {
            }
        }
        if (jsonObject.has("address")) {
            try {
                bean.address = jsonObject.getString("address");
            } catch (JSONException e) {
            }
        }
        if (jsonObject.has("categoryName")) {
            try {
                bean.categoryName = jsonObject.getString("categoryName");
            } catch (JSONException e) {
            }
        }
        // The server's isNormal flag is stored in isCommonUse, which PageCache writes to its
        // isCommonUse column.
        if (jsonObject.has("isNormal")) {
            try {
                bean.isCommonUse = jsonObject.getInt("isNormal");
            } catch (JSONException e) {
            }
        }
        if (jsonObject.has("tel")) {
            try {
                bean.tel = jsonObject.getString("tel");
            } catch (JSONException e) {
            }
        }
        if (jsonObject.has("category")) {
            try {
                bean.category = jsonObject.getInt("category");
            } catch (JSONException e) {
            }
        }
        if (jsonObject.has("version")) {
            try {
                bean.version = jsonObject.getInt("version");
            } catch (JSONException e) {
            }
        }

        return bean;
    }
}
