/*
 * Parses successful responses to the two ProfessionAction requests into result data.
 * getHandlerClass ties this handler to ProfessionAction, and onResponseSuccess dispatches on the
 * request's action ID. The profession list becomes an ArrayList of ProfessionInfo, each holding
 * ProfessionChildInfo children, and the complete-information request becomes a single string.
 * Other action IDs leave the response untouched.
 */
package profession.net;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import profession.action.ProfessionAction;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.options.profile.model.ProfessionChildInfo;
import com.welvaza.mp.options.profile.model.ProfessionInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求处理
 */
public class ProfessionRequest extends BaseApiRequestHandler {

    /**
     * Unlike the list parser, this does not check the result code. When the "data" object is
     * absent, no result data is set; when it lacks completeInformation, the result is an empty
     * string.
     */
    private void parseCompleteInfo(IResponse response) {
        JSONObject netData = (JSONObject) response.getNetOriginalData();
        if(netData != null) {
            if(netData.optJSONObject("data") != null){
                JSONObject data = netData.optJSONObject("data");
                String completeInformation = data.optString("completeInformation","");
                response.setResultData(completeInformation);
            }
        }
    }

    public static ProfessionRequest getInstance(){
        // Returns the instance kept by BaseRequest for this class.
        return BaseRequest.getInstance(ProfessionRequest.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return ProfessionAction.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if(actionId == ProfessionAction.ACTION_PROFESSION_LIST){
            parseProfessionList(response);
        }else if(actionId == ProfessionAction.ACTION_COMPLETE_INFO){
            parseCompleteInfo(response);
        }
    }

    private void parseProfessionList(IResponse response) {

        // Only result code 0 is parsed; any other code leaves the result data unset.
        if (response.getResultCode() == 0) {
            JSONObject netData = (JSONObject) response.getNetOriginalData();
            if (netData != null) {
                // If "data" is present but empty or not an array, the result is an empty list
                // rather than no result.
                if (netData.has("data")) {
                    ArrayList<ProfessionInfo> datas = new ArrayList<ProfessionInfo>();
                    JSONArray professionInfos = netData.optJSONArray("data");
                    if (professionInfos != null && professionInfos.length() > 0) {
                        for (int i = 0; i < professionInfos.length(); i++) {
                            JSONObject element = professionInfos.optJSONObject(i);
                            ProfessionInfo item = new ProfessionInfo();
                            // Missing fields default to "" throughout, so parsed ID, name and
                            // order strings are never null.
                            item.professionId = element.optString("professionId","");
                            item.professionName = element.optString("professionName","");
                            item.orderNo = element.optString("orderNo","");
                            JSONArray children = element.optJSONArray("childList");
                            // childList is always assigned. For example, an element without
                            // "childList" yields a ProfessionInfo whose childList is empty.
                            ArrayList<ProfessionChildInfo> childInfos = new ArrayList<>();
                            if(children != null && children.length() > 0){
                                for(int j = 0; j < children.length();j++){
                                    ProfessionChildInfo childInfo = new ProfessionChildInfo();
                                    JSONObject child = children.optJSONObject(j);
                                    childInfo.professionId = child.optString("professionId","");
                                    childInfo.professionName = child.optString("professionName","");
                                    childInfo.orderNo = child.optString("orderNo","");
                                    childInfos.add(childInfo);
                                }
                            }
                            item.childList = childInfos;
                            datas.add(item);
                        }
                    }
                    response.setResultData(datas);
                }
            }
        }
    }
}
