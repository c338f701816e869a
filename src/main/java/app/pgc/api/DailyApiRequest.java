/*
 * Maps each daily-hot action id to a relative CMS URL before the request is sent.
 * RecommendResponseHandler names this class as its handler class and parses the replies.
 */
package app.pgc.api;

import app.core.http.BaseRequest2;

/**
 * @desc 每日热点
 */
public class DailyApiRequest extends BaseRequest2 {

    /**
     * Each id comes from BaseRequest2.nextId() as the class initializes, in declaration order.
     * Handlers match these ids with ==.
     */
    public static final int ACTION_INDEX = BaseRequest2.nextId();//获取推荐列表
    @Deprecated
    public static final int ACTION_MANUAL_REFRESH = BaseRequest2.nextId();//每日热点手动刷新
    public static final int ACTION_DAILY_ID = BaseRequest2.nextId();//每日热点专题集合
    public static final int ACTION_DAILY_DETAIL = BaseRequest2.nextId();//每日热点专题帖子集合
    /**
     * prepare sets no URL for this id; RecommendResponseHandler answers it from RecommendCache
     * instead.
     */
    public static final int ACTION_RESERVED = BaseRequest2.nextId();

    public DailyApiRequest(int actionId, Object data) {
        super(actionId, data);
    }

    @Override
    public void prepare(int actionId, Object data) {
        // 首页推荐数据
        if (ACTION_INDEX == actionId) {
            setRelativeUrl("cms-api/api/v2/index?");
        }
        // 每日热点手动刷新
        else if (ACTION_MANUAL_REFRESH == actionId) {
            setRelativeUrl("cms-api/api/v2/manuaRefresh?");
        }
        // 每日热点专题集合
        else if (ACTION_DAILY_ID == actionId) {
            setRelativeUrl("cms-api/index/daily/getDailyId");
        }
        // 每日热点专题帖子集合
        else if (ACTION_DAILY_DETAIL == actionId) {
            setRelativeUrl("cms-api/index/daily/getDailyDetail?");
        }
    }

}
