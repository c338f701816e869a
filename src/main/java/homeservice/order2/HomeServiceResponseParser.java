/*
 * Turns JSON success replies for home-service order requests into model objects and stores them on
 * the response. onResponseSuccess reads the request's action id, compares it with OrderApi
 * constants, and hands the response to one parse method. Each parse method casts the raw network
 * data to a JSONObject and reads its "data" object; most then store a model with setResultData.
 * Unchecked exceptions from any parse step either are caught locally or fall through to
 * onResponseSuccess, and both routes set code 4003. The payment path reports its own errors with
 * code -1. The parse methods share no state; each works only on the response it is given.
 */
package homeservice.order2;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.router.ARouterHelper;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.third.service.tencent.wx.bean.WXPayRespInfo;
import com.framework.third.service.tencent.wx.pay.WXPayApiService;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.TimeGroup;
import com.welvaza.baselib.bean.common.TimeInfo;
import com.welvaza.baselib.mp.pay.model.PaymentMethodInfo;
import com.welvaza.baselib.utils.DateUtils2;
import com.welvaza.others.module.homeservice.model.FirmOrderInfo;
import com.welvaza.others.module.homeservice.model.HomeServiceListInfo;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderDetail;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderGood;
import com.welvaza.others.module.homeservice.model.HomeServiceOrderItem;
import com.welvaza.others.module.homeservice.model.ImpressTagVo;
import com.welvaza.others.module.homeservice.model.ProviderInfo;
import com.welvaza.others.module.homeservice.model.ReasonVo;

import homeservice.order.OrderApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseApiRequestHandler and overrides onResponseSuccess and getHandlerClass; all parse
 * helpers are private and are reached only through onResponseSuccess.
 */
public class HomeServiceResponseParser extends BaseApiRequestHandler {
    /**
     * 解析订单列表
     */
    private void parseOrderList(IResponse response) {
        // The try also covers a missing "data" object: optJSONObject returns null, the next
        // dereference throws NullPointerException, and the catch turns it into code 4003 instead
        // of an empty list.
        try {
            // Assumes the raw network data is a JSONObject; any other type throws
            // ClassCastException here, which the catch below also maps to 4003.
            JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            JSONArray orderList  = dataObject.optJSONArray("orderList");
            JSONObject pageObj = dataObject.optJSONObject("pageObj");
            HomeServiceListInfo homeServiceListInfo = new HomeServiceListInfo();
            // Paging fields are filled only when pageObj exists; each key falls back to 0 when
            // absent, so a reply without paging reads as hasMore 0.
            if(pageObj != null){
                homeServiceListInfo.hasMore = pageObj.optInt("hasMore",0);
                homeServiceListInfo.pageNo = pageObj.optInt("pageNo",0);
                homeServiceListInfo.pageSize = pageObj.optInt("pageSize",0);
                homeServiceListInfo.totalPage = pageObj.optInt("totalPage",0);
                homeServiceListInfo.totalSize = pageObj.optInt("totalSize",0);
            }
            List<HomeServiceOrderItem> items = new ArrayList<HomeServiceOrderItem>();
            // A missing or empty orderList yields an info object with an empty mOrderList rather
            // than no result, so callers can still read the paging values.
            if(orderList!=null && orderList.length() > 0) {
                for (int i = 0; i < orderList.length(); i++){
                    // opt returns the element uncast; a non-object entry, including a JSON null,
                    // fails the cast and ends the whole page with code 4003.
                    JSONObject itemObject = (JSONObject) orderList.opt(i);
                    HomeServiceOrderItem item = new HomeServiceOrderItem();
                    item.brandName = itemObject.optString("brandName","");
                    item.orderSid = itemObject.optString("orderSid","");
                    item.orderStatus = itemObject.optString("orderStatus","");
                    item.orderTime = itemObject.optString("orderTime","");
                    item.orderType = itemObject.optString("orderType","");
                    item.providerName = itemObject.optString("providerName","");
                    item.providerSid = itemObject.optString("providerSid","");
                    item.totalAmount = itemObject.optString("totalAmount","");
                    item.serviceTime = itemObject.optString("serviceTime","");
                    item.payMethod = itemObject.optString("payMethod","");
                    item.payStatus = itemObject.optString("payStatus","");
                    // returnStatus uses optInt without a default, so a missing key gives 0, while
                    // the string fields above give "".
                    item.returnStatus = itemObject.optInt("returnStatus");
                    JSONArray itemOrderItems = itemObject.optJSONArray("orderItem");
                    // goods is emptied before filling so each item holds only the goods listed in
                    // its own orderItem array.
                    item.goods.clear();
                    if(itemOrderItems!=null && itemOrderItems.length() > 0) {
                        for (int j = 0; j < itemOrderItems.length(); j++){
                            // Unlike the outer loop, optJSONObject returns null for a non-object
                            // entry, and the following optString call then throws, which also ends
                            // in 4003.
                            JSONObject orderItems = itemOrderItems.optJSONObject(j);
                            HomeServiceOrderGood good = new HomeServiceOrderGood();
                            good.goodsName = orderItems.optString("goodsName","");
                            good.goodsSid = orderItems.optString("goodsSid","");
                            good.serviceName = orderItems.optString("serviceName","");
                            good.servicePic = orderItems.optString("servicePic","");
                            good.serviceSid = orderItems.optString("serviceSid","");
                            good.smallPic = orderItems.optString("smallPic","");
                            // Prices are read as ints; optInt coerces a numeric string such as
                            // "12.5" by truncation, giving 12.
                            good.costPrice = orderItems.optInt("costPrice");
                            good.salePrice = orderItems.optInt("salePrice");
                            item.goods.add(good);
                        }
                    }
                    items.add(item);
                }
            }

            // The list is built in full before it replaces mOrderList, so a parse failure mid-loop
            // never reaches setResultData and no half-filled info object is stored.
            homeServiceListInfo.mOrderList.clear();
            homeServiceListInfo.mOrderList.addAll(items);
            response.setResultData(homeServiceListInfo);
        } catch (Exception e) {
            // 4003 is the same code onResponseSuccess uses for any escaped parse exception, so
            // callers see one code for all malformed replies handled in this class.
            response.setResultCode(4003);
        }
    }

    /**
     * 解析固单信息
     */
    private void parseFirmOrder(IResponse response) {
        // No try here: a cast failure propagates to onResponseSuccess, which sets 4003. When data
        // or goodsInfo is missing, no result data is set at all.
        JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
        if (dataObject != null) {
            JSONObject goodsInfo = dataObject.optJSONObject("goodsInfo");
            if (goodsInfo != null) {
                FirmOrderInfo firmOrderInfo = new FirmOrderInfo();

                // The one-argument optString returns "" for missing keys, matching the explicit ""
                // defaults used in the list parser.
                firmOrderInfo.providerSid = goodsInfo.optString("providerSid");
                firmOrderInfo.serviceSid = goodsInfo.optString("serviceSid");
                firmOrderInfo.goodsSid = goodsInfo.optString("goodsSid");
                firmOrderInfo.isFundsGuarantee = goodsInfo.optInt("isFundsGuarantee");
                firmOrderInfo.serviceName = goodsInfo.optString("serviceName");
                // servicePic is filled from the smallPic key, not from a servicePic key as the
                // order goods are.
                firmOrderInfo.servicePic = goodsInfo.optString("smallPic");
                firmOrderInfo.goodsName = goodsInfo.optString("goodsName");
                firmOrderInfo.categorySid = goodsInfo.optString("categorySid");
                firmOrderInfo.salePrice = goodsInfo.optInt("salePrice");
                firmOrderInfo.costPrice = goodsInfo.optInt("costPrice");
                firmOrderInfo.barginPrice = goodsInfo.optInt("barginPrice");
                firmOrderInfo.brandName = goodsInfo.optString("brandName");
                response.setResultData(firmOrderInfo);
            }
        }
    }

    /**
     * 解析时间段列表
     */
    private void parseServiceTimes(IResponse response) {
        // Result data is set only when data holds a non-empty serviceTimes array; otherwise the
        // method returns without touching the response.
        JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
        if (dataObject != null) {
            JSONArray serviceTimesArray = dataObject.optJSONArray("serviceTimes");
            if (serviceTimesArray == null || serviceTimesArray.length() <= 0) {
                return;
            }
            ArrayList<TimeGroup> groups = new ArrayList<>();
            for (int i = 0; i < serviceTimesArray.length(); i++) {
                TimeGroup group = new TimeGroup();
                // A non-object entry gives null here and the next line throws, which propagates to
                // onResponseSuccess and becomes 4003.
                JSONObject groupJson = serviceTimesArray.optJSONObject(i);
                group.groupId = groupJson.optString("serviceDay");
                // fillDayInfo runs after groupId is set, so it receives the group with its
                // serviceDay string already in place.
                DateUtils2.fillDayInfo(group);
                JSONArray serviceHoursArray = groupJson.optJSONArray("serviceHours");
                // A day without hours is still added to groups, keeping whatever timeList the
                // TimeGroup was constructed with.
                if (serviceHoursArray != null && serviceHoursArray.length() > 0) {
                    ArrayList<TimeInfo> timeInfos = new ArrayList<>();
                    JSONObject hoursJson;
                    for (int j = 0; j < serviceHoursArray.length(); j++) {
                        TimeInfo t = new TimeInfo();
                        hoursJson = serviceHoursArray.optJSONObject(j);
                        // timesSid becomes the numeric id; a missing key gives 0, so two such
                        // slots would share id 0.
                        t.id = hoursJson.optInt("timesSid");
                        t.serviceHour = hoursJson.optString("serviceHour");
                        t.status = hoursJson.optInt("status");
                        timeInfos.add(t);
                    }
                    group.timeList = timeInfos;
                }
                groups.add(group);
            }

            // Groups keep the order of the serviceTimes array; for two days with three and zero
            // hours the result is two groups, the second without a filled timeList.
            response.setResultData(groups);
        }
    }

    /**
     * 解析支付结果
     */
    private void parsePayResult(IResponse response) {
        // The submit-order reply is exposed as a map rather than a model; callers read it by the
        // keys orderSid and isPayFlag.
        JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
        if (dataObject != null) {
            String orderSid = dataObject.optString("orderSid");
            // isPayFlag is stored as a boxed Integer in the map; a missing flag becomes 0, and a
            // missing orderSid becomes "".
            int isPayFlag = dataObject.optInt("isPayFlag");
            HashMap<String,Object> hashMap = new HashMap<>();

            hashMap.put("orderSid",orderSid);
            hashMap.put("isPayFlag",isPayFlag);

            response.setResultData(hashMap);
        }
    }

    /**
     * 解析订单详情
     */
    private void parseOrderDetail(IResponse response) {
        try {
            // As in the list parser, a missing data object throws inside the try and is turned
            // into code 4003.
            JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            JSONObject orderInfoObject = dataObject.optJSONObject("orderInfo");
            HomeServiceOrderDetail orderDetail = new HomeServiceOrderDetail();
            // Without orderInfo the method still sets an empty HomeServiceOrderDetail as the
            // result, so callers get an object with default fields rather than an error code.
            if(orderInfoObject!=null){
                orderDetail.orderSid = orderInfoObject.optString("orderSid","");
                orderDetail.orderTime = orderInfoObject.optString("orderTime","");
                orderDetail.providerSid = orderInfoObject.optString("providerSid","");
                orderDetail.brandName = orderInfoObject.optString("brandName","");
                orderDetail.providerName = orderInfoObject.optString("providerName","");
                // totalAmount is an int here, while the list parser keeps it as a string; the
                // discount amounts below are ints as well.
                orderDetail.totalAmount = orderInfoObject.optInt("totalAmount");
                orderDetail.orderStatus = orderInfoObject.optString("orderStatus","");
                orderDetail.orderType = orderInfoObject.optString("orderType","");
                orderDetail.serviceTime = orderInfoObject.optString("serviceTime","");
                orderDetail.name = orderInfoObject.optString("name","");
                orderDetail.address = orderInfoObject.optString("address","");
                orderDetail.tel = orderInfoObject.optString("tel","");
                orderDetail.memo = orderInfoObject.optString("memo","");
                orderDetail.couponAmount = orderInfoObject.optInt("couponAmount");
                orderDetail.saleDisAmount = orderInfoObject.optInt("saleDisAmount");
                orderDetail.purseDisAmount = orderInfoObject.optInt("purseDisAmount");
                orderDetail.payMethod = orderInfoObject.optString("payMethod","");
                orderDetail.payMehtodName = orderInfoObject.optString("payMehtodName","");
                orderDetail.payStatus = orderInfoObject.optString("payStatus","");
                orderDetail.lpStatus = orderInfoObject.optString("lpStatus","");
                // endPayTime is read as a long and is 0 when the key is missing.
                orderDetail.endPayTime = orderInfoObject.optLong("endPayTime");
                orderDetail.tips = orderInfoObject.optString("tips","");
                orderDetail.returnStatus = orderInfoObject.optInt("returnStatus");
                // The goods list is cleared before filling, so only entries from this reply's
                // orderItem array remain.
                orderDetail.mHomeServiceOrderGoodList.clear();
                JSONArray orderItemArray = orderInfoObject.optJSONArray("orderItem");
                if(orderItemArray!=null && orderItemArray.length() > 0) {
                    for (int i = 0; i < orderItemArray.length(); i++){
                        JSONObject goodObject = orderItemArray.optJSONObject(i);
                        HomeServiceOrderGood good = new HomeServiceOrderGood();
                        good.goodsName = goodObject.optString("goodsName","");
                        good.goodsSid = goodObject.optString("goodsSid","");
                        good.serviceName = goodObject.optString("serviceName","");
                        good.servicePic = goodObject.optString("servicePic","");
                        good.serviceSid = goodObject.optString("serviceSid","");
                        good.salePrice = goodObject.optInt("salePrice");
                        good.costPrice = goodObject.optInt("costPrice");
                        good.smallPic = goodObject.optString("smallPic","");
                        orderDetail.mHomeServiceOrderGoodList.add(good);
                    }
                }
            }

            response.setResultData(orderDetail);
        } catch (Exception e) {
            response.setResultCode(4003);
        }
    }

    /**
     * 解析服务商信息
     */
    private void parseProviderInfo(IResponse response) {
        // No try: errors propagate to onResponseSuccess and become 4003; a missing data or
        // providerInfo object leaves the result unset.
        JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
        if (dataObject != null) {
            JSONObject providerInfoObject = dataObject.optJSONObject("providerInfo");
            if (providerInfoObject != null) {
                ProviderInfo providerInfo = new ProviderInfo();
                providerInfo.contactPhone = providerInfoObject.optString("contactPhone");
                providerInfo.categoryCode = providerInfoObject.optString("categoryCode");
                providerInfo.campaignDesc = providerInfoObject.optString("campaignDesc");
                providerInfo.logoUrl = providerInfoObject.optString("logoUrl");
                providerInfo.providerSid = providerInfoObject.optString("providerSid");
                providerInfo.brandName = providerInfoObject.optString("brandName");
                // lockVersion is read as an int, and openingTime and closeTime as longs, each 0
                // when missing.
                providerInfo.lockVersion = providerInfoObject.optInt("lockVersion");
                providerInfo.slogan = providerInfoObject.optString("slogan");
                providerInfo.categoryName = providerInfoObject.optString("categoryName");
                providerInfo.cover = providerInfoObject.optString("cover");
                providerInfo.closeTime = providerInfoObject.optLong("closeTime");
                providerInfo.promiseDesc = providerInfoObject.optString("promiseDesc");
                providerInfo.address = providerInfoObject.optString("address");
                providerInfo.contactName = providerInfoObject.optString("contactName");
                providerInfo.name = providerInfoObject.optString("name");
                providerInfo.openingTime = providerInfoObject.optLong("openingTime");
                providerInfo.brandLogo = providerInfoObject.optString("brandLogo");
                response.setResultData(providerInfo);
            }
        }
    }

    /**
     * 解析取消和申请退款原因
     */
    private void parseReasonList(IResponse response) {
        try {
            // A missing categoryList yields an empty list as the result rather than an error; a
            // missing data object throws and becomes 4003.
            JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            JSONArray categoryListArray = dataObject.optJSONArray("categoryList");
            List<ReasonVo> reasonVoList = new ArrayList<ReasonVo>();
            if(categoryListArray!=null){
                for (int i = 0; i < categoryListArray.length(); i++){
                    // A non-object entry gives null and the optString call throws, so one bad
                    // entry discards the whole list with code 4003.
                    JSONObject itemJsonObject = categoryListArray.optJSONObject(i);
                    ReasonVo vo = new ReasonVo();
                    vo.name = itemJsonObject.optString("name","");
                    vo.categoryCode = itemJsonObject.optString("categoryCode","");
                    reasonVoList.add(vo);
                }
            }
            response.setResultData(reasonVoList);
        } catch (Exception e) {
            response.setResultCode(4003);
        }
    }

    /**
     * 解析印象标签
     */
    private void parseImpressTags(IResponse response) {
        try {
            // Same shape as parseReasonList: missing tags give an empty list, while a missing data
            // object or a non-object entry gives code 4003.
            JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            JSONArray tagArray = dataObject.optJSONArray("tags");
            List<ImpressTagVo> list = new ArrayList<ImpressTagVo>();
            if(tagArray!=null){
                for (int i = 0; i < tagArray.length(); i++){
                    JSONObject itemJsonObject = tagArray.optJSONObject(i);
                    ImpressTagVo tag = new ImpressTagVo();
                    tag.tagName = itemJsonObject.optString("tagName","");
                    tag.tagCode = itemJsonObject.optString("tagCode","");
                    // tagSize is 0 when absent.
                    tag.tagSize = itemJsonObject.optInt("tagSize");
                    list.add(tag);
                }
            }
            response.setResultData(list);
        } catch (Exception e) {
            response.setResultCode(4003);
        }
    }

    /**
     * 解析支付方式列表
     */
    private void parsePaymentMethods(IResponse response){
        // No null check on data: a missing object throws on the next line and onResponseSuccess
        // maps it to 4003.
        JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
        // payeeId is read once and copied onto every method in the list.
        String payee = dataObject.optString("payeeId");
        // Three outcomes: key absent sets result data to null; key present but not a non-empty
        // array sets nothing; otherwise the built list is set.
        if(dataObject.has("mentodInfos")) {
            List<PaymentMethodInfo> paymentMethodInfoList = new ArrayList<PaymentMethodInfo>();
            JSONArray mentodInfos = dataObject.optJSONArray("mentodInfos");
            if(mentodInfos!=null && mentodInfos.length() > 0) {
                for(int i=0; i<mentodInfos.length(); i++){
                    JSONObject payInfos = mentodInfos.optJSONObject(i);
                    PaymentMethodInfo paymentMethodInfo = new PaymentMethodInfo();
                    paymentMethodInfo.id = payInfos.optString("id");
                    paymentMethodInfo.name = payInfos.optString("name");
                    paymentMethodInfo.payUrl = payInfos.optString("forwardUrl");
                    paymentMethodInfo.pic = payInfos.optString("iconUrl");
                    paymentMethodInfo.payeeId = payee;
                    // Only the first method is marked checked here, giving a default selection;
                    // with three methods the first is true and the other two keep whatever
                    // isChecked they start with.
                    if(i == 0) {
                        paymentMethodInfo.isChecked = true;
                    }
                    paymentMethodInfoList.add(paymentMethodInfo);
                }
                response.setResultData(paymentMethodInfoList);
            }
        }else {
            response.setResultData(null);
        }
    }

    /**
     * 解析下单支付结果
     */
    private void handlePayment(IResponse response) {
        // Returns without setting anything when data or its payMethod key is missing, so the
        // response keeps its existing result.
        JSONObject dataObject = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
        if (dataObject == null || !dataObject.has("payMethod")) {
            return;
        }
        String payMehtod = dataObject.optString("payMethod");
        // payMethod is compared as a string; a numeric 3 in the JSON still matches, since
        // optString converts it to "3".
        if (payMehtod.equals("3")) {
            // 微信
            try {
                // trade holds JSON as a string and is parsed a second time; a missing trade gives
                // "", and the JSONObject constructor throws JSONException on it, handled below.
                JSONObject tradeJO = new JSONObject(dataObject.optString("trade"));
                // The pay service is looked up by router path; if nothing of type WXPayApiService
                // comes back, the pay call is skipped and the response carries no error code.
                Object obj = ARouterHelper.getInstance().build("/third_service/wx/tencent/pay").navigation();
                if (obj instanceof WXPayApiService) {
                    WXPayRespInfo bean = new WXPayRespInfo();
                    // Reply keys are all lowercase and are copied one to one into the bean's
                    // camel-case fields before pay is called.
                    bean.appId = tradeJO.optString("appid");
                    bean.nonceStr = tradeJO.optString("noncestr");
                    bean.packageValue = tradeJO.optString("package");
                    bean.partnerId = tradeJO.optString("partnerid");
                    bean.prepayId = tradeJO.optString("prepayid");
                    bean.sign = tradeJO.optString("sign");
                    bean.timeStamp = tradeJO.optString("timestamp");
                    ((WXPayApiService) obj).pay(bean);
                }

            } catch (JSONException e) {
                // Code -1 with this message marks a trade that could not be parsed; the same pair
                // is used below when extTrade is missing or empty.
                response.setResultCode(-1);
                response.setResultDesc("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u91cd\u8bd5");
                e.printStackTrace();
            }

        } else if (payMehtod.equals("4")) {
            // 无需处理
        } else {
            // 其他支付方式返回 extTrade
            if (dataObject.has("extTrade")) {
                // The extTrade string itself becomes the result data and is passed on unparsed.
                String alipayStr = dataObject.optString("extTrade");
                // An empty extTrade is treated the same as a missing one and produces code -1.
                if (!TextUtils.isEmpty(alipayStr)) {
                    response.setResultData(alipayStr);
                } else {
                    response.setResultCode(-1);
                    response.setResultDesc("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u91cd\u8bd5");
                }
            } else {
                response.setResultCode(-1);
                response.setResultDesc("\u7cfb\u7edf\u7e41\u5fd9\uff0c\u8bf7\u91cd\u8bd5");
            }
        }
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        try {
            // Each request carries an action id from OrderApi; the chain below picks one parse
            // method per matching id, and ids not listed leave the response untouched.
            int actionId = request.getActionId();
            if (actionId == OrderApi.MY_ORDER_LIST) {
                //订单列表
                parseOrderList(response);
            } else if (actionId == OrderApi.GOODS_DETAIL) {
                //商品详情接口
                parseFirmOrder(response);
            } else if (actionId == OrderApi.PROJECT_TIMES) {
                //实际服务日程
                parseServiceTimes(response);
            } else if (actionId == OrderApi.SUBMIT_ORDER){
                //提交订单
                parsePayResult(response);
            } else if (actionId == OrderApi.ORDER_DETAIL) {
                //订单详情
                parseOrderDetail(response);
            } else if (actionId == OrderApi.CATEGORY_LIST) {
                //取消原因列表
                parseReasonList(response);
            } else if (actionId == OrderApi.COMMENT_TAGS) {
                //获取印象标签
                parseImpressTags(response);
            } else if(actionId == OrderApi.PAY_METHOD_LIST){
                //支付方式
                parsePaymentMethods(response);
            } else if(actionId == OrderApi.ORDER_PAY){
                // The payment reply goes to handlePayment, which may start an external pay call as
                // well as setting result fields.
                handlePayment(response);
            } else if (actionId == OrderApi.PROVIDER_DETAIL) {
                //服务商详情
                parseProviderInfo(response);
            } else if (actionId == OrderApi.ORDER_RETURN) {
                //申请退款
            } else if (actionId == OrderApi.ORDER_CANCEL) {
                //取消订单
            } else if (actionId == OrderApi.SUBMIT_COMMENT) {
                //提交评价
            }else if(actionId == OrderApi.ORDER_CONFIRM){
                //确认收货
            }else if(actionId == OrderApi.ORDER_DEL){
                //删除订单
            }
        } catch (Exception e) {
            // Catches exceptions thrown from parse methods that have no try of their own, such as
            // a failed cast of the raw data, so those failures end as code 4003 instead of
            // escaping the handler.
            response.setResultCode(4003);
        }
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Reports OrderApi as this handler's request class, the same class whose action-id
        // constants the dispatch above compares against.
        return OrderApi.class;
    }

    public static synchronized HomeServiceResponseParser getInstance() {
        // The method is synchronized on the class, so concurrent callers reach
        // BaseRequest.getInstance one at a time; the handler returned is whatever that lookup
        // yields for this class.
        return BaseRequest.getInstance(HomeServiceResponseParser.class);
    }
}
