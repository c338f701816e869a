/*
 * Parses employee activity lists and employee detail replies into model objects. The instance is
 * obtained through BaseRequest.getInstance, keyed by this class. onResponseSuccess picks a parser
 * by action id, and each parser stores its result with setResultData. An employee's ext1 field, a
 * JSON array string, is expanded by parseStatusItems both for detail replies and for each employee
 * inside an activity.
 */
package app.telsara.data;

import android.text.TextUtils;

import app.telsara.action.TelsaraAction;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.PaginatorInfo;
import com.welvaza.mp.services.telsara.model.TelsaraActivityInfo;
import com.welvaza.mp.services.telsara.model.TelsaraData;
import com.welvaza.mp.services.telsara.model.EmployeeDetailInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelsaraModel extends BaseApiRequestHandler {

    public static TelsaraModel getInstance() {
        // The instance is fetched from BaseRequest by this class and cast back to TelsaraModel.
        return (TelsaraModel) BaseRequest.getInstance(TelsaraModel.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return TelsaraAction.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == TelsaraAction.activityList) {
            parseActivityList(response);
        } else if (actionId == TelsaraAction.detail) {
            parseEmployeeDetail(response);
        } else if (actionId == TelsaraAction.praise) {
            handlePraise(response);
        }
    }

    /**
     * 优秀员工活动列表
     * @param response
     */
    private void parseActivityList(IResponse response) {
        // The reply is cast to JSONObject. A result is set only when the code is 0 and "data"
        // exists; otherwise the result data is left untouched.
        JSONObject json = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && json.has("data")) {
            // If "data" is not an object, an empty TelsaraData is still delivered.
            TelsaraData telsaraData = new TelsaraData();
            JSONObject dataObj = json.optJSONObject("data");
            if (dataObj != null) {
                // The paginator is set whenever the key exists. If the value is not an object,
                // every count stays 0.
                if (dataObj.has("paginator")) {
                    PaginatorInfo paginatorInfo = new PaginatorInfo();
                    JSONObject jsonObject = dataObj.optJSONObject("paginator");
                    if (jsonObject != null) {
                        paginatorInfo.pageLimit = jsonObject.optInt("pageLimit");
                        paginatorInfo.pageNo = jsonObject.optInt("pageNo");
                        paginatorInfo.totalCount = jsonObject.optInt("totalCount");
                        paginatorInfo.totalPages = jsonObject.optInt("totalPages");
                    }
                    telsaraData.paginator = paginatorInfo;
                }
                // Whenever the key exists, activityList is set to a list, which may be empty;
                // elements that are not objects are skipped.
                if (dataObj.has("activityList")) {
                    ArrayList<TelsaraActivityInfo> activityList = new ArrayList<>();
                    JSONArray activityArray = dataObj.optJSONArray("activityList");
                    if (activityArray != null && activityArray.length() > 0) {
                        for (int i = 0; i < activityArray.length(); i++) {
                            TelsaraActivityInfo info = new TelsaraActivityInfo();
                            JSONObject activityJSON = activityArray.optJSONObject(i);
                            if (activityJSON != null) {
                                //parse activityInfo
                                parseActivity(info, activityJSON);
                                activityList.add(info);
                            }
                        }
                    }
                    telsaraData.activityList = activityList;
                }
            }
            response.setResultData(telsaraData);
        }
    }

    /**
     * 员工详情
     * @param response
     */
    private void parseEmployeeDetail(IResponse response) {
        JSONObject json = (JSONObject) response.getNetOriginalData();
        // Same gate as the list parser. A "data" value that is not an object delivers an empty
        // EmployeeDetailInfo.
        if (response.getResultCode() == 0 && json.has("data")) {
            EmployeeDetailInfo empInfo = new EmployeeDetailInfo();
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // optString gives "" and optInt gives 0 for keys that are missing.
                empInfo.empeePhoto = data.optString("empeePhoto");
                empInfo.empeeName = data.optString("empeeName");
                empInfo.empeeJob = data.optString("empeeJob");
                empInfo.prizeName = data.optString("prizeName");
                empInfo.prizeDesc = data.optString("prizeDesc");
                empInfo.ext1 = data.optString("ext1");
                empInfo.likeNum = data.optInt("likeNum");
                empInfo.likeStatus = data.optInt("likeStatus");
                empInfo.excellentEmpeeId = data.optInt("excellentEmpeeId");
                //如果有评比项，那么解析评比项的list
                if (!TextUtils.isEmpty(empInfo.ext1)) {
                    // telsaraStatus stays unset when ext1 is empty or missing.
                    empInfo.telsaraStatus = parseStatusItems(empInfo.ext1);
                }
            }
            response.setResultData(empInfo);
        }
    }

    /**
     * 点赞操作
     * @param response
     */
    private void handlePraise(IResponse response) {
        // Only reads the result code and sets no result data, so praise replies reach the callback
        // unparsed.
        response.getResultCode();
    }
    
    /**
     * 解析评比项
     * @param ext1
     * @return
     */
    private LinkedHashMap<String, String> parseStatusItems(String ext1) {
        // Example: '[{"name":"A","val":"B"},{"name":"C","val":"D"}]' yields name0=A, val0=B,
        // name1=C, val1=D in insertion order. On malformed JSON the stack trace is printed and the
        // entries read so far are returned; the result is never null.
        LinkedHashMap<String, String> ext1Map = new LinkedHashMap<String, String>();
        try {
            JSONArray ext1Array = new JSONArray(ext1);
            if (ext1Array.length() > 0) {
                for (int i = 0; i < ext1Array.length(); i++) {
                    JSONObject ext1Obj = ext1Array.getJSONObject(i);
                    String name = ext1Obj.optString("name");
                    String value = ext1Obj.optString("val");
                    ext1Map.put("name"+i, name);
                    ext1Map.put("val"+i, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
       return ext1Map;
    }

    /**
     * Fills info in place and returns it. empeeList stays unset when the array is missing or
     * empty.
     */
    private TelsaraActivityInfo parseActivity(TelsaraActivityInfo info, JSONObject activityJSON) {
        info.activityId = activityJSON.optInt("activityId");
        info.activityName = activityJSON.optString("activityName");
        ArrayList<EmployeeDetailInfo> empeeList = new ArrayList<>();
        JSONArray jsonArray = activityJSON.optJSONArray("empeeList");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                EmployeeDetailInfo empeeInfo = new EmployeeDetailInfo();
                JSONObject empeeObj = jsonArray.optJSONObject(i);
               //parse employee basic info
                empeeInfo.empeePhoto = empeeObj.optString("empeePhoto");
                empeeInfo.empeeName = empeeObj.optString("empeeName");
                empeeInfo.empeeJob = empeeObj.optString("empeeJob");
                empeeInfo.likeNum = empeeObj.optInt("likeNum");
                empeeInfo.excellentEmpeeId = empeeObj.optInt("excellentEmpeeId");

                // parse detail info
                empeeInfo.prizeName = empeeObj.optString("prizeName");
                empeeInfo.prizeDesc = empeeObj.optString("prizeDesc");
                empeeInfo.ext1 = empeeObj.optString("ext1");
                // praise info
                empeeInfo.likeStatus = empeeObj.optInt("likeStatus");
                empeeInfo.excellentEmpeeId = empeeObj.optInt("excellentEmpeeId");
                //如果有评比项，那么解析评比项的list
                if (!TextUtils.isEmpty(empeeInfo.ext1)) {
                    // Each employee's ext1 is expanded the same way as in detail replies.
                    empeeInfo.telsaraStatus = parseStatusItems(empeeInfo.ext1);
                }
                empeeList.add(empeeInfo);

            }
            info.empeeList = empeeList;
        }
        return info;
    }

}
