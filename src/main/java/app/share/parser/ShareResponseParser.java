/*
 * Turns the share-feature JSON responses into model objects for the entry info, record list and
 * phone-submit actions. onResponseSuccess dispatches by action id. Each parser checks for result
 * code 0 first, then rejects a "data" value that is absent or reads as an empty string. The
 * record-list parser also rejects a JSON null. getHandlerClass ties the parser to
 * ShareRequestConfig, and presenters get it from getInstance.
 */
package app.share.parser;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.share.request2.ShareRequestConfig;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.integral.shareapp.model.ShareAppDetailInfo;
import com.welvaza.mp.integral.shareapp.model.ShareEntryInfo;
import com.welvaza.mp.integral.shareapp.model.ShareRecordInfo;
import com.welvaza.mp.integral.shareapp.model.SubmitPhoneInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareResponseParser extends BaseApiRequestHandler {
    /**
     * Builds one ShareAppDetailInfo from the weekly and monthly counts, the paging fields and the
     * "records" array.
     */
    private void parseRecordList(IResponse response) {
        ShareAppDetailInfo shareAppInfo = new ShareAppDetailInfo();
        List<ShareRecordInfo> recordList = new ArrayList<ShareRecordInfo>();
        if (0 == response.getResultCode()) {
            JSONObject object = (JSONObject) response.getNetOriginalData();
            // Three separate guards: no key, an explicit JSON null, or a value whose string form
            // is empty. Each one returns before any result data is set.
            if(!object.has("data") || object.isNull("data") || TextUtils.isEmpty(object.optString("data"))){
                return;
            }
            JSONObject dataJson = object.optJSONObject("data");
            // Counts default to 0, so a missing key cannot be told apart from a real zero.
            shareAppInfo.thisweek = dataJson.optInt("thisweek",0);
            shareAppInfo.lastweek = dataJson.optInt("lastweek",0);
            shareAppInfo.thismonth = dataJson.optInt("thismonth",0);
            shareAppInfo.lastmonth = dataJson.optInt("lastmonth",0);

            shareAppInfo.totalSize = dataJson.optInt("totalSize",0);
            shareAppInfo.totalPage = dataJson.optInt("totalPage",0);
                shareAppInfo.pageNo = dataJson.optInt("pageNo",0);
            shareAppInfo.pageSize = dataJson.optInt("pageSize",0);

            JSONArray  resultJson = dataJson.optJSONArray("records");
            if(null != resultJson && resultJson.length()>0){
                for(int i=0;i<resultJson.length();i++){
                    JSONObject recordJson = resultJson.optJSONObject(i);
                    ShareRecordInfo   recordInfo = new ShareRecordInfo();

                    recordInfo.username = recordJson.optString("username");
                    recordInfo.phone = recordJson.optString("phone");
                    recordInfo.award = recordJson.optString("award");
                    recordInfo.status = recordJson.optString("status");
                    recordInfo.userpic = recordJson.optString("userpic");
                    // winStatus defaults to -1 when missing, which keeps it apart from any real
                    // status the server sends.
                    recordInfo.winStatus = recordJson.optInt("winStatus",-1);

                    recordList.add(recordInfo);
                }
            }
            // Unlike the integral parsers, recordInfos is set even when "records" is missing or
            // empty. The caller then gets an empty list, not a missing result.
            shareAppInfo.recordInfos = recordList;
            response.setResultData(shareAppInfo);
        }
    }

    public synchronized static ShareResponseParser getInstance() {
        // The explicit cast narrows the value returned by BaseRequest.getInstance to this parser
        // type.
        return (ShareResponseParser) BaseRequest.getInstance(ShareResponseParser.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Returns the request config that maps the three share action ids to URLs.
        return ShareRequestConfig.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        final int actionId = request.getActionId();
        if (actionId == ShareRequestConfig.entryInfoAction) {
            parseEntryInfo(response);
        } else if (actionId == ShareRequestConfig.recordListAction) {
            parseRecordList(response);
        } else if (actionId == ShareRequestConfig.submitPhoneAction) {
            parseSubmitPhone(response);
        }
    }

    /**
     * Building the model is left to ShareEntryInfo.fromJson with the "data" object. Result data is
     * set only on code 0 with non-empty data.
     */
    private void parseEntryInfo(IResponse response) {
        ShareEntryInfo shareAppInfo = null ;
        if (0 == response.getResultCode()) {
            JSONObject object = (JSONObject) response.getNetOriginalData();
            if(!object.has("data") || TextUtils.isEmpty(object.optString("data"))){
                return;
            }
            JSONObject dataJson = object.optJSONObject("data");
            shareAppInfo= ShareEntryInfo.fromJson(dataJson);
            response.setResultData(shareAppInfo);
        }
    }

    /**
     * Only applyTime is read from the response, with "" when missing.
     */
    private void parseSubmitPhone(IResponse response) {
        SubmitPhoneInfo info = new SubmitPhoneInfo();
        if (0 == response.getResultCode()) {
            JSONObject object = (JSONObject) response.getNetOriginalData();
            if(!object.has("data") || TextUtils.isEmpty(object.optString("data"))){
                return;
            }
            JSONObject object2 = object.optJSONObject("data");
            info.applyTime = object2.optString("applyTime", "");
            response.setResultData(info);
        }
    }
}
