/*
 * Registers a GetHouseKeeperService implementation with the router under the path /services/call;
 * init receives a Context and does nothing with it.
 */
package com.welvaza.mp.services.hotline.route;

import android.content.Context;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.router.GetHouseKeeperService;

@Route(path = "/services/call")
public class GetHouseKeeperImp implements GetHouseKeeperService {
    @Override
    public void init(Context context) {
    }
}
