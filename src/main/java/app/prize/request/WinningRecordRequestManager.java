/*
 * Parses replies to winning-record requests named by UserApi: a paged record list, one record's
 * details and notice details. It also handles the answers to address and recharge-phone updates.
 * For those two updates the result is rebuilt from the JSON string the caller sent as request
 * data, not from the server reply. The other parsers read the reply's "data" object only when the
 * result code is 0. Each stores its result with setResultData and leaves the result unset on
 * missing data.
 */
package app.prize.request;

import app.user.auth.UserApi;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.account.model.WinningNoticeInfo;
import com.welvaza.baselib.mp.account.model.WinningRecordDetailsInfo;
import com.welvaza.baselib.mp.account.model.WinningRecordInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WinningRecordRequestManager extends BaseApiRequestHandler {

    public static WinningRecordRequestManager getInstance() {
        return (WinningRecordRequestManager) BaseRequest.getInstance(WinningRecordRequestManager.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return UserApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int action = request.getActionId();
        // Action ids not listed here leave the response untouched.
        if (action == UserApi.WINNER_RECORD_BY_USER) {
            parseWinningRecords(request, response);
        } else if (action == UserApi.WINNER_RECORD_DETAIL) {
            parseWinningRecordDetail(request, response);
        } else if (action == UserApi.UPDATE_ADDR) {
            parseReceiveInfo(request, response);
        } else if (action == UserApi.SUBMIT_RECHARGE_TEL) {
            deliverResult(request, response);
        } else if (action == UserApi.NOTICE_DETAILS) {
            deliverResponse(request, response);
        }
    }

    /**
     * Needs a "data" key and result code 0. optJSONObject hands null to fromJson when "data" is
     * not an object. Any exception from the cast or fromJson is printed and swallowed, and the
     * result stays unset.
     */
    private void deliverResponse(IRequest request, IResponse response) {
        try {
            JSONObject resultJson = (JSONObject) response.getNetOriginalData();
            if (resultJson != null && resultJson.has("data")) {
                if (response.getResultCode() == 0) {
                    JSONObject json = resultJson.optJSONObject("data");
                    response.setResultData(WinningNoticeInfo.fromJson(json));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The request data is expected to be a JSON object string. Only rechargeTel is copied into the
     * result; every other detail field keeps its default. Malformed JSON is printed and leaves the
     * result unset.
     */
    private void deliverResult(IRequest request, IResponse response) {
        String rechargeInfoStr = (String) request.getRequestData();
        try {
            JSONObject rechargeInfoJson = new JSONObject(rechargeInfoStr);

            WinningRecordDetailsInfo info = new WinningRecordDetailsInfo();

            info.rechargeTel = rechargeInfoJson.optString("rechargeTel");

            response.setResultData(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without a result when "data" or "paginator" is missing. A missing or empty
     * winnerRecords array also sets nothing, so an empty page yields no list rather than an empty
     * one.
     */
    private void parseWinningRecords(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {

            JSONObject data = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            if (data == null) {
                return;
            }

            JSONArray recordsArray = data.optJSONArray("winnerRecords");

            JSONObject paginatorObj = data.optJSONObject("paginator");
            if (paginatorObj == null) {
                return;
            }

            // The slider values are copied as whatever JSON values the array holds. sliderList
            // stays null when the array is absent or empty.
            JSONArray sliderArray = paginatorObj.optJSONArray("slider");

            ArrayList sliderList = null;
            if (sliderArray != null && sliderArray.length() > 0){
                sliderList = new ArrayList<>();
                for (int i = 0; i < sliderArray.length(); i++) {
                    sliderList.add(sliderArray.opt(i));
                }
            }

            if (recordsArray != null && recordsArray.length() > 0) {
                List<WinningRecordInfo> winningRecords = new ArrayList<>();
                for (int i = 0; i < recordsArray.length(); i++) {
                    JSONObject recordObj = recordsArray.optJSONObject(i);

                    WinningRecordInfo winningRecord = new WinningRecordInfo();

                    // The same paginator values are copied into every record, so any element
                    // carries the page state. For example, a page of 10 records repeats totalCount
                    // and hasNextPage 10 times.
                    winningRecord.endRow = paginatorObj.optInt("endRow");
                    winningRecord.firstPage = paginatorObj.optBoolean("firstPage");
                    winningRecord.hasNextPage = paginatorObj.optBoolean("hasNextPage");
                    winningRecord.hasPrePage = paginatorObj.optBoolean("hasPrePage");
                    winningRecord.lastPage = paginatorObj.optBoolean("lastPage");
                    winningRecord.limit = paginatorObj.optInt("limit");
                    winningRecord.nextPage = paginatorObj.optInt("nextPage");
                    winningRecord.offset = paginatorObj.optInt("offset");
                    winningRecord.page = paginatorObj.optInt("page");
                    winningRecord.prePage = paginatorObj.optInt("prePage");
                    // Every record on the page shares this one list instance.
                    winningRecord.slider = sliderList;
                    winningRecord.startRow = paginatorObj.optInt("startRow");
                    winningRecord.totalCount = paginatorObj.optInt("totalCount");
                    winningRecord.totalPages = paginatorObj.optInt("totalPages");

                    // In the list, winnerId is read as a string, while the detail parser reads it
                    // as a long.
                    winningRecord.winnerId = recordObj.optString("winnerId");
                    winningRecord.prizeName = recordObj.optString("prizeName");
                    winningRecord.sendStatus = recordObj.optString("sendStatus");
                    winningRecord.actName = recordObj.optString("actName");
                    winningRecord.winnerTime = recordObj.optInt("winnerTime");
                    winningRecord.isInvalid = recordObj.optInt("isInvalid");

                    winningRecords.add(winningRecord);
                }

                response.setResultData(winningRecords);
            }
        }
    }

    private void parseWinningRecordDetail(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject detailData = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            // A missing "data" or "winnerDetail" object ends the method with no result.
            JSONObject winnerDetail = detailData == null ? null : detailData.optJSONObject("winnerDetail");
            if (winnerDetail == null) {
                return;
            }

            WinningRecordDetailsInfo info = new WinningRecordDetailsInfo();

            // optLong gives 0 for a missing id, and the string fields below default to "".
            info.winnerId = winnerDetail.optLong("winnerId");
            info.prizeName = winnerDetail.optString("prizeName");
            info.sendStatus = winnerDetail.optString("sendStatus");
            info.actName = winnerDetail.optString("actName");
            info.winnerTime = winnerDetail.optInt("winnerTime");
            info.prizeType = winnerDetail.optString("prizeType");
            info.rechargeTel = winnerDetail.optString("rechargeTel");
            info.acceptNum = winnerDetail.optString("acceptNum");
            info.comp = winnerDetail.optString("comp");
            info.compNum = winnerDetail.optString("compNum");
            info.cardNum = winnerDetail.optString("cardNum");
            info.cardPass = winnerDetail.optString("cardPass");
            info.reciveName = winnerDetail.optString("reciveName");
            info.reciveTel = winnerDetail.optString("reciveTel");
            info.reciveAddr = winnerDetail.optString("reciveAddr");
            // isInvalid and prizeTime fall back explicitly to 0 when they are absent.
            info.isInvalid = winnerDetail.optInt("isInvalid", 0);
            info.prizeTime = winnerDetail.optLong("prizeTime", 0);

            response.setResultData(info);
        }
    }

    /**
     * Echoes the submitted address back as the result. Only the three receiver fields are filled
     * from the request data, and malformed JSON is printed with no result set.
     */
    private void parseReceiveInfo(IRequest request, IResponse response) {
        String receivingAddress = (String) request.getRequestData();
        try {
            JSONObject addrJson = new JSONObject(receivingAddress);

            WinningRecordDetailsInfo info = new WinningRecordDetailsInfo();

            String reciveName = addrJson.optString("reciveName");
            String reciveTel = addrJson.optString("reciveTel");
            String reciveAddr = addrJson.optString("reciveAddr");

            info.reciveName = reciveName;
            info.reciveTel = reciveTel;
            info.reciveAddr = reciveAddr;

            response.setResultData(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
