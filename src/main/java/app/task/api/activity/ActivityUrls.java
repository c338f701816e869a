/*
 * Defines integer ids for activity requests and maps each network id to a relative server URL. The
 * ids are static constants taken from BaseRequest2.nextId in declaration order. A request is built
 * with one id and a parameter, and prepare selects the URL by comparing that id. The last four ids
 * name local data reads and have no URL mapping.
 */
package app.task.api.activity;

import app.core.http.BaseRequest2;

public class ActivityUrls extends BaseRequest2 {
    /**
     * Values depend on the order of the nextId calls. Reordering declarations changes the numbers
     * but not the matching, since prepare compares against these same fields.
     */
    public static final int refreshIds = BaseRequest2.nextId();
    public static final int newList = BaseRequest2.nextId();
    public static final int save = BaseRequest2.nextId();
    /**
     * 更新接口
     */
    public static final int update = BaseRequest2.nextId();

    /**
     * 活动详情接口
     */
    public static final int detail = BaseRequest2.nextId();

    /**
     * 活动提交接口
     */
    public static final int saveActivity = BaseRequest2.nextId();


    /**
     * 活动更新接口
     */
    public static final int updateActivity = BaseRequest2.nextId();


    /**
     * 查询活动用户接口
     */
    public static final int queryActivityUser = BaseRequest2.nextId();

    /**
     * 我的活动列表
     */
    public static final int myList = BaseRequest2.nextId();

    /**
     * 分页获取活动列表
     */
    public static final int listForPage = BaseRequest2.nextId();


    /**
     * 校验活动人数
     */
    public static final int checkActivityPersonNum = BaseRequest2.nextId();

    /*
    以下请求走本地数据，不对应网络地址
     */
    /**
     * 本地活动数据
     */
    public static final int localCache = BaseRequest2.nextId();

    /**
     * 根据传入条件获取本地数据
     */
    public static final int localQuery = BaseRequest2.nextId();

    /**
     * 本地活动记录
     */
    public static final int localRecord = BaseRequest2.nextId();

    /**
     * 本地活动状态
     */
    public static final int localStatus = BaseRequest2.nextId();


    public ActivityUrls(int id, Object param) {
        super(id, param);
    }

    /**
     * Branches are matched with ==, and any id with no branch, such as the local ones, returns
     * without setting a URL. Only the form-posting endpoints call asForm; detail, myList,
     * listForPage and queryActivityUser do not. The detail and queryActivityUser paths end in an
     * empty serviceId= query key.
     */
    @Override
    public void prepare(int id, Object data) {
        if (id == refreshIds) {
            setRelativeUrl("uhomecp-app/activity/refresh-ids.json").asForm();
            return;
        } else if (id == newList) {
            setRelativeUrl("uhomecp-app/activity/new-list.json").asForm();
            return;
        } else if (id == save) {
            setRelativeUrl("uhomecp-app/activity/save.json").asForm();
            return;
        } else if (id == checkActivityPersonNum) {
            //校验活动人数
            setRelativeUrl("uhomecp-app/activity/checkActivityPersonNum.json").asForm();
            return;
        } else if (id == detail) {
            //活动详情接口
            setRelativeUrl("uhomecp-app/activity/detail.json?serviceId=");
            return;
        } else if (id == myList) {
            //我的活动列表
            setRelativeUrl("uhomecp-app/activity/myList.json");
            return;
        } else if (id == listForPage) {
            //分页获取活动列表
            setRelativeUrl("uhomecp-app/activity/listForPage.json");
            return;
        } else if (id == saveActivity) {
            //活动提交
            setRelativeUrl("uhomecp-app/activity/saveActivity.json").asForm();
            return;
        } else if (id == update) {
            //更新接口
            setRelativeUrl("uhomecp-app/activity/update.json").asForm();
            return;
        } else if (id == updateActivity) {
            //活动更新接口
            setRelativeUrl("uhomecp-app/activity/updateActivity.json").asForm();
            return;
        } else if (id == queryActivityUser) {
            //查询活动用户接口
            setRelativeUrl("uhomecp-app/activity/queryActivityUser.json?serviceId=");
            return;
        }
    }
}
