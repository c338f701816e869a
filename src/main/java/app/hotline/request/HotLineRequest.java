/*
 * Defines the hotline action ids and, in prepare, maps each id to its relative URL, marking the
 * dictionary and service-number calls as form requests. The ids are drawn from BaseRequest2.nextId
 * when the class loads.
 */
package app.hotline.request;

import app.core.http.BaseRequest2;
import app.userdata.UserDataStore;

/**
* description：热线请求
*/
public class HotLineRequest extends BaseRequest2 {

    /**
     * The values depend on the order of nextId calls, so code should compare against these
     * constants rather than fixed numbers.
     */
    public static final int ACTION_STEWARD_PHONE = BaseRequest2.nextId();//管家电话
    public static final int ACTION_DICTIONARY = BaseRequest2.nextId();//字典列表
    public static final int ACTION_SERVICE_TEL = BaseRequest2.nextId();//服务热线
    public static final int ACTION_DICTIONARY_INFO = BaseRequest2.nextId();//字典信息
    public static final int ACTION_GUIDE_INFO = BaseRequest2.nextId();//业主指南

    public HotLineRequest(int actionId, Object object) {
        super(actionId, object);
    }

    @Override
    public void prepare(int actionId, Object param) {
        // The member id is read on every prepare call, even for actions that do not use it, so
        // getUser() must return a user object or this line throws before any URL is set.
        String memberId = UserDataStore.getInstance().getUser().memberId;
        if (actionId == ACTION_STEWARD_PHONE) {//管家电话
            setRelativeUrl("bms-api/v1/customer/selectStewardPhone?");
        } else if (actionId == ACTION_DICTIONARY || actionId == ACTION_DICTIONARY_INFO) { //字典列表 字典信息
            setRelativeUrl("uhomecp-app/common/findDictionaryInfo.json?").asForm();
        } else if (actionId == ACTION_SERVICE_TEL) {//服务热线电话
            // The member id is appended as the last path segment, so for a member id of 7 the path
            // ends in getServiceTel/7.
            setRelativeUrl("basic-data-api/rest-api/v1/organApi/getServiceTel/" + memberId).asForm();
        } else if(actionId == ACTION_GUIDE_INFO){//业主指南
            setRelativeUrl("bms-api/info/queryInfoListBySortCode");
        }
    }
}
