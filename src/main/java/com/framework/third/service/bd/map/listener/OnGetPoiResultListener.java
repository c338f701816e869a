/*
 * Single-method callback that is handed a PoiResultInterface search result.
 */
package com.framework.third.service.bd.map.listener;

import com.framework.third.service.bd.map.model.PoiResultInterface;

public interface OnGetPoiResultListener {
    void onGetPoiResult(PoiResultInterface poiResult);
}
