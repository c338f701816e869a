/*
 * Translates each CMS action id into a relative URL through a chain of equality tests, where the
 * first match sets the URL and returns. The report and comment-vote actions are sent as multipart
 * with a JSON Content-Type header, and every other matched action only gets its URL. Most paths
 * sit under cms-api, but neighborhoodSingle goes to ugc-pgc and userInfo to uhomecp-sso.
 */
package app.cms.endpoints;

import app.core.http.BaseRequest2;

import com.framework.net.RequestHeaders;

public class CmsApiRequest extends BaseRequest2 {

    /**
     * Each id is fixed once at class initialization from nextId, in the order declared here, and
     * the request managers pass these as their action argument.
     */
    public static final int neighborhood         = nextId();
    public static final int neighborhoodMore     = nextId();
    public static final int neighborhoodMoreV2   = nextId();
    public static final int neighborhoodMoreV2Alt = nextId();
    public static final int forward              = nextId();
    public static final int placeholderCode      = nextId();
    public static final int spareCode            = nextId();
    public static final int recommend            = nextId();
    public static final int ugcByUserId          = nextId();
    public static final int reportAdd            = nextId();
    public static final int comments             = nextId();
    public static final int commentAgreeOrDisagree = nextId();
    public static final int recommendFeed        = nextId();
    public static final int labelList            = nextId();
    public static final int topicAppPage         = nextId();
    public static final int recommendPage        = nextId();
    public static final int neighborhoodSingle   = nextId();
    public static final int userInfo             = nextId();

    public CmsApiRequest(int action, Object extra) {
        super(action, extra);
    }

    @Override
    public void prepare(int action, Object extra) {
        // The header builder is created on every call but attached only for reportAdd and
        // commentAgreeOrDisagree.
        RequestHeaders.Builder headers = new RequestHeaders.Builder();
        headers.add("Content-Type", "application/json");

        if (reportAdd == action) {
            setRelativeUrl("cms-api/report/reportAdd")
                    .asMultipart()
                    .setHeaders(headers);
            return;
        }
        if (neighborhoodMoreV2 == action || neighborhoodMoreV2Alt == action) {
            // Both V2 ids share one URL, so a request made with either reaches the same endpoint.
            setRelativeUrl("cms-api/api/v2/queryNeighborhoodMore?");
            return;
        }
        if (neighborhood == action) {
            setRelativeUrl("cms-api/bbs/queryNeighborhood?");
            return;
        }
        if (forward == action) {
            setRelativeUrl("cms-api/bbs/forward?");
            return;
        }
        if (recommend == action) {
            setRelativeUrl("cms-api/api/v2/queryRecommend?");
            return;
        }
        if (ugcByUserId == action) {
            setRelativeUrl("cms-api/api/v2/queryUGCByUserId?");
            return;
        }
        if (comments == action) {
            setRelativeUrl("cms-api/api/v2/queryComments?");
            return;
        }
        if (commentAgreeOrDisagree == action) {
            // This path, like reportAdd and labelList, has no trailing question mark.
            setRelativeUrl("cms-api/api/v3/commentAgreeOrDisagree")
                    .asMultipart()
                    .setHeaders(headers);
            return;
        }
        if (recommendFeed == action) {
            setRelativeUrl("cms-api/api/v2/recommend?");
            return;
        }
        if (labelList == action) {
            setRelativeUrl("cms-api/api/v4/getLabelList");
            return;
        }
        if (topicAppPage == action) {
            setRelativeUrl("cms-api/topic/queryTopicAppPage?");
            return;
        }
        if (recommendPage == action) {
            setRelativeUrl("cms-api/topic/queryRecommendPage?");
            return;
        }
        if (neighborhoodSingle == action) {
            setRelativeUrl("ugc-pgc/api/v4/queryNeighborhoodSingle?");
            return;
        }
        if (neighborhoodMore == action) {
            // neighborhoodMore uses the older bbs path, while neighborhoodMoreV2 above uses
            // api/v2.
            setRelativeUrl("cms-api/bbs/queryNeighborhoodMore?");
            return;
        }
        if (userInfo == action) {
            // userInfo, though declared among the CMS ids, resolves to the sso user endpoint, and
            // CommunityRequest.loadUserInfo sends it.
            setRelativeUrl("uhomecp-sso/v3/userApp/getUserInfo?");
            return;
        }
    }
}
