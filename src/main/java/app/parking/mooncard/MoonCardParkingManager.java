/*
 * Parses the server replies for parking requests issued with ParkingApiRequest ids. A single
 * shared handler receives each successful response, picks a parser by the request's action id, and
 * stores the built model as the response's result data. Every parser first returns untouched if
 * the result code is non-zero, then reads the raw reply's "data" field. The fee and parking-info
 * parsers turn a missing "data" object into result code -1 with "暂无数据", while the car-number and
 * pay-log parsers leave a missing or empty array as success with no result data.
 */
package app.parking.mooncard;

import app.core.http.BaseRequest2;
import app.parking.api.ParkingApiRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.pay.moudle.mooncard.model.CalculateFeeInfo;
import com.welvaza.pay.moudle.mooncard.model.MoonCardHistory;
import com.welvaza.pay.moudle.mooncard.model.ParkingInfo;
import com.welvaza.pay.moudle.mooncard.model.ParkingPlace;
import com.welvaza.pay.moudle.mooncard.model.RuleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoonCardParkingManager extends BaseApiRequestHandler {
    /**
     * Created lazily by getInstance and reused for every later call.
     */
    private static MoonCardParkingManager instance;

    /**
     * Binds this handler to ParkingApiRequest, whose action id constants onResponseSuccess
     * compares against.
     */
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return ParkingApiRequest.class;
    }

    /**
     * The synchronized lock keeps two threads that arrive before the first creation from each
     * building their own instance.
     */
    public static synchronized MoonCardParkingManager getInstance() {
        if (instance == null) {
            instance = new MoonCardParkingManager();
        }
        return instance;
    }

    /**
     * An action id outside the four known ones leaves the response exactly as the network layer
     * produced it.
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        // 根据id,解析json
        if (actionId == ParkingApiRequest.carNumbers) {
            parseCarNumbers(response);
        } else if (actionId == ParkingApiRequest.payLog) {
            parsePayLogs(response);
        } else if (actionId == ParkingApiRequest.carInfo) {
            parseParkingInfo(response);
        }else if (actionId == ParkingApiRequest.paymentCharge) {
            parseCalculateFee(response);
        }

    }

    /**
     * Copies ten fields of the "data" object into a CalculateFeeInfo; optString yields an empty
     * string for any absent key, so a sparse reply still gives an object with every field
     * non-null.
     */
    private void parseCalculateFee(IResponse response) {
        // A non-zero code already marks the call as failed, so there is nothing to parse.
        if (response.getResultCode() != 0) {
            return;
        }

        Object object = response.getNetOriginalData();
        // Raw data that is not a JSONObject leaves both result code and result data unchanged.
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            JSONObject calculateJson = jsonObject.optJSONObject("data");
            if (calculateJson != null) {
                CalculateFeeInfo calculateFeeInfo = new CalculateFeeInfo();
                calculateFeeInfo.paymentFee = calculateJson.optString("paymentFee");
                calculateFeeInfo.disFee = calculateJson.optString("disFee");
                calculateFeeInfo.originalPaymentFee = calculateJson.optString("originalPaymentFee");
                calculateFeeInfo. payMonths = calculateJson.optString("payMonths");
                calculateFeeInfo.acctItemTypeId = calculateJson.optString("acctItemTypeId");
                calculateFeeInfo.chargeRate = calculateJson.optString("chargeRate");
                calculateFeeInfo.newExpDate = calculateJson.optString("newExpDate");
                calculateFeeInfo.oldExpDate = calculateJson.optString("oldExpDate");
                calculateFeeInfo.feeItemTypeId = calculateJson.optString("feeItemTypeId");
                calculateFeeInfo.parkingPayField = calculateJson.optString("chargeparkingPayFieldRate");
                response.setResultData(calculateFeeInfo);
            } else {
                // Turns a nominally successful reply without "data" into a failure that callers
                // can detect by the -1 code.
                response.setResultCode(-1);
                response.setResultDesc("暂无数据");
            }


        }
    }

    /**
     * Builds one MoonCardHistory per array entry, mapping plateNo, payAmount and payDate to car
     * number, total price and pay time, in server order.
     */
    private void parsePayLogs(IResponse response) {
        if (response.getResultCode() != 0) {
            return;
        }
        Object object = response.getNetOriginalData();
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            JSONArray payLogArray = jsonObject.optJSONArray("data");
            // A missing or empty array sets no result data and keeps code 0, so callers must treat
            // a null result as an empty history.
            if (payLogArray != null && payLogArray.length() > 0) {
                // The list is typed List<Object>, so consumers cast each element back to
                // MoonCardHistory.
                List<Object> payLogList = new ArrayList<>();
                for (int i = 0; i < payLogArray.length(); i++) {
                    JSONObject carJson = payLogArray.optJSONObject(i);
                    MoonCardHistory moonCardHistory = new MoonCardHistory();
                    moonCardHistory.carNumber = carJson.optString("plateNo");
                    moonCardHistory.totalPrice = carJson.optString("payAmount");
                    moonCardHistory.payDateTime = carJson.optString("payDate");
                    payLogList.add(moonCardHistory);
                }
                response.setResultData(payLogList);
            }
        }
    }

    /**
     * Produces a List<String> of plate numbers in array order; for data
     * [{"plateNo":"A1"},{"plateNo":"B2"}] the result is ["A1","B2"].
     */
    private void parseCarNumbers(IResponse response) {
        if (response.getResultCode() != 0) {
            return;
        }
        Object object = response.getNetOriginalData();
        if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            JSONArray carNoArray = jsonObject.optJSONArray("data");
            // As with pay logs, an empty or missing array yields success with no result data
            // rather than an error.
            if (carNoArray != null && carNoArray.length() > 0) {
                List<String> carNumbers = new ArrayList<>();
                for (int i = 0; i < carNoArray.length(); i++) {
                    JSONObject carJson = carNoArray.optJSONObject(i);
                    carNumbers.add(carJson.optString("plateNo"));
                }

                response.setResultData(carNumbers);
            }
        }
    }

    /**
     * Combines two optional sections of "data" into one ParkingInfo: the first parking record with
     * its charging rules, and the list of parking places.
     */
    private void parseParkingInfo(IResponse response) {
        // 获取车牌号，剩余时间等
        if (response.getResultCode() != 0) {
            return;
        }
        Object obj = response.getNetOriginalData();
        if (obj instanceof JSONObject) {

            JSONObject jsonObject = (JSONObject) obj;
            JSONObject dataJson = jsonObject.optJSONObject("data");
            // Only a missing "data" object is an error; a present but empty one still yields a
            // blank ParkingInfo.
            if (dataJson != null) {
                ParkingInfo parkingInfo = new ParkingInfo();
                // has() is checked first so that, without this key, every ParkingInfo field stays
                // at its constructed default.
                if (dataJson.has("firstParkingInfo")) {


                    JSONObject parkingInfoObject = dataJson.optJSONObject("firstParkingInfo");

                    parkingInfo.acctitem = parkingInfoObject.optString("acctitem");
                    parkingInfo.acctitemdetail = parkingInfoObject.optString("acctitemdetail");
                    parkingInfo.address = parkingInfoObject.optString("address");
                    parkingInfo.cardcode = parkingInfoObject.optString("cardcode");
                    parkingInfo.cardname = parkingInfoObject.optString("cardname");
                    parkingInfo.cardtype = parkingInfoObject.optString("cardtype");
                    parkingInfo.carNo = parkingInfoObject.optString("carNo");
                    parkingInfo.carowner = parkingInfoObject.optString("carowner");
                    parkingInfo.communityId = parkingInfoObject.optString("communityId");
                    parkingInfo.communityParkingSeq = parkingInfoObject.optString("communityParkingSeq");
                    parkingInfo.createdate = parkingInfoObject.optString("createdate");
                    parkingInfo.currentpos = parkingInfoObject.optString("currentpos");
                    parkingInfo.expiredate = parkingInfoObject.optString("expiredate");
                    parkingInfo.istoendmonth = parkingInfoObject.optString("istoendmonth");
                    parkingInfo.lockstatus = parkingInfoObject.optString("lockstatus");
                    parkingInfo.monthlyfee = parkingInfoObject.optString("monthlyfee");
                    parkingInfo.parkingcode = parkingInfoObject.optString("parkingcode");
                    parkingInfo.parkingName = parkingInfoObject.optString("parkingName");
                    parkingInfo.parkingPayField = parkingInfoObject.optString("parkingPayField");

                    parkingInfo.tel = parkingInfoObject.optString("tel");
                    parkingInfo.userId = parkingInfoObject.optString("userId");

                    // Each rule entry becomes a RuleInfo; an absent or empty "ruleinfo" array
                    // leaves ruleInfoList as constructed.
                    JSONArray rulesJsonArray = parkingInfoObject.optJSONArray("ruleinfo");

                    if (rulesJsonArray != null && rulesJsonArray.length() > 0) {
                        List<RuleInfo> ruleInfoList = new ArrayList<>();
                        for (int i = 0; i < rulesJsonArray.length(); i++) {
                            JSONObject ruleInfoObject = rulesJsonArray.optJSONObject(i);
                            RuleInfo ruleInfo = new RuleInfo();
                            ruleInfo.acctitemtypeid = ruleInfoObject.optString("acctitemtypeid");
                            ruleInfo.createdate = ruleInfoObject.optString("createdate");
                            ruleInfo.effdate = ruleInfoObject.optString("effdate");
                            ruleInfo.expdate = ruleInfoObject.optString("expdate");
                            ruleInfo.feeitemtypeid = ruleInfoObject.optString("feeitemtypeid");
                            ruleInfo.organid = ruleInfoObject.optString("organid");
                            ruleInfo.ruledesc = ruleInfoObject.optString("ruledesc");
                            ruleInfo.ruleid = ruleInfoObject.optString("ruleid");
                            ruleInfo.rulename = ruleInfoObject.optString("rulename");

                            ruleInfoList.add(ruleInfo);
                        }

                        // Clearing before addAll makes the parsed rules replace, not extend,
                        // whatever the new ParkingInfo already held; this relies on ruleInfoList
                        // being non-null after construction.
                        parkingInfo.ruleInfoList.clear();
                        parkingInfo.ruleInfoList.addAll(ruleInfoList);
                    }
                }


                // Independent of the first section, so a reply may carry places without a parking
                // record or the reverse.
                if (dataJson.has("parkingPlaceList")) {
                    // 获取车位信息
                    JSONArray jsonArray = dataJson.optJSONArray("parkingPlaceList");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<ParkingPlace> parkPlaceList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ParkingPlace place = new ParkingPlace();
                            JSONObject tmpPlaceOb = jsonArray.optJSONObject(i);
                            place.communityParkingSeq = tmpPlaceOb.optString("communityParkingSeq");
                            place.description = tmpPlaceOb.optString("description");
                            place.placeAddr = tmpPlaceOb.optString("placeAddr");
                            place.placeCode = tmpPlaceOb.optString("placeCode");
                            place.placeId = tmpPlaceOb.optString("placeId");
                            place.placeName = tmpPlaceOb.optString("placeName");

                            parkPlaceList.add(place);
                        }

                        // Same replace-not-append step as for the rules, and it likewise requires
                        // parkPlaceList to exist after construction.
                        parkingInfo.parkPlaceList.clear();
                        parkingInfo.parkPlaceList.addAll(parkPlaceList);
                    }
                }
                // Set even when neither section was present; for data {"parkingPlaceList":[]} the
                // caller gets code 0 and a ParkingInfo with no places and no rules.
                response.setResultData(parkingInfo);
            } else {
                response.setResultCode(-1);
                response.setResultDesc("暂无数据");
            }
        }
    }
}
