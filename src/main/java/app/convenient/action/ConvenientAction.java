/*
 * Defines the request ids for convenient services and maps two of them to form-encoded relative
 * URLs; ConvenientService compares the same ids to choose how each response is handled.
 */
package app.convenient.action;

import app.core.http.BaseRequest2;

public class ConvenientAction extends BaseRequest2 {
    public ConvenientAction(int actionId, Object data) {
        super(actionId, data);
    }

    public static final int REFRESH_IDS = BaseRequest2.nextId();
    public static final int NEW_LIST = BaseRequest2.nextId();
    public static final int QUERY_LOCAL = BaseRequest2.nextId();

    @Override
    public void prepare(int actionId, Object data) {
        // QUERY_LOCAL gets no URL here, because ConvenientPresenter sends it through
        // processLocalAction and ConvenientService answers it from PageCache.
        if (actionId == REFRESH_IDS) {
            setRelativeUrl("community-app/convenient/refresh-ids.json")
                    .asForm();
        } else if (actionId == NEW_LIST) {
            setRelativeUrl("community-app/convenient/newlist.json")
                    .asForm();
        }
    }
}
