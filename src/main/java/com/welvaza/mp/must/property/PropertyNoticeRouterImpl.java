/*
 * Router entry registered under /property/notice that implements PropertyNoticeRouter with an init
 * that does nothing.
 */
package com.welvaza.mp.must.property;

import android.content.Context;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.router.PropertyNoticeRouter;

@Route(path = "/property/notice")
public class PropertyNoticeRouterImpl implements PropertyNoticeRouter {

    @Override
    public void init(Context context) {

    }

}
