/*
 * Handles successful advert responses by action id. advList responses are saved raw in
 * AdConfigStore and parsed into a map of AdvertGroup by code, and localAdvList builds the same map
 * from that saved copy. advListByPosition saves the raw page in BottomMenuCache under "20003/"
 * plus the request data, and cachedAdvList reads it back; both are parsed into AdvertInfo lists.
 * isShowAdvert stores the interval time.
 */
package app.advert.service;

import android.text.TextUtils;

import app.ad.config.AdConfigStore;
import app.advert.request.AdvertRequest;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.CommonDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.advert.AdvertGroup;
import com.welvaza.baselib.bean.advert.AdvertInfo;
import com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告
 */
public class AdvertService extends BaseApiRequestHandler {
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return AdvertRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // Ids not listed here, such as submitClickTimes and isShowAdvertLocation, get no result
        // data.
        int requestType = request.getActionId();
        if(requestType == AdvertRequest.cachedAdvList){
            deliverResult(request,response);
        }else if(requestType == AdvertRequest.advListByPosition){
            deliverResponse(request,response);
        }else if(requestType == AdvertRequest.advList) {
            saveAdvertConfig(response);
        }
        else if(requestType == AdvertRequest.localAdvList) {
            loadLocalAdverts(request, response);
        }else if(requestType == AdvertRequest.isShowAdvert) {
            saveIntervalTime(response);
        }
    }

    private void saveIntervalTime(IResponse response) {
        if(response.getNetOriginalData() instanceof JSONObject){
            JSONObject root = (JSONObject) response.getNetOriginalData();
            JSONObject data = root.optJSONObject("data");
            if(data != null) {
                // optInt gives 0 when intervalTime is absent or not numeric, and that 0 is then
                // stored.
                CommonDataStore.getInstance().setAdvertIntervalTime(data.optInt("intervalTime"));
            }
        }
    }

    private void loadLocalAdverts(IRequest request, IResponse response) {
        String localCache = AdConfigStore.getInstance().getAdConfig();
        try {
            JSONObject root = new JSONObject(localCache);
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                JSONArray advertList = data.optJSONArray("advList");
                // With no data, or an empty advList, nothing is set, so the response keeps its own
                // result code and data.
                if (advertList != null && advertList.length() > 0) {
                    HashMap<String,AdvertGroup> adverts = new HashMap<>();
                    for(int i = 0; i < advertList.length(); ++i) {
                        JSONObject group = advertList.optJSONObject(i);
                        AdvertGroup advert = AdvertGroup.fromJson(group);
                        adverts.put(advert.getCode(),advert);
                    }
                    response.setResultData(adverts);
                    // Marks the response as successful, since its result came from the local
                    // cache.
                    response.setResultCode(0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveAdvertConfig(IResponse response) {
        if(response.getNetOriginalData() instanceof JSONObject) {
            // The whole raw response is saved before parsing, so a later localAdvList or
            // loadLocalConfigAsync reads this server copy.
            AdConfigStore.getInstance().saveAdConfig(((JSONObject) response.getNetOriginalData()).toString());
            JSONObject root = (JSONObject) response.getNetOriginalData();
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                HashMap<String,AdvertGroup> adverts = new HashMap<>();
                JSONArray advertList = data.optJSONArray("advList");
                if(advertList != null && advertList.length() > 0) {
                    for(int i = 0; i < advertList.length(); ++i) {
                        JSONObject group = advertList.optJSONObject(i);
                        AdvertGroup advert = AdvertGroup.fromJson(group);
                        adverts.put(advert.getCode(),advert);
                    }
                }
                // Unlike loadLocalAdverts, this sets an empty map as the result when advList is
                // missing or empty.
                response.setResultData(adverts);
            }
        }
    }

    /** 将缓存直接读取出来 */
    private void deliverResult(IRequest request,IResponse response){
        try {
            // The key must match the one deliverResponse writes: "20003/" followed by the request
            // data's string form. A JSONException from bad cached text leaves the response
            // unchanged.
            String origin = BottomMenuCache.getInstance().getPageOrigin("20003/" + request.getRequestData().toString());
            JSONObject obj = new JSONObject(origin);
            response.setResultData(parseAdvertInfos(obj));
            response.setResultCode(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 保存原始数据到缓存并解析出AdvertInfo列表 */
    private void deliverResponse(IRequest request,IResponse response){
        JSONObject object = (JSONObject) response.getNetOriginalData();
        // The raw page is cached before parsing, so that cachedAdvList can replay it later.
        BottomMenuCache.getInstance().savePageOrigin("20003/" + request.getRequestData().toString(),object.toString());
        response.setResultData(parseAdvertInfos((JSONObject) response.getNetOriginalData()));
    }

    private List<AdvertInfo> parseAdvertInfos(JSONObject obj) {
        JSONArray array = obj.optJSONArray("data");
        List<AdvertInfo> list = new ArrayList<>();
        if(array!=null && array.length()>0){
            for(int i=0;i<array.length();i++){
                // Each element is cast to JSONObject. The fields map as href to name and
                // runingSecond to ad position.
                JSONObject o = (JSONObject)array.opt(i);
                AdvertInfo info = new AdvertInfo();
                info.setAdvertId(o.optInt("advertisingId"));
                info.setTitle(o.optString("title"));
                info.setName(o.optString("href"));
                info.setImageUrl(o.optString("pic"));
                // An empty or absent position gives sort 0; otherwise the string is parsed, so "3"
                // gives 3.
                info.setSort(TextUtils.isEmpty(o.optString("position"))?0:Integer.parseInt(o.optString("position")));
                info.setTarget(o.optString("typeId"));
                info.setAdPosition(o.optInt("runingSecond"));
                info.setType(o.optString("type"));
                list.add(info);
            }
        }
        return list;
    }

    /**
     * Shared handler instance from BaseRequest. AdvertConfigManager passes it when it creates the
     * advList request.
     */
    public static AdvertService getInstance() {
        return BaseRequest.getInstance(AdvertService.class);
    }
}
