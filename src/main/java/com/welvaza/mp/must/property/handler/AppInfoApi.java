/*
 * Parses responses of the paged information query into MustItemInfo lists. The shared instance
 * comes from BaseRequest, keyed by this class. getHandlerClass links it to AppInfoActionIds for
 * URL setup. onResponseSuccess passes only queryAppInfoAction responses to parseInfoList, which
 * stores the parsed list as the response's result data.
 */
package com.welvaza.mp.must.property.handler;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.must.MustItemInfo;
import com.welvaza.mp.must.property.action.AppInfoActionIds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppInfoApi extends BaseApiRequestHandler {

    public static synchronized AppInfoApi getInstance() {
        return (AppInfoApi) BaseRequest.getInstance(AppInfoApi.class);
    }

    @Override
    protected void onResponseSuccess(IRequest req, IResponse response) {
        if (AppInfoActionIds.queryAppInfoAction == req.getActionId()) {
            parseInfoList(response);
        }
    }

    private void parseInfoList(IResponse response) {
        // Result data is set only when the result code is 0, the body is a JSONObject and
        // data.infoList has at least one entry.
        if (response.getResultCode() == 0) {
            if(response.getNetOriginalData() instanceof JSONObject){
                JSONObject json = (JSONObject) response.getNetOriginalData();
                JSONObject data = json.optJSONObject("data");
                JSONArray complaints = data.optJSONArray("infoList");
                if (complaints != null && complaints.length() > 0) {
                    List<MustItemInfo> list = new ArrayList<>();
                    for (int i = 0; i < complaints.length(); i++) {
                        JSONObject json2 = complaints.optJSONObject(i);
                        // Fields are stored under the item's generic names: createTime in url,
                        // infoId in id, title in name, topFlg in icon and content in description.
                        // For example {"infoId":"7","title":"Notice"} gives id "7", name "Notice"
                        // and an empty url, icon and description, since each optString call
                        // defaults to "".
                        MustItemInfo info = new MustItemInfo();
                        String createTime = json2.optString("createTime", "");
                        info.url = createTime;
                        String image = json2.optString("image", "");
                        String infoId = json2.optString("infoId", "");
                        info.id = infoId;
                        String issuePerson = json2.optString("issuePerson", "");
                        String title = json2.optString("title", "");
                        info.name = title;
                        String topFlg = json2.optString("topFlg", "");
                        info.icon = topFlg;
                        String type = json2.optString("type", "");
                        String updateTime = json2.optString("updateTime", "");
                        String version = json2.optString("version", "");
                        String content = json2.optString("content", "");
                        info.description = content;
                        list.add(info);
                    }
                    response.setResultData(list);
                }
            }
        }
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return AppInfoActionIds.class;
    }

}
