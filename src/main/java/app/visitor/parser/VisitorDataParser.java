/*
 * Turns JSON replies for the visitor actions into model objects and stores them on the response
 * with setResultData. onResponseSuccess reads the request's action id and sends it to one private
 * parser. Each parser acts only when the result code is 0, the raw data is a JSONObject and it has
 * a "data" key; otherwise the response is left as it came. A single instance, made lazily by
 * getInstance, is used by every method of VisitorRequests.
 */
package app.visitor.parser;

import android.text.TextUtils;

import app.core.http.BaseRequest2;
import app.visitor.api.VisitorApi;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.ViewDataInfo;
import com.welvaza.mp.services.visitor.model.DoorInfo;
import com.welvaza.mp.services.visitor.model.VisitorAccessInfo;
import com.welvaza.mp.services.visitor.model.VisitorHistoryInfo;
import com.welvaza.mp.services.visitor.model.VisitorHistoryItemInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitorDataParser extends BaseApiRequestHandler {

    /**
     * Set only by getInstance.
     */
    private static VisitorDataParser instance;

    /**
     * Names VisitorApi as the request class for this handler, so the action ids handled below are
     * the same ones VisitorApi.prepare turns into URLs.
     */
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return VisitorApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // The action id set when the request was made picks the parser; an id that matches no
        // branch leaves the response unchanged.
        int actionId = request.getActionId();
        // Save-visitors and share-passport replies have one shape, so both yield a
        // VisitorAccessInfo. ACTION_SUBMIT_SHARE has no branch, so its result data is never set
        // here.
        if (actionId == VisitorApi.ACTION_SAVE_CUSTS || actionId == VisitorApi.ACTION_SHARE_PASSPORT) {
            parseVisitAccess(response);
        } else if (actionId == VisitorApi.ACTION_PASS_DICTIONARY) {
            parseDictionary(response);
        } else if (actionId == VisitorApi.ACTION_DOOR_LIST) {
            parseDoorList(response);
        } else if (actionId == VisitorApi.ACTION_VISIT_LOG) {
            parseVisitHistory(response);
        }
    }

    /**
     * Builds one VisitorHistoryInfo page from data: paging numbers from pageNo, pageLength and
     * totalPage (0 when absent), plus one VisitorHistoryItemInfo per result entry. If data is
     * present but is not an object, for example a string, optJSONObject gives null and the
     * response gets null as its result instead of being left alone.
     */
    private void parseVisitHistory(IResponse response) {
        if (response.getResultCode() == 0) {
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
                if (jsonObject.has("data")) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // infos starts empty, so a page with no result array still gets an empty list,
                    // not null.
                    List<VisitorHistoryItemInfo> infos = new ArrayList<>();
                    VisitorHistoryInfo resInfo = null;
                    if (dataObject != null && !TextUtils.isEmpty(dataObject.toString())) {
                        resInfo = new VisitorHistoryInfo();
                        resInfo.pageNo = dataObject.optInt("pageNo", 0);
                        resInfo.pageLength = dataObject.optInt("pageLength", 0);
                        resInfo.totalPage = dataObject.optInt("totalPage", 0);
                        JSONArray array = dataObject.optJSONArray("result");
                        if (array != null && array.length() > 0) {
                            // Entries are read in array order, so the list keeps the server's
                            // order.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                VisitorHistoryItemInfo itemInfo = new VisitorHistoryItemInfo();
                                itemInfo.visitorName = obj.optString("visitorName", "");
                                itemInfo.vistLogid = obj.optString("vistLogid", "");
                                itemInfo.visitorTel = obj.optString("visitorTel", "");
                                itemInfo.createTime = obj.optString("createTime", "");
                                itemInfo.hasNum = obj.optString("hasNum", "");
                                itemInfo.ownAddr = obj.optString("ownAddr", "");
                                itemInfo.doorIds = obj.optString("doorIds", "");
                                // The JSON key is visitorCarCode while the field is
                                // visitorCarNumber; renaming either side breaks this mapping.
                                itemInfo.visitorCarNumber = obj.optString("visitorCarCode", "");
                                itemInfo.allowableNum = obj.optString("allowableNum", "");
                                itemInfo.houseId = obj.optString("houseId", "");
                                JSONArray array_doors = obj.optJSONArray("visitorDoors");

                                // doorList is assigned only when visitorDoors has entries; with
                                // none, the item keeps whatever default VisitorHistoryItemInfo
                                // gives it.
                                if (array_doors != null && array_doors.length() > 0) {
                                    List<DoorInfo> doorInfos = new ArrayList<>();
                                    for (int j = 0; j < array_doors.length(); j++) {
                                        DoorInfo doorInfo = new DoorInfo();
                                        JSONObject jsonObject1 = array_doors.optJSONObject(j);
                                        doorInfo.createTime = jsonObject1.optString("createTime", "");
                                        // Numeric door fields fall back to 0 when missing, and
                                        // text fields fall back to an empty string.
                                        doorInfo.doorId = jsonObject1.optInt("doorId", 0);
                                        doorInfo.updateTime = jsonObject1.optString("updateTime", "");
                                        doorInfo.buildId = jsonObject1.optInt("buildId", 0);
                                        doorInfo.doorName = jsonObject1.optString("doorName", "");
                                        doorInfo.doorDesc = jsonObject1.optString("doorDesc", "");
                                        doorInfo.doorSid = jsonObject1.optString("doorSid", "");
                                        doorInfo.hasNum = jsonObject1.optString("hasNum", "");
                                        doorInfo.doorType = jsonObject1.optInt("doorType", 0);
                                        doorInfo.flag = jsonObject1.optInt("flag", 0);
                                        doorInfo.unitName = jsonObject1.optString("unitName", "");
                                        // No default is given here; org.json's optLong yields 0
                                        // when synTime is missing or not numeric.
                                        doorInfo.synTime = jsonObject1.optLong("synTime");
                                        doorInfo.description = jsonObject1.optString("description", "");
                                        doorInfo.name = jsonObject1.optString("name", "");
                                        doorInfo.devicetype = jsonObject1.optString("devicetype", "");
                                        doorInfo.allowableNum = jsonObject1.optString("allowableNum", "");
                                        doorInfo.doorIdStr = jsonObject1.optString("doorIdStr", "");
                                        doorInfo.communityId = jsonObject1.optInt("communityId", 0);
                                        doorInfos.add(doorInfo);
                                    }
                                    itemInfo.doorList = doorInfos;
                                }
                                infos.add(itemInfo);
                            }
                        }
                        resInfo.infos = infos;
                    }
                    // Runs whenever data exists, even if dataObject was null, so callers must
                    // handle a null result.
                    response.setResultData(resInfo);
                }
            }
        }
    }

    /**
     * Maps each data entry to a ViewDataInfo, taking name and using doorId as the id; for example
     * {"name":"Gate A","doorId":12} becomes name "Gate A", id "12". Unlike parseDictionary, an
     * empty or missing array sets no result at all.
     */
    private void parseDoorList(IResponse response) {
        if (response.getResultCode() == 0) {
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
                if (jsonObject.has("data")) {
                    // optJSONArray returns null when data is not an array, so an object-valued
                    // data yields no result.
                    JSONArray array = jsonObject.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        List<ViewDataInfo> infos = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.optJSONObject(i);
                            ViewDataInfo itemInfo = new ViewDataInfo();
                            // optString without a default yields an empty string for a missing
                            // key.
                            itemInfo.name = jsonObject1.optString("name");
                            itemInfo.id = jsonObject1.optString("doorId");
                            infos.add(itemInfo);
                        }
                        response.setResultData(infos);
                    }
                }
            }
        }
    }

    /**
     * Reads data as an array of pass records and builds a VisitorAccessInfo from each, with its
     * share link, share code, QR URL, validity and two door lists. The text check first skips a
     * data value that reads as empty; a data value that is not an array then fails the
     * optJSONArray check, and no result is set.
     */
    private void parseVisitAccess(IResponse response) {
        if (response.getResultCode() == 0) {
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
                if (jsonObject.has("data")) {
                    if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            // each entry overwrites the result, so the last one is kept
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.optJSONObject(i);
                                VisitorAccessInfo resInfo = new VisitorAccessInfo();
                                resInfo.vistLogid = obj.optString("vistLogid", "");
                                resInfo.vistDate = obj.optString("vistDate", "");
                                resInfo.shareUrl = obj.optString("shareUrl", "");
                                resInfo.effectiveStr = obj.optString("effectiveStr", "");
                                resInfo.allowableNum = obj.optString("allowableNum", "");
                                resInfo.shareCode = obj.optString("shareCode", "");
                                resInfo.qcodeUrl = obj.optString("qcodeUrl", "");
                                resInfo.isValid = obj.optString("isValid", "");
                                resInfo.organId = obj.optString("organId", "");
                                JSONArray jsonArray = obj.optJSONArray("visitorDoors");
                                // doorList is always set, and is empty when visitorDoors is
                                // missing or empty, so callers can iterate it without a null
                                // check.
                                List<DoorInfo> infos = new ArrayList<>();
                                if (jsonArray != null && jsonArray.length() != 0) {
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        DoorInfo doorInfo = new DoorInfo();
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(j);
                                        doorInfo.allowableNum = jsonObject1.optString("allowableNum", "");
                                        doorInfo.doorName = jsonObject1.optString("doorName", "");
                                        doorInfo.doorType = jsonObject1.optInt("doorType", 0);
                                        doorInfo.qrCodeUrl = jsonObject1.optString("qrCodeUrl");
                                        infos.add(doorInfo);
                                    }
                                }
                                resInfo.doorList = infos;

                                // visitorInitDoors is parsed like visitorDoors but also keeps
                                // devicetype and deviceId; keep both loops in step when adding
                                // fields.
                                JSONArray jsonArray_init = obj.optJSONArray("visitorInitDoors");
                                List<DoorInfo> infos_init = new ArrayList<>();
                                if (jsonArray_init != null && jsonArray_init.length() != 0) {
                                    for (int j = 0; j < jsonArray_init.length(); j++) {
                                        DoorInfo doorInfo = new DoorInfo();
                                        JSONObject jsonObject1 = jsonArray_init.optJSONObject(j);
                                        doorInfo.allowableNum = jsonObject1.optString("allowableNum", "");
                                        doorInfo.doorName = jsonObject1.optString("doorName", "");
                                        doorInfo.doorType = jsonObject1.optInt("doorType", 0);
                                        doorInfo.qrCodeUrl = jsonObject1.optString("qrCodeUrl");
                                        doorInfo.devicetype = jsonObject1.optString("devicetype","");
                                        doorInfo.deviceId = jsonObject1.optString("deviceId","");
                                        infos_init.add(doorInfo);
                                    }
                                }
                                resInfo.visitorInitDoors = infos_init;
                                // Callers therefore receive a single VisitorAccessInfo, not a
                                // list, even when several records come back.
                                response.setResultData(resInfo);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Reads the dictionary under data.result, mapping each entry's name to name and its value to
     * id; for example {"name":"One day","value":"1"} gives id "1". When data is an object, a list
     * is always set, empty if result is missing or empty; a data value that is not an object sets
     * nothing.
     */
    private void parseDictionary(IResponse response) {
        if (response.getResultCode() == 0) {
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
                if (jsonObject.has("data")) {
                    JSONObject obj = jsonObject.optJSONObject("data");
                    if (obj != null) {
                        JSONArray array = obj.optJSONArray("result");
                        List<ViewDataInfo> infos = new ArrayList<>();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.optJSONObject(i);
                                ViewDataInfo data = new ViewDataInfo();
                                data.name = jsonObject1.optString("name");
                                data.id = jsonObject1.optString("value");
                                infos.add(data);
                            }
                        }
                        response.setResultData(infos);
                    }
                }
            }
        }
    }


    // returns the shared parser instance, creating it on first use
    public static synchronized VisitorDataParser getInstance() {
        // The synchronized method keeps two first callers from each creating an instance.
        if (instance == null) {
            instance = new VisitorDataParser();
        }
        return instance;
    }
}
