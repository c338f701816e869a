/*
 * Defines numeric action ids for the house endpoints and maps each id to a relative URL when a
 * request is prepared. Static initializers run in textual order, so the ids follow declaration
 * order, with the static block consuming one id between saveHouseCode and houseListCode.
 * HouseDataProcessor therefore has to compare against these constants rather than fixed numbers.
 */
package app.house.api;

import app.core.http.BaseRequest2;

/**
 *
 * 我的房屋-认证房屋API
 */
public class HouseApi extends BaseRequest2 {
    public static final int buildListCode = nextId();

    public static final int unitListCode = nextId();
    public static final int saveHouseCode = nextId();

    static {
        // 占用一个未使用的编号
        nextId();
    }

    /**
     * 获取房间列表
     */
    public static final int houseListCode = nextId();

    public static final int selectHouseCode = nextId();

    public HouseApi(int taskId, Object requestData) {
        super(taskId, requestData);
    }

    @Override
    public void prepare(int taskId, Object requestData) {
        // A task id matching none of these branches leaves the relative URL unset.
        if (buildListCode == taskId) {
            setRelativeUrl("uhomecp-app/userInfo/getCommunityBuildList.json?");
        } else if (unitListCode == taskId) {
            setRelativeUrl("uhomecp-app/userInfo/queryUnitByBuildId.json?");
        }else if (houseListCode == taskId) {
            setRelativeUrl("uhomecp-app/userInfo/queryHouseByUnitById.json?");
        }else if (saveHouseCode == taskId){
            setRelativeUrl("uhomecp-app/userInfo/saveUserHouse.json?houseId=");
        }else if (selectHouseCode == taskId) {
            setRelativeUrl("enterprise-app/base/selectHouse?");
        }
    }
}
