/*
 * Requests one recommend page through the UGC parser, sending the caller's params under
 * CmsApiRequest.recommendPage, which maps to the topic queryRecommendPage path.
 */
package app.cms.request;

import app.cms.endpoints.CmsApiRequest;
import app.ugc.response.UgcResponseParser;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class RecommendPageRequest extends RequestManager {

    public void loadRecommendPage(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.recommendPage, params, callback);
    }
}
