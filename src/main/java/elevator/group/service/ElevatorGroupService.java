/*
 * Turns elevator group responses into results: onResponseSuccess picks a parser by action id, and
 * each parser writes into the IResponse it is given. A fetched group list is saved raw to
 * ElevatorInfoCache, and the local load action reads that same string back, so a cached load
 * returns data only after at least one successful list query for the current user and community.
 * Every parser reads the JSON held in getNetOriginalData.
 */
package elevator.group.service;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.hardware.module.elevator.model.ElevatorInfo;

import elevator.cache.ElevatorInfoCache;
import elevator.group.api.ElevatorGroupApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElevatorGroupService extends BaseApiRequestHandler {
    private void saveElevatorIds(String data) {
        ElevatorInfoCache.getInstance().saveElevatorIds(data);
    }

    public static synchronized ElevatorGroupService getInstance() {
        // Obtains the shared handler from BaseRequest.getInstance, keyed by this class.
        return BaseRequest.getInstance(ElevatorGroupService.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Tells the base handler to build requests through ElevatorGroupApi, whose prepare sets
        // the URL per action.
        return ElevatorGroupApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        final int action = request.getActionId();
        if (action == ElevatorGroupApi.QUERY_ELEV_GROUP_LIST) {
            parseElevatorGroupList(response);
        } else if (action == ElevatorGroupApi.LOAD_LOCAL_ELEVATORS) {
            loadElevatorList(response);
        } else if (action == ElevatorGroupApi.GET_ELEV_GROUP_QR_CODE) {
            parseQrCode(response);
        }
    }

    private void loadElevatorList(IResponse response) {
        final String cachedData = ElevatorInfoCache.getInstance().getElevatorIds();
        if (TextUtils.isEmpty(cachedData)) {
            // With no cache, the result code -1 tells the caller there is no list to show, and no
            // result data is set.
            response.setResultCode(-1);
            return;
        }
        try {
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(cachedData);
            List<ElevatorInfo> infos = new ArrayList<>();
            // Writes the array back re-serialized, so the stored text is kept in JSONArray's own
            // form.
            saveElevatorIds(jsonArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                final JSONObject element = (JSONObject) jsonArray.get(i);
                JsonParser parser = new JsonParser();
                // Each element goes from org.json to a string, then to a Gson JsonObject, so Gson
                // can map its fields onto ElevatorInfo.
                ElevatorInfo info = gson.fromJson(parser.parse(element.toString()).getAsJsonObject(), ElevatorInfo.class);
                infos.add(info);
            }
            response.setResultData(infos);
            response.setResultCode(0);
        } catch (JSONException e) {
            e.printStackTrace();
            // One malformed entry fails the whole cached load with -1, whereas the network parser
            // skips bad entries.
            response.setResultCode(-1);
        }
    }

    private void parseQrCode(IResponse response) {
        // When the payload is not a JSONObject, or data.result is absent, the result data is left
        // as it was; the result code is not checked here.
        if (response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            if (jsonObject.has("data")) {
                jsonObject = jsonObject.optJSONObject("data");
                if (jsonObject != null && jsonObject.has("result")) {
                    response.setResultData(jsonObject.optString("result"));
                }
            }
        }
    }

    private void parseElevatorGroupList(IResponse response) {
        if (response.getNetOriginalData() instanceof JSONObject) {
            // Parsing runs only when the server reported success with code 0.
            if (response.getResultCode() == 0) {
                JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
                Gson gson = new Gson();
                if (jsonObject.has("data")) {
                    jsonObject = jsonObject.optJSONObject("data");
                    if (jsonObject != null && jsonObject.has("resultList")) {
                        JSONArray array = jsonObject.optJSONArray("resultList");
                        List<ElevatorInfo> infos = new ArrayList<>();
                        if (array != null) {
                            // The whole array is cached before parsing, so entries that fail below
                            // are still stored and will fail again on a cached load.
                            saveElevatorIds(array.toString());
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    final JSONObject element = (JSONObject) array.get(i);
                                    JsonParser parser = new JsonParser();
                                    ElevatorInfo info = gson.fromJson(parser.parse(element.toString()).getAsJsonObject(), ElevatorInfo.class);
                                    infos.add(info);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // An empty array yields an empty list; if data or resultList is
                            // missing, no result data is set at all.
                            response.setResultData(infos);
                        }
                    }
                }
            }
        }
    }

}
