// Stand-in for Baidu search SDK's PoiDetailSearchOption (com.baidu.mapapi.search.poi): the places whose details are asked for.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUids;

    public PoiDetailSearchOption poiUids(String poiUids) {
        this.poiUids = poiUids;
        return this;
    }
}
