/*
 * Reports growth-value events for the "/integral/update" route. Each updateGrowthIntegral overload
 * passes its arguments unchanged to a matching IntegralReporter static method. The overloads
 * differ only in how much they carry: a bare code, code with status, code with status and extra,
 * or a prebuilt GrowthIntegralBean. init has an empty body.
 */
package com.welvaza.mp.integral.router;

import android.content.Context;

import app.integral.IntegralReporter;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.bean.must.GrowthIntegralBean;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;

/**
 * 上报成长值
 */
@Route(path = "/integral/update")
public class UpdateGrowthIntegralUtilImpl implements UpdateGrowthIntegralUtil {

    @Override
    public void updateGrowthIntegral(Context context, String code, String status, String extra) {
        // Only this overload passes the extra string along.
        IntegralReporter.reportIntegralWithExtra(context,code,status,extra);
    }

    @Override
    public void updateGrowthIntegral(Context context, String code, String status) {
        IntegralReporter.reportIntegralWithStatus(context,code,status);
    }

    @Override
    public void updateGrowthIntegral(Context context, String code) {
        IntegralReporter.reportIntegral(context,code);
    }

    @Override
    public void updateGrowthIntegral(GrowthIntegralBean growthIntegralBean) {
        // The bean is forwarded whole; none of its fields are read here.
        IntegralReporter.reportBehavior(growthIntegralBean);
    }

    @Override
    public void init(Context context) {

    }
}
