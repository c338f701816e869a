/*
 * Turns successful order-service responses into model objects. The base handler's success hook
 * reads the request's action id and sends the raw JSON in the response to a matching parse method,
 * which stores the parsed result back on that same response through setResultData. Every helper
 * method first requires result code 0 and a JSONObject payload. The two inline list branches check
 * only the payload type. When a guard fails, an expected array is empty, or a caught exception
 * occurs, nothing is stored. One shared instance is handed out by getInstance.
 */
package app.service.order;

import app.core.http.BaseRequest2;
import app.order.api.OrderApiRequest;
import app.template.serial.JsonListParser;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.worksheet.module.service.model.BusiTypeV2;
import com.welvaza.worksheet.module.service.model.BusinessHandlingInfo;
import com.welvaza.worksheet.module.service.model.BusinessHandlingList;
import com.welvaza.worksheet.module.service.model.DictInfo;
import com.welvaza.worksheet.module.service.model.MaterielsInfoV2;
import com.welvaza.worksheet.module.service.model.OrderBaseInfoV2;
import com.welvaza.worksheet.module.service.model.OrderTrackInfoNew;
import com.welvaza.worksheet.module.service.model.PaginatorInfo;
import com.welvaza.worksheet.module.service.model.PayServicesInfoV2;
import com.welvaza.worksheet.module.service.model.ServiceHistoryInfo;
import com.welvaza.worksheet.module.service.model.ServiceHistoryListV2;
import com.welvaza.worksheet.module.service.model.ServiceOrderFeeInfoV2;
import com.welvaza.worksheet.module.service.model.SuperServiceTemplateV2;
import com.welvaza.worksheet.module.service.model.Track;
import com.welvaza.worksheet.module.service.model.WarpOrderActionFromInfoV2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response handler for the order API. It holds no parsing state between calls; each method builds
 * fresh model objects from the response it is given.
 */
public class ServiceOrderParser extends BaseApiRequestHandler {
    /**
     * Lazily created shared instance. It is assigned once inside getInstance and read back by
     * later calls.
     */
    private volatile static ServiceOrderParser instance;

    /**
     * Reports OrderApiRequest as the request class this handler works with, so the base class can
     * associate the two.
     */
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return OrderApiRequest.class;
    }

    /**
     * The action id is compared against each OrderApiRequest constant in turn, and the first match
     * decides the parser. An id with no matching branch leaves the response as it arrived.
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {

        if (request.getActionId() == OrderApiRequest.serviceListRequest) {
            parseSuperServiceTemplates(response);
        } else if (request.getActionId() == OrderApiRequest.custHisSubmitOrderRequest) {
            parseServiceHistory(response);
        } else if (request.getActionId() == OrderApiRequest.serviceFormListRequest) {
            // Unlike the helper methods, this branch does not look at the result code. Any
            // JSONObject payload has its "data" array passed straight to the generic
            // JsonListParser.
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject) response.getNetOriginalData();
                JSONArray array = jsonObj.optJSONArray("data");
                response.setResultData(JsonListParser.parseList(array));
            }
        } else if (request.getActionId() == OrderApiRequest.bespeakOptionRequest) {
            // Bespeak options are parsed into a list of DictInfo entries by deliverResponse.
            deliverResponse(request, response);
        } else if (request.getActionId() == OrderApiRequest.orderDetailRequest) {
            // Order detail is handled exactly like the service form list: a generic list parse of
            // "data" with no result-code check.
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject) response.getNetOriginalData();
                JSONArray array = jsonObj.optJSONArray("data");
                response.setResultData(JsonListParser.parseList(array));
            }
        } else if (request.getActionId() == OrderApiRequest.actionFormsRequest) {
            // Action forms are parsed by deliverResult into action entries that all share one
            // trackId.
            deliverResult(request, response);
        } else if (request.getActionId() == OrderApiRequest.handleOrderRequest) {
            //无需解析返回数据
        } else if (request.getActionId() == OrderApiRequest.payDetailRequest) {
            // Pay detail produces a single ServiceOrderFeeInfoV2 holding both materials and paid
            // services.
            parseServiceOrderFee(response);
        } else if (request.getActionId() == OrderApiRequest.busOrderListRequest) {
            // Business handling orders are returned as a paged list, together with paginator info.
            parseBusinessHandlingList(response);

        } else if (request.getActionId() == OrderApiRequest.orderBaseInfoRequest) {
            parseOrderBaseInfo(response);
        } else if (request.getActionId() == OrderApiRequest.trackListRequest) {
            // Track list results are filtered and turned into Track display items.
            parseTrackList(response);
        }

    }

    /**
     * 查询超级门管家
     *
     * @param response
     */
    private void parseSuperServiceTemplates(IResponse response) {
        // Templates are only built for a successful JSONObject payload that has a "data" key. A
        // missing or empty array means no result data is set at all, rather than an empty list
        // being stored.
        if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) response.getNetOriginalData();
            if (jsonObj.has("data")) {
                JSONArray array = jsonObj.optJSONArray("data");
                if (null != array && array.length() > 0) {
                    List<SuperServiceTemplateV2> superServiceTemplates = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.optJSONObject(i);
                        SuperServiceTemplateV2 templateV2 = new SuperServiceTemplateV2();
                        // optString returns an empty string for absent keys, so every template
                        // field ends up non-null even when the server omits it.
                        templateV2.aliasIcon = jsonObject.optString("aliasIcon");
                        templateV2.aliasName = jsonObject.optString("aliasName");
                        templateV2.isBespeak = jsonObject.optString("isBespeak");
                        templateV2.templateDifId = jsonObject.optString("templateDifId");
                        templateV2.templateId = jsonObject.optString("templateId");
                        templateV2.templateInstId = jsonObject.optString("templateInstId");
                        templateV2.templateName = jsonObject.optString("templateName");
                        templateV2.categoryId = jsonObject.optString("categoryId");
                        //解析第三层数据，子业务
                        JSONArray array1 = jsonObject.optJSONArray("busiType");
                        // Each template may carry a nested "busiType" array. Every entry becomes a
                        // BusiTypeV2 that is appended to the template's own busiTypeV2List, so
                        // that list must already exist on a new SuperServiceTemplateV2. Templates
                        // with no busiType entries keep that list empty.
                        if (null != array1 && array1.length() > 0) {
                            for (int j = 0; j < array1.length(); j++) {
                                JSONObject jsonObject1 = array1.optJSONObject(j);

                                BusiTypeV2 typeV2 = new BusiTypeV2();
                                typeV2.busiTypeId = jsonObject1.optString("busiTypeId");
                                typeV2.busiName = jsonObject1.optString("busiName");
                                typeV2.busiCode = jsonObject1.optString("busiCode");

                                templateV2.busiTypeV2List.add(typeV2);
                            }
                        }
                        superServiceTemplates.add(templateV2);
                    }
                    // The list keeps the server's order, and each template's sub-types stay in
                    // their array order.
                    response.setResultData(superServiceTemplates);
                }
            }

        }
    }

    /**
     * 查询客户历史提交的工单
     *
     * @param response
     */
    private void parseServiceHistory(IResponse response) {
        // Customer history expects "data" to be an object holding a "resultList" array and a
        // "paginator" object, not a bare array.
        if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) response.getNetOriginalData();
            if (jsonObj.has("data")) {
                JSONObject jsonObject = jsonObj.optJSONObject("data");
                JSONArray array = jsonObject.optJSONArray("resultList");
                JSONObject paginatorObj = jsonObject.optJSONObject("paginator");
                ServiceHistoryListV2 serviceHistoryListV2 = new ServiceHistoryListV2();
                //动态请求分页
                PaginatorInfo paginatorInfo = new PaginatorInfo();
                // Paging values are kept as strings exactly as sent; optString yields an empty
                // string for any missing one.
                paginatorInfo.pageLength = paginatorObj.optString("pageLength");
                paginatorInfo.pageNo = paginatorObj.optString("pageNo");
                paginatorInfo.totalCount = paginatorObj.optString("totalCount");

                serviceHistoryListV2.mPaginatorInfo = paginatorInfo;

                // An empty or absent resultList still produces a result. Callers then receive the
                // paginator with an empty mServiceHistoryInfos list, unlike the template parser,
                // which stores nothing.
                if (null != array && array.length() > 0) {
                    //解析数据列表
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject1 = array.optJSONObject(i);

                        ServiceHistoryInfo serviceHistoryInfo = new ServiceHistoryInfo();
                        serviceHistoryInfo.busiTypeName = jsonObject1.optString("busiTypeName");
                        serviceHistoryInfo.categoryId = jsonObject1.optString("categoryId");
                        serviceHistoryInfo.chanel = jsonObject1.optString("chanel");
                        serviceHistoryInfo.contactName = jsonObject1.optString("contactName");
                        serviceHistoryInfo.createTime = jsonObject1.optString("createTime");
                        serviceHistoryInfo.evalue = jsonObject1.optString("evalue");
                        serviceHistoryInfo.houseInfo = jsonObject1.optString("houseInfo");
                        serviceHistoryInfo.organId = jsonObject1.optString("organId");
                        serviceHistoryInfo.organName = jsonObject1.optString("organName");
                        serviceHistoryInfo.remark = jsonObject1.optString("remark");
                        serviceHistoryInfo.resultCode = jsonObject1.optString("resultCode");
                        serviceHistoryInfo.serviceOrderId = jsonObject1.optString("serviceOrderId");
                        serviceHistoryInfo.templateInstName = jsonObject1.optString("templateInstName");
                        serviceHistoryInfo.templateName = jsonObject1.optString("templateName");
                        serviceHistoryInfo.trackId = jsonObject1.optString("trackId");
                        serviceHistoryInfo.resultName = jsonObject1.optString("resultName");

                        serviceHistoryListV2.mServiceHistoryInfos.add(serviceHistoryInfo);
                    }
                }

                // The combined object is set whenever "data" exists, so pagination reaches the
                // caller even on an empty page.
                response.setResultData(serviceHistoryListV2);

            }

        }
    }

    /**
     * 查询预约时间
     *
     * @param request
     * @param response
     */
    private void deliverResponse(IRequest request, IResponse response) {
        // Each "data" entry becomes a DictInfo. Its display name comes from "name" and its code
        // from the "value" key.
        if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<DictInfo> dictInfos = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);

                    DictInfo dictInfo = new DictInfo();
                    dictInfo.name = jsonObject1.optString("name", "");
                    dictInfo.code = jsonObject1.optString("value", "");
                    // The bespeak window bounds are read as longs and default to 0 when absent.
                    // For example, an entry with only "name" and "value" gives bespeakStart 0 and
                    // bespeakEnd 0.
                    dictInfo.bespeakStart = jsonObject1.optLong("bespeakStart", 0);
                    dictInfo.bespeakEnd = jsonObject1.optLong("bespeakEnd", 0);

                    dictInfos.add(dictInfo);
                }
                // Stored only when at least one entry exists; an empty array leaves the response's
                // result data unset.
                response.setResultData(dictInfos);
            }
        }
    }

    /**
     * 查询计划操作
     *
     * @param request
     * @param response
     */
    private void deliverResult(IRequest request, IResponse response) {
        if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) response.getNetOriginalData();
            JSONObject jsonObject = jsonObj.optJSONObject("data");
            // "data" is an object whose "actionList" holds the actions, while "trackId" sits
            // beside that list rather than inside each action.
            JSONArray jsonArray = jsonObject.optJSONArray("actionList");
            String trackId = jsonObject.optString("trackId");
            if (jsonArray != null && jsonArray.length() > 0) {
                List<WarpOrderActionFromInfoV2> actionFromInfos = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    WarpOrderActionFromInfoV2 warpOrderActionFromInfo = new WarpOrderActionFromInfoV2();
                    warpOrderActionFromInfo.actionCode = jsonObject1.optString("actionCode");
                    warpOrderActionFromInfo.actionName = jsonObject1.optString("actionName");
                    // The action's form list is kept as the raw string from "formList" and is not
                    // parsed here.
                    warpOrderActionFromInfo.templateFromList = jsonObject1.optString("formList");
                    // The single trackId read from the enclosing data object is copied into every
                    // action. For example, two actions under trackId "T" both carry "T".
                    warpOrderActionFromInfo.trackId = trackId;
                    actionFromInfos.add(warpOrderActionFromInfo);
                }
                response.setResultData(actionFromInfos);
            }
        }
    }

    /**
     * 获取收费详情
     *
     * @param response
     */
    private void parseServiceOrderFee(IResponse response) {
        if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObj = (JSONObject) response.getNetOriginalData();
            // Fee detail reads one "data" object. The preferential and receivable amounts stay
            // strings defaulting to "0", while totalFee is read as a long defaulting to 0.
            JSONObject jsonObject = jsonObj.optJSONObject("data");
            ServiceOrderFeeInfoV2 serviceOrderFeeInfo = new ServiceOrderFeeInfoV2();
            serviceOrderFeeInfo.preferentialFee = jsonObject.optString("preferentialFee", "0");
            serviceOrderFeeInfo.receivableFee = jsonObject.optString("receivableFee", "0");
            serviceOrderFeeInfo.totalFee = jsonObject.optLong("totalFee");

            //解析备件
            JSONArray materielsArray = jsonObject.optJSONArray("materiels");
            //解析收费服务项
            JSONArray payServicesArray = jsonObject.optJSONArray("payServices");

            // Materials arrive grouped: each group carries a catalogName and a type, and lists its
            // goods under "goodsList". One MaterielsInfoV2 is created per good, with the group's
            // catalogName and type copied into it. A group with no goods adds nothing.
            if (materielsArray != null && materielsArray.length() > 0) {
                for (int i = 0; i < materielsArray.length(); i++) {
                    JSONObject materiel = materielsArray.optJSONObject(i);
                    JSONArray goodsList = materiel.optJSONArray("goodsList");
                    if (goodsList != null && goodsList.length() > 0) {
                        for (int j = 0; j < goodsList.length(); j++) {
                            JSONObject materielItem = goodsList.optJSONObject(j);
                            MaterielsInfoV2 materielsInfoV2 = new MaterielsInfoV2();
                            materielsInfoV2.catalogName = materiel.optString("catalogName", "");
                            materielsInfoV2.type = materiel.optInt("type");
                            materielsInfoV2.goodsBrand = materielItem.optString("goodsBrand", "");
                            materielsInfoV2.goodsModel = materielItem.optString("goodsModel", "");
                            materielsInfoV2.goodsName = materielItem.optString("goodsName", "");
                            materielsInfoV2.price = materielItem.optLong("price");
                            // useCount is read as a double and narrowed to float only when the key
                            // exists. Otherwise it is set to 0 explicitly.
                            if (materielItem.has("useCount")) {
                                materielsInfoV2.useCount = (float) materielItem.optDouble("useCount", 0);
                            } else {
                                materielsInfoV2.useCount = 0;
                            }

                            materielsInfoV2.unit = materielItem.optString("unit", "");
                            materielsInfoV2.verificationType = materielItem.optString("verificationType", "");
                            //如果"1"-就是免费的,不需要显示费用
                            if (!"1".equals(materielsInfoV2.verificationType)) {
                                // When verificationType is "1", totalPrice is forced to 0;
                                // otherwise it is price times useCount divided by 100, and a zero
                                // product short-circuits to 0. Worked example: price 1250 and
                                // useCount 2 give 2500, which divided by 100 is 25.0. With
                                // useCount 0, the product is 0 and the total is 0.
                                materielsInfoV2.totalPrice =
                                        (materielsInfoV2.price * materielsInfoV2.useCount == 0) ? 0 :
                                                materielsInfoV2.price * materielsInfoV2.useCount / 100.0F;
                            } else {
                                materielsInfoV2.totalPrice = 0;
                            }

                            serviceOrderFeeInfo.materielsInfoV2.add(materielsInfoV2);
                        }
                    }
                }
            }

            //解析收费服务项
            if (payServicesArray != null && payServicesArray.length() > 0) {
                for (int i = 0; i < payServicesArray.length(); i++) {
                    // Paid services use the same grouping as materials. Each group's catalogName
                    // and type are copied into one PayServicesInfoV2 per entry in its
                    // "serviceList".
                    JSONObject payServices = payServicesArray.optJSONObject(i);
                    JSONArray serviceList = payServices.optJSONArray("serviceList");
                    if (serviceList != null && serviceList.length() > 0) {
                        for (int j = 0; j < serviceList.length(); j++) {
                            JSONObject serviceListItem = serviceList.optJSONObject(j);
                            PayServicesInfoV2 payServicesInfoV2 = new PayServicesInfoV2();
                            payServicesInfoV2.catalogName = payServices.optString("catalogName", "");
                            payServicesInfoV2.type = payServices.optInt("type");
                            // serviceName is read without an explicit default, so an absent key
                            // gives optString's empty string.
                            payServicesInfoV2.serviceName = serviceListItem.optString("serviceName");
                            payServicesInfoV2.price = serviceListItem.optLong("price");
                            payServicesInfoV2.unit = serviceListItem.optString("unit","");

                            if (serviceListItem.has("useCount")) {
                                payServicesInfoV2.useCount = (float) serviceListItem.optDouble("useCount", 0);
                            } else {
                                payServicesInfoV2.useCount = 0;
                            }
                            payServicesInfoV2.model = serviceListItem.optString("model", "");
                            // The same total formula as for materials applies, but with no
                            // verificationType exemption. Worked example: price 800 and useCount
                            // 1.5 give 1200, which divided by 100 is 12.0. If price is 0, the
                            // total is 0.
                            payServicesInfoV2.totalPrice =
                                    (payServicesInfoV2.price * payServicesInfoV2.useCount == 0) ? 0 :
                                            payServicesInfoV2.price * payServicesInfoV2.useCount / 100.0F;
                            serviceOrderFeeInfo.payServicesInfoV2.add(payServicesInfoV2);
                        }
                    }
                }
            }

            // The fee object is stored even when both arrays are empty, so the header amounts
            // always reach the caller for a successful response.
            response.setResultData(serviceOrderFeeInfo);

        }
    }

    /**
     * 查询业务办理列表
     *
     * @param response
     */
    private void parseBusinessHandlingList(IResponse response) {
        // Business handling follows the same layout as customer history: "data" holds a
        // "resultList" array and a "paginator" object.
        if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            if (jsonObject.has("data")) {

                JSONObject dataObj = jsonObject.optJSONObject("data");
                JSONArray contentArray = dataObj.optJSONArray("resultList");
                JSONObject paginatorObj = dataObj.optJSONObject("paginator");
                BusinessHandlingList businessHandlingList = new BusinessHandlingList();

                PaginatorInfo paginatorInfo = new PaginatorInfo();
                // Paging values are copied as strings into a new PaginatorInfo attached to the
                // list. It is stored even when resultList is empty.
                paginatorInfo.pageLength = paginatorObj.optString("pageLength");
                paginatorInfo.pageNo = paginatorObj.optString("pageNo");
                paginatorInfo.totalCount = paginatorObj.optString("totalCount");

                businessHandlingList.mPaginatorInfo = paginatorInfo;

                if (contentArray != null && contentArray.length() > 0) {
                    for (int i = 0; i < contentArray.length(); i++) {
                        JSONObject jsonObject1 = contentArray.optJSONObject(i);
                        BusinessHandlingInfo businessHandlingInfo = new BusinessHandlingInfo();
                        // Every field defaults explicitly to an empty string when absent. Items
                        // are appended to mAceneServiceInfos in server order.
                        businessHandlingInfo.busOrderId = jsonObject1.optString("busOrderId", "");
                        businessHandlingInfo.crtTime = jsonObject1.optString("crtTime", "");
                        businessHandlingInfo.serviceId = jsonObject1.optString("serviceId", "");
                        businessHandlingInfo.serviceName = jsonObject1.optString("serviceName", "");
                        businessHandlingInfo.status = jsonObject1.optString("status", "");
                        businessHandlingInfo.statusName = jsonObject1.optString("statusName", "");
                        businessHandlingInfo.userName = jsonObject1.optString("userName", "");
                        businessHandlingList.mAceneServiceInfos.add(businessHandlingInfo);
                    }
                }
                response.setResultData(businessHandlingList);
            }
        }
    }

    /**
     * 查询工单的基础信息
     *
     * @param response
     */
    private void parseOrderBaseInfo(IResponse response) {
        if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            if (jsonObject.has("data")) {
                // Field mapping is wrapped so that any exception is only printed. In that case no
                // result data is set, and the caller sees an unparsed response.
                try {
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    OrderBaseInfoV2 orderBaseInfo = new OrderBaseInfoV2();
                    orderBaseInfo.serviceOrderId = dataObj.optString("serviceOrderId");
                    orderBaseInfo.organId = dataObj.optString("organId");
                    // categoryId, urgentLevel, supflag and transportTypeId are read as ints,
                    // defaulting to 0 when absent or not numeric, while the other fields stay
                    // strings.
                    orderBaseInfo.categoryId = dataObj.optInt("categoryId");
                    orderBaseInfo.templateType = dataObj.optString("templateType");
                    orderBaseInfo.busiTypeCode = dataObj.optString("busiTypeCode");
                    orderBaseInfo.trackId = dataObj.optString("trackId");
                    orderBaseInfo.resultCodeName = dataObj.optString("resultCodeName");
                    orderBaseInfo.busiTypeName = dataObj.optString("busiTypeName");
                    orderBaseInfo.urgentLevel = dataObj.optInt("urgentLevel");
                    orderBaseInfo.supflag = dataObj.optInt("supflag");
                    orderBaseInfo.suptype = dataObj.optString("suptype");
                    orderBaseInfo.houseInfo = dataObj.optString("houseInfo");
                    orderBaseInfo.organName = dataObj.optString("organName");
                    orderBaseInfo.transportTypeId = dataObj.optInt("transportTypeId");
                    orderBaseInfo.contactName = dataObj.optString("contactName");
                    orderBaseInfo.contactTel = dataObj.optString("contactTel");
                    orderBaseInfo.resultCode = dataObj.optString("resultCode");
                    orderBaseInfo.templateInstName = dataObj.optString("templateInstName");
                    // createDate arrives as a long timestamp and is stored already formatted by
                    // DateUtils.formatDateTime. A missing value passes 0 to the formatter.
                    orderBaseInfo.createDate = DateUtils.formatDateTime(dataObj.optLong("createDate"));
                    orderBaseInfo.canCancel = dataObj.optString("canCancel");
                    response.setResultData(orderBaseInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the track timeline in two passes. The first pass parses each entry and drops filtered
     * nodes. The second pass converts the survivors into Track items with day and minute labels,
     * and marks which items are followed by a connecting line.
     */
    private void parseTrackList(IResponse response) {
        if (response.getResultCode() == 0 && response.getNetOriginalData() instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            if (jsonObject.has("data")) {
                try {
                    JSONArray dataObj = jsonObject.optJSONArray("data");
                    if (dataObj != null && dataObj.length() > 0) {
                        // Both formatters use the default time zone. They format each createDate
                        // into a month-day label and an hour-minute label.
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");

                        List<OrderTrackInfoNew> orderTrackInfoNewLists = new ArrayList<>();
                        //过滤的数据
                        if (dataObj != null && dataObj.length() > 0) {
                            for (int i = 0; i < dataObj.length(); i++) {
                                // fromJson may yield null for an entry, and such entries are
                                // dropped by the null checks that follow.
                                OrderTrackInfoNew item = OrderTrackInfoNew.fromJson(dataObj.optJSONObject(i));

                                // Two node kinds are filtered out: NODE_DS_RECALL only when
                                // opUserType is "2", and NODE_DS_CHECK in every case. For example,
                                // a NODE_DS_RECALL entry with opUserType "1" is kept.
                                if (item != null &&
                                        "NODE_DS_RECALL".equals(item.trackCode) &&
                                        "2".equals(item.opUserType)) {//跳过追单的取消记录
                                    continue;//继续执行
                                } else if (item != null && "NODE_DS_CHECK".equals(item.trackCode)) {
                                    continue;
                                }
                                if (item != null) {
                                    orderTrackInfoNewLists.add(item);
                                }

                            }
                        }

                        //保存的轨迹点的信息
                        List<Track> trackList = new ArrayList<>();

                        for (int i = 0; i < orderTrackInfoNewLists.size(); i++) {

                            // Each kept entry becomes a Track in the "track" group. The code and
                            // name are copied from the entry, and the raw createDate string is
                            // kept as trackTime.
                            OrderTrackInfoNew trackInfoNew = orderTrackInfoNewLists.get(i);
                            Track track = new Track();
                            track.trackGroupType = "track";
                            track.trackType = trackInfoNew.trackCode;
                            track.trackTypeName = trackInfoNew.trackName;
                            track.trackTime = trackInfoNew.createDate;
                            //将时间戳转换为时间
                            try {
                                // createDate is parsed as epoch milliseconds. A non-numeric or
                                // null value throws NumberFormatException, and the continue then
                                // skips this entry entirely, so it never reaches trackList.
                                track.trackTimeDays = dayFormat.format(new Date(Long.valueOf(trackInfoNew.createDate)));
                                track.trackTimeMinutes = timeFormat.format(new Date(Long.valueOf(trackInfoNew.createDate)));
                            } catch (NumberFormatException e) {
                                continue;
                            }
                            track.trackInfoNew = trackInfoNew;
                            trackList.add(track);
                            // hasLine is set after add, which still takes effect because the list
                            // holds the same Track object.
                            track.hasLine = 1;
                        }

                        // Only the last track loses its connector line; for example, three tracks
                        // end up with hasLine values 1, 1, 0. If every entry was filtered or
                        // skipped, the list is empty, get(-1) throws, and the outer catch prints
                        // the error, leaving no result data set.
                        trackList.get(trackList.size() - 1).hasLine = 0;

                        response.setResultData(trackList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Returns the shared handler. The first call creates it while holding the class lock; later
     * calls return the same object.
     */
    public static ServiceOrderParser getInstance() {
        synchronized (ServiceOrderParser.class) {
            if (null == instance) {
                synchronized (ServiceOrderParser.class) {
                    if (null == instance) {
                        instance = new ServiceOrderParser();
                    }
                }
            }
            return instance;
        }
    }

}
