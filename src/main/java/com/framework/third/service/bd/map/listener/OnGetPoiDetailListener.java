/*
 * Single-method callback that is handed a PoiDetailSearchResultInterface when a detail search
 * result arrives.
 */
package com.framework.third.service.bd.map.listener;

import com.framework.third.service.bd.map.model.PoiDetailSearchResultInterface;

public interface OnGetPoiDetailListener {
    void onGetPoiDetailResult(PoiDetailSearchResultInterface poiDetailSearchResult);
}
