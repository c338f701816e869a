/*
 * Turns raw JSON from door-related requests into result data, with onResponseSuccess choosing a
 * parser by action id. Door-list replies become AccessInfo objects, replace the current
 * community's rows through AccessInfoDao, and prune the CommonDoorStore list to doors still
 * present. Open-door replies copy code and message onto the response. Activity-check and QR
 * replies yield a StatusCode or a string. The second door-list action answers from the local
 * database instead of the payload.
 */
package app.door.access.net;

import app.core.http.BaseRequest2;
import app.core.http.BaseRequest;
import app.activity.request2.ActivityRequest;
import app.api.door.DoorApi;
import app.door.access.cache.CommonDoorStore;
import app.door.db.AccessInfoDao;
import app.core.crash.Logger;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.StatusCode;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessResponseProcessor extends BaseApiRequestHandler
{
    /**
     * Acts only on result code 0 with a JSONObject payload. A missing "data" object leaves the
     * result unset; otherwise forwardType goes into code and forwardUrl into label.
     */
    private void parseForwardResponse(IResponse response){
    	if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject){
            JSONObject data = ((JSONObject)response.getNetOriginalData()).optJSONObject("data");
            if (data == null) return;
            StatusCode forward = new StatusCode();
            forward.code = data.optString("forwardType");
            forward.label = data.optString("forwardUrl");
            response.setResultData(forward);
        }
    }

    /**
     * Returns the handler instance held by BaseRequest for this class.
     */
    public static synchronized AccessResponseProcessor getInstance() {
        return BaseRequest.getInstance(AccessResponseProcessor.class);
    }

    /**
     * Reads the top-level "code" and "message". If either is missing or has the wrong type, a
     * JSONException is thrown, logged, and the result code is set to -1. A payload that is not
     * JSON leaves the response as it is.
     */
    private void parseResultCode(IResponse response) {
        try {
            if(response.getNetOriginalData() instanceof JSONObject){
                JSONObject data = (JSONObject)response.getNetOriginalData();
                int code = data.getInt("code");
                String desc = data.getString("message");
                response.setResultCode(code);
                response.setResultDesc(desc);
            }
        } catch (JSONException e) {
            Logger.error("AccessProcessor", "parsedOpenData excetion", e);
            response.setResultCode(-1);
        }
    }

    /**
     * Ignores the network payload, forces code 0 and returns the rows AccessInfoDao holds for the
     * community.
     */
    private void deliverResponse(IRequest request, IResponse response) {
        response.setResultCode(0);
        List<AccessInfo> listDoor = new ArrayList<AccessInfo>();
        listDoor = AccessInfoDao.getInstance().queryByCommunity();
        response.setResultData(listDoor);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return DoorApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // Actions that match no branch leave the response untouched.
        int action = request.getActionId();
        if (action == DoorApi.ACTION_DOOR_LIST)
            loadAccessList(response);
        else if (action == DoorApi.ACTION_OPEN_DOOR)
            parseResultCode(response);
        else if (action == ActivityRequest.TYPE_CHECK_ACTIVITY_ALT || action == ActivityRequest.TYPE_CHECK_ACTIVITY)
            parseForwardResponse(response);
        else if (action == DoorApi.ACTION_QR_CODE)
            parseDataString(response);
        else if (action == DoorApi.ACTION_DOOR_LIST_SECOND)
            deliverResponse(request, response);
    }

    /**
     * Stores "data" as text; a value that is not a string is returned as its string form by
     * optString.
     */
    private void parseDataString(IResponse response) {
        if(response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject){
            JSONObject data = ((JSONObject) response.getNetOriginalData());
            if(data != null && data.has("data")){
                response.setResultData(data.optString("data",""));
            }
        }
    }

    /**
     * If the code is nonzero, the payload is not JSON, or "data" is absent, the result is an empty
     * list. If "data" is not an array, getJSONArray throws, the code becomes -1 and no result data
     * is set.
     */
    public void loadAccessList(IResponse response) {
        try {
            List<AccessInfo> listDoor = new ArrayList<AccessInfo>();
            if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
                JSONObject data = (JSONObject) response.getNetOriginalData();
                if(data.has("data")) {
                    JSONArray doorList = data.getJSONArray("data");
                    if (doorList != null && doorList.length() > 0) {
                        for (int i = 0; i < doorList.length(); i++) {
                            listDoor.add(parseAccessInfo((JSONObject) doorList.opt(i)));
                        }
                    }
                    // Runs in its own try so a database failure still lets the parsed list be
                    // delivered. Deleting before inserting replaces the community's rows instead
                    // of duplicating them.
                    try {
                        AccessInfoDao.getInstance().deleteByCommunity(UserDataStore.getInstance().getUser().communityId);
                        AccessInfoDao.getInstance().insertAll(listDoor);
                    }catch (Exception e) {
                        e .printStackTrace();
                    }
                    // 删除无效数据
                    List<AccessInfo> infos = CommonDoorStore.getInstance().getCommonDoors();
                    if (infos != null && infos.size() > 0) {
                        Iterator<AccessInfo> infoIterator = infos.iterator();
                        while (infoIterator.hasNext()) {
                            AccessInfo info = infoIterator.next();
                            // List.contains relies on AccessInfo.equals to decide whether a saved
                            // common door still appears in the fresh list.
                            if (!listDoor.contains(info)) {
                                 infoIterator.remove();
                            }
                        }
                        ArrayList<String> accessInfos = new ArrayList<>();
                        for (int i = 0; i < infos.size(); i++) {
                            // Rebuilds the "id,name" form that getCommonDoors parses, using the
                            // stored names; for example, door 12 named Gate becomes "12,Gate".
                            accessInfos.add(infos.get(i).doorId + "," + infos.get(i).name);
                        }
                        // If every common door was pruned, an empty list reaches saveDoorIds,
                        // which blanks the stored value. When no common doors were stored to begin
                        // with, nothing is saved.
                        CommonDoorStore.getInstance().saveDoorIds(accessInfos);
                    }
                }
            }
            response.setResultData(listDoor);
        } catch (JSONException e) {
            response.setResultCode(-1);
        }
    }

    /**
     * Missing fields fall back to the opt* defaults, 0 for numbers and "" for strings. The device
     * id is read from the lowercase key "deviceid", and isNeedShake is always false.
     */
    private AccessInfo parseAccessInfo(JSONObject jsonInfo) throws JSONException {
        AccessInfo info = new AccessInfo();
        info.doorId = jsonInfo.optLong("doorId");
        info.name = jsonInfo.optString("name");
        info.flag = jsonInfo.optInt("flag");
        info.communityId = jsonInfo.optString("communityId");
        info.doorIdStr = jsonInfo.optString("doorIdStr");
        info.doorType = jsonInfo.optInt("doorType");
        info.description = jsonInfo.optString("description");
        info.ssid = jsonInfo.optString("ssid");
        info.deviceId = jsonInfo.optString("deviceid");
        info.deviceType = jsonInfo.optString("deviceType");
        info.flagName = jsonInfo.optString("flagName");
        info.isNeedShake = false;
        return info;
    }
}
