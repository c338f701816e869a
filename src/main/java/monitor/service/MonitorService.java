/*
 * Parses monitor responses into result objects: onResponseSuccess picks a parser by action id, and
 * each parser reads the JSON in getNetOriginalData and sets the IResponse result data. The video
 * list becomes an HKVedioListInfo with optional paging info and a list of HKVedioInfo, and the
 * preview request becomes a single url string. Both parsers act only when the result code is 0 and
 * a data key is present; otherwise the result data is left untouched.
 */
package monitor.service;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.hardware.module.cyberia.model.HKVedioInfo;
import com.welvaza.mp.hardware.module.cyberia.model.HKVedioListInfo;
import com.welvaza.mp.hardware.module.cyberia.model.PageInfo;

import java.util.ArrayList;

import monitor.api.MonitorApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorService extends BaseApiRequestHandler {

    private void parsePreviewUrl(IResponse response) {
        // The payload is cast without a type check, so it must be a JSONObject for this action.
        final JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && jsonObject.has("data")) {
            JSONObject tempObj = jsonObject.optJSONObject("data");
            if (tempObj != null) {
                // optString gives an empty string when url is missing, so callers may receive ""
                // rather than null.
                String url = tempObj.optString("url");
                response.setResultData(url);
            }
        }
    }

    public static MonitorService getInstance() {
        // Obtains the shared handler from BaseRequest.getInstance, keyed by this class.
        return BaseRequest.getInstance(MonitorService.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Requests for this handler are built through MonitorApi, which sets the path for each
        // action.
        return MonitorApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        final int action = request.getActionId();
        if (action == MonitorApi.QUERY_MONITOR_VIDEO_LIST) {
            parseVideoList(response);
        } else if (action == MonitorApi.GET_PREVIEW_URL) {
            parsePreviewUrl(response);
        }
    }

    private void parseVideoList(IResponse response) {
        try {
            final JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            if (response.getResultCode() == 0 && jsonObject.has("data")) {
                // getJSONObject throws when data is not an object; the catch below then leaves the
                // result data unset.
                JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                if (dataJsonObj != null) {
                    HKVedioListInfo vedioListInfo = new HKVedioListInfo();
                    if (dataJsonObj.optJSONObject("paginator") != null) {
                        PageInfo pageInfo = new PageInfo();
                        JSONObject paginatorJsonObj = dataJsonObj.optJSONObject("paginator");
                        // Paging values are kept as strings exactly as optString returns them,
                        // with "" for any missing field.
                        pageInfo.pageLength = paginatorJsonObj.optString("pageLength");
                        pageInfo.pageNo = paginatorJsonObj.optString("pageNo");
                        pageInfo.totalCount = paginatorJsonObj.optString("totalCount");
                        vedioListInfo.pageInfo = pageInfo;
                    }
                    // Without a resultList key hkVedioInfos is never assigned; with one that is
                    // empty or not an array, an empty list is assigned.
                    if (dataJsonObj.has("resultList")) {
                        ArrayList<HKVedioInfo> vedioInfos = new ArrayList<HKVedioInfo>();
                        JSONArray jsonArray = dataJsonObj.optJSONArray("resultList");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.optJSONObject(i);
                                // Entries that are not JSON objects are skipped, e.g. [{...}, 5,
                                // {...}] yields two HKVedioInfo entries.
                                if (obj != null) {
                                    HKVedioInfo vedioInfo = new HKVedioInfo();
                                    vedioInfo.monitorId = obj.optString("monitorId");
                                    vedioInfo.equipmentAreaName = obj.optString("equipmentAreaName");
                                    vedioInfo.equipmentName = obj.optString("equipmentName");
                                    vedioInfo.equipmentCode = obj.optString("equipmentCode");
                                    vedioInfo.equipmentModel = obj.optString("equipmentModel");
                                    vedioInfo.equipmentModelName = obj.optString("equipmentModelName");
                                    vedioInfo.equipmentUrl = obj.optString("equipmentUrl");
                                    vedioInfo.equipmentVendor = obj.optString("equipmentVendor");
                                    vedioInfo.monitorObj = obj.optString("monitorObj");
                                    vedioInfo.monitorObjName = obj.optString("monitorObjName");
                                    vedioInfo.organName = obj.optString("organName");
                                    vedioInfo.communityId = obj.optString("communityId");
                                    vedioInfo.organId = obj.optString("organId");
                                    vedioInfo.crtTime = obj.optString("crtTime");
                                    vedioInfo.userId = obj.optString("userId");
                                    vedioInfos.add(vedioInfo);
                                }
                            }
                        }
                        vedioListInfo.hkVedioInfos = vedioInfos;
                    }
                    // The list info is set whenever data parsed, even if it has neither paging
                    // info nor entries.
                    response.setResultData(vedioListInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
