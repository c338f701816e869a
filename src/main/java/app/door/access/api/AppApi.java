/*
 * A door API request built from an action id and its data, with all the work done by DoorApi.
 */
package app.door.access.api;

import app.api.door.DoorApi;

/**
 * 门禁接口的动作号（开门、开门记录、二维码、报修），即 {@link DoorApi} 的动作号与请求。
 */
public class AppApi extends DoorApi {

    public AppApi(int actionId, Object data) {
        super(actionId, data);
    }
}
