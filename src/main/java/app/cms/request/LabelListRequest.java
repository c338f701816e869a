/*
 * Fetches the label list with no parameters, using the UGC parser and the getLabelList URL from
 * CmsApiRequest.
 */
package app.cms.request;

import app.cms.endpoints.CmsApiRequest;
import app.ugc.response.UgcResponseParser;

import com.welvaza.baselib.base.mvp.RequestManager;

public class LabelListRequest extends RequestManager {

    public void loadLabels(com.welvaza.baselib.base.mvp.TypedResponseCallback callback) {
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.labelList, null, callback);
    }
}
