/*
 * Maps each rental, parking and help-find action id to a relative endpoint path and body format
 * for the HTTP layer in BaseRequest2. Each constant takes its value from nextId(), and prepare
 * compares actionId against them with equality in one if-else chain. That chain sets the URL, form
 * or multipart encoding, and a typed response class for four actions (CITY_REGION_QUERY,
 * DETAIL_SELL, DETAIL_LEASE, PARKING_DETAIL). RentalResponseParser dispatches on the same
 * constants, so an id added here needs a matching branch there if its response must be parsed.
 */
package app.alrenix.request;

import app.core.http.BaseRequest2;

import com.welvaza.mp.business.alrenix.model.HouseDetailBeanV2;
import com.welvaza.mp.business.alrenix.model.ParkingSpaceDetail;
import com.welvaza.mp.business.alrenix.model.RegionBeanData;

/**
 * 描述 : 出租出售接口请求类
 */
public class RentalRequest extends BaseRequest2 {

    /**
     * Passes the action id and the reserve object straight to BaseRequest2; this class chooses
     * endpoints only in prepare.
     */
    public RentalRequest(int requestType, Object reserve) {
        super(requestType, reserve);
    }

    /**
     * 查询行政区域等信息
     */
    public static final int CITY_REGION_QUERY = nextId();
    /**
     * prepare sends this to queryDictList with the default body format, and the parser turns its
     * 'dictList' array into DictModel objects.
     */
    public static final int DICT_LIST = nextId();

    // 房屋分页列表
    public static final int RENTAL_LIST = nextId();
    /**
     * Shares the rentalList endpoint with RENTAL_LIST in prepare and the same paged parsing in
     * RentalResponseParser; the two ids differ only in value.
     */
    public static final int RENTAL_LIST_ALT = nextId();

    /**
     * Both detail ids get HouseDetailBeanV2 as response type but distinct paths; the parser leaves
     * their responses untouched.
     */
    public static final int DETAIL_LEASE = nextId();
    public static final int DETAIL_SELL = nextId();
    // 相似出租房列表查询
    public static final int SIMILAR_RENTAL = nextId();
    // 我的出租房列表查询
    public static final int MY_RENTAL = nextId();
    /**
     * Delete, shine and offline actions post form bodies via asForm, as their parking counterparts
     * do; the parser has no branch for any of them.
     */
    public static final int RENTAL_DELETE = nextId();
    public static final int RENTAL_SHINE = nextId();
    public static final int RENTAL_OFFLINE = nextId();
    // 保存编辑-出售
    public static final int SAVE_SELL = nextId();
    // 保存编辑-出租
    public static final int SAVE_LEASE = nextId();
    // 出租停车位列表
    public static final int PARKING_LIST = nextId();
    /**
     * Routed to the same parking rentalList path and the same paged parser as PARKING_LIST.
     */
    public static final int PARKING_LIST_ALT = nextId();
    // 停车位信息详情
    public static final int PARKING_DETAIL = nextId();
    // 我的出租车位列表
    public static final int MY_PARKING = nextId();
    // 删除出租车位
    public static final int PARKING_DELETE = nextId();
    // 停车位置顶
    public static final int PARKING_SHINE = nextId();
    // 停车位下架
    public static final int PARKING_OFFLINE = nextId();
    /**
     * Parking and help-find saves, like the house saves, are sent multipart; neither has a parser
     * branch.
     */
    public static final int SAVE_PARKING = nextId();
    public static final int SAVE_HELP_FIND = nextId();

    /**
     * Each branch sets the relative URL and chains the body format or response type on the
     * returned builder; an actionId matching no constant falls through every branch and sets
     * nothing.
     */
    @Override
    public void prepare(int actionId, Object reserve) {
        if (actionId == CITY_REGION_QUERY) {  // 查询行政划分信息
            // The path ends at 'cityCode=' with no value of its own; the parser's region branch is
            // empty, so this typed response class is the only result handling shown for the
            // action.
            setRelativeUrl("bms-api/city/queryRegionByCode?cityCode=").setResponseType(buildResponseType(RegionBeanData.class));
        } else if (actionId == RENTAL_LIST || actionId == RENTAL_LIST_ALT) { // 查询房屋列表
            setRelativeUrl("bms-api/rental/rentalList");
        } else if (actionId == DETAIL_SELL) { // 出售房屋详情
            setRelativeUrl("bms-api/rental/detailSell").setResponseType(buildResponseType(HouseDetailBeanV2.class));
        } else if (actionId == DETAIL_LEASE) { // 出租房屋详情
            setRelativeUrl("bms-api/rental/detailLease").setResponseType(buildResponseType(HouseDetailBeanV2.class));
        } else if (actionId == SIMILAR_RENTAL) { // 查询相似房源
            setRelativeUrl("bms-api/rental/querySimilarRental");
        } else if (actionId == MY_RENTAL) { // 查询我的房源列表
            setRelativeUrl("bms-api/rental/queryMyRental");
        } else if (actionId == RENTAL_DELETE) { // 删除房源
            setRelativeUrl("bms-api/rental/delete").asForm();
        } else if (actionId == RENTAL_SHINE) { // 房源置顶
            setRelativeUrl("bms-api/rental/shine").asForm();
        } else if (actionId == RENTAL_OFFLINE) { // 房源下架
            setRelativeUrl("bms-api/rental/offline").asForm();
        } else if (actionId == SAVE_LEASE) { // 保存编辑信息 - 出租
            setRelativeUrl("bms-api/rental/saveOrUpdateLease").asMultipart();
        } else if (actionId == SAVE_SELL) { // 保存编辑信息 - 出售
            setRelativeUrl("bms-api/rental/saveOrUpdateSell").asMultipart();;
        } else if (actionId == DICT_LIST) {
            setRelativeUrl("bms-api/rental/queryDictList");
        } else if (actionId == PARKING_LIST || actionId == PARKING_LIST_ALT) { //查询停车位
            setRelativeUrl("bms-api/parking/rentalList");
        } else if (actionId == PARKING_DETAIL) {//停车位详情
            // Only the parking detail gets ParkingSpaceDetail as response type;
            // RentalResponseParser has no branch for PARKING_DETAIL.
            setRelativeUrl("bms-api/parking/detailParking").setResponseType(buildResponseType(ParkingSpaceDetail.class));
        } else if (actionId == MY_PARKING) { // 查询我的车位列表
            setRelativeUrl("bms-api/parking/queryMyRental");
        } else if (actionId == PARKING_DELETE) { // 删除车位
            setRelativeUrl("bms-api/parking/delete").asForm();
        } else if (actionId == PARKING_SHINE) { // 车位置顶
            setRelativeUrl("bms-api/parking/shine").asForm();
        } else if (actionId == PARKING_OFFLINE) { // 车位下架
            setRelativeUrl("bms-api/parking/offline").asForm();
        } else if (actionId == SAVE_PARKING) { // 停车位保存编辑信息
            setRelativeUrl("bms-api/parking/saveOrUpdateRental").asMultipart();
        }else if (actionId == SAVE_HELP_FIND) { //帮我找车位-发布
            setRelativeUrl("bms-api/helpFind/saveHelpFind").asMultipart();
        }
    }
}
