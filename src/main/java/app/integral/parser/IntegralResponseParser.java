/*
 * Turns the raw JSON bodies of the integral requests into model objects and stores them on the
 * response. onResponseSuccess picks one of five private parse methods by action id. Each method
 * casts getNetOriginalData to a JSONObject and returns early when there is no "data" key. It calls
 * setResultData only when the result code is 0. getHandlerClass ties this parser to
 * IntegralRequestConfig, which builds the URLs for the same action ids. The presenters get the
 * parser through getInstance and pass it to processNetAction.
 */
package app.integral.parser;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.integral.request.IntegralRequestConfig;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.integral.ShareContent;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.mp.integral.wallet.model.GoodsInfo;
import com.welvaza.mp.integral.wallet.model.IntegralNoticeInfo;
import com.welvaza.mp.integral.wallet.model.IntegralNoticeListInfo;
import com.welvaza.mp.integral.wallet.model.RedBagInfo;
import com.welvaza.mp.integral.wallet.model.XcmoneyRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntegralResponseParser extends BaseApiRequestHandler {
    /**
     * Reads the paging fields and the "notices" array from the "data" object. Result data is set
     * only when the array has at least one entry, so an empty page sets nothing even though
     * pageNo, pageSize and totalPage were read.
     */
    private void parseNoticeList(IResponse response) {
        JSONObject object = (JSONObject) response.getNetOriginalData();
        if(!object.has("data"))
            return;
        // Any result code other than 0 leaves the response without result data from this method.
        if(0 == response.getResultCode()) {
            JSONObject object2 = object.optJSONObject("data");
            JSONArray data = object2.optJSONArray("notices");
            IntegralNoticeListInfo noticeListInfo=new IntegralNoticeListInfo();
            noticeListInfo.pageNo=object2.optInt("pageNo");
            noticeListInfo.pageSize = object2.optInt("pageSize");
            noticeListInfo.totalPage = object2.optInt("totalPage");
            if(data != null && data.length() > 0) {
                noticeListInfo.mIntegralNoticeInfoList = new ArrayList<>();
                for(int i = 0; i < data.length(); i++) {
                    JSONObject object1 = data.optJSONObject(i);
                    IntegralNoticeInfo info = new IntegralNoticeInfo();
                    info.alert = object1.optString("alert");
                    // time falls back to "0" when missing. The other fields use optString's
                    // default, an empty string.
                    info.time = object1.optString("time","0");
                    info.icon = object1.optString("icon");
                    info.userId = object1.optString("userId");
                    noticeListInfo.mIntegralNoticeInfoList.add(info);
                }
                // For example, "notices": [] skips this block, so the callback sees no
                // IntegralNoticeListInfo at all, not an empty list.
                response.setResultData(noticeListInfo);
            }
        }
    }

    /**
     * Synchronized so that concurrent callers go through BaseRequest.getInstance one at a time.
     * The cast-free return relies on that method being generic on the class passed in.
     */
    public synchronized static IntegralResponseParser getInstance() {
        return BaseRequest.getInstance(IntegralResponseParser.class);
    }

    private void parseRedBags(IResponse response) {
        JSONObject object = (JSONObject) response.getNetOriginalData();
        if(!object.has("data"))
            return;
        if(0 == response.getResultCode()) {
            // Unlike the notice list, "data" here is the array itself, not an object wrapping one.
            JSONArray data = object.optJSONArray("data");
            if(data != null && data.length() > 0) {
                ArrayList<RedBagInfo> redBagInfos=new ArrayList<>();
                for(int i = 0; i < data.length(); i++) {
                    JSONObject object1 = data.optJSONObject(i);
                    RedBagInfo info = new RedBagInfo();
                    info.balanceid=object1.optString("balanceid");
                    info.desc=object1.optString("desc");
                    info.amount=object1.optString("amount");
                    // usedate is the only field passed through a helper before storing. Every
                    // other field is copied as the raw string.
                    info.usedate=DateUtils2.firstSixteenChars(object1.optString("usedate"));
                    info.noncestr=object1.optString("noncestr");
                    info.reqtime = object1.optString("reqtime");
                    info.requestid = object1.optString("requestid");
                    redBagInfos.add(info);
                }
                // As with the notice list, an empty "data" array sets no result data.
                response.setResultData(redBagInfos);
            }
        }
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Returns the request config class whose prepare maps these action ids to relative URLs.
        return IntegralRequestConfig.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // balanceLogAction, productExchangeAction and judgeQuantityAction have no branch here, so
        // this method sets no result data for them.
        final int actionId = request.getActionId();
        if (actionId == IntegralRequestConfig.balanceHbAction) {
            parseRedBags(response);
        }else if (actionId == IntegralRequestConfig.noticeListAction) {
            parseNoticeList(response);
        }else if (actionId == IntegralRequestConfig.statisticsAction) {
            parseXcmoneyRecord(response);
        } else if (actionId == IntegralRequestConfig.productConfirmAction) {
            parseGoodsInfo(response);
        } else if (actionId == IntegralRequestConfig.noticeBriefAction) {
            parseNoticeBriefs(response);
        }
    }

    /**
     * Reads a single object, not a list, so result data is set whenever "data" is present and the
     * code is 0.
     */
    private void parseGoodsInfo(IResponse response) {
        JSONObject object = (JSONObject) response.getNetOriginalData();
        if (!object.has("data"))
            return;
        if (0 == response.getResultCode()) {
            GoodsInfo info = new GoodsInfo();
            JSONObject object1 = object.optJSONObject("data");
            info.imgUrl = object1.optString("imgUrl", "");
            info.name = object1.optString("name", "");
            // Numeric fields default to 0 and strings to "", so a partial object still yields a
            // GoodsInfo.
            info.coins = object1.optInt("coins", 0);
            info.distribution = object1.optInt("distribution", 0);

            response.setResultData(info);
        }
    }

    private void parseNoticeBriefs(IResponse response) {
        JSONObject object = (JSONObject) response.getNetOriginalData();
        if (!object.has("data"))
            return;
        if (0 == response.getResultCode()) {
            // Reads the same "data"/"notices" shape as parseNoticeList, since both actions use the
            // same URL. Only the mapping differs: alert becomes content and icon becomes title.
            JSONArray data = object.optJSONObject("data").optJSONArray("notices");
            if (data != null && data.length() > 0) {
                ArrayList<ShareContent> shareContents = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object1 = data.optJSONObject(i);
                    ShareContent shareContent = new ShareContent();
                    shareContent.content = object1.optString("alert", "");
                    object1.optString("userId", "");
                    shareContent.title = object1.optString("icon", "");
                    object1.optString("time", "");
                    shareContents.add(shareContent);
                }
                response.setResultData(shareContents);
            }
        }
    }

    private void parseXcmoneyRecord(IResponse response) {
        JSONObject object = (JSONObject) response.getNetOriginalData();
        if(!object.has("data"))
            return;
        if(0 == response.getResultCode()) {
            XcmoneyRecord xcmoneyRecord=new XcmoneyRecord();
            JSONObject object2 = object.optJSONObject("data");
            // All three figures stay strings, with "" when missing. The "all" key is stored in the
            // total field.
            String yesterday=object2.optString("yesterday","");
            String today=object2.optString("today", "");
            String all=object2.optString("all","");

            xcmoneyRecord.yesterday=yesterday;
            xcmoneyRecord.today=today;
            xcmoneyRecord.total=all;
            response.setResultData(xcmoneyRecord);
        }
    }
}
