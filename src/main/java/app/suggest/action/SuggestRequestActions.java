/*
 * Declares action ids for the customer suggestion feature: save, list, detail, reply and a
 * dictionary lookup for the service_qq code. prepare maps each id to its relative URL.
 * SuggestRequestManager names this class as its handler and parses the list, detail and dictionary
 * replies.
 */
package app.suggest.action;

import app.core.http.BaseRequest2;

public class SuggestRequestActions extends BaseRequest2 {

    /**
     * Static initializers run in textual order, so nextId() is called for these five constants in
     * the order they are declared.
     */
    final static public int saveSuggestAction = BaseRequest2.nextId();

    final static public int listSuggestAction = BaseRequest2.nextId();

    final static public int detailSuggestAction = BaseRequest2.nextId();

    final static public int replySuggestAction = BaseRequest2.nextId();

    final static public int serviceQqAction = BaseRequest2.nextId();

    public SuggestRequestActions(int actionId, Object requestData) {
        super(actionId, requestData);
    }

    @Override
    public void prepare(int actionId, Object params) {
        // Only the save request is sent as a form. An id that matches none of the branches leaves
        // the URL unset.
        if (SuggestRequestActions.saveSuggestAction == actionId) {
            //保存建议
            setRelativeUrl("uhomecp-app/rest-api/v1/couster-suggest/save.json?").asForm();
        } else if (SuggestRequestActions.listSuggestAction == actionId) {
            //建议列表
            setRelativeUrl("uhomecp-app/rest-api/v1/couster-suggest/list.json");
        } else if (SuggestRequestActions.detailSuggestAction == actionId) {
            //建议详情
            setRelativeUrl("uhomecp-app/rest-api/v1/couster-suggest/detail.json?");
        } else if (SuggestRequestActions.replySuggestAction == actionId) {
            //回复建议
            setRelativeUrl("uhomecp-app/rest-api/v1/couster-suggest/replay.json?");
        } else if (serviceQqAction == actionId) {
            // The dictionary code is fixed in the URL, so this action needs no code parameter from
            // the caller.
            setRelativeUrl("uhomecp-app/common/findDictionaryInfo.json?code=service_qq");
        }
    }
}
