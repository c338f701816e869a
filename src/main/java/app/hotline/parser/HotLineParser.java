/*
 * Turns JSON responses of the hotline requests into model objects and stores them on the response
 * with setResultData. onResponseSuccess picks one parser by the request's action id, and each
 * parser works only when the result code is 0 and the top-level object has a data key; otherwise
 * the response gets no result data. Housekeeper and guide parsing set a list even when the inner
 * array is missing, dictionary parsing sets nothing in that case, and the service number is taken
 * as a plain string.
 */
package app.hotline.parser;

import app.core.http.BaseRequest2;
import app.core.net.http.BaseRequestHandler;
import app.hotline.request.HotLineRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.services.hotline.model.GuideInfo;
import com.welvaza.mp.services.hotline.model.HotLineDictionary;
import com.welvaza.mp.services.hotline.model.HouseKeeperInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* description：热线解析
*/
public class HotLineParser extends BaseApiRequestHandler {

    public static HotLineParser getInstance() {
        // The handler is a per-class singleton taken from BaseRequestHandler's registry, which the
        // cast depends on.
        return (HotLineParser) BaseRequestHandler.getInstance(HotLineParser.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Ties this handler to HotLineRequest, which defines the same action ids used in the
        // dispatch below.
        return HotLineRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // The dictionary list and dictionary info actions share one parser, and an action id
        // matching none of the branches leaves the response untouched.
        int actionId = request.getActionId();
        if (actionId == HotLineRequest.ACTION_STEWARD_PHONE) {
            parseHouseKeepers(response);
        } else if (actionId == HotLineRequest.ACTION_DICTIONARY_INFO || actionId == HotLineRequest.ACTION_DICTIONARY) {
            parseDictionary(response);
        } else if (actionId == HotLineRequest.ACTION_SERVICE_TEL) {
            parseServiceTel(response);
        }else if(actionId == HotLineRequest.ACTION_GUIDE_INFO){
            parseGuideInfo(response);
        }
    }
    /**
     * 解析业主指南列表
     */
    private void parseGuideInfo(IResponse response) {
        try{
            // Only JSONException is caught here; it is printed, and since setResultData runs after
            // the loop, a failure leaves no result data.
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            if (response.getResultCode() == 0 && jsonObject.has("data")) {
            JSONObject data =  jsonObject.optJSONObject("data");
                // The list is created before infoList is checked, so a success response without
                // infoList still yields an empty list rather than nothing.
                List<GuideInfo> guideList = new ArrayList<>();
            if(data != null && data.has("infoList")){
                JSONArray list =  data.optJSONArray("infoList");
                if (list != null && list.length() > 0) {
                    for (int i = 0; i < list.length(); i++) {
                        // getJSONObject throws JSONException when an entry is not an object, which
                        // aborts the whole parse instead of skipping that entry.
                        JSONObject dobj = list.getJSONObject(i);
                        if(dobj != null){
                            GuideInfo item = new GuideInfo();
                            // optString gives an empty string for a missing key, so title, content
                            // and sortCode are never null.
                            item.title = dobj.optString("title");
                            item.content = dobj.optString("content");
                            item.sortCode = dobj.optString("sortCode");
                            guideList.add(item);
                        }
                    }
                }
            }
            response.setResultData(guideList);
        }
        } catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * 解析服务热线电话
     */
    private void parseServiceTel(IResponse response) {
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && jsonObject.has("data")) {
            // The data value is the service number itself, read as a string rather than as a
            // nested object.
            String tel = jsonObject.optString("data");
            response.setResultData(tel);
        }
    }

    /**
     * 解析字典列表
     */
    private void parseDictionary(IResponse response) {
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && jsonObject.has("data")) {
            if (jsonObject != null && jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null && data.has("result")) {
                    JSONArray result = data.optJSONArray("result");
                    // A missing or empty result array leaves the result data unset, unlike the
                    // housekeeper and guide parsers, which set an empty list.
                    if (result != null && result.length() > 0) {
                        List<HotLineDictionary> list = new ArrayList<HotLineDictionary>();
                        for (int i = 0; i < result.length(); i++) {
                            HotLineDictionary dictionary = new HotLineDictionary();
                            JSONObject object = result.optJSONObject(i);
                            // Missing numbers default to 0 and missing strings to empty strings;
                            // dicId uses optInt without an explicit default, which also gives 0.
                            dictionary.dictionaryId = object.optInt("dictionaryId", 0);
                            dictionary.dicId = object.optInt("dicId");
                            dictionary.code = object.optString("code", "");
                            dictionary.name = object.optString("name", "");
                            dictionary.value = object.optString("value", "");
                            dictionary.orderNo = object.optInt("orderNo", 0);
                            dictionary.type = object.optString("type", "");
                            dictionary.status = object.optString("status", "");
                            dictionary.remark = object.optString("remark", "");
                            dictionary.createTime = object.optString("createTime", "");
                            dictionary.updateTime = object.optString("updateTime", "");
                            list.add(dictionary);
                        }
                        response.setResultData(list);
                    }
                }
            }
        }
    }

    /**
     * 解析管家信息列表
     */
    private void parseHouseKeepers(IResponse response) {
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && jsonObject.has("data")) {
            // As with the guide list, the list exists before data.list is checked, so a success
            // response without it yields an empty list.
            List<HouseKeeperInfo> list = new ArrayList<>();
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null && data.has("list")) {
                JSONArray jsonArray = data.optJSONArray("list");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HouseKeeperInfo info = new HouseKeeperInfo();
                        JSONObject object = jsonArray.optJSONObject(i);
                        // userId is read as a long, unlike the int fields such as sex.
                        info.userId = object.optLong("userId");
                        info.userName = object.optString("userName");
                        info.nickName = object.optString("nickName");
                        info.sex = object.optInt("sex");
                        info.tel = object.optString("tel");
                        info.qq = object.optString("qq");
                        info.email = object.optString("email");
                        info.icoPath = object.optString("icoPath");
                        info.userDesc = object.optString("userDesc");
                        list.add(info);
                    }
                }

            }
            response.setResultData(list);
        }
    }
}
