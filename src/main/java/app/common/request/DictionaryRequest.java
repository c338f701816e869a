/*
 * Defines a single dictionary lookup action. In prepare it points that action at the
 * findDictionaryInfo endpoint with a fixed code query, and any other id gets no URL.
 */
package app.common.request;

import app.core.http.BaseRequest2;

/**
 * desc: 字典.
 */
public class DictionaryRequest extends BaseRequest2 {
    public static final int findDictionaryInfo = nextId();

    @Override
    public void prepare(int requestId, Object tag) {
        if (requestId == DictionaryRequest.findDictionaryInfo) {
            setRelativeUrl("uhomecp-app/common/findDictionaryInfo.json?code=cor_info_GANGLIAN");
        }
    }

    public DictionaryRequest(int requestId, Object tag) {
        super(requestId, tag);
    }

}
