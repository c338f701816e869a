/*
 * Router provider contract with four update overloads: three take a Context and a resCode plus
 * zero, one or two extra strings, and one takes a prepared GrowthIntegralBean.
 */
package com.welvaza.baselib.router;

import android.content.Context;

import com.framework.router.facade.template.IProvider;
import com.welvaza.baselib.bean.must.GrowthIntegralBean;

public interface UpdateGrowthIntegralUtil extends IProvider {

    void updateGrowthIntegral(Context context,String resCode);

    void updateGrowthIntegral(Context context,String resCode,String code);

    void updateGrowthIntegral(Context context,String resCode,String title,String countId);

    void updateGrowthIntegral(GrowthIntegralBean growthIntegralBean);
}
