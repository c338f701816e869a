/*
 * Parses suggestion replies into a SuggestInfo list, a single SuggestInfo with formatted reply
 * lines, or id/name dictionary entries. onResponseSuccess picks the parser by action id, and the
 * save and reply actions are not parsed. Each parser acts only on result code 0 and stores its
 * result with setResultData. Reply lines are HTML font-tagged strings that name the replier, and
 * they use the current user from UserDataStore for the user's own replies.
 */
package app.suggest.request;

import app.suggest.action.SuggestRequestActions;
import app.userdata.UserDataStore;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.model.IdStringInfo;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.suggest.model.SuggestInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuggestRequestManager extends BaseApiRequestHandler {
    /**
     * The result is set whenever a "data" key exists. If its value is not an object,
     * parseSuggestInfo still returns an empty SuggestInfo. replyContents is filled only when the
     * replies array is non-empty.
     */
    private void parseSuggestDetail(IResponse response) {
        JSONObject originalJson = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0) {
            if (originalJson.has("data")) {
                JSONObject dataObj = originalJson.optJSONObject("data");
                SuggestInfo si = parseSuggestInfo(dataObj);
                if (dataObj != null && dataObj.has("cousterSuggestReplys")) {
                    JSONArray replyArray = dataObj.optJSONArray("cousterSuggestReplys");
                    if (replyArray != null && replyArray.length() > 0) {
                        List<String> replyContents = new ArrayList<String>();
                        for (int i = 0; i < replyArray.length(); i++) {
                            JSONObject replyObj = replyArray.optJSONObject(i);
                            // Each reply becomes one string in the order of the array.
                            String pairString = formatReplyContent(replyObj);
                            replyContents.add(pairString);
                        }

                        si.replyContents = replyContents;
                    }
                }

                response.setResultData(si);
            }
        }
    }

    public static SuggestRequestManager getInstance() {
        return (SuggestRequestManager) BaseRequest.getInstance(SuggestRequestManager.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return SuggestRequestActions.class;
    }

    /**
     * The save and reply actions fall through with no parsed result.
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int action = request.getActionId();
        if (action == SuggestRequestActions.listSuggestAction) {
            parseSuggestList(response);
        } else if (action == SuggestRequestActions.detailSuggestAction) {
            parseSuggestDetail(response);
        } else if (action == SuggestRequestActions.serviceQqAction) {
            parseDictionaryList(response);
        }
    }


    /**
     * Unlike parseSuggestList, this sets an empty list when "result" is missing or empty, as long
     * as "data" is an object.
     */
    private void parseDictionaryList(IResponse response) {
        JSONObject originalJson = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0) {
            JSONObject obj = originalJson.optJSONObject("data");
            if (obj != null) {
                JSONArray array = obj.optJSONArray("result");
                List<IdStringInfo> list = new ArrayList<IdStringInfo>();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject dictionaryObj = array.optJSONObject(i);
                        IdStringInfo dictionary = new IdStringInfo();

                        // dictionaryId becomes the id and value becomes the display name.
                        dictionary.id = dictionaryObj.optString("dictionaryId");
                        dictionary.name = dictionaryObj.optString("value");
                        list.add(dictionary);

                    }
                }

                response.setResultData(list);
            }
        }
    }

    /**
     * Sets no result when "data" or its "result" array is missing or empty, so callers get no list
     * rather than an empty one.
     */
    private void parseSuggestList(IResponse response) {
        JSONObject originalJson = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0) {
            if (originalJson.has("data")) {
                JSONObject data = originalJson.optJSONObject("data");
                if (data != null && data.has("result")) {
                    JSONArray array = data.optJSONArray("result");
                    if (array != null && array.length() > 0) {
                        List<SuggestInfo> list = new ArrayList<SuggestInfo>();
                        for (int i = 0; i < array.length(); i++) {
                            // Non-object elements still add an empty SuggestInfo instead of being
                            // skipped.
                            SuggestInfo si = parseSuggestInfo(array.optJSONObject(i));
                            list.add(si);
                        }

                        response.setResultData(list);
                    }
                }
            }
        }
    }

    /**
     * Never returns null. A null object gives a SuggestInfo with default fields; otherwise sugId,
     * context and createDate fill id, content and date.
     */
    private SuggestInfo parseSuggestInfo(JSONObject obj) {
        SuggestInfo si = new SuggestInfo();
        if (obj != null) {
            si.id = obj.optInt("sugId");
            si.content = obj.optString("context");
            si.date = obj.optString("createDate");
        }

        return si;
    }

    /**
     * Prefixes the reply text with a colored name and ":  ". For example, a type 1 reply "ok"
     * whose userId equals the current user's becomes a #999999 font tag around the current user's
     * name, followed by ":  ok". Types other than 1 and 2 return the plain text.
     */
    private String formatReplyContent(JSONObject replyObj) {
        String content = replyObj.optString("context");
        int type = replyObj.optInt("userType");
        String replyUserId = replyObj.optString("userId");

        if (type == 1) {
            // 用户
            if (replyUserId != null && replyUserId.equals(UserDataStore.getInstance().getUser().userId)) {
                content = "<font color=\"#999999\">" + UserDataStore.getInstance().getUser().userName + "</font>" + ":  " + content;
            } else {
                content = "<font color=\"#999999\">" + replyObj.optString("userName") + "</font>" + ":  " + content;
            }

        } else if (type == 2) {

            // Type 2 replies always use the reply's userName in a different color, whoever sent
            // them.
            content = "<font color=\"#2ECC71\">" + replyObj.optString("userName") + "</font>" + ":  " + content;

        }

        return content;
    }
}
