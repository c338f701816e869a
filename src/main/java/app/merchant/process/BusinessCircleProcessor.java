/*
 * Turns raw JSON responses for the merchant and discount actions into model objects.
 * onResponseSuccess matches the request's action id against MerchantActionType constants and hands
 * the response to one parser. Each parser reads the body as a JSONObject, goes on only when the
 * result code is 0 and a "data" key exists, and stores its result with setResultData. The two list
 * parsers first copy "requestTime" and "moreTime" into the shared RefreshTimeCache and map
 * "pagination.totalPage" into a DateParts. The two detail parsers always set result data, null on
 * failure, while the others leave it unset when "data" is unusable.
 */
package app.merchant.process;

import app.core.crash.Logger;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.RefreshTimeCache;
import app.merchant.request.type.MerchantActionType;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.DateParts;
import com.welvaza.mp.business.businesscircle.model.BusinessTypeInfo;
import com.welvaza.mp.business.businesscircle.model.DiscountInfo;
import com.welvaza.mp.business.businesscircle.model.DiscountInfoList;
import com.welvaza.mp.business.businesscircle.model.SellerInfo;
import com.welvaza.mp.business.businesscircle.model.SellerInfoList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述: 商圈及优惠信息业务相关接口实现类解析封装
 * 
 */
public class BusinessCircleProcessor extends BaseApiRequestHandler {
    /**
     * 获取可使用的请求对象
     * 
     * @return 倾向于单态模式
     */
    public static BusinessCircleProcessor getInstance() {
        // The cast assumes BaseRequest.getInstance returns an object of the class it is given;
        // request managers pass this instance to processNetAction.
        return (BusinessCircleProcessor) BaseRequest.getInstance(BusinessCircleProcessor.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Ties this handler to MerchantActionType, whose prepare builds the request URLs and whose
        // id constants onResponseSuccess dispatches on.
        return MerchantActionType.class;
    }

    /**
     * 按请求类型分发解析
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        // An id that matches none of the branches below gets no result data from this handler.
        int actionId = request.getActionId();

        if (actionId == MerchantActionType.merchantList) {
            parseSellerList(response);
        }
        else if (actionId == MerchantActionType.itemList) {
            parseDiscountList(response);
        }
        else if (actionId == MerchantActionType.merchantDetail) {
            parseSellerDetail(response);
        }
        else if (actionId == MerchantActionType.itemDetail) {
            parseDiscountDetail(response);
        }
        else if (actionId == MerchantActionType.dictionaryInfo) {
            parseBusinessTypes(response);
        }
    }

    /**
     * Builds BusinessTypeInfo entries from data.result, with id from "value" and name from "name";
     * for example, [{"value":"2","name":"Food"}] yields one entry with id "2". The list is set
     * even when empty, but nothing is set when "data" is not an object or has no "result" key.
     */
    private void parseBusinessTypes(IResponse response) {
        JSONObject bodyJson = (JSONObject) response.getNetOriginalData();
        // The result code is checked first, so for a non-zero code the body is never dereferenced.
        if (response.getResultCode() == 0 && bodyJson.has("data")) {
            JSONObject  dataJson = bodyJson.optJSONObject("data");
            if(null != dataJson && dataJson.has("result")) {
                JSONArray resultJson = dataJson.optJSONArray("result");
                List<BusinessTypeInfo> infos = new ArrayList<BusinessTypeInfo>();
                if(resultJson != null && resultJson.length() > 0) {
                	for(int i= 0; i<resultJson.length();i++ ) {
                	    JSONObject typeJson = resultJson.optJSONObject(i);
                	    BusinessTypeInfo typeInfo = new BusinessTypeInfo();
                	    typeInfo.id =  typeJson.optString("value");
                	    typeInfo.name = typeJson.optString("name");
                	    infos.add(typeInfo);
                	}
                }
                response.setResultData(infos);
            }
        }
        
    }

    /**
     * When the result code is 0 and "data" is an object, result data is always set. discountInfos
     * stays null when "result" is missing or empty, while the seller list gets an empty list
     * instead.
     */
    private void parseDiscountList(IResponse response) {
        // The early return below leaves result data unset and also skips saving the refresh times.
        JSONObject bodyJson = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && bodyJson.has("data")) {
            JSONObject dataJson = bodyJson.optJSONObject("data");
            if (dataJson == null) {
                return;
            }
            // This runs before any list parsing, so the cached times are updated even when
            // "result" is absent or empty.
            saveDiscountRequestTimes(dataJson);
            
            DiscountInfoList discountInfoList = new DiscountInfoList();
                        
            if(dataJson.has("result")) {
                JSONArray discountJsonArray = dataJson.optJSONArray("result");
                List<DiscountInfo> discountList = null;
                // A missing, non-array or empty "result" leaves discountList null rather than an
                // empty list.
                if(discountJsonArray != null && discountJsonArray.length() > 0) {
                	discountList = new ArrayList<DiscountInfo>();
	                for(int i= 0 ;i < discountJsonArray.length() ;i++){
	                    JSONObject infoJson = discountJsonArray.optJSONObject(i);
	                    
	                    DiscountInfo discountInfo = parseDiscountItem(infoJson);
	                    discountList.add(discountInfo);
	                }
                }
                discountInfoList.discountInfos = discountList;
            }
            
            //分页信息  
            if (dataJson.has("pagination")) {
                JSONObject paginationJson = dataJson.optJSONObject("pagination");
                DateParts dateParts = new DateParts();
                // Only the total page count is kept, stored in the month field of DateParts, and
                // optInt gives 0 when "totalPage" is absent. Only the key is checked, so
                // "pagination" must hold an object here.
                dateParts.month = paginationJson.optInt("totalPage");
                discountInfoList.pageInfo = dateParts;
            }
            response.setResultData(discountInfoList);
        }        
    }
    /**
     * 
     *	描述：保存商品数据获取记录
     * @param json
     */
    private void saveDiscountRequestTimes(JSONObject json) {
        RefreshTimeCache timeCache = RefreshTimeCache.getInstance();
        // optString returns "" for a missing key, so a response without "requestTime" or
        // "moreTime" keeps the value cached from an earlier response instead of clearing it.
        if(!"".equals(json.optString("requestTime"))) {
            timeCache.setDiscountRefreshTime(json.optString("requestTime"));
        }
        if(!"".equals(json.optString("moreTime"))) {
            timeCache.setDiscountScrollTime(json.optString("moreTime"));
        }
        // Logs the cached values after the update, which may still come from an earlier response.
        Logger.log("BusinessCircleProcessor", new Object[]{"下拉刷新请求时间:"+ timeCache.getDiscountRefreshTime()});
        Logger.log("BusinessCircleProcessor", new Object[]{"更多请求时间:"+ timeCache.getDiscountScrollTime()});
    }
    /**
     * 描述：解析商圈商家详情  包含数据列表
     * @param infoJson
     * @return
     */
    private SellerInfo parseSellerWithDiscounts(JSONObject infoJson) {
        
        // In the detail mapping, "tel1" becomes phoneNumber and "updatedDt" becomes updateTime,
        // and the opt getters give "" for absent strings and 0 for absent ints.
        SellerInfo sellerInfo = new SellerInfo();
        sellerInfo.sid = infoJson.optInt("sid");
        sellerInfo.name = infoJson.optString("name");
        sellerInfo.phoneNumber = infoJson.optString("tel1");
        sellerInfo.address = infoJson.optString("address");
        sellerInfo.pic1 = infoJson.optString("pic1");
        sellerInfo.pic2 = infoJson.optString("pic2");
        sellerInfo.pic3 = infoJson.optString("pic3");
        sellerInfo.pic4 = infoJson.optString("pic4");
        sellerInfo.pic5 = infoJson.optString("pic5");
        sellerInfo.updateTime = infoJson.optString("updatedDt");
        sellerInfo.longitude = infoJson.optString("longitude");
        sellerInfo.latitude = infoJson.optString("latitude");
        
        // discounts is always a list, which is empty when "itemList" is missing, not an array, or
        // empty.
        List<DiscountInfo> discountList = new ArrayList<DiscountInfo>();
        JSONArray discountJsonArray = infoJson.optJSONArray("itemList");
        if(discountJsonArray != null && discountJsonArray.length() >0) {
            for(int i= 0 ;i < discountJsonArray.length() ;i++){
                JSONObject discountJson = discountJsonArray.optJSONObject(i);
                DiscountInfo discountInfo = new DiscountInfo();
                discountInfo.sid = discountJson.optInt("sid");
                discountInfo.name = discountJson.optString("name");
                discountInfo.retailPrice = discountJson.optString("retailPrice");
                discountInfo.validEndTime = discountJson.optString("validEndTime");
                discountInfo.pic1 = discountJson.optString("pic1");
                discountInfo.type = discountJson.optInt("itemType");
                discountInfo.status = discountJson.optInt("status");
                discountInfo.updateTime = discountJson.optString("updatedDt");
                // Each embedded item takes the enclosing seller's sid, so a seller with sid 12
                // gives every item sellerId 12.
                discountInfo.sellerId = sellerInfo.sid;
                
                discountList.add(discountInfo);
            }
        }
        sellerInfo.discounts = discountList;
        
        return sellerInfo;
    }
    /**
     * 商圈商家详情
     * @param response
     */
    private void parseSellerDetail(IResponse response) {
        JSONObject  bodyJson = (JSONObject) response.getNetOriginalData();
        SellerInfo sellerInfo = null;
        if(response.getResultCode() == 0 && bodyJson.has("data")) {
            JSONObject dataJson = bodyJson.optJSONObject("data");
            if(null != dataJson){
                sellerInfo = parseSellerWithDiscounts(dataJson);
            }
        }
        // Unlike the list parsers, this always writes result data, and it writes null when the
        // code is non-zero or "data" is missing or not an object.
        response.setResultData(sellerInfo);
    }
    /**
     * 描述：解析商圈商家列表项
     * @param object
     * @return
     */
    private SellerInfo parseSellerInfo(JSONObject object) {
        // List entries carry only sid, name, pic1, address and updatedDt, and phone, location, the
        // other pictures and discounts keep the SellerInfo defaults.
        SellerInfo  info = new SellerInfo();
        info.sid = object.optInt("sid");
        info.name = object.optString("name");
        info.pic1 = object.optString("pic1");
        info.address = object.optString("address");
        info.updateTime = object.optString("updatedDt");
        return info;
    }
    
    private void parseSellerList(IResponse response) {

        JSONObject bodyJson = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 && bodyJson.has("data")) {
            JSONObject dataJson = bodyJson.optJSONObject("data");
            
            if(dataJson != null) {
                // As in the discount list, request times are saved before the list is parsed,
                // whether or not it has entries.
                saveSellerRequestTimes(dataJson);
            
                SellerInfoList  infoList = new SellerInfoList();
                            
                if(dataJson.has("result")) {
                    
                    JSONArray listArray = dataJson.optJSONArray("result");
                    // The list is created whenever "result" exists, so sellerInfos is an empty
                    // list, not null, when the array is missing or empty; without the key,
                    // sellerInfos is not assigned here.
                    List<SellerInfo> sellerList = new ArrayList<SellerInfo>();
                    if(listArray != null && listArray.length() > 0) {

                        for(int i=0; i< listArray.length() ; i++){
                            
                            // Each element is cast straight to JSONObject, so every entry in
                            // "result" must be an object.
                            SellerInfo info = parseSellerInfo((JSONObject)listArray.opt(i));
                            sellerList.add(info);
                            
                            
                        }
                    }
                    infoList.sellerInfos = sellerList;
                }
                //分页信息  
                if (dataJson.has("pagination")) {
                    JSONObject paginationJson = dataJson.optJSONObject("pagination");
                    DateParts dateParts = new DateParts();
                    dateParts.month = paginationJson.optInt("totalPage");
                    infoList.pageInfo = dateParts;
                }
                
                // Set whenever "data" is an object, even when it has neither "result" nor
                // "pagination".
                response.setResultData(infoList);
            }
        }
    }

    /**
     * 
     *	描述：保存商圈商家数据获取记录
     * @param json
     */
    private void saveSellerRequestTimes(JSONObject json) {
        RefreshTimeCache timeCache = RefreshTimeCache.getInstance();
        if(!"".equals(json.optString("requestTime"))) {
            timeCache.setSellerRefreshTime(json.optString("requestTime"));
        }
        if(!"".equals(json.optString("moreTime"))) {
            timeCache.setSellerScrollTime(json.optString("moreTime"));
        }
        Logger.log("BusinessCircleProcessor", new Object[]{"下拉刷新请求时间:"+ timeCache.getSellerRefreshTime()});
        Logger.log("BusinessCircleProcessor", new Object[]{"更多请求时间:"+ timeCache.getSellerScrollTime()});
    }
    /**
     * 
     *	描述：优惠详情
     * @Title: parseDiscountDetail
     * @param response
     */
    private void parseDiscountDetail(IResponse response) {
        JSONObject  bodyJson = (JSONObject) response.getNetOriginalData();
        DiscountInfo discountInfo = null;
        if(response.getResultCode() == 0 && bodyJson.has("data")) {
            JSONObject dataJson = bodyJson.optJSONObject("data");
            if(null != dataJson){
                 discountInfo = parseDiscountDetailInfo(dataJson);
            }
        }
        // As in parseSellerDetail, null is stored when the code is non-zero or "data" is missing
        // or not an object.
        response.setResultData(discountInfo);
    }
    /**
     * 
     *	描述：优惠详情信息 
     * @Title: parseDiscountDetailInfo
     * @param infoJson
     * @return
     */
    private DiscountInfo parseDiscountDetailInfo(JSONObject infoJson){
        // This is a fuller mapping than parseDiscountItem: "description" becomes desc, and the
        // validity window and the order, dispatch and status flags are added.
        DiscountInfo info = new DiscountInfo();
        info.sid = infoJson.optInt("sid");
        info.name = infoJson.optString("name");
        
        info.retailPrice = infoJson.optString("retailPrice");
        info.pic1 = infoJson.optString("pic1");
        info.pic2 = infoJson.optString("pic2");
        info.pic3 = infoJson.optString("pic3");
        info.pic4 = infoJson.optString("pic4");
        info.pic5 = infoJson.optString("pic5");
        info.desc = infoJson.optString("description");
        info.remark = infoJson.optString("remark");
        
        info.validStartTime = infoJson.optString("validStartTime");
        info.validEndTime = infoJson.optString("validEndTime");
        info.isOrder = infoJson.optInt("isOrder");
                
        info.type = infoJson.optInt("itemType");
        info.isDispatch = infoJson.optInt("isDispatch");
        info.status = infoJson.optInt("status");
        info.updateTime = infoJson.optString("updatedDt");
        //商品所属商家信息在此json个key 为“merchantInfo”
        SellerInfo sellerInfo = new SellerInfo();
        // optJSONObject returns null when "merchantInfo" is absent or not an object, and the next
        // line dereferences it, so the key is required.
        JSONObject  merchantInfoJson = infoJson.optJSONObject("merchantInfo");
        sellerInfo.sid = merchantInfoJson.optInt("sid");
        sellerInfo.name = merchantInfoJson.optString("name");
        sellerInfo.phoneNumber = merchantInfoJson.optString("tel1");
        sellerInfo.address = merchantInfoJson.optString("address");
        sellerInfo.pic1 = merchantInfoJson.optString("pic1");
        sellerInfo.updateTime = merchantInfoJson.optString("updatedDt");
        sellerInfo.longitude = merchantInfoJson.optString("longitude");
        sellerInfo.latitude = merchantInfoJson.optString("latitude");
        
        // sellerId is copied from the nested merchant sid, so both hold the same value.
        info.sellerId = sellerInfo.sid;
        info.sellerInfo = sellerInfo;
        return info;
    }
    
    /**
     * 
     *	描述：解析商品
     * @Title: parseDiscountItem
     * @param object
     * @return
     */
    private DiscountInfo parseDiscountItem(JSONObject object){
        // The list-item mapping keeps only sid, name, pic1, validEndTime, itemType and updatedDt,
        // and from "merchantInfo" only sid and address; as in the detail parser, that nested
        // object must be present.
        DiscountInfo discountInfo = new DiscountInfo();
        discountInfo.sid = object.optInt("sid");
        discountInfo.name = object.optString("name");
        discountInfo.pic1 = object.optString("pic1");  
        discountInfo.validEndTime = object.optString("validEndTime");
        discountInfo.type = object.optInt("itemType");
        discountInfo.updateTime = object.optString("updatedDt");
        //商品所属商家信息在此json个key 为“merchantInfo”
        SellerInfo sellerInfo = new SellerInfo();
        JSONObject  merchantInfoJson = object.optJSONObject("merchantInfo");
        sellerInfo.sid = merchantInfoJson.optInt("sid");
        sellerInfo.address = merchantInfoJson.optString("address");
        
        discountInfo.sellerId = sellerInfo.sid;
        discountInfo.sellerInfo = sellerInfo;
        return discountInfo;
    }

}
