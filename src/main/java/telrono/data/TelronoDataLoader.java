/*
 * Parses the JSON body of successful telrono responses into RouteBean results and stores them on
 * the response with setResultData. onResponseSuccess picks the parser by action id: the four list
 * ids go to parseTimedList, the personal paged list goes to deliverResult and the detail request
 * goes to deliverResponse. Every other id leaves the result data untouched. The list parser also
 * records the server's requestTime and moreTime in RefreshTimeCache, except for the first-page
 * request.
 */
package telrono.data;

import app.core.crash.Logger;
import app.core.http.BaseRequest2;
import app.core.http.BaseRequest;
import app.localstore.RefreshTimeCache;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.im.model.ContactInfo;
import com.welvaza.others.module.ride.model.RouteBean;

import telrono.action.TelronoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns telrono responses into RouteBean results. The TelronoRequest action id decides
 * which parser runs.
 */
public class TelronoDataLoader extends BaseApiRequestHandler {
    /**
     * Returns the instance held by RequestHandlerRegistry for this class, cast to
     * TelronoDataLoader.
     */
    public static TelronoDataLoader getInstance() {
        return BaseRequest.getInstance(TelronoDataLoader.class);
    }

    /**
     * Builds one RouteBean from a detail response whose data member is an object. It runs only
     * when the result code is 0 and data reads as a non-empty string; otherwise the result data
     * stays as it was. Each field is copied only if its key is present, so absent keys keep
     * RouteBean's defaults. Example: data {serviceId:7, name:"A", userList:[{userId:"3"}]} yields
     * serviceId 7, name A, isread 1 and one contact with id 3 and an empty avatar and nickname.
     */
    private void deliverResponse(IRequest request, IResponse res) {
        JSONObject  jsonObjectData = (JSONObject) res.getNetOriginalData();
        if (res.getResultCode() == 0
                && jsonObjectData.has("data")
                && (jsonObjectData.optString("data")!=null)
                &&(!jsonObjectData.optString("data").equals(""))) {
            JSONObject entityObject=jsonObjectData.optJSONObject("data");
            RouteBean item=new RouteBean();
            if (entityObject.has("serviceId")) {
                item.setServiceId(entityObject.optInt("serviceId"));
            }
            if (entityObject.has("name")) {
                item.setName(entityObject.optString("name"));
            }
            if (entityObject.has("brief")) {
                item.setBrief(entityObject.optString("brief"));
            }
            if (entityObject.has("startDate")) {
                item.setStartDate(entityObject.optString("startDate"));
            }
            if (entityObject.has("description")) {
                item.setDescription(entityObject.optString("description"));
            }
            if (entityObject.has("createTime")) {
                item.setCreateTime(entityObject.optString("createTime"));
            }
            if (entityObject.has("isHaveCare")) {
                item.setIsHaveCare(entityObject.optInt("isHaveCare"));
            }
            if (entityObject.has("isAttend")) {
                item.setIsAttend(entityObject.optInt("isAttend"));
            }
            if (entityObject.has("issuePerson")) {
                item.setIssuePerson(entityObject.optInt("issuePerson"));
            }
            // The detail payload names the publisher's fields nickName and userIcon. They are
            // stored as issuePersonName and issuePersonImg.
            if (entityObject.has("nickName")) {
                item.setIssuePersonName(entityObject.optString("nickName"));
            }
            if (entityObject.has("userIcon")) {
                item.setIssuePersonImg(entityObject.optString("userIcon"));
            }
            if (entityObject.has("pic1")) {
                item.setPic1(entityObject.optString("pic1"));
            }
            if (entityObject.has("updateTime")) {
                item.setUpdateTime(entityObject.optString("updateTime"));
            }
            // Read state is set to 1 on every detail item, whatever the payload says.
            item.setIsread(1);
            if (entityObject.has("userList")) {
                JSONArray users = entityObject.optJSONArray("userList");
                List<ContactInfo>list=new ArrayList<>();
                for (int i = 0; i < users.length(); i++) {
                    // Each userList element is cast to JSONObject. A missing userId, userIcon or
                    // nickName becomes an empty string rather than null.
                    JSONObject object = (JSONObject) users.opt(i);
                    ContactInfo info=new ContactInfo();
                    info.setContactID((object.has("userId"))?object.optString("userId"):"");
                    info.setAvatarUrl((object.has("userIcon"))?object.optString("userIcon"):"");
                    info.setNickname((object.has("nickName"))?object.optString("nickName"):"");
                    list.add(info);
                }
                item.setUserList(list);
            }
            res.setResultData(item);
        }
    }


    /**
     * Parses the personal paged list, where data is itself the array of routes. It needs result
     * code 0 and a data key. Unlike the other parsers it reads personTotal, and it skips
     * description, createTime, nickName, userIcon and userList. An empty array still yields an
     * empty list, which is set as the result.
     */
    private void deliverResult(IRequest request, IResponse res) {
        JSONObject  jsonObjectData = (JSONObject) res.getNetOriginalData();
        if (res.getResultCode() == 0
                && jsonObjectData.has("data")) {
            //处理请求成功返回的数据
            List<RouteBean> entities = new ArrayList<RouteBean>();
            JSONArray jsonArrays = jsonObjectData.optJSONArray("data");
            for (int i = 0; i < jsonArrays.length(); i++) {
                RouteBean item = new RouteBean();
                JSONObject object = (JSONObject) jsonArrays.opt(i);
                if (object.has("serviceId")) {
                    item.setServiceId(object.optInt("serviceId"));
                }
                if (object.has("name")) {
                    item.setName(object.optString("name"));
                }
                if (object.has("brief")) {
                    item.setBrief(object.optString("brief"));
                }
                if (object.has("startDate")) {
                    item.setStartDate(object.optString("startDate"));
                }

                if (object.has("isHaveCare")) {
                    item.setIsHaveCare(object.optInt("isHaveCare"));
                }
                if (object.has("personTotal")) {
                    item.setPersonTotal(object.optInt("personTotal"));
                }
                if (object.has("isAttend")) {
                    item.setIsAttend(object.optInt("isAttend"));
                }
                if (object.has("issuePerson")) {
                    item.setIssuePerson(object.optInt("issuePerson"));
                }
                if (object.has("updateTime")) {
                    item.setUpdateTime(object.optString("updateTime"));
                }
                if (object.has("isAttend")) {
                    item.setIsAttend(object.optInt("isAttend"));
                }
                if (object.has("pic1")) {
                    item.setPic1(object.optString("pic1"));
                }
                entities.add(item);
            }
            res.setResultData(entities);
        }
    }

    /**
     * Parses the list, more and refresh responses, where data is an object holding the routes in
     * its result array along with requestTime and moreTime. Items follow the same copy-if-present
     * rule as the other parsers, without personTotal, description or createTime.
     */
    private void parseTimedList(IRequest request, IResponse res) {
        JSONObject  jsonObjectData = (JSONObject) res.getNetOriginalData();
        if (res.getResultCode() == 0
                && jsonObjectData.has("data")) {
            //处理请求成功返回的数据
            List<RouteBean> entities = new ArrayList<RouteBean>();
            JSONObject resultData=jsonObjectData.optJSONObject("data");
            JSONArray jsonArrays = resultData.optJSONArray("result");
            for (int i = 0; i < jsonArrays.length(); i++) {
                RouteBean item = new RouteBean();
                JSONObject object = (JSONObject) jsonArrays.opt(i);
                if (object.has("serviceId")) {
                    item.setServiceId(object.optInt("serviceId"));
                }
                if (object.has("name")) {
                    item.setName(object.optString("name"));
                }
                if (object.has("startDate")) {
                    item.setStartDate(object.optString("startDate"));
                }
                if (object.has("brief")) {
                    item.setBrief(object.optString("brief"));
                }
                if (object.has("isHaveCare")) {
                    item.setIsHaveCare(object.optInt("isHaveCare"));
                }
                if (object.has("isAttend")) {
                    item.setIsAttend(object.optInt("isAttend"));
                }
                if (object.has("issuePerson")) {
                    item.setIssuePerson(object.optInt("issuePerson"));
                }
                if (object.has("updateTime")) {
                    item.setUpdateTime(object.optString("updateTime"));
                }
                if (object.has("isAttend")) {
                    item.setIsAttend(object.optInt("isAttend"));
                }
                if (object.has("pic1")) {
                    item.setPic1(object.optString("pic1"));
                }
                entities.add(item);
            }
            res.setResultData(entities);
            //保存刷新时间
            if(request.getActionId()!=TelronoRequest.listFirstPageRequest){
                // Each save sits in its own try block. An exception while storing the refresh time
                // therefore does not stop the scroll time being saved, and neither exception
                // reaches onResponseSuccess.
                try {
                    String requestTime =resultData.optString("requestTime");
                    if (requestTime!=null&&!requestTime.equals("")){
                        RefreshTimeCache.getInstance().setRouteRefreshTime(requestTime);
                    }
                    Logger.log("tag","requestTime"+RefreshTimeCache.getInstance().getRouteRefreshTime());
                } catch (Exception e) {
                }
                //保存滚动时间
                try {
                    String moreTime=resultData.optString("moreTime");
                    if (moreTime!=null&&!moreTime.equals("")){
                        RefreshTimeCache.getInstance().setRouteScrollTime(moreTime);
                    }
                    Logger.log("tag","requestTime"+RefreshTimeCache.getInstance().getRouteScrollTime());
                } catch (Exception e) {
                }
            }
        }
    }

    /**************** 以下为框架代码****************/
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Names TelronoRequest as the request class this handler works with.
        return TelronoRequest.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse res) {
        final int actionId = request.getActionId();
        // The knight_route aliases hold the same values as listRequest, moreListRequest and
        // refreshListRequest, so they also land in this branch.
        if (    actionId == TelronoRequest.listFirstPageRequest
                ||actionId == TelronoRequest.listRequest
                ||actionId == TelronoRequest.moreListRequest
                ||actionId == TelronoRequest.refreshListRequest ) {
            parseTimedList(request, res);
        }else if(actionId==TelronoRequest.myListPageRequest){
            deliverResult(request, res);
        }else if (actionId==TelronoRequest.detailRequest){
            deliverResponse(request, res);
        }
    }
}
