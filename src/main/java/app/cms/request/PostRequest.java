/*
 * Loads a dictionary list through the comment service and submits a report as JSON text.
 */
package app.cms.request;

import app.cms.endpoints.CmsApiRequest;
import app.ugc.response.UgcResponseParser;

import comment.api.CommentApi;
import comment.service.CommentService;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

import org.json.JSONObject;

public class PostRequest extends RequestManager {

    public void loadDictionaryList(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(CommentService.getInstance(), CommentApi.dictionaryListAction, params, callback);
    }

    public void submitReport(JSONObject body, TypedResponseCallback callback) {
        // The body is turned into text with toString and sent under reportAdd, which CmsApiRequest
        // sets up as multipart with a JSON Content-Type; a null body throws before any request is
        // made.
        processNetAction(UgcResponseParser.getInstance(), CmsApiRequest.reportAdd, body.toString(), callback);
    }
}
