/*
 * Defines the action ids for the telrono requests and maps each one to a relative endpoint path in
 * prepare. TelronoDataLoader compares the same ids to choose how a successful response is parsed.
 * A new id therefore needs a branch here, and a branch in the loader too if its response carries
 * data.
 */
package telrono.action;

import app.core.http.BaseRequest2;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

/**
 * Action ids come from nextId(), so each constant is distinct. TelronoDataLoader picks its
 * parser by comparing against these.
 */
public class TelronoRequest extends BaseRequest2 {
    public static final int listRequest = nextId();//行程列表
    public static final int myListPageRequest = nextId();//我的行程分页接口
    public static final int listFirstPageRequest = nextId();//第一页列表请求
    public static final int deleteRequest = nextId();//删除
    public static final int updateRequest = nextId();//更新
    public static final int insertRelatedRequest = nextId();//关联合乘
    public static final int relatedListPageRequest = nextId();//关联分页
    public static final int moreListRequest=nextId();//更多
    public static final int refreshListRequest=nextId();//刷新
    public static final int detailRequest=nextId();//详情
    /**
     * These three are aliases, not new ids. Each holds the same value as the constant it copies,
     * so each takes the same prepare branch and the same parser as listRequest, moreListRequest
     * and refreshListRequest.
     */
    public static final int knight_route_list = listRequest;
    public static final int knight_route_more = moreListRequest;
    public static final int knight_route_refresh = refreshListRequest;

    public TelronoRequest(int actionId, Object userToken) {
        super(actionId, userToken);
    }

    @Override
    public void prepare(int actionId, Object userToken) {
        // The first matching branch wins, and an id that matches none gets no setRelativeUrl call
        // here. listFirstPageRequest and listRequest share list.json. The loader still tells them
        // apart, because only the first-page id skips saving the cached refresh and scroll times.
        if (  listFirstPageRequest==actionId) {
            setRelativeUrl("portal-app/telrono/list.json");
        } else if ( listRequest==actionId) {
            setRelativeUrl("portal-app/telrono/list.json");
        } else if (  myListPageRequest==actionId) {
            setRelativeUrl("portal-app/telrono/myListForPage.json");
        } else if (refreshListRequest==actionId) {
            setRelativeUrl("portal-app/telrono/refreshList.json");
        } else if (moreListRequest==actionId) {
            setRelativeUrl("portal-app/telrono/moreList.json");
        } else if (deleteRequest==actionId) {
            setRelativeUrl("portal-app/telrono/delete.json");
        } else if (CmsRequestTask.TELRONO_INSERT==actionId) {
            setRelativeUrl("portal-app/telrono/insert.json");
        } else if (updateRequest==actionId) {
            setRelativeUrl("portal-app/telrono/update.json");
        } else if (detailRequest==actionId) {
            setRelativeUrl("portal-app/telrono/detail.json");
        } else if (insertRelatedRequest==actionId) {//关联合乘
            setRelativeUrl("portal-app/telrono/insertRelated.json");
        } else if ( relatedListPageRequest==actionId) {//关联合乘列表
            setRelativeUrl("portal-app/telrono/relatedListForPage.json");
        }
    }
}
