/*
 * Parses express server replies and keeps a local store, reached through ExpressDao, in step with
 * them. onResponseSuccess routes by action id. Id replies become a SelectableItem naming the ids
 * to fetch. List replies are upserted as receive (type 1) or send (type 2) records. Detail replies
 * become one ExpressInfo, and the local list actions read stored records back. Outcomes are handed
 * back through response.setResultData and setResultCode, which is set to -1 on JSON errors. One
 * lazily created instance is shared by the presenters.
 */
package app.express.data;

import app.core.http.BaseRequest2;
import app.express.action.ExpressAction;
import app.express.database.ExpressDao;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.IntRange;
import com.welvaza.baselib.bean.common.SelectableItem;
import com.welvaza.mp.services.express.model.ExpressInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpressModel extends BaseApiRequestHandler {
    /**
     * Created on the first getInstance call; because getInstance is synchronized, concurrent first
     * calls still create only one instance.
     */
    private static ExpressModel mInstance;

    public static synchronized ExpressModel getInstance() {
        if (mInstance == null) {
            mInstance = new ExpressModel();
        }
        return mInstance;
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Names ExpressAction as the request class for this handler; its prepare method supplies
        // the URL for each action id.
        return ExpressAction.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        // Receive and send share each parser, and the action id is passed along so that the parser
        // can choose type 1 or type 2.
        if (actionId == ExpressAction.receiveIds || actionId == ExpressAction.sendIds) {
            parseIds(response, request.getActionId());
        } else if (actionId == ExpressAction.receiveList || actionId == ExpressAction.sendList) {
            saveList(response, request.getActionId());
        } else if (actionId == ExpressAction.receiveDetail || actionId == ExpressAction.sendDetail) {
            parseDetail(response, request.getActionId());
        } else if (actionId == ExpressAction.localReceiveList || actionId == ExpressAction.localSendList) {
            // 加载本地列表数据
            deliverResponse(request, response);
        }
    }

    //保存快递信息，结果为1表示没有数据，0表示已保存
    private void saveList(IResponse response, int actionId) {
        // listEmpty stays true, giving result 1, when the reply is not a JSONObject, the code is
        // non-zero, "data" is missing or the array is empty. On a JSONException the result is 0
        // with code -1, and rows written before the failure stay stored.
        try {
            boolean listEmpty = true;
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jObject = (JSONObject) response.getNetOriginalData();
                if ((response.getResultCode() == 0) && jObject.has("data")) {
                    JSONArray jArray = jObject.getJSONArray("data");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json = (JSONObject) jArray.opt(i);
                        ExpressInfo expressDetail = parseExpressInfo(json);
                        //收件列表设置为收件 否则设置为寄件
                        if (actionId == ExpressAction.receiveList) {
                            // Only receiveList gives type 1; any other id reaching here, which is
                            // sendList, gives type 2.
                            expressDetail.type = 1;
                        } else {
                            expressDetail.type = 2;
                        }
                        //如果已经存在相关快递
                        if(ExpressDao.getInstance().existsByExpressId(expressDetail.id)){
                            ExpressDao.getInstance().updateById(expressDetail);
                        }else{
                            ExpressDao.getInstance().insertExpress(expressDetail);
                        }
                        listEmpty = false;
                    }
                }
            }
            response.setResultData(listEmpty ? 1 : 0);
        } catch (JSONException e) {
            response.setResultData(0);
            response.setResultCode(-1);
        }
    }

    private void deliverResponse(IRequest request, IResponse response) {
        // The code is always 0 here. Result data is set only when the DAO returns a non-empty
        // list, so an empty store leaves the result data unset.
        response.setResultCode(0);
        List<ExpressInfo> expressList = new ArrayList<ExpressInfo>();
        if (request.getActionId() == ExpressAction.localReceiveList) {
            // The type is passed as a string: "1" for localReceiveList, and "2" for any other id,
            // which is localSendList.
            expressList = ExpressDao.getInstance().findExpressesByType(Integer.toString(1));
        } else {
            expressList = ExpressDao.getInstance().findExpressesByType(Integer.toString(2));
        }
        if (expressList != null && expressList.size() > 0) {
            response.setResultData(expressList);
        }
    }

    //解析ids
    private void parseIds(IResponse response, int actionId) {
        try {
            // Nothing is set when the code is non-zero, the reply is not a JSONObject, or "data"
            // is absent. Only a JSONException sets code -1.
            if ((response.getResultCode() == 0) && (response.getNetOriginalData() instanceof JSONObject)) {
                JSONObject jObject = (JSONObject) response.getNetOriginalData();
                if (jObject.has("data")) {
                    JSONArray jArray = jObject.getJSONArray("data");

                    if (jArray != null && jArray.length() > 0) {
                        // Each stored IntRange pairs an express id (start) with its version (end);
                        // buildSyncParams compares them against the server's id and version
                        // fields.
                        ArrayList<IntRange> requestedIdRanges = ExpressDao.getInstance().findRecordsByType(actionId == ExpressAction.receiveIds ? 1 : 2);

                        SelectableItem syncParams = buildSyncParams(jArray, requestedIdRanges);
                        response.setResultData(syncParams);
                    } else {
                        //如果对应实体不存在记录
                        ExpressDao.getInstance().deleteByType(actionId == ExpressAction.receiveIds ? 1 : 2);
                        response.setResultData(null);
                    }
                }
            }
        } catch (JSONException e) {
            response.setResultCode(-1);
        }
    }

    //解析详情
    public void parseDetail(IResponse response, int actionId) {
        try {
            // Starts from an empty ExpressInfo, so a reply that is not a JSONObject, has a
            // non-zero code or lacks "data" still delivers an empty ExpressInfo.
            ExpressInfo expressDetail = new ExpressInfo();
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jObject = (JSONObject) response.getNetOriginalData();
                if ((response.getResultCode() == 0) && jObject.has("data")) {
                    JSONObject json = jObject.getJSONObject("data");

                    // Any id other than receiveDetail, which is sendDetail, takes the send parser.
                    if (ExpressAction.receiveDetail == actionId) {
                        expressDetail = parseReceiveDetail(json);
                    } else {
                        expressDetail = parseSendDetail(json);
                    }
                }
            }

            if (expressDetail != null) {
                response.setResultData(expressDetail);
            }
        } catch (JSONException e) {
            response.setResultCode(-1);
        }
    }

    private ExpressInfo parseReceiveDetail(JSONObject json) throws JSONException {
        // Each key is read in its own try, so a missing or mistyped key leaves only that field at
        // its default and parsing goes on. receiveKey goes to imei and assignedCode goes to
        // boxNumber.
        ExpressInfo expressInfo = new ExpressInfo();
        try {
            expressInfo.id = json.getInt("expressSid");
        } catch (JSONException e) {
        }
        try {
            expressInfo.status = json.getString("expressStatus");
        } catch (Exception e) {
        }
        try {
            expressInfo.expressNumber = json.getString("expressCode");
        } catch (Exception e) {
        }
        try {
            expressInfo.QRCodeContent = json.getString("qrCodeStr");
        } catch (Exception e) {
        }
        try {
            expressInfo.imei = json.getString("receiveKey");
        } catch (Exception e) {
        }
        try {
            expressInfo.boxNumber = json.getString("assignedCode");
        } catch (Exception e) {
        }
        try {
            expressInfo.expressCompany = json.getString("expressCompanyName");
        } catch (Exception e) {
        }
        try {
            expressInfo.receiver = json.getString("expressReceiveName");
        } catch (Exception e) {
        }
        try {
            expressInfo.tel = json.getString("expressReceiveTel");
        } catch (Exception e) {
        }
        try {
            expressInfo.address = json.getString("expressReceiveAddress");
        } catch (Exception e) {
        }
        try {
            expressInfo.issueTime = json.getString("expressReceiveTime");
        } catch (Exception e) {
        }
        return expressInfo;
    }

    private ExpressInfo parseSendDetail(JSONObject json) throws JSONException {
        // Compared with the receive variant, this one adds the sender name and takes issueTime
        // from expressSendTime. It reads no code, QR, key or box fields.
        ExpressInfo expressInfo = new ExpressInfo();
        try {
            expressInfo.id = json.getInt("expressSid");
        } catch (JSONException e) {
        }
        try {
            expressInfo.status = json.getString("expressStatus");
        } catch (Exception e) {
        }
        try {
            expressInfo.expressCompany = json.getString("expressCompanyName");
        } catch (Exception e) {
        }
        try {
            expressInfo.receiver = json.getString("expressReceiveName");
        } catch (Exception e) {
        }
        try {
            expressInfo.sender = json.getString("expressSendName");
        } catch (Exception e) {
        }
        try {
            expressInfo.address = json.getString("expressReceiveAddress");
        } catch (Exception e) {
        }
        try {
            expressInfo.issueTime = json.getString("expressSendTime");
        } catch (Exception e) {
        }
        return expressInfo;
    }

    //构建params
    private SelectableItem buildSyncParams(JSONArray jArray, ArrayList<IntRange> requestedIdRanges) throws JSONException {
        // Builds a comma-separated list of ids to fetch, and sets selected when stale records were
        // deleted. Example: stored {(5,v2),(7,v1)} and server [{id 5, version 3},{id 8, version
        // 1}]. Id 5 is newer, so it is added; id 8 is unknown, so it is added; 7 is left over and
        // deleted. The result is value "5,8", selected true.
        StringBuilder syncIdsBuilder = new StringBuilder();
        SelectableItem syncParam = new SelectableItem();
        // With nothing stored, every server id is requested and nothing is deleted.
        boolean isFirstSync = requestedIdRanges == null || requestedIdRanges.size() == 0;
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject json = jArray.getJSONObject(i);
            IntRange newRequestIdRange = new IntRange();
            // An entry lacking id or version is skipped entirely. A stored record with that id is
            // therefore never matched and gets deleted below as a leftover.
            try {
                newRequestIdRange.start = json.getInt("id");
                newRequestIdRange.end = json.getInt("version");
            } catch (Exception e) {
                continue;
            }

            if (isFirstSync) {
                syncIdsBuilder.append(newRequestIdRange.start).append(",");
            } else {
                boolean bNeedRequest = false;
                boolean alreadyHaveNewer = false;
                for (IntRange idRange : requestedIdRanges) {
                    if (idRange.start == newRequestIdRange.start) {
                        if (newRequestIdRange.end > idRange.end) {
                            bNeedRequest = true;
                            syncIdsBuilder.append(newRequestIdRange.start).append(",");
                        } else {
                            alreadyHaveNewer = true;
                        }
                        // Removing the matched range leaves only ids the server no longer lists.
                        // The break right after the remove ends the loop before the iterator is
                        // used again.
                        requestedIdRanges.remove(idRange);
                        break;
                    }
                }
                // An id with no stored range is new on the server and is requested.
                if (!bNeedRequest && !alreadyHaveNewer) {
                    syncIdsBuilder.append(newRequestIdRange.start).append(",");
                }
            }
        }
        if (requestedIdRanges != null && requestedIdRanges.size() > 0) {
            for (IntRange idRange : requestedIdRanges) {
                    // The ranges still in the DAO's list are removed from the store;
                    // deleteByExpressId takes the id as a string.
                    ExpressDao.getInstance().deleteByExpressId(Integer.toString(idRange.start));
            }
            syncParam.selected = true;
        }
        if (syncIdsBuilder.length() > 0) {
            // Drops the trailing comma. value stays unset when no id needs fetching.
            syncIdsBuilder.setLength(syncIdsBuilder.length() - 1);
            syncParam.value = syncIdsBuilder.toString();
        }
        return syncParam;
    }

    //解析快递信息
    private ExpressInfo parseExpressInfo(JSONObject json) throws JSONException {
        // Builds a list item for saveList. Fields are read key by key as in the detail parsers,
        // and version is read as well, which buildSyncParams matches against the server.
        ExpressInfo info = new ExpressInfo();
        try {
            info.id = json.getInt("expressSid");
        } catch (JSONException e) {
        }

        try {
            info.status = json.getString("expressStatus");
        } catch (Exception e) {
        }

        try {
            info.expressCompany = json.getString("expressCompanyName");
        } catch (Exception e) {
        }

        try {
            info.receiver = json.getString("expressReceiveName");
        } catch (Exception e) {
        }
        try {
            info.sender = json.getString("expressSendName");
        } catch (Exception e) {
        }
        try {
            info.address = json.getString("expressReceiveAddress");
        } catch (Exception e) {
        }
        try {
            // Receive items carry expressReceiveTime; when that key is absent, the send time is
            // used instead.
            if(json.has("expressReceiveTime")){
                info.issueTime = json.getString("expressReceiveTime");
            }else{
                info.issueTime = json.getString("expressSendTime");
            }
        } catch (Exception e) {
        }
        try {
            info.version = json.getInt("version");
        } catch (Exception e) {
        }
        return info;
    }
}
