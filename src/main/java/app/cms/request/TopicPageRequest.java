/*
 * Requests the topic app page through the UGC parser, sending the caller's params under
 * CmsApiRequest.topicAppPage, which maps to topic/queryTopicAppPage.
 */
package app.cms.request;

import app.cms.endpoints.CmsApiRequest;
import app.ugc.response.UgcResponseParser;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.Map;

public class TopicPageRequest extends RequestManager {

    public void loadTopicPage(Map<String, String> params, com.welvaza.baselib.base.mvp.TypedResponseCallback callback) {
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.topicAppPage, params, callback);
    }
}
