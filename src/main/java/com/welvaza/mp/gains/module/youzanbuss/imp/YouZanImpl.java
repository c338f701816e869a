/*
 * Router service registered at /gain/youzan; openYouZan hands the context and url to f.a together
 * with a new c_2 instance, and init does nothing.
 */
package com.welvaza.mp.gains.module.youzanbuss.imp;

import android.content.Context;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.router.YouZanApiService;
import com.youzan.androidsdk.f;
import com.youzan.androidsdkx5.c_2;

@Route(path = "/gain/youzan")
public class YouZanImpl implements YouZanApiService {
    @Override
    public void openYouZan(Context context, String url) {
        f.a(context, url,new c_2());
    }

    @Override
    public void init(Context context) {

    }
}
