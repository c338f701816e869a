/*
 * Turns successful JSON responses for rental actions into model objects and stores them on the
 * response with setResultData. onResponseSuccess reads the action id and hands the response to one
 * parser per list kind; detail and region responses get no parsing here. Each of the five list
 * parsers requires result code 0, reads the 'data' object of the raw JSONObject, maps every array
 * element field by field into a HouseListItem, and saves a non-empty 'moreTime' string through
 * RefreshTimeCache.setHouseScrollTime, so house and parking lists write one shared cached value.
 * Missing keys become "" or 0 through the org.json opt getters.
 */
package app.alrenix.response;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.localstore.RefreshTimeCache;
import app.alrenix.request.RentalRequest;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.common.PaginatorInfo;
import com.welvaza.mp.business.alrenix.model.DictModel;
import com.welvaza.mp.business.alrenix.model.HouseListBean;
import com.welvaza.mp.business.alrenix.model.HouseListItem;
import com.welvaza.mp.business.alrenix.model.PSListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 描述 : 出租出售模块，接口返回信息通用解析类
 */
public class RentalResponseParser extends BaseApiRequestHandler {
    /**
     * Delegates to BaseRequest.getInstance with this class, so callers obtain the parser through
     * that lookup.
     */
    public static RentalResponseParser getInstance() {
        return BaseRequest.getInstance(RentalResponseParser.class);
    }

    /**
     * Ties this handler to RentalRequest, whose action-id constants are the ones tested in
     * onResponseSuccess.
     */
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return RentalRequest.class;
    }

    /**
     * Runs only the branch whose constants match; actions with no branch here (saves, deletes,
     * shine, offline, PARKING_DETAIL) and the empty region branch leave the response's result data
     * unchanged.
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        // The ALT ids reach the same parsers as their base ids, so both yield the paged beans.
        if (actionId == RentalRequest.RENTAL_LIST || actionId == RentalRequest.RENTAL_LIST_ALT) {
            parseHouseListPage(response);
        } else if (actionId == RentalRequest.PARKING_LIST || actionId == RentalRequest.PARKING_LIST_ALT) {
            parseParkingRentalPage(response);
        } else if (actionId == RentalRequest.DETAIL_SELL || actionId == RentalRequest.DETAIL_LEASE) {
            // 详情无需在此解析
            ignoreResponse(response);
        } else if (actionId == RentalRequest.SIMILAR_RENTAL) {
            // 相似房源
            parseRentalList(response);
        } else if (actionId == RentalRequest.MY_RENTAL) {
            // 我的房屋
            parseMyRentalList(response);
        } else if (actionId == RentalRequest.MY_PARKING) {
            //    我的停车位
            parseMyParkingList(response);
        } else if (actionId == RentalRequest.CITY_REGION_QUERY) {
            //  地区查询不在此解析

        } else if (actionId == RentalRequest.DICT_LIST) {
            // 查询字典信息
            parseDictList(response);
        }
    }

    /**
     * 解析字典信息
     *
     * @param response
     */
    private void parseDictList(IResponse response) {
        // 数据正常才处理
        ArrayList<DictModel> dictList = new ArrayList<>();
        // Unlike the list parsers, this one null-checks the response, the raw payload and 'data';
        // each failed check returns before setResultData, so only a response passing all checks
        // gets a list, empty when 'dictList' is missing or has no elements.
        if (response == null) {
            return;
        }
        if (response.getResultCode() != 0) {
            return;
        }
        // The raw payload is cast to JSONObject; a payload of any other type fails the cast with
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        if (jsonObject == null) {
            return;
        }
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            return;
        }
        JSONArray jsonArray = data.optJSONArray("dictList");
        if (jsonArray != null && jsonArray.length() > 0) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                // 字典数据类型
                DictModel dictModel = new DictModel();
                // optString gives "" and optInt gives 0 for absent keys, so an entry
                // {"dictId":"7"} yields dictId "7", every other string "" and sort 0.
                dictModel.dictId = object.optString("dictId");// 字典id
                dictModel.code = object.optString("code"); // 编码
                dictModel.type = object.optString("type");
                dictModel.name = object.optString("name"); // 字典名称
                dictModel.value = object.optString("value");
                dictModel.selectedIcon = object.optString("selectedIcon");
                dictModel.unselectedIcon = object.optString("unselectedIcon");
                dictModel.parameterName = object.optString("parameterName");
                dictModel.sort = object.optInt("sort");
                dictList.add(dictModel);

            }
        }
        response.setResultData(dictList);


    }

    /**
     * 解析我的房屋分页信息
     *
     * @param response
     */
    private void parseMyRentalList(IResponse response) {
        // 数据正常才处理
        int resultCode = response.getResultCode();
        // A non-zero result code returns without setting result data; with code 0 but no 'data'
        // object nothing is set either.
        if (resultCode != 0) {
            return;
        } else {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            List<HouseListItem> houseListItems = new ArrayList<>();
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            if (jsonObjectData != null) {
                JSONArray myRentalList = jsonObjectData.optJSONArray("myRentalList");
                if (myRentalList != null && myRentalList.length() > 0) {
                    int length = myRentalList.length();
                    HouseListItem houseListItem;
                    for (int i = 0; i < length; i++) {
                        // Each element becomes a fresh HouseListItem built with 1, the same
                        // argument used by every list parser in this class.
                        houseListItem = new HouseListItem(1);
                        JSONObject object = myRentalList.optJSONObject(i);
                        houseListItem.setRentalId(object.optString("rentalId"));
                        houseListItem.setRentalTitle(object.optString("rentalTitle"));
                        houseListItem.setHousePhoto(object.optString("housePhoto"));
                        houseListItem.setRegionName(object.optString("regionName"));
                        houseListItem.setArea(object.optString("area"));
                        houseListItem.setRoom(object.optString("room"));
                        houseListItem.setHall(object.optString("hall"));
                        houseListItem.setToilet(object.optString("toilet"));
                        houseListItem.setPrice(object.optString("price"));
                        houseListItem.setRentalType(object.optInt("rentalType"));
                        houseListItem.setReleaseType(object.optInt("releaseType"));
                        // Only the two 'my' parsers copy shineStatus; the other list parsers never
                        // set it.
                        houseListItem.setShineStatus(object.optInt("shineStatus"));
                        houseListItems.add(houseListItem);
                    }
                }
                // Set even when 'myRentalList' is absent or empty, so the caller receives an empty
                // list rather than no data.
                response.setResultData(houseListItems);
                // 出租房屋滚动时间保存
                String moreTime = jsonObjectData.optString("moreTime");
                // A missing or empty 'moreTime' (optString returns "") keeps the previously cached
                // scroll time.
                if (moreTime != null && !moreTime.equals("")) {
                    RefreshTimeCache.getInstance().setHouseScrollTime(moreTime);
                }
            }
        }
    }

    /**
     * 解析我的停车位分页信息
     *
     * @param response
     */
    private void parseMyParkingList(IResponse response) {
        // 数据正常才处理
        int resultCode = response.getResultCode();
        if (resultCode != 0) {
            return;
        } else {
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            List<HouseListItem> houseListItems = new ArrayList<>();
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            if (jsonObjectData != null) {
                // Reads 'myParkingRentalList' into the same HouseListItem type, filling parking
                // fields (parkingPhoto, depositOption, rentalDesc) instead of region, room, hall
                // and toilet.
                JSONArray myRentalList = jsonObjectData.optJSONArray("myParkingRentalList");
                if (myRentalList != null && myRentalList.length() > 0) {
                    int length = myRentalList.length();
                    HouseListItem houseListItem;
                    for (int i = 0; i < length; i++) {
                        houseListItem = new HouseListItem(1);
                        JSONObject object = myRentalList.optJSONObject(i);
                        houseListItem.setRentalId(object.optString("rentalId"));
                        houseListItem.setRentalType(object.optInt("rentalType"));
                        houseListItem.setArea(object.optString("area"));
                        houseListItem.setPrice(object.optString("price"));
                        houseListItem.setDepositOption(object.optInt("depositOption"));
                        houseListItem.setRentalTitle(object.optString("rentalTitle"));
                        houseListItem.setReleaseType(object.optInt("releaseType"));
                        houseListItem.setShineStatus(object.optInt("shineStatus"));
                        houseListItem.setParkingPhoto(object.optString("parkingPhoto"));
                        houseListItem.setRentalDesc(object.optString("rentalDesc"));
                        houseListItems.add(houseListItem);
                    }
                }
                response.setResultData(houseListItems);
                // 出租房屋滚动时间保存
                String moreTime = jsonObjectData.optString("moreTime");
                if (moreTime != null && !moreTime.equals("")) {
                    // Parking lists store into the same house scroll-time slot, overwriting a
                    // value saved by any house list; whichever response is parsed last decides the
                    // cached time.
                    RefreshTimeCache.getInstance().setHouseScrollTime(moreTime);
                }
            }
        }
    }

    /**
     * 解析房屋列表
     *
     * @param response
     */
    private void parseRentalList(IResponse response) {
        // 数据正常才处理
        int resultCode = response.getResultCode();
        if (resultCode != 0) {
            return;
        } else {
            // Serves SIMILAR_RENTAL: same item mapping as parseHouseListPage but the result is a
            // flat List with no paging data.
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            List<HouseListItem> houseListItems = new ArrayList<>();
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            if (jsonObjectData != null) {
                JSONArray rentalList = jsonObjectData.optJSONArray("rentalList");
                if (rentalList != null && rentalList.length() > 0) {
                    int length = rentalList.length();
                    HouseListItem houseListItem;
                    for (int i = 0; i < length; i++) {
                        houseListItem = new HouseListItem(1);
                        JSONObject object = rentalList.optJSONObject(i);
                        houseListItem.setRentalId(object.optString("rentalId"));
                        houseListItem.setRentalTitle(object.optString("rentalTitle"));
                        houseListItem.setHousePhoto(object.optString("housePhoto"));
                        houseListItem.setRegionName(object.optString("regionName"));
                        houseListItem.setArea(object.optString("area"));
                        houseListItem.setRoom(object.optString("room"));
                        houseListItem.setHall(object.optString("hall"));
                        houseListItem.setToilet(object.optString("toilet"));
                        houseListItem.setPrice(object.optString("price"));
                        houseListItem.setRentalType(object.optInt("rentalType"));
                        houseListItem.setReleaseType(object.optInt("releaseType"));
                        houseListItems.add(houseListItem);
                    }
                }
                response.setResultData(houseListItems);
                // 出租房屋滚动时间保存
                String moreTime = jsonObjectData.optString("moreTime");
                if (moreTime != null && !moreTime.equals("")) {
                    RefreshTimeCache.getInstance().setHouseScrollTime(moreTime);
                }
            }
        }
    }

    /**
     * 解析房屋分页信息
     *
     * @param response
     */
    private void parseHouseListPage(IResponse response) {
        // 数据正常才处理
        int resultCode = response.getResultCode();
        if (resultCode != 0) {
            return;
        } else {
            // Wraps the list in a HouseListBean together with paging data, so the result type here
            // is the bean, not a List.
            HouseListBean houseListBean = new HouseListBean();
            JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
            List<HouseListItem> houseListItems = new ArrayList<>();
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            if (jsonObjectData != null) {
                JSONArray rentalList = jsonObjectData.optJSONArray("rentalList");
                if (rentalList != null && rentalList.length() > 0) {
                    int length = rentalList.length();
                    HouseListItem houseListItem;
                    for (int i = 0; i < length; i++) {
                        houseListItem = new HouseListItem(1);
                        JSONObject object = rentalList.optJSONObject(i);
                        houseListItem.setRentalId(object.optString("rentalId"));
                        houseListItem.setRentalTitle(object.optString("rentalTitle"));
                        houseListItem.setHousePhoto(object.optString("housePhoto"));
                        houseListItem.setRegionName(object.optString("regionName"));
                        houseListItem.setArea(object.optString("area"));
                        houseListItem.setRoom(object.optString("room"));
                        houseListItem.setHall(object.optString("hall"));
                        houseListItem.setToilet(object.optString("toilet"));
                        houseListItem.setPrice(object.optString("price"));
                        houseListItem.setRentalType(object.optInt("rentalType"));
                        houseListItem.setReleaseType(object.optInt("releaseType"));
                        houseListItems.add(houseListItem);
                    }
                }
                houseListBean.setHouseDetailList(houseListItems);
                JSONObject paginatorObject = jsonObjectData.optJSONObject("paginator");
                // A missing 'paginator' is replaced by an empty object so the optInt reads still
                // run and give 0; for example {"pageNo":2} alone yields pageNo 2, pageLimit 0,
                // totalCount 0 and totalPages 0.
                if (paginatorObject == null) {
                    paginatorObject = new JSONObject();
                }
                PaginatorInfo paginatorInfo = new PaginatorInfo();
                paginatorInfo.pageNo = paginatorObject.optInt("pageNo");
                paginatorInfo.pageLimit = paginatorObject.optInt("pageLimit");
                paginatorInfo.totalCount = paginatorObject.optInt("totalCount");
                paginatorInfo.totalPages = paginatorObject.optInt("totalPages");
                houseListBean.setPaginator(paginatorInfo);
                response.setResultData(houseListBean);
                // 出租房屋滚动时间保存
                String moreTime = jsonObjectData.optString("moreTime");
                if (moreTime != null && !moreTime.equals("")) {
                    RefreshTimeCache.getInstance().setHouseScrollTime(moreTime);
                }
            }
        }
    }

    /**
     * 解析出租车位分页信息
     *
     * @param response
     */
    private void parseParkingRentalPage(IResponse response) {
        // 数据正常才处理
        int resultCode = response.getResultCode();
        // Same steps as parseHouseListPage written with early returns: a bad code or missing
        // 'data' returns before any result data is set.
        if (resultCode != 0) return;
        PSListBean psListBean = new PSListBean();
        JSONObject jsonObject = (JSONObject) response.getNetOriginalData();
        List<HouseListItem> houseListItems = new ArrayList<>();
        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
        if (null == jsonObjectData) return;
        // Reads 'parkingRentalList' and also copies communityName and depositOption, fields the
        // house list parsers don't read.
        JSONArray rentalList = jsonObjectData.optJSONArray("parkingRentalList");
        if (rentalList != null && rentalList.length() > 0) {
            int length = rentalList.length();
            HouseListItem houseListItem;
            for (int i = 0; i < length; i++) {
                houseListItem = new HouseListItem(1);
                JSONObject object = rentalList.optJSONObject(i);
                houseListItem.setRentalId(object.optString("rentalId"));
                houseListItem.setRentalTitle(object.optString("rentalTitle"));
                houseListItem.setParkingPhoto(object.optString("parkingPhoto"));
                houseListItem.setRegionName(object.optString("regionName"));
                houseListItem.setArea(object.optString("area"));
                houseListItem.setCommunityName(object.optString("communityName"));
                houseListItem.setDepositOption(object.optInt("depositOption"));
                houseListItem.setPrice(object.optString("price"));
                houseListItem.setRentalType(object.optInt("rentalType"));
                houseListItem.setReleaseType(object.optInt("releaseType"));
                houseListItems.add(houseListItem);
            }
        }
        psListBean.setPSDetailList(houseListItems);
        JSONObject paginatorObject = jsonObjectData.optJSONObject("paginator");
        if (paginatorObject == null) {
            paginatorObject = new JSONObject();
        }
        PaginatorInfo paginatorInfo = new PaginatorInfo();
        paginatorInfo.pageNo = paginatorObject.optInt("pageNo");
        paginatorInfo.pageLimit = paginatorObject.optInt("pageLimit");
        paginatorInfo.totalCount = paginatorObject.optInt("totalCount");
        paginatorInfo.totalPages = paginatorObject.optInt("totalPages");
        psListBean.setPaginator(paginatorInfo);
        // Result is a PSListBean holding items and paginator; callers of the parking list ids get
        // this type, not a List.
        response.setResultData(psListBean);
        // 出租车位滚动时间保存
        String moreTime = jsonObjectData.optString("moreTime");
        if (moreTime != null && !moreTime.equals("")) {
            RefreshTimeCache.getInstance().setHouseScrollTime(moreTime);
        }
    }

    /**
     * Does nothing, leaving a detail response's result data untouched; the detail actions are
     * among those given a response type in RentalRequest.prepare.
     */
    private void ignoreResponse(IResponse response) {

    }
}
