/*
 * Registers seven door action ids from nextId() when the class loads. prepare() then picks a
 * relative endpoint path for the action id it is passed, and marks the request multipart for the
 * submit actions.
 */
package app.api.door;

import app.core.http.BaseRequest2;

/**
 * 与门禁相关
 *
 */
public class DoorApi extends BaseRequest2 {
    /** 获取门禁列表*/
    public static final int ACTION_DOOR_LIST = nextId();
    public static final int ACTION_DOOR_LIST_SECOND = nextId();
    /** 提交开门请求*/
    public static final int ACTION_OPEN_DOOR = nextId();
    /** 提交开门历史请求*/
    public static final int ACTION_OPEN_HISTORY_SUBMIT = nextId();
    /** 提交工单请求*/
    public static final int ACTION_WORK_ORDER_SUBMIT = nextId();
    /** 二维码*/
    public static final int ACTION_QR_CODE = nextId();
    //远程开门
    public static final int ACTION_OPEN_DOOR_V2 = nextId();
    public DoorApi(int actionId, Object data) {
        super(actionId, data);
    }

    /**
     * Ids are checked one after another, and an id that matches no branch gets no relative URL
     * here. The list and QR code paths end with "?" and are not marked multipart; the four submit
     * paths are.
     */
    @Override
    public void prepare(int actionId, Object data) {
        if (actionId == ACTION_DOOR_LIST) {
            this.setRelativeUrl("door-restapi/v1/userapp/doorList?");
        }else if (actionId == ACTION_OPEN_DOOR) {
            this.setRelativeUrl("uhomecp-app/v1/userapp/opendoor/submit.json").asMultipart();
        }else if (actionId == ACTION_OPEN_HISTORY_SUBMIT) {
            this.setRelativeUrl("door-restapi/v1/userapp/openhis/submit").asMultipart();
        }else if (actionId == ACTION_WORK_ORDER_SUBMIT) {
            this.setRelativeUrl("door-restapi/v1/userapp/workorder/submit").asMultipart();
        }else if (actionId == ACTION_QR_CODE) {
            this.setRelativeUrl("door-restapi/v1/userapp/generateQRCodeForDoor?");
        }else if(actionId == ACTION_OPEN_DOOR_V2){
            // Posts to the door-restapi service, while ACTION_OPEN_DOOR goes to the uhomecp-app
            // path.
            this.setRelativeUrl("door-restapi/v1/userapp/opendoor/submit.json").asMultipart();
        }
    }
}
