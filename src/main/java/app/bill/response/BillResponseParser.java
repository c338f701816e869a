/*
 * Turns the JSON bodies of billing API responses into model objects and stores them on the
 * response. onResponseSuccess reads the request's action id and passes the response to one parser.
 * That parser reads the raw JSONObject from getNetOriginalData and, in most cases only when the
 * result code is 0 and a "data" object exists, builds a model and hands it to setResultData.
 * parseBaseResult and parseConfigResult set the result code and message from the body, while the
 * other parsers only read the code already on the response. Fee lines and discount rules are built
 * by the shared helpers parseFeeItem and parseRule, so every list holding them uses the same key
 * mapping and defaults.
 */
package app.bill.response;

import app.bill.api.PaymentApiRequest;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.pay.moudle.bill.enums.BillPayStatusEnums;
import com.welvaza.pay.moudle.bill.model.BillConfigInfo;
import com.welvaza.pay.moudle.bill.model.BillDisInfoV2;
import com.welvaza.pay.moudle.bill.model.BillFeeItemTypeInfo;
import com.welvaza.pay.moudle.bill.model.BillFeeItemV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearDetailV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayArrearMonthV2;
import com.welvaza.pay.moudle.bill.model.BillPrepayRuleListInfo;
import com.welvaza.pay.moudle.bill.model.BillRecordInfo;
import com.welvaza.pay.moudle.bill.model.BillRuleInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillResponseParser extends BaseApiRequestHandler {

    /**
     * Names PaymentApiRequest as the request class handled here; its action-id constants are the
     * ones onResponseSuccess compares against.
     */
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return PaymentApiRequest.class;
    }

    // 单例
    public synchronized static BillResponseParser getInstance() {
        // Delegates to BaseRequest.getInstance with this class; being static synchronized,
        // concurrent callers serialize on the BillResponseParser class lock.
        return BaseRequest.getInstance(BillResponseParser.class);
    }

    /**
     * Picks exactly one parser by comparing getActionId with the PaymentApiRequest constants; an
     * action id that matches none leaves the response untouched.
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {

        // 获取不传纸质账单配置
        if (request.getActionId() == PaymentApiRequest.noPaperConfig) {
            this.parseConfigResult(response);
        }
        //	设置不传纸质账单
        else if (request.getActionId() == PaymentApiRequest.setNoPaperByHouseId) {
            this.parseBaseResult(response);
        }
        //往月欠费账单
        else if (request.getActionId() == PaymentApiRequest.owesBill
                || request.getActionId() == PaymentApiRequest.futureBill) {
            // Overdue and future bills share one parser, and inside it every fee line gets
            // billPayState NO_PAYMENT whichever of the two action ids was used.
            this.parseArrearDetail(response);
        }
        //	月度账单
        else if (request.getActionId() == PaymentApiRequest.monthBill) {
            this.parseCycleInfo(response);
        }
        //查询账单月县规则信息
        else if (request.getActionId() == PaymentApiRequest.discRuleMatch) {
            this.parseRuleInfo(response);
        }
        //应缴记录
        else if (request.getActionId() == PaymentApiRequest.payLogByApp){
            this.parsePayRecords(response);
        }
        //应缴记录详情
        else if (request.getActionId() == PaymentApiRequest.payLogDetailByApp){
            this.parseArrearMonthList(response);
        }
        //	优惠规则查询
        else if (request.getActionId() == PaymentApiRequest.discRuleQuery){
            this.parseRuleListInfo(response);
        }
    }

    /**
     *  解析 得到的结果
     *
     * @param response
     */
    private void parseBaseResult(IResponse response) {
        try {
            JSONObject object = (JSONObject) response.getNetOriginalData();
            // 解析数据
            int code = object.getInt("code");
            String desc = object.getString("message");
            response.setResultCode(code);
            response.setResultDesc(desc);
        } catch (JSONException e) {
            // 4003 marks a body that could not be read; the description is left as it was.
            response.setResultCode(4003);
        }
    }
    /**
     *  解析 配置得到的结果
     *
     * @param response
     */
    private void parseConfigResult(IResponse response) {
        try {
            JSONObject object = (JSONObject) response.getNetOriginalData();
            // 解析数据
            int code = object.getInt("code");
            String desc = object.getString("message");
            response.setResultCode(code);
            response.setResultDesc(desc);
            // The config model is built only for code 0 with a "data" key; each flag defaults to
            // 0, so an empty data object yields all four flags as 0.
            if (code == 0 && object.has("data")) {
                JSONObject data = object.optJSONObject("data");
                BillConfigInfo configInfo = new BillConfigInfo();
                configInfo.isSet = data.optInt("isSet", 0);
                configInfo.isAccept = data.optInt("isAccept", 0);
                configInfo.isSupportPartPay = data.optInt("isSupportPartPay", 0);
                configInfo.appPartFeetypePay = data.optInt("appPartFeetypePay",0);
                response.setResultData(configInfo);
            }
        } catch (JSONException e) {
            response.setResultCode(4003);
        }
    }

    // 取月度账单
    private void parseCycleInfo(IResponse response) {
        JSONObject object = (JSONObject) response.getNetOriginalData();
        // This parser never reads "code" from the body; it relies on the result code already set
        // on the response.
        if (response.getResultCode() == 0 && object.has("data")) {
            JSONObject dataObject = object.optJSONObject("data");
            JSONArray cycles = dataObject.optJSONArray("cycleInfo");
            // Even with no cycleInfo array, the result is still set, as an empty list.
            List<BillPrepayArrearMonthV2> cycleList = new ArrayList<>();
            if (cycles != null && cycles.length() > 0) {
                for (int i = 0; i < cycles.length(); i++) {
                    BillPrepayArrearMonthV2 month = new BillPrepayArrearMonthV2();
                    JSONObject cycleObject = cycles.optJSONObject(i);
                    month.cyclePayState = cycleObject.optString("cyclePayState","");
                    month.accctPaidAmount = cycleObject.optString("accctPaidAmount","0");
                    month.acctDisAmount = cycleObject.optString("acctDisAmount","0");
                    // The server keys acctAmount and billCycle fill cycleAmount and billingCycle;
                    // amounts default to the text "0", while states and the cycle default to empty
                    // text.
                    month.cycleAmount = cycleObject.optString("acctAmount","0");
                    month.billingCycle = cycleObject.optString("billCycle","");
                    month.acctUnAmount = cycleObject.optString("acctUnAmount","0");
                    month.payFlag = cycleObject.optString("payFlag","");
                    // A six-character cycle is split into year and month, and a leading zero is
                    // dropped from the month: "202403" gives year "2024" and month "3", while
                    // "202411" keeps "11". Any other length leaves both parts unset.
                    if (month.billingCycle != null && month.billingCycle.length() == 6) {
                        month.billingCycleYear = month.billingCycle.substring(0, 4);
                        String m = month.billingCycle.substring(4, 6);
                        if (m.startsWith("0")) {
                            m = m.replace("0", "");
                        }
                        month.billingCycleMonth = m;
                    }
                    JSONArray feeDetails = cycleObject.optJSONArray("detail");
                    if (feeDetails != null) {
                        for (int j = 0; j < feeDetails.length(); j++) {
                            JSONObject temp = feeDetails.optJSONObject(j);
                            // false keeps each fee line's billPayState as read from the JSON.
                            BillFeeItemV2 feeItemV2 = parseFeeItem(temp, false);
                            month.mFeeItems.add(feeItemV2);
                        }
                    }
                    cycleList.add(month);
                }
            }
            response.setResultData(cycleList);
        }
    }

    // 欠费账单
    private void parseArrearDetail(IResponse response){
        JSONObject object = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && object.has("data")){
            BillPrepayArrearDetailV2 detailV2 = new BillPrepayArrearDetailV2();
            JSONObject dataObject = object.optJSONObject("data");
            detailV2.acctAmount = dataObject.optString("acctAmount","0");
            detailV2.disAmount = dataObject.optString("disAmount","0");
            // The totals default to "0", except payAmount, which defaults to empty text.
            detailV2.payAmount = dataObject.optString("payAmount","");
            detailV2.ruleName = dataObject.optString("ruleName","");
            detailV2.ruleId = dataObject.optString("ruleId","");
            JSONArray billPrepayArrearMonthArray = dataObject.optJSONArray("billDetail");
            if (billPrepayArrearMonthArray != null && billPrepayArrearMonthArray.length() > 0){
                for (int i = 0; i < billPrepayArrearMonthArray.length(); i++){
                    JSONObject temp = billPrepayArrearMonthArray.optJSONObject(i);
                    BillPrepayArrearMonthV2 arrearMonthV2 = new BillPrepayArrearMonthV2();
                    // Here the cycle key is billingCycle rather than billCycle as in
                    // parseCycleInfo, and each month also carries billingStr.
                    arrearMonthV2.billingCycle = temp.optString("billingCycle","");
                    arrearMonthV2.billingStr = temp.optString("billingStr", "");
                    arrearMonthV2.cycleAmount = temp.optString("cycleAmount","0");
                    // Same year and month split as in parseCycleInfo: "202501" becomes "2025" and
                    // "1".
                    if (arrearMonthV2.billingCycle != null && arrearMonthV2.billingCycle.length() == 6) {
                        arrearMonthV2.billingCycleYear = arrearMonthV2.billingCycle.substring(0, 4);
                        String m = arrearMonthV2.billingCycle.substring(4, 6);
                        if (m.startsWith("0")) {
                            m = m.replace("0", "");
                        }
                        arrearMonthV2.billingCycleMonth = m;
                    }
                    JSONArray feeDetails = temp.optJSONArray("monthDetail");
                    if (feeDetails != null) {
                        for (int j = 0; j < feeDetails.length(); j++) {
                            JSONObject detail = feeDetails.optJSONObject(j);
                            // true forces billPayState to NO_PAYMENT instead of reading it from
                            // the JSON.
                            BillFeeItemV2 feeItemV2 = parseFeeItem(detail, true);
                            arrearMonthV2.mFeeItems.add(feeItemV2);
                        }
                    }
                    detailV2.mBillPrepayArrearMonthV2List.add(arrearMonthV2);
                }
            }

            // Discounts come per house: each disInfo entry holds its houseId plus a disFee array,
            // and parseRule reads each disFee element into that house's rule list.
            JSONArray disInfoArray = dataObject.optJSONArray("disInfo");
            if (disInfoArray != null && disInfoArray.length() > 0){
                for (int i = 0; i < disInfoArray.length(); i++){
                    JSONObject temp = disInfoArray.optJSONObject(i);
                    BillDisInfoV2 billDisInfoV2 = new BillDisInfoV2();
                    billDisInfoV2.houseId = temp.optString("houseId","");
                    JSONArray disFeeArray = temp.optJSONArray("disFee");
                    if (disFeeArray != null){
                        for (int j = 0; j < disFeeArray.length(); j++){
                            JSONObject object1 = disFeeArray.optJSONObject(j);
                            BillRuleInfo ruleInfo = parseRule(object1);
                            billDisInfoV2.mRuleList.add(ruleInfo);
                        }
                    }
                    detailV2.mBillDisInfoV2List.add(billDisInfoV2);
                }

            }

            // The result is set even when both arrays are missing, leaving only the top-level
            // totals and rule fields filled.
            response.setResultData(detailV2);

        }

    }

    // 查询优惠规则
    private void parseRuleInfo(IResponse response){
        JSONObject object = (JSONObject) response.getNetOriginalData();
        // Reads a single matched rule straight from "data"; only ruleId, ruleName, disFee and
        // disLfree are filled here, and the other BillRuleInfo fields are not set.
        if (response.getResultCode() == 0 && object.has("data")){
            JSONObject dataObject = object.optJSONObject("data");
            BillRuleInfo ruleInfo = new BillRuleInfo();
            ruleInfo.ruleId = dataObject.optString("ruleId","");
            ruleInfo.ruleName = dataObject.optString("ruleName","");
            ruleInfo.disFee = dataObject.optString("disFee","");
            ruleInfo.disLfree = dataObject.optString("disLfree","");
            response.setResultData(ruleInfo);
        }

    }

    //应缴费记录
    private void parsePayRecords(IResponse response){
        if (response.getResultCode() == 0){

            JSONObject object = (JSONObject) response.getNetOriginalData();

            if(object!=null){

                JSONObject data = object.optJSONObject("data");
                // A missing or non-object "data" gives a null array, and a missing or empty payLog
                // sets no result data at all, unlike parseCycleInfo, which stores an empty list.
                JSONArray jsonarray = data == null ? null : data.optJSONArray("payLog");

                if (jsonarray != null && jsonarray.length()>0) {

                    List<BillRecordInfo> billRecordInfoList=new ArrayList<>();

                    for(int i=0 ;i<jsonarray.length();i++){

                        BillRecordInfo info=new BillRecordInfo();
                        JSONObject infoObject =jsonarray.optJSONObject(i);
                        info.paySerialNbr=infoObject.optString("paySerialNbr","");
                        // payMethod is the only numeric field and defaults to 0; the JSON key
                        // "address" fills payAddress.
                        info.payMethod=infoObject.optInt("payMethod",0);
                        info.payMethodName=infoObject.optString("payMethodName","");
                        info.payAmont=infoObject.optString("payAmont","");
                        info.payDate=infoObject.optString("payDate","");
                        info.transNo=infoObject.optString("transNo","");
                        info.amount=infoObject.optString("amount","");
                        info.payAddress=infoObject.optString("address","");
                        billRecordInfoList.add(info);
                    }
                    response.setResultData(billRecordInfoList);
                }

            }
        }


    }


    //应缴费记录详情(根据账单月份查询账单明细列表)
    private void parseArrearMonthList(IResponse response){
        if (response.getResultCode() == 0) {
            JSONObject object = (JSONObject) response.getNetOriginalData();
            if (object != null && object.has("data")) {
                JSONObject data = object.optJSONObject("data");
                //数组为每个月的  (按月份区分)
                JSONArray jsonarray = data.optJSONArray("detail");

                if (jsonarray != null && jsonarray.length()>0) {
                    List<BillPrepayArrearMonthV2> cycleList=new ArrayList<>();


                    for (int i=0;i<jsonarray.length();i++) {
                        JSONObject object1 = jsonarray.optJSONObject(i);

                        BillPrepayArrearMonthV2 arrearMonthV2 = new BillPrepayArrearMonthV2();

                        arrearMonthV2.billingCycle = object1.optString("billingCycle","");
                        // Only billingCycle and the feeAmount total are read per month; the year
                        // and month split used by the other parsers is not applied, so
                        // billingCycleYear and billingCycleMonth stay unset.
                        arrearMonthV2.cycleAmount=object1.optString("feeAmount","");

                        JSONArray billDetailJson = object1.optJSONArray("billDetail");

                        if (billDetailJson != null && billDetailJson.length()>0) {

                            for (int j = 0; j < billDetailJson.length(); j++) {
                                JSONObject json=billDetailJson.optJSONObject(j);
                                // false means each line's pay state is taken from its billDetail
                                // entry.
                                BillFeeItemV2 feeItemV2 = parseFeeItem(json, false);
                                arrearMonthV2.mFeeItems.add(feeItemV2);
                            }
                        }
                        cycleList.add(arrearMonthV2);
                    }

                    response.setResultData(cycleList);

                }

            }
        }

    }

    //优惠规则查询
    private void parseRuleListInfo(IResponse response){

        if (response.getResultCode() == 0) {


            // The info object is created before "data" is checked, so a success response with no
            // data still yields an empty BillPrepayRuleListInfo rather than no result.
            BillPrepayRuleListInfo prepayRuleListInfo = new BillPrepayRuleListInfo();
            JSONObject object = (JSONObject) response.getNetOriginalData();
            if (object != null && object.has("data")) {
                JSONObject data = object.optJSONObject("data");
                JSONArray jsonarray = data.optJSONArray("feeItemTypeInfo");

                if (jsonarray != null && jsonarray.length() > 0) {
                    List<BillFeeItemTypeInfo> feeItemTypeInfoList = new ArrayList<>();

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject infoObject=jsonarray.optJSONObject(i);
                        BillFeeItemTypeInfo itemTypeInfo = new BillFeeItemTypeInfo();
                        itemTypeInfo.feeItemTypeId=infoObject.optString("feeItemTypeId","");
                        itemTypeInfo.feeItemTypeName=infoObject.optString("feeItemTypeName","");
                        itemTypeInfo.maxUnpayCycle=infoObject.optString("maxUnpayCycle","");
                        itemTypeInfo.minUnpayCycle=infoObject.optString("minUnpayCycle","");
                        // The JSON key instId fills ruleInstId.
                        itemTypeInfo.ruleInstId=infoObject.optString("instId","");
                        feeItemTypeInfoList.add(itemTypeInfo);
                    }
                    // feeItemTypeInfo and billDetail are assigned only when their arrays are
                    // non-empty; otherwise those fields stay as the model initializes them.
                    prepayRuleListInfo.feeItemTypeInfo=feeItemTypeInfoList;
                }

                // billDetail here holds rule objects read with parseRule, not fee lines as in
                // parseArrearMonthList.
                JSONArray jsonArray=data.optJSONArray("billDetail");


                if (jsonArray!=null && jsonArray.length()>0){

                    List<BillRuleInfo> billRuleInfoList=new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object1 = jsonArray.optJSONObject(i);
                        BillRuleInfo ruleInfo = parseRule(object1);
                        billRuleInfoList.add(ruleInfo);
                    }
                    prepayRuleListInfo.billDetail=billRuleInfoList;
                }
            }

            response.setResultData(prepayRuleListInfo);

        }

    }

    // 解析费用记录
    private BillFeeItemV2 parseFeeItem(JSONObject object,boolean isFuture) {
        // Builds one fee line; fee, lfree, paidFee and paidLfree default to the text "0", while
        // tax fields, ids and names default to empty text.
        BillFeeItemV2 item = new BillFeeItemV2();
        item.acctBeginTime = object.optString("acctBeginTime","");
        item.acctEndTime = object.optString("acctEndTime","");
        item.acctItemStr = object.optString("acctItemStr","");
        item.fee = object.optString("fee","0");
        item.feeItemTypeId = object.optString("feeItemTypeId","");
        item.feeItemTypeName = object.optString("feeItemTypeName","");
        item.lfree = object.optString("lfree","0");
        item.paidFee = object.optString("paidFee","0");
        item.paidLfree = object.optString("paidLfree","0");
        item.payLimitId = object.optString("payLimitId","");
        item.payLimitName = object.optString("payLimitName","");
        item.taxFee = object.optString("taxFee","");
        item.taxRate = object.optString("taxRate","");
        if (isFuture){
            item.billPayState = BillPayStatusEnums.NO_PAYMENT.value();
        }else{
            item.billPayState = object.optString("billPayState","");
        }
        item.lfreePayState = object.optString("lfreePayState","");
        // totalFee is fee plus lfree through NumberFormatUtil.addDecimal, skipped only when lfree
        // is exactly the text "0". For example, fee "100" with a missing lfree gives totalFee
        // "100" directly, while lfree "0.00" still goes through addDecimal, because the check
        // compares text, not value.
        if (!"0".equals(item.lfree)) {
            item.totalFee = NumberFormatUtil.addDecimal(item.fee, item.lfree);
        } else {
            item.totalFee = item.fee;
        }
        return item;
    }

    // 解析优惠规则
    private BillRuleInfo parseRule(JSONObject object){
        // Shared by parseArrearDetail for disFee entries and by parseRuleListInfo for billDetail
        // entries. Every field is copied as text with an empty default, including the disFee and
        // disLfree amounts and the cycles and billList values, which are kept unparsed.
        BillRuleInfo ruleInfo = new BillRuleInfo();
        ruleInfo.groupId = object.optString("groupId","");
        ruleInfo.ruleId = object.optString("ruleId","");
        ruleInfo.ruleName = object.optString("ruleName","");
        ruleInfo.houseId = object.optString("houseId","");
        ruleInfo.acctItemTypeId = object.optString("acctItemTypeId","");
        ruleInfo.feeItemTypeId = object.optString("feeItemTypeId","");
        ruleInfo.disFee = object.optString("disFee","");
        ruleInfo.disLfree = object.optString("disLfree","");
        ruleInfo.cycles = object.optString("cycles","");
        ruleInfo.disType = object.optString("disType","");
        ruleInfo.billList = object.optString("billList","");
        ruleInfo.ruleEndCycleId = object.optString("ruleEndCycleId","");
        ruleInfo.ruleBeginCycleId = object.optString("ruleBeginCycleId","");
        ruleInfo.ruleConditionId = object.optString("ruleConditionId","");

        return  ruleInfo;
    }

}
