/*
 * Turns raw JSON responses from the house API into lists of model objects for the building, unit,
 * room and house-selection requests. The base handler passes each successful response to
 * onResponseSuccess, which picks one parser by the request's action id. Each parser acts only when
 * the result code is 0 and stores the list it builds back on the response through setResultData.
 * The building, unit and room parsers flag the entry whose id equals the id currently held by
 * ApproveAddress. The house parser prefixes each address with the logged-in user's community name
 * from UserDataStore.
 */
package app.house;

import app.house.api.HouseApi;
import app.userdata.UserDataStore;
import app.localstore.ApproveAddress;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.mp.numeric.model.BuildInfo;
import com.welvaza.baselib.mp.numeric.model.RoomInfo;
import com.welvaza.baselib.mp.numeric.model.UnitInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 认证房屋数据处理器
 */
public class HouseDataProcessor extends BaseApiRequestHandler {

    /**
     * Returns the shared handler instance.
     */
    public static HouseDataProcessor getInstance() {
        return BaseRequest.getInstance(HouseDataProcessor.class);
    }
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Tells the base handler which request class builds the requests handled here; HouseApi
        // supplies both the action ids matched below and their URLs.
        return HouseApi.class;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // The id is compared against HouseApi constants; saveHouseCode has no branch, so its
        // response passes through without result data being set here.
        int action = request.getActionId();
        if (action == HouseApi.buildListCode) {
            parseBuildList(response);
        } else if (action == HouseApi.unitListCode){
            parseUnitList(response);
        }else if (action == HouseApi.houseListCode){
            parseRoomList(response);
        }else if(action == HouseApi.selectHouseCode){
            parseHouseList(response);
        }
    }

    /**
     * 房屋列表数据解析
     */
    @SuppressWarnings("unchecked")
    private void parseHouseList(IResponse response) {
        // Unlike the other parsers, this one tolerates a null body; it is checked before use
        // below.
        JSONObject resultData = (JSONObject) response.getNetOriginalData();
        if (0 == response.getResultCode()) {
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            List<HouseInfo> list = new ArrayList<>();
            // The house array sits two levels deep, under data.data, while the other three
            // responses keep their array directly under "data"; a missing level leaves the list
            // empty.
            if (resultData != null && resultData.has("data")) {
                JSONObject data = resultData.optJSONObject("data");
                if (data != null && data.has("data")){
                    JSONArray jsonArray = data.optJSONArray("data");
                if (null != jsonArray && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject buildingObj = jsonArray.optJSONObject(i);
                        HouseInfo houseInfo = new HouseInfo();
                        houseInfo.houseId = buildingObj.optInt("houseId");
                        houseInfo.houseName = buildingObj.optString("houseName", "");
                        houseInfo.unitId = buildingObj.optInt("unitId");
                        houseInfo.unit = buildingObj.optString("unitName", "");
                        houseInfo.buildId = buildingObj.optInt("buildId");
                        houseInfo.buildName = buildingObj.optString("buildName", "");
                        // Joins community, building, unit and room names with no separator, e.g.
                        // "Park" + "B1" + "U2" + "301" gives "ParkB1U2301"; a null communityName
                        // appears as the text "null".
                        houseInfo.houseInfo = String.valueOf(userInfo.communityName + houseInfo.buildName + houseInfo.unit + houseInfo.houseName);
                        list.add(houseInfo);
                    }
                }
                }
            }
            // An empty list is still stored when the data is absent, so callers get an empty list
            // rather than no result.
            response.setResultData(list);
        }
    }

    /**
     * 楼栋列表数据解析
     */
    @SuppressWarnings("unchecked")
    private void parseBuildList(IResponse response) {
        if (0 == response.getResultCode()) {
            // When "data" is not an array, no result data is set at all.
            JSONArray jsonArray = ((JSONObject) response.getNetOriginalData()).optJSONArray("data");
            if (null != jsonArray) {
                List<BuildInfo> list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); ++i) {
                    BuildInfo buildInfo = new BuildInfo();
                    JSONObject buildingObj = jsonArray.optJSONObject(i);
                    buildInfo.buildId = buildingObj.optString("buildId");
                    buildInfo.name = buildingObj.optString("name");
                    buildInfo.sortNo = buildingObj.optInt("sortNo");
                    buildInfo.isUnit = buildingObj.optInt("isUnit");
                    // Reads the previously submitted building id on every pass, so the flag
                    // reflects ApproveAddress at the time of parsing.
                    String buildId = ApproveAddress.getInstance().getSubmitBuildId();
                    // optString never yields null, so equals is safe to call on buildInfo.buildId;
                    // a null submitted id simply matches no entry.
                    if (buildInfo.buildId.equals(buildId)) {
                        buildInfo.isChoose = true;
                    }
                    list.add(buildInfo);
                }
                response.setResultData(list);
            }
        }
    }

    /**
     * 单元数据解析
     */
    @SuppressWarnings("unchecked")
    private void parseUnitList(IResponse response) {
        if (0 == response.getResultCode()) {
            List<UnitInfo> list = new ArrayList<>();
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // Returns without setting result data when "data" is not an array, unlike
            // parseHouseList, which stores an empty list.
            if (null == jsonArray) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                UnitInfo unitInfo = new UnitInfo();
                unitInfo.unit = object.optString("unit");
                unitInfo.unitId = object.optString("unitId");
                String unitId = ApproveAddress.getInstance().getSubmitUnitId();
                // Same matching rule as for buildings: only the unit whose id equals the submitted
                // unit id is flagged.
                if (unitInfo.unitId.equals(unitId)) {
                    unitInfo.isChoose = true;
                }
                list.add(unitInfo);
            }
            response.setResultData(list);
        }
    }
    /**
     * 房间数据解析
     */
    @SuppressWarnings("unchecked")
    private void parseRoomList(IResponse response) {
        if (0 == response.getResultCode()) {
        List<RoomInfo> list = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        JSONArray jsonArray = jsonObject.optJSONArray("data");
        // A missing array leaves the result data unset, as in parseUnitList.
        if (null == jsonArray) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            RoomInfo roomInfo = new RoomInfo();
            JSONObject object = jsonArray.optJSONObject(i);
            roomInfo.houseId = object.optString("houseId");
            roomInfo.roomNo = object.optString("roomNo");
            roomInfo.unit = object.optString("unit");

            String houseId = ApproveAddress.getInstance().getSubmitHouseId();
            // Flags the room whose houseId equals the house id held by ApproveAddress; a null
            // stored id flags none.
            if (roomInfo.houseId.equals(houseId)) {
                roomInfo.isChoose = true;
            }
            list.add(roomInfo);
        }
        response.setResultData(list);
        }
    }
}
