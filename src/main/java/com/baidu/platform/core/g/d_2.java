/*
 * Turns a SuggestionSearchOption into named request fields: keyword, city, an optional center
 * point, the city-limit flag, and the fixed from and output values.
 */
package com.baidu.platform.core.g;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapsdkplatform.comapi.util.CoordTrans;
import com.baidu.platform.base.e;

/**
 * 建议检索请求参数：转换建议检索参数为请求参数
 */
public class d_2 extends e {

    /**
     * 构造函数
     */
    public d_2(SuggestionSearchOption option) {
        a(option);
    }

    private void a(SuggestionSearchOption option) {

        a.a("query", option.mKeyword);
        a.a("region", option.mCity);
        LatLng centerPt = option.mLocation;
        if (centerPt != null) {
            centerPt = new LatLng(centerPt.latitude, centerPt.longitude);
            // When the SDK is set to GCJ02, the point is converted to Baidu coordinates first;
            // under any other setting it is sent as given.
            if (SDKInitializer.getCoordType() == CoordType.GCJ02) {
                centerPt = CoordTrans.gcjToBaidu(centerPt);
            }
            // Written as latitude, comma, longitude using Java's double text, so 39.9 and 116.4
            // give "39.9,116.4". With no mLocation the field is left out entirely.
            a.a("location", centerPt.latitude + "," + centerPt.longitude);
        }
        if (option.mCityLimit) {
            a.a("city_limit", "true");
        } else {
            a.a("city_limit", "false");
        }
        a.a("from", "android_map_sdk");
        a.a("output", "json");

    }

    @Override
    public String a(com.baidu.platform.domain.c_2 dev) {
        return dev.d();
    }

}
